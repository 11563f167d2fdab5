/*
 * Shows a full-screen ViewPager of images taken from either a File list or a URL list carried in
 * the launch Intent, and the static starters build that Intent with the right extras. initView
 * reads the extras into fields, installs the page adapter and keeps the title in step with the
 * current page. mFiles is shared by the adapter and the delete handler: a delete removes the shown
 * entry and forces every page to rebuild. Leaving by the left button, by back or by deleting the
 * last file goes through returnResult, which hands mFiles back only in delete mode. Files take
 * precedence over URLs when both are present.
 */
package com.dalbevex.esferp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dalbevex.esferp.ui.UiHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Full-screen pager over the images it is handed: local files or picture URLs. In review mode the
 * right button deletes the shown photo, and the remaining files go back to the caller as
 * RESULT_SELECTED_IMAGES.
 */
public class ImageBrowserActivity extends BaseBackActivity {

    public static final String RESULT_SELECTED_IMAGES = "selected_images";

    private static final String EXTRA_FILES = "files";
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_CAN_DELETE = "can_delete";
    private static final String EXTRA_SHOW_INDEX = "show_index";

    private ViewPager mPager;
    private ArrayList<File> mFiles;
    private ArrayList<String> mUrls;
    private boolean mCanDelete;
    private boolean mShowIndex;

    /**
     * Review of selected photos; with canDelete the remaining list returns under requestCode.
     */
    public static void reviewPhoto(Activity activity, int requestCode, ArrayList<File> files, int position, boolean canDelete) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(EXTRA_FILES, new ArrayList<File>(files));
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_CAN_DELETE, canDelete);
        // Review always shows the "n/total" title, whatever canDelete is.
        intent.putExtra(EXTRA_SHOW_INDEX, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Only files and no other extras are set, so the page starts at 0, delete is off and the title
     * is fixed; no result is requested.
     */
    public static void browseImageFile(Activity activity, File file) {
        ArrayList<File> files = new ArrayList<File>();
        files.add(file);
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(EXTRA_FILES, files);
        activity.startActivity(intent);
    }

    public static void browseImageUrl(Activity activity, String url) {
        ArrayList<String> urls = new ArrayList<String>();
        urls.add(url);
        // A single URL opens at page 0 with the plain title.
        browseImageUrlList(activity, urls, 0, false);
    }

    /**
     * showIndex puts "n/total" in the title.
     */
    public static void browseImageUrlList(Activity activity, ArrayList<String> urls, int position, boolean showIndex) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        intent.putExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_SHOW_INDEX, showIndex);
        activity.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // initView uses the pager stored here, so this view must exist before initView runs.
        mPager = new ViewPager(this);
        mPager.setBackgroundColor(0xff000000);
        return mPager;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Null when the activity was started with URLs.
        mFiles = (ArrayList<File>) intent.getSerializableExtra(EXTRA_FILES);
        mUrls = intent.getStringArrayListExtra(EXTRA_URLS);
        mCanDelete = intent.getBooleanExtra(EXTRA_CAN_DELETE, false);
        mShowIndex = intent.getBooleanExtra(EXTRA_SHOW_INDEX, false);

        // The right button is optional; it gets the delete label only when it is a TextView, and
        // it stays hidden unless delete mode is on.
        if (mBtnRight != null) {
            if (mCanDelete && mBtnRight instanceof TextView)
                ((TextView) mBtnRight).setText("删除");
            mBtnRight.setVisibility(mCanDelete ? View.VISIBLE : View.GONE);
        }

        // The adapter goes in before setCurrentItem, because a ViewPager with no pages ignores the
        // requested position.
        mPager.setAdapter(new ImagePagerAdapter());
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTitle();
            }
        });
        mPager.setCurrentItem(intent.getIntExtra(EXTRA_POSITION, 0));
        // Needed for position 0, where setCurrentItem changes nothing and onPageSelected does not
        // fire.
        updateTitle();
    }

    /**
     * Page count for both the title and the adapter: files first, then URLs, else 0.
     */
    private int getCount() {
        return mFiles != null ? mFiles.size() : (mUrls != null ? mUrls.size() : 0);
    }

    /**
     * With the index on, item 2 of 5 shows "3/5"; with it off, or with no images, a fixed title is
     * shown.
     */
    private void updateTitle() {
        if (mShowIndex && getCount() > 0)
            setTitle((mPager.getCurrentItem() + 1) + "/" + getCount());
        else
            setTitle("查看图片");
    }

    @Override
    protected void onRightButtonClick() {
        // Deleting needs delete mode and at least one file; URL lists can never be edited.
        if (!mCanDelete || mFiles == null || mFiles.isEmpty())
            return;
        // Removes by index (the int overload) at the shown page; notifyDataSetChanged then
        // rebuilds the pages against the shorter list, because getItemPosition answers
        // POSITION_NONE.
        mFiles.remove(mPager.getCurrentItem());
        mPager.getAdapter().notifyDataSetChanged();
        // Deleting the last file closes the screen at once and returns an empty list.
        if (mFiles.isEmpty()) {
            returnResult();
        } else {
            updateTitle();
        }
    }

    @Override
    protected void onLeftButtonClick() {
        returnResult();
    }

    @Override
    public void onBackPressed() {
        returnResult();
    }

    /**
     * Outside delete mode no result is set, so a caller that used reviewPhoto with canDelete false
     * receives the default RESULT_CANCELED.
     */
    private void returnResult() {
        if (mCanDelete) {
            Intent data = new Intent();
            data.putExtra(RESULT_SELECTED_IMAGES, mFiles);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return ImageBrowserActivity.this.getCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's root FrameLayout is also its key object.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Pages are rebuilt after a delete.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page stacks a full-size fit-center image under a centered progress bar; the bar
            // starts hidden and both are passed to UiHelper.setImage.
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            page.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ProgressBar progressBar = new ProgressBar(container.getContext());
            progressBar.setVisibility(View.GONE);
            page.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            container.addView(page);
            // Picks the source the same way getCount does, so position is always inside the list
            // it counted.
            if (mFiles != null)
                UiHelper.setImage(mFiles.get(position), imageView, progressBar);
            else
                UiHelper.setImage(mUrls.get(position), imageView, progressBar);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The key object is the page view, so it can be removed directly.
            container.removeView((View) object);
        }
    }
}
