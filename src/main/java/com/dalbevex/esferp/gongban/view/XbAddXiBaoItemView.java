/*
 * Builds one inflated list item with a title, a background image and three text inputs, held as a
 * plain object rather than a View subclass. The constructor inflates the layout and caches its
 * child views. Callers add getView() to their own container, call bindXiBao to set the title and
 * choose one of five background drawables, and read the inputs back through getTexts.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.util.SenLeiUtil;

public class XbAddXiBaoItemView {
    private Activity activity;
    private View mView;
    private RelativeLayout relativeLayout;
    private TextView tvTitle;
    private EditText ed1;
    private EditText ed2;
    private EditText ed3;
    private ImageView imageView;

    public XbAddXiBaoItemView(Activity activity) {
        this.activity = activity;
        // The inflated view has no parent until a caller adds getView() to a container.
        mView = LayoutInflater.from(activity).inflate(R.layout.xb_add_xibao_list_item, null);
        tvTitle = (TextView) mView.findViewById(R.id.tvTitle);
        relativeLayout = (RelativeLayout) mView.findViewById(R.id.rlContent);
        ed1 = (EditText) mView.findViewById(R.id.ed1);
        ed2 = (EditText) mView.findViewById(R.id.ed2);
        ed3 = (EditText) mView.findViewById(R.id.ed3);
        imageView = (ImageView) mView.findViewById(R.id.img);
        SenLeiUtil.setEditLength(ed1, 20);
        SenLeiUtil.setEditLength(ed2, 20);
        SenLeiUtil.setEditLength(ed3, 20);
    }

    public View getView() {
        return mView;
    }

    /**
     * Returns a new three-element array in the order ed1, ed2, ed3, so callers depend on that
     * index order; an empty input gives an empty string.
     */
    public String[] getTexts() {
        return new String[]{ed1.getText().toString(), ed2.getText().toString(), ed3.getText().toString()};
    }

    /**
     * strName and strBg remember the last bind so an identical repeat can be skipped; strBg starts
     * at 0, which matches no background case.
     */
    private String strName;
    private int strBg;

    public void bindXiBao(String textStr, int bg) {
        // A null title, or the same String instance and bg as the last bind, returns early and leaves
        // both the title and the background image as they were.
        if (textStr == null || (textStr == strName && bg == strBg)) {
            return;
        }
        strName = textStr;
        strBg = bg;
        // Values 1 to 5 each pick a drawable. Any other bg matches no case, so the image keeps
        // whatever it showed before while the title below still updates.
        switch (bg) {
            case 1: {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_xibao_bg));
                break;
            }
            case 2: {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_xibao_bg2));
                break;
            }
            case 3: {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_xibao_bg3));
                break;
            }
            case 4: {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_xibao_bg4));
                break;
            }
            case 5: {
                imageView.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_xibao_bg5));
                break;
            }
        }
        tvTitle.setText(strName);
    }
}
