/*
 * Collects shared UI helpers. showToast works from any thread and can show an icon. The setImage
 * overloads pass work to OpenApi's loaders or set a resource directly. A full-screen photo sheet
 * starts the camera or the ImageAddActivity picker, and can optionally show a view entry for an
 * existing picture. Each choice reports back to the calling activity's onActivityResult under the
 * request codes, so callers must handle the pair matching the overload they used. cropPhoto,
 * openBrowser and jumpLink start other screens, with a toast when no app can handle the intent.
 */
package com.dalbevex.esferp.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.androidcube.util.LocalDisplay;
import com.dalbevex.api.OpenApi;
import com.dalbevex.esferp.R;
import com.dalbevex.esferp.gongban.activity.DemandDetailActivity;
import com.dalbevex.esferp.ui.activity.ImageAddActivity;
import com.dalbevex.esferp.ui.activity.ImageBrowserActivity;
import com.dalbevex.esferp.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Shared UI helpers: toasts, image binding through OpenApi's loaders, and the photo action sheet
 * (camera / album / crop) whose results come back to the activity under the REQUEST_CODE_* codes.
 */
public class UiHelper {

    /**
     * The codes are distinct, so onActivityResult can tell apart the sources; the _CARD pair is
     * used only by the url overload of the sheet.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 101;
    public static final int REQUEST_CODE_SELECTED_IMAGE = 102;
    public static final int REQUEST_CODE_CROP_IMAGE = 103;
    public static final int REQUEST_CODE_BROWSE_IMAGE = 104;
    public static final int REQUEST_CODE_TAKE_PHOTO_CARD = 105;
    public static final int REQUEST_CODE_SELECTED_IMAGE_CARD = 106;

    /**
     * Told before the camera starts: isThumb is true when only the small "data" bitmap will come
     * back, otherwise the camera writes the full image to hdFile.
     */
    public interface TakePhotoListener {
        void onBeforeTakePhoto(boolean isThumb, File hdFile);
    }

    /**
     * Bound to the main looper when the class loads, and used to move toasts off worker threads.
     */
    private static Handler gMainHandler = new Handler(Looper.getMainLooper());

    public static void showToast(Context context, String msg) {
        // A drawable id of 0 gives a plain toast with no icon.
        showToast(context, msg, 0);
    }

    /**
     * A drawable id above 0 shows that icon left of the text.
     */
    public static void showToast(final Context context, final String msg, final int drawableId) {
        // A null context or message shows nothing.
        if (context == null || msg == null)
            return;
        // Toasts need a looper thread; calls from worker threads are moved to the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            gMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The repost runs on the main thread, where the looper check passes and the
                    // toast is shown.
                    showToast(context, msg, drawableId);
                }
            });
            return;
        }
        // The application context is used so that the toast does not hold on to an activity.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Toast toast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
        if (drawableId > 0) {
            LinearLayout layout = new LinearLayout(app);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            // dp2px converts density-independent units to pixels, so the padding scales with
            // screen density.
            int pad = LocalDisplay.dp2px(12);
            layout.setPadding(pad, pad, pad, pad);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xcc000000);
            bg.setCornerRadius(LocalDisplay.dp2px(6));
            layout.setBackground(bg);

            ImageView icon = new ImageView(app);
            icon.setImageResource(drawableId);
            int size = LocalDisplay.dp2px(24);
            // The icon is fixed at 24dp square and the text is placed to its right.
            layout.addView(icon, new LinearLayout.LayoutParams(size, size));

            TextView text = new TextView(app);
            text.setText(msg);
            text.setTextColor(Color.WHITE);
            text.setPadding(LocalDisplay.dp2px(8), 0, 0, 0);
            layout.addView(text);
            toast.setView(layout);
            // Only icon toasts are centred; plain toasts keep the system's default position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /**
     * Network picture (full URL or server path) through OpenApi's image loader.
     */
    public static void setImage(String url, ImageView view, ProgressBar progressBar) {
        // A null view or an empty url leaves the view untouched.
        if (view == null || TextUtils.isEmpty(url))
            return;
        OpenApi.loadImage(url, view, progressBar);
    }

    /**
     * Local picture, decoded within the view's (or the screen's) bounds.
     */
    public static void setImage(File file, ImageView view, ProgressBar progressBar) {
        if (view == null || file == null)
            return;
        OpenApi.loadImage(file, view, progressBar);
    }

    public static void setImage(File file, ImageView view, int width, int height, ProgressBar progressBar) {
        if (view == null || file == null)
            return;
        OpenApi.loadImage(file, view, width, height, progressBar);
    }

    public static void setImage(int resId, ImageView view, ProgressBar progressBar) {
        if (view == null)
            return;
        // Clears the view's tag before showing the resource.
        view.setTag(null);
        view.setImageResource(resId);
        // The progress bar is hidden because a resource image shows at once.
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Camera / album sheet. Results: REQUEST_CODE_TAKE_PHOTO and REQUEST_CODE_SELECTED_IMAGE
     * (ImageAddActivity.RESULT_SELECTED_IMAGES, starting from selectedList, at most maxCount).
     */
    public static void showPhotoActionDlg(Activity activity, View anchor, int maxCount, ArrayList<File> selectedList,
                                          TakePhotoListener listener) {
        // A null url hides the view entry in the sheet.
        showPhotoActionDlg(activity, anchor, maxCount, null, selectedList, listener, REQUEST_CODE_TAKE_PHOTO,
                REQUEST_CODE_SELECTED_IMAGE);
    }

    /**
     * The same sheet for a picture that already exists at url (e.g. the business card): it adds a
     * "查看大图" entry for it, and reports under REQUEST_CODE_TAKE_PHOTO_CARD and
     * REQUEST_CODE_SELECTED_IMAGE_CARD.
     */
    public static void showPhotoActionDlg(Activity activity, View anchor, int maxCount, String url,
                                          ArrayList<File> selectedList, TakePhotoListener listener) {
        showPhotoActionDlg(activity, anchor, maxCount, url, selectedList, listener, REQUEST_CODE_TAKE_PHOTO_CARD,
                REQUEST_CODE_SELECTED_IMAGE_CARD);
    }

    private static void showPhotoActionDlg(final Activity activity, View anchor, final int maxCount, final String url,
                                           final ArrayList<File> selectedList, final TakePhotoListener listener,
                                           final int takeCode, final int selectCode) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.ui_helper_photo_action, null);
        // The popup fills the window and is focusable, so the back key and outside taps reach it.
        final PopupWindow popupWindow = new PopupWindow(rootView, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);

        View viewBtn = rootView.findViewById(R.id.btn_view_photo);
        // The view entry appears only when a url is given.
        if (TextUtils.isEmpty(url)) {
            viewBtn.setVisibility(View.GONE);
        } else {
            viewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each action dismisses the sheet before starting the next screen.
                    popupWindow.dismiss();
                    ImageBrowserActivity.browseImageUrl(activity, url);
                }
            });
        }
        rootView.findViewById(R.id.btn_take_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                takePhoto(activity, listener, takeCode);
            }
        });
        rootView.findViewById(R.id.btn_select_from_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(activity, ImageAddActivity.class);
                intent.putExtra(ImageAddActivity.IMAGE_MAX_COUNT, maxCount);
                // A null selection is replaced by an empty list, because the picker only accepts
                // an ArrayList. EXTRA_CODE is not put here, so the picker echoes 0 for it.
                intent.putExtra(ImageAddActivity.IMAGE_FILE_LIST,
                        selectedList != null ? selectedList : new ArrayList<File>());
                activity.startActivityForResult(intent, selectCode);
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };
        rootView.findViewById(R.id.btn_cancel).setOnClickListener(close);
        // A tap on the dimmed area outside the buttons also closes the sheet.
        rootView.setOnClickListener(close);

        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // Gives the popup a non-null, empty background, which PopupWindow relies on to handle
        // outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        // The anchor only supplies the window; the full-size popup is placed at 0,0.
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * With external storage the camera writes a full-size "Sy<millis>.jpg"; without it only the
     * small "data" bitmap comes back. The listener is told which before the camera starts.
     */
    private static void takePhoto(Activity activity, TakePhotoListener listener, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        if (sdCardExist) {
            // The name is Sy followed by the current time in milliseconds, so each shot gets its
            // own file.
            File picFile = new File(ImageUtils.sdCameraPath(), "Sy" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            // The camera app receives a FileProvider content URI plus grant flags, so it can write
            // into the app's file.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri(activity, picFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The listener must keep hdFile, because the result intent does not carry the path.
            if (listener != null)
                listener.onBeforeTakePhoto(false, picFile);
        } else {
            // Without EXTRA_OUTPUT the camera returns only a thumbnail in the data extra.
            showToast(activity, "没有插入SD卡,不能发送高清图片,只能发送小图!");
            if (listener != null)
                listener.onBeforeTakePhoto(true, null);
        }
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(activity, "该设备无法拍照", R.drawable.error);
        }
    }

    /**
     * Square crop of the file; the cropped bitmap returns in the "data" extra under
     * REQUEST_CODE_CROP_IMAGE.
     */
    public static void cropPhoto(Activity activity, File file) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(fileUri(activity, file), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // A 1:1 aspect with 300 by 300 output gives a square crop, and return-data asks for the
        // bitmap in the result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        try {
            activity.startActivityForResult(intent, REQUEST_CODE_CROP_IMAGE);
        } catch (ActivityNotFoundException e) {
            showToast(activity, "该设备不支持裁剪图片", R.drawable.error);
        }
    }

    private static Uri fileUri(Context context, File file) {
        // The authority is the package name plus ".fileprovider", which must match the provider
        // declared in the manifest.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * In-app link of an ad: rid is the id of the listing or demand and type its category.
     */
    public static void jumpLink(Context context, int type, String rid) {
        // Note the argument order: rid comes before type.
        DemandDetailActivity.showDemandDetail(context, rid, type);
    }

    public static void openBrowser(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(context, "没有可以打开链接的浏览器", R.drawable.error);
        }
    }
}
