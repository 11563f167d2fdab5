/*
 * Photo picker panel. selectedPhotoList is the single shared state: the adapter draws from it, and
 * every change (set, add or delete) is followed by updateSelected, which refreshes the grid,
 * resizes it and calls the change listener. onItem only opens the action dialog through
 * UiHelper.showPhotoActionDlg. The host Activity must feed the camera or gallery result back
 * through setSelectedPhotoList or addSelectedPhoto. In network mode each File's path is treated as
 * an image URL, both when loading and when browsing.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择照片的一栏：已选照片排成每行四张的网格，点添加图标（或onItem）拍照/从相册选择，点照片查看，
 * 可删除。拍照和相册的结果由所在Activity收到后交回setSelectedPhotoList/addSelectedPhoto。
 */
public class PhotoSelectorView implements View.OnClickListener, AdapterView.OnItemClickListener {

    private Activity mActivity;
    private View mView;
    private View ivAdd;
    private GridView gvSelected;
    /**
     * This inner adapter reads selectedPhotoList directly, so it matches the grid only when every
     * change is followed by updateSelected.
     */
    private SelectedPhotoAdapter selectedAdapter = new SelectedPhotoAdapter();
    /**
     * Passed to the dialog together with the current list; addSelectedPhoto itself does not check
     * this limit.
     */
    private int maxCount;
    private boolean network;//照片为服务器上的图片地址
    private boolean editable = true;
    private UiHelper.TakePhotoListener takeListener;
    private OnSelectedPhotoChangeListener changeListener;

    /**
     * getSelectedPhotoList交出的就是这个列表
     */
    private ArrayList<File> selectedPhotoList = new ArrayList<File>();

    public PhotoSelectorView(Activity activity, int maxCount) {
        mActivity = activity;
        this.maxCount = maxCount;
        mView = activity.getLayoutInflater().inflate(R.layout.panel_photo_selector, null);
        // Hides the recent-photos section of the shared layout, which this panel does not use.
        mView.findViewById(R.id.ll_zuijin).setVisibility(View.GONE);

        ivAdd = mView.findViewById(R.id.iv_icon);
        ivAdd.setBackgroundResource(R.drawable.addphoto);
        ivAdd.setOnClickListener(this);

        gvSelected = (GridView) mView.findViewById(R.id.gv_selected_photo);
        gvSelected.setAdapter(selectedAdapter);
        gvSelected.setOnItemClickListener(this);
        // With an empty list this sets the grid height to 0; no change listener exists yet, so
        // nothing is called.
        updateSelected();
    }

    public View getView() {
        return mView;
    }

    public void setSelectedPhotoList(List<File> photoList) {
        // Copies the items into the list held here, so later changes to the caller's list do not
        // reach the grid.
        selectedPhotoList.clear();
        if (photoList != null) {
            selectedPhotoList.addAll(photoList);
        }
        updateSelected();
    }

    /**
     * @param type     1 表示照片为服务器上的图片地址
     * @param editable false 时只能查看，不能添加和删除
     */
    public void setSelectedPhotoList(List<File> photoList, int type, boolean editable) {
        // The mode and editable flag are set before the rebuild, so the adapter draws with the
        // right loader and the right delete-button visibility.
        this.network = type == 1;
        this.editable = editable;
        ivAdd.setVisibility(editable ? View.VISIBLE : View.GONE);
        setSelectedPhotoList(photoList);
    }

    /**
     * Returns the live list; edits made through it appear only after the next updateSelected.
     */
    public List<File> getSelectedPhotoList() {
        return selectedPhotoList;
    }

    public void addSelectedPhoto(File photo) {
        selectedPhotoList.add(photo);
        updateSelected();
    }

    public void setOnSelectedPhotoChangeListener(OnSelectedPhotoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTakePhotoListener(UiHelper.TakePhotoListener takeListener) {
        this.takeListener = takeListener;
    }

    /**
     * 打开拍照/相册选择，与点添加图标相同
     */
    public void onItem() {
        // Hides the keyboard of any focused field first, so the dialog is not opened under an open
        // keyboard.
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, selectedPhotoList, takeListener);
    }

    /**
     * 网格按行数定高（每行四张），并通知照片有变化
     */
    private void updateSelected() {
        selectedAdapter.notifyDataSetChanged();
        // Rows round up: 0 photos give 0 rows, 1 to 4 give 1 row, 5 give 2 rows. At 88dp per row,
        // 5 photos make the grid 176dp high.
        int rows = (selectedPhotoList.size() + 3) / 4;
        gvSelected.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                rows * LocalDisplay.dp2px(88)));
        if (changeListener != null) {
            changeListener.onSelectedPhotoChange();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == ivAdd) {
            onItem();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In network mode only the one URL is opened. In local mode the whole list and the
        // position go to the browser with REQUEST_CODE_BROWSE_IMAGE, and the editable flag is
        // passed along, so its result comes back to the Activity.
        if (network) {
            ImageBrowserActivity.browseImageUrl(mActivity, selectedPhotoList.get(position).getPath());
        } else {
            ImageBrowserActivity.reviewPhoto(mActivity, UiHelper.REQUEST_CODE_BROWSE_IMAGE, selectedPhotoList, position, editable);
        }
    }

    public interface OnSelectedPhotoChangeListener {
        void onSelectedPhotoChange();
    }

    private class SelectedPhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return selectedPhotoList.size();
        }

        @Override
        public Object getItem(int i) {
            return selectedPhotoList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.fagenjin_photo_item, viewGroup, false);
            }
            ImageView ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
            File photo = selectedPhotoList.get(position);
            if (network) {
                UiHelper.setImage(photo.getPath(), ivPhoto, null);
            } else {
                UiHelper.setImage(photo, ivPhoto, null);
            }

            View btnDelete = view.findViewById(R.id.iv_delete);
            // Read-only mode hides the delete button on every cell.
            btnDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
            btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position was captured when the cell was drawn; this check keeps a tap on a
                    // stale cell from going out of range after the list shrank, and updateSelected
                    // then redraws the cells with fresh positions.
                    if (position < selectedPhotoList.size()) {
                        selectedPhotoList.remove(position);
                    }
                    updateSelected();
                }
            });
            return view;
        }
    }
}
