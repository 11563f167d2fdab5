/*
 * A clickable TextView that acts as a spinner. setAdapter supplies the items, and a click builds a
 * new modal ListPopupWindow anchored to the view. Picking an item writes its text into the view,
 * calls the listener and closes the popup. With no adapter, or an adapter with zero items, a tap
 * opens nothing.
 */
package com.dalbevex.esferp.gongban.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

/**
 * A TextView that works as a spinner: a tap drops down the adapter's items, and picking one puts
 * its text in the view and reports it to the OnItemSeletedListener.
 */
public class CustomSinnper extends TextView {

    public interface OnItemSeletedListener {
        void onItemSeleted(AdapterView<?> adapterView, View view, int position, long id);
    }

    private ArrayAdapter<?> mAdapter;
    private OnItemSeletedListener mListener;
    private ListPopupWindow mPopup;

    public CustomSinnper(Context context) {
        this(context, null);
    }

    public CustomSinnper(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drop-down is opened from this click listener, so calling setOnClickListener from
        // outside replaces that behaviour.
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        mAdapter = adapter;
    }

    public void setOnItemSeletedListener(OnItemSeletedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        if (mAdapter == null || mAdapter.getCount() == 0)
            return;
        // A fresh popup is built on every tap, so an adapter set or changed in between is picked
        // up next time.
        mPopup = new ListPopupWindow(getContext());
        mPopup.setAdapter(mAdapter);
        mPopup.setAnchorView(this);
        mPopup.setModal(true);
        mPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shown text is String.valueOf of the item, so its toString, or "null" for a
                // null item.
                setText(String.valueOf(mAdapter.getItem(position)));
                if (mListener != null)
                    mListener.onItemSeleted(parent, view, position, id);
                mPopup.dismiss();
            }
        });
        mPopup.show();
    }
}
