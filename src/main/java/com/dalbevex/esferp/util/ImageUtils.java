/*
 * Image helpers: pick a save folder (the public DCIM/Camera folder when external storage is
 * mounted, otherwise app files), write a Bitmap as JPEG, ask the media scanner to index a file,
 * and make a scaled-down JPEG copy in the cache. compressImage shrinks in two stages: a
 * power-of-two sample size at decode time, then an exact scale so the result fits the limits.
 */
package com.dalbevex.esferp.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public class ImageUtils {

    /**
     * 相机照片目录 DCIM/Camera
     */
    public static File sdCameraPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        return dir;
    }

    /**
     * 把图片存为JPEG文件：有SD卡时存入相机目录，否则存入应用目录
     */
    public static File saveImage(Context context, String fileName, Bitmap bitmap) throws IOException {
        // External storage is used only when its state is exactly MEDIA_MOUNTED; read-only media
        // falls back to app storage.
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? sdCameraPath()
                : context.getFilesDir();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; an existing file with that name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * 通知媒体库扫描新照片，使其出现在相册中
     */
    public static void scanPhoto(Context context, String path) {
        // No mime type and no completion callback are passed; the scan runs asynchronously.
        MediaScannerConnection.scanFile(context, new String[] {path}, null, null);
    }

    /**
     * 把图片缩小到不超过 maxWidth x maxHeight 后存为缓存目录中的临时JPEG文件。返回的总是新文件，
     * 用完可删除；原图无法解码时为原图的副本。
     */
    public static File compressImage(Context context, String path, int maxWidth, int maxHeight) {
        // The nanoTime suffix gives each call its own file name.
        File out = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = 1;
        // Doubles the sample size while half the sampled size would still reach a limit: 4000x3000
        // with limits 1000x1000 ends at 4, decoding at about 1000x750.
        while (opts.outWidth / (opts.inSampleSize * 2) >= maxWidth || opts.outHeight / (opts.inSampleSize * 2) >= maxHeight)
            opts.inSampleSize *= 2;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // The file could not be decoded, so a plain copy of the original is returned instead.
        if (bitmap == null) {
            FileUtils.copy(path, out.getAbsolutePath());
            return out;
        }
        // Scale is capped at 1, so images are never enlarged: 1200x900 with limits 1000x1000 gives
        // 0.833 and a 1000x750 result.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f)
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * scale)),
                    Math.max(1, (int) (bitmap.getHeight() * scale)), true);
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // Quality 80; if writing fails, the original is copied into the same output file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } catch (IOException e) {
            FileUtils.copy(path, out.getAbsolutePath());
        }
        return out;
    }
}
