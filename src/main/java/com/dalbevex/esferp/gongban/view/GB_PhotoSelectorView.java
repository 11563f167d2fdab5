/*
 * Shows a photo-picking panel: an add button, a four-column grid of chosen files with per-cell
 * delete buttons, and a recent-photos strip that starts hidden. `selectedPhotoList` is the shared
 * state. It is changed by `setSelectedPhotoList`, `addSelectedPhoto` and the delete buttons, and
 * each change runs `selectedChanged`, which refreshes and resizes the grid and notifies the
 * listener. The add button hides the keyboard and passes the same live list, cast to `ArrayList`,
 * to `UiHelper.showPhotoActionDlg` together with `maxCount` and the take listener. Tapping a cell
 * opens `ImageBrowserActivity` on the list. Grid height depends on the cell side that the adapter
 * computes while binding.
 */
package com.dalbevex.esferp.gongban.view;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.GB_Add_GongGao_Activity;
import com.dalbevex.esferp.ui.UiHelper;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GB_PhotoSelectorView implements View.OnClickListener, AdapterView.OnItemClickListener{

    private Activity mActivity;
    private View mView;
    private ImageView iv_icon;
    private HorizontalScrollView hsvRecently;
    private LinearLayout ll_zuijin;
    private LinearLayout llRecently;
    private GridView gvSelected;
    private SelectedPhotoAdapter selectedAdapter;
    /**
     * Passed on to the photo action dialog as the selection cap; this class does not enforce it
     * itself.
     */
    private int maxCount;
    private UiHelper.TakePhotoListener takeListener;

    /**
     * Declared as `ArrayList` because it is cast to `ArrayList` for the dialog and browser calls;
     * `getSelectedPhotoList` hands out this same instance.
     */
    private List<File> selectedPhotoList = new ArrayList<File>();
    private OnSelectedPhotoChangeListener changeListener;

    public GB_PhotoSelectorView(Activity activity, int maxCount) {
        mActivity = activity;
        this.maxCount = maxCount;
        mView = LayoutInflater.from(mActivity).inflate(R.layout.panel_photo_selector, null);

        iv_icon=(ImageView) mView.findViewById(R.id.iv_icon);
        iv_icon.setBackgroundResource(R.drawable.addphoto);
        iv_icon.setOnClickListener(this);

        gvSelected = (GridView)mView.findViewById(R.id.gv_selected_photo);
        // Starts at wrap-content; `selectedChanged` later sets an explicit height.
        gvSelected.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        gvSelected.setOnItemClickListener(this);
        selectedAdapter = new SelectedPhotoAdapter();
        gvSelected.setAdapter(selectedAdapter);

        hsvRecently = (HorizontalScrollView)mView.findViewById(R.id.hsv_recently);
        llRecently = (LinearLayout)mView.findViewById(R.id.ll_recently);
        llRecently.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        ll_zuijin = (LinearLayout)mView.findViewById(R.id.ll_zuijin);
        // The recent strip starts hidden; `getRecentlyPhoto` fills its row but does not change
        // this visibility.
        ll_zuijin.setVisibility(View.GONE);
    }

    public View getView() {
        return mView;
    }

    /**
     * Copies into the existing list instead of replacing it, so references obtained earlier from
     * `getSelectedPhotoList` stay current; null or empty input just clears the selection.
     */
    public void setSelectedPhotoList(List<File> photoList) {
        selectedPhotoList.clear();
        if (photoList != null && photoList.size() > 0) {
            selectedPhotoList.addAll(photoList);
        }
        selectedChanged();
    }

    /** Refreshes the selected grid and its height after the selection changed, and tells the listener. */
    private void selectedChanged() {
        selectedAdapter.notifyDataSetChanged();

        // Runs first because measuring a cell calls the adapter's `getView`, which refreshes
        // `mHeight` before `updateSelectedHight` reads it.
        setGridViewHeight(gvSelected);

        updateSelectedHight();
        if (changeListener != null) {
            changeListener.onSelectedPhotoChange();
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it skip `selectedChanged`, so the
     * grid is not refreshed.
     */
    public List<File> getSelectedPhotoList() {
        return selectedPhotoList;
    }

    public void addSelectedPhoto(File photo) {
        selectedPhotoList.add(photo);
        selectedChanged();
    }

    public void setOnSelectedPhotoChangeListener(OnSelectedPhotoChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setTakePhotoListener(UiHelper.TakePhotoListener takeListener) {
        this.takeListener = takeListener;
    }

    /**
     * Uses four columns, rounding the row count up, with 10px between rows. For example, 5 photos
     * give (5+3)/4 = 2 rows, so the height is 2*mHeight + 10. `mHeight` stays 0 until a cell has
     * been bound with a positive parent width.
     */
    private void updateSelectedHight() {
        int rows = (selectedAdapter.getCount() + 3) / 4;
        gvSelected.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                rows * selectedAdapter.mHeight + 10 * (rows - 1)));
    }
    /**
     * Keeps only the last measured item's height, so the grid is set to one row's height; no items
     * leave the height at 0.
     */
    public void setGridViewHeight(GridView gridView) {  
        // 获取GridView对应的Adapter  
        ListAdapter listAdapter = gridView.getAdapter();  
        if (listAdapter == null) {  
            return;  
        }  
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, gridView);  
            listItem.measure(0, 0);
            totalHeight = listItem.getMeasuredHeight();  //各子项高度相同，取单项高度
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();  
        params.height = totalHeight;  
        gridView.setLayoutParams(params);  
    } 
    /**
     * The cell side is the strip width minus 30, divided by 4. For example, a 430px strip gives
     * 100px square cells with a 10px right gap. Images are read newest first by `DATE_TAKEN`, at
     * most 30 of them, and column 1 is the file path from the projection. Each view carries its
     * `File` as the tag.
     */
    private void getRecentlyPhoto() {
        int width = hsvRecently.getWidth();
        width -= 30;
        width /= 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width);
        params.setMargins(0, 0, 10, 0);
        String[] projection = new String[] { MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN };
        Cursor cursor = mActivity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            int numOfPhoto = cursor.getCount();
            int numToQuery = 30;
            if (numOfPhoto <= 30) {
                numToQuery = numOfPhoto;
            }

            cursor.moveToFirst();
            for (int i = 0; i < numToQuery; i++) {
                String imagePath = cursor.getString(1);
                File photo = new File(imagePath);

                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(params);
                imageView.setTag(photo);
                imageView.setClickable(true);
                imageView.setOnClickListener(this);
                llRecently.addView(imageView);

                UiHelper.setImage(photo, imageView, width, width, null);

                cursor.moveToNext();
            }
            cursor.close();
        }

    }

    // 添加图片按钮的单击处理。
    @Override
    public void onClick(View v) {
        if (v == iv_icon) {
            hideSoftInputWindow();
            // The live selection list is handed over, so the dialog works on the same instance
            // this view displays.
            UiHelper.showPhotoActionDlg(mActivity, mView, maxCount, (ArrayList<File>) selectedPhotoList, takeListener);
        }
        
    }



    // GridView单击事件监听器。
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (parent == gvSelected) {
            // Only positions inside the list open the browser; `imgtype` is set to 2 on
            // `GB_Add_GongGao_Activity` for any tap on the grid.
            if (position < selectedPhotoList.size()) {
                ImageBrowserActivity.reviewPhoto(mActivity, UiHelper.REQUEST_CODE_BROWSE_IMAGE, (ArrayList<File>) selectedPhotoList, position, true);
            }
            try {
                GB_Add_GongGao_Activity.imgtype=2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public interface OnSelectedPhotoChangeListener {
        void onSelectedPhotoChange();
    }

    /**
     * Reads `selectedPhotoList` directly, so any change to the list must be followed by
     * `selectedChanged` to keep the grid in step.
     */
    private class SelectedPhotoAdapter extends BaseAdapter {

        /**
         * The last computed cell side in pixels, read by `updateSelectedHight` to size the grid.
         */
        private int mHeight;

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
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            int width = viewGroup.getWidth();
            final PhotoHolder holder;
            if (view == null) {
                view = mActivity.getLayoutInflater().inflate(R.layout.fagenjin_photo_item, null);
                holder = new PhotoHolder();
                holder.ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
                holder.ivPhoto.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.btnDelete = (ImageButton) view.findViewById(R.id.iv_delete);
                view.setTag(holder);

            } else {
                holder = (PhotoHolder)view.getTag();
            }
            // The listener is set again on each bind, so a recycled cell deletes its current
            // position. Deleting refreshes the adapter and the grid height.
            holder.btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (position < selectedPhotoList.size()) {
                        selectedPhotoList.remove(position);
                    }
					selectedChanged();
				}
			});
            
                // The cell side is (parent width − 30)/4, so a 430px grid gives 100px cells and
                // `mHeight` becomes 100. Before layout the width is 0: the cell size and `mHeight`
                // are left unchanged, and `setImage` receives 0.
                if (width > 0) {
                    width -= 30;
                    width /= 4;
                    mHeight = width;
                    holder.ivPhoto.setLayoutParams(new RelativeLayout.LayoutParams(width, width));
                }

                if (position < selectedPhotoList.size()) {
                    holder.btnDelete.setVisibility(View.VISIBLE);
                    UiHelper.setImage(selectedPhotoList.get(position), holder.ivPhoto, width, width, null);
                }

            
            return view;
        }

        private class PhotoHolder {
            private ImageButton btnDelete;
            private ImageView ivPhoto;
        }
    }
    private void hideSoftInputWindow() {
        InputMethodManager imm = ( InputMethodManager )mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so the keyboard is left alone.
        if (mActivity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
