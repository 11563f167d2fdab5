/*
 * A form row with a name and a switch whose first state comes from the constructor. No change
 * listener is set, so callers read isChecked when they need the current state.
 */
package com.dalbevex.esferp.gongban.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dalbevex.esferp.R;

/**
 * One form row with a name and an on/off switch.
 */
public class RowItemSwitch {

    private View mView;
    private CompoundButton mSwitch;

    public RowItemSwitch(Context context, String name, boolean checked) {
        mView = LayoutInflater.from(context).inflate(R.layout.row_item_switch, null);
        ((TextView) mView.findViewById(R.id.tv_name)).setText(name);
        // Cast to CompoundButton, so any checkable widget in that layout works here.
        mSwitch = (CompoundButton) mView.findViewById(R.id.sw_switch);
        mSwitch.setChecked(checked);
    }

    public View getView() {
        return mView;
    }

    public boolean isChecked() {
        return mSwitch.isChecked();
    }
}
