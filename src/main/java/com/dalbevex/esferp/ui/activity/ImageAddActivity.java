/*
 * Picks photos from the device's gallery. initView reads the limit and the starting selection,
 * then loads gallery file paths through MediaStore. It shows them in a four-column grid whose
 * cells show a tick when the file is in mSelected. Tapping a cell toggles the file, with the limit
 * enforced, and refreshes both the grid and the count on the done button. The right button returns
 * mSelected.
 */
package com.dalbevex.esferp.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.ui.UiHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks photos from the device's gallery. Starts from IMAGE_FILE_LIST, allows at most
 * IMAGE_MAX_COUNT (0 or less: no limit), and "完成" returns the selection as
 * RESULT_SELECTED_IMAGES (ArrayList of File) together with the caller's EXTRA_CODE.
 */
public class ImageAddActivity extends BaseBackActivity {

    public static final String RESULT_SELECTED_IMAGES = "selected_images";
    public static final String EXTRA_CODE = "extra_code";
    public static final String IMAGE_MAX_COUNT = "image_max_count";
    public static final String IMAGE_FILE_LIST = "image_file_list";

    /**
     * Also divides the screen width to give the size of each cell.
     */
    private static final int COLUMNS = 4;

    private int mMaxCount;
    /**
     * Can hold files from the starting list that are absent from the grid; they are kept and
     * returned unchanged.
     */
    private ArrayList<File> mSelected = new ArrayList<File>();
    private ArrayList<File> mImages = new ArrayList<File>();
    private ImageAdapter mAdapter;

    @Override
    protected int getContentResId() {
        return R.layout.activity_image_add;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        setTitle("选择图片");
        // A missing extra gives 0, which means no limit.
        mMaxCount = getIntent().getIntExtra(IMAGE_MAX_COUNT, 0);
        Object initial = getIntent().getSerializableExtra(IMAGE_FILE_LIST);
        // A missing extra or a value that is not an ArrayList leaves the selection empty.
        if (initial instanceof ArrayList)
            mSelected.addAll((ArrayList<File>) initial);

        // Images load before the adapter is set, so its first getCount sees the full list.
        loadImages();

        GridView gridView = (GridView) findViewById(R.id.gv_images);
        gridView.setNumColumns(COLUMNS);
        mAdapter = new ImageAdapter();
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mImages.get(position));
            }
        });
        updateDoneButton();
    }

    /**
     * Gallery pictures, newest first.
     */
    private void loadImages() {
        Cursor cursor = null;
        try {
            // Only the file path column is queried, sorted by DATE_ADDED descending.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows with no path, or whose file no longer exists, are skipped.
                if (path != null && new File(path).exists())
                    mImages.add(new File(path));
            }
        } finally {
            // The finally block closes the cursor even if the query or a read throws.
            if (cursor != null)
                cursor.close();
        }
    }

    private void toggle(File file) {
        // contains relies on File.equals, which compares paths, so a starting file matches a
        // gallery file with the same path.
        if (mSelected.contains(file)) {
            mSelected.remove(file);
        } else if (mMaxCount > 0 && mSelected.size() >= mMaxCount) {
            UiHelper.showToast(this, "最多只能选择" + mMaxCount + "张图片");
            return;
        } else {
            mSelected.add(file);
        }
        mAdapter.notifyDataSetChanged();
        updateDoneButton();
    }

    private void updateDoneButton() {
        // Runs only when the title bar's right button is a TextView.
        if (mBtnRight instanceof TextView) {
            // Shows "完成(2/9)" with a limit of 9 and two files picked, or "完成(2)" when there is no
            // limit.
            String count = mMaxCount > 0 ? mSelected.size() + "/" + mMaxCount : String.valueOf(mSelected.size());
            ((TextView) mBtnRight).setText("完成(" + count + ")");
            mBtnRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRightButtonClick() {
        Intent data = new Intent();
        data.putExtra(RESULT_SELECTED_IMAGES, mSelected);
        // Echoes the caller's code, or 0 if none was given, so the caller can tell its requests
        // apart.
        data.putExtra(EXTRA_CODE, getIntent().getIntExtra(EXTRA_CODE, 0));
        setResult(RESULT_OK, data);
        finish();
    }

    private class ImageAdapter extends BaseAdapter {

        /**
         * For example, a screen 1080 pixels wide gives cells of 270 pixels.
         */
        private int mSize = LocalDisplay.SCREEN_WIDTH_PIXELS / COLUMNS;

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = LayoutInflater.from(ImageAddActivity.this).inflate(R.layout.item_image_add, parent, false);
                // Only newly inflated views get the square size; recycled views already have it.
                view.setLayoutParams(new AbsListView.LayoutParams(mSize, mSize));
            }
            File file = mImages.get(position);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
            // The file is decoded within the cell size, so the loader does not decode full-size
            // pictures for thumbnails.
            UiHelper.setImage(file, ivImage, mSize, mSize, null);
            ((CheckBox) view.findViewById(R.id.cb_selected)).setChecked(mSelected.contains(file));
            return view;
        }
    }
}
