package com.dalbevex.esferp.gongban.view;

import android.content.Context;

import com.dalbevex.esferp.gongban.widget.SlideListView;
import com.dalbevex.esferp.ui.view.PtrlListContent;

/**
 * PtrlListContent whose list is a SlideListView, so its rows can be slid open.
 */
public abstract class PtrSlideListContent extends PtrlListContent {

    public PtrSlideListContent(Context context) {
        super(context, new SlideListView(context));
    }
}
