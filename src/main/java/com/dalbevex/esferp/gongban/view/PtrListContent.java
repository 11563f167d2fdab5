package com.dalbevex.esferp.gongban.view;

import android.content.Context;

import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * The paged pull-to-refresh list under its gongban name; all of it is PtrlListContent.
 */
public abstract class PtrListContent extends PtrlListContent {

    public PtrListContent(Context context) {
        super(context);
    }
}
