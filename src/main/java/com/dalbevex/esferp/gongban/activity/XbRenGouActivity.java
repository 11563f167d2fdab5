/*
 * Same screen as XbQianYueActivity, including its filter button and broadcast handling, with only
 * the title and the list fragment replaced through the two hooks.
 */
package com.dalbevex.esferp.gongban.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.dalbevex.esferp.gongban.fragment.XbRenGouFragment;

/**
 * 售后管理：签约管理的画面，列表换成售后
 *
 */
public class XbRenGouActivity extends XbQianYueActivity {

    public static void show(Context context) {
        Intent intent = new Intent(context, XbRenGouActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected String listTitle() {
        return "售后管理";
    }

    @Override
    protected Fragment newList() {
        return new XbRenGouFragment();
    }
}
