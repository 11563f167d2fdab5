package com.dalbevex.esferp.gongban.view;

import android.app.Activity;

/**
 * 房源/报备的图片表格：与金融单的图片表格相同（每行四张，末尾是添加格，可删除、浏览、拍照或从相册选）。
 * 选好的图片由 Activity 的 onActivityResult 按 REQUEST_CODE_SELECTED_HOUSE_PHOTO / REQUEST_CODE_TAKE_PHOTO
 * 交回本视图；监听器 HousePhotoOperationListener 即 FinancePhotoOperationView 的同名接口。
 */
public class HousePhotoOperationView extends FinancePhotoOperationView {
    public static int REQUEST_CODE_SELECTED_HOUSE_PHOTO = REQUEST_CODE_SELECTED_FINANCE_PHOTO;

    public HousePhotoOperationView(Activity activity, int photoType, boolean canChangeType) {
        super(activity, photoType, canChangeType);
    }
}
