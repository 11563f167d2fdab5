/*
 * Subclass of PhotoSelectorView that adds no behavior; its constructor hands the activity and
 * maxCount straight to the base view.
 */
package com.dalbevex.esferp.util;

import android.app.Activity;

import com.dalbevex.esferp.gongban.view.PhotoSelectorView;

/**
 * 与 gongban.view.PhotoSelectorView 相同的选择照片栏（审批表单用它只读显示附件）
 */
public class PhotoSelectorView1 extends PhotoSelectorView {

    public PhotoSelectorView1(Activity activity, int maxCount) {
        super(activity, maxCount);
    }
}
