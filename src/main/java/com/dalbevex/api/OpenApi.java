/*
 * Static gateway between the app and its web API. init builds the shared state that every request,
 * image and cache method depends on, so it must run first: one Volley request queue, a
 * cache-maintenance queue over that queue's disk cache, and a memory-sized bitmap cache behind an
 * ImageLoader. Data calls resolve a URL through ApiUrl and go through three private helpers. get
 * issues a GET whose shouldCache flag decides whether Volley may answer from its cache; refresh
 * soft-expires the cached entry for the URL and then does a cached GET; post sends an uncached
 * POST with ApiInputParams as the body. Image methods take one of three routes: they queue plain
 * ImageRequests, bind network images to ImageViews through the ImageLoader with the view tag
 * guarding against late responses, or decode local files synchronously and keep them in the shared
 * memory cache.
 */
package com.dalbevex.api;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.Volley;
import com.dalbevex.api.cache.CacheRequest;
import com.dalbevex.api.cache.CacheRequestQueue;
import com.dalbevex.api.cache.CacheResponse;
import com.dalbevex.api.cache.ImageMemCache;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * APP Web API  入口
 */
public class OpenApi {

    private static final int DISK_CACHE_MAX_BYTES = 50 * 1024 * 1024;//50MB

    //宽度
    private static int mScreenWidth;
    //高度
    private static int mScreenHeight;


    /**
     * Stored by init and read later only to fetch the placeholder drawable in loadIconImage. Like
     * every static below, it stays null until init runs, so requests and cache operations issued
     * before init hit a null queue and throw NullPointerException.
     */
    private static Context gContext;
    /**
     * The single Volley queue behind every API GET and POST, every ImageRequest and the
     * ImageLoader. Its Cache is also what refresh invalidates and what gCacheRequestQueue edits.
     */
    private static RequestQueue gRequestQueue;
    /**
     * Runs CacheRequest remove, prefix-remove and clear jobs against the Cache object taken from
     * gRequestQueue, so those jobs act on the same entries that cached GETs and image requests
     * read.
     */
    private static CacheRequestQueue gCacheRequestQueue;
    /**
     * Fetches network images for ImageViews. It consults gImageMemCache before queuing anything on
     * gRequestQueue, so a bitmap already in memory is handed back during the get call itself.
     */
    private static ImageLoader gImageLoader;
    /**
     * Memory bitmap cache with two users: gImageLoader stores network images under its own keys,
     * and getBitmap stores decoded local files under keys from getCacheKey. Both share the single
     * capacity computed in init.
     */
    private static ImageMemCache gImageMemCache;

    /**
     * Must run once before any request, cache or image method that touches a queue. It reads the
     * screen size, starts the request queue and sizes the bitmap cache. The context is held in a
     * static field for as long as the class stays loaded. A second call replaces every field with
     * new objects, and the queue created earlier keeps running.
     */
    public static void init(Context context) {
        gContext = context;
        // Screen pixels are read once here and reused as fallback decode bounds in loadImage(File,
        // ImageView, ProgressBar). A later rotation or resize does not change them unless init
        // runs again.
        mScreenWidth = gContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = gContext.getResources().getDisplayMetrics().heightPixels;

        // Volley.newRequestQueue builds a queue with a disk cache under the app cache directory
        // and starts its dispatchers before returning, so requests can be added right away.
        gRequestQueue = Volley.newRequestQueue(gContext);
        // Sharing the queue's Cache instance is what lets removeCache, removePrefixCache and
        // clearCache change what later cached GETs and image requests find.
        gCacheRequestQueue = CacheRequestQueue.newCacheRequestQueue(gRequestQueue.getCache());

        // getMemoryClass reports the per-app heap limit in megabytes, and that figure drives the
        // bitmap cache size below.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = activityManager.getMemoryClass();
        // A quarter of the heap, in bytes: memoryClass 64 gives 1024*1024*64/4 = 16,777,216. The
        // multiplication runs before the division in int arithmetic, so a memoryClass of 2048 or
        // more would overflow before dividing.
        int cacheSize = 1024 * 1024 * memoryClass / 4;
        // The value is handed unchanged to ImageMemCache, which decides how each entry counts
        // against it.
        gImageMemCache = new ImageMemCache(cacheSize);
        // ImageLoader receives the queue and the cache, so network images bound through it land in
        // the same memory cache as the local-file bitmaps from getBitmap.
        gImageLoader = new ImageLoader(gRequestQueue, gImageMemCache);
    }

    /**
     * 初始化API Server地址和文件上传下载服务地址
     *
     * @param strApiServerUrl      API Server地址
     * @param strFileDownloadUrl   文件下载服务地址
     * @param strFileUploadUrl     文件上传服务地址
     */
    public static void setServerUrl(String strApiServerUrl, String strFileDownloadUrl, String strFileUploadUrl) {
        // The three-argument form does not touch the sub server URL, so a value set earlier by the
        // four-argument form survives this call.
        ApiUrl.setBaseServerUrl(strApiServerUrl);
        ApiUrl.setFileDownloadServerUrl(strFileDownloadUrl);
        ApiUrl.setFileUploadServerUrl(strFileUploadUrl);
    }

    /**
     * 初始化API Server地址和文件上传下载服务地址
     *
     * @param strApiServerUrl      API Server地址
     * @param strSubApiServerUrl   API SubWebServer地址
     * @param strFileDownloadUrl   文件下载服务地址
     * @param strFileUploadUrl     文件上传服务地址
     */
    public static void setServerUrl(String strApiServerUrl, String strSubApiServerUrl,String strFileDownloadUrl, String strFileUploadUrl) {
        // Same as the three-argument form, plus the sub server URL. Requests already queued keep
        // the URL strings they were built with.
        ApiUrl.setBaseServerUrl(strApiServerUrl);
        ApiUrl.setSubServerUrl(strSubApiServerUrl);
        ApiUrl.setFileDownloadServerUrl(strFileDownloadUrl);
        ApiUrl.setFileUploadServerUrl(strFileUploadUrl);
    }

    /**
     * Removes the disk-cache entry for the resolved picture URL through gCacheRequestQueue, with
     * no callback. Bitmaps already held in gImageMemCache are not touched by this call.
     */
    public static void delImageCache(String src) {
        // Uses the same getPicUrl mapping as the image loaders, so the removed key is the URL that
        // image requests for this src are sent to.
        String url = ApiUrl.getPicUrl(src);
        removeCache(url, null);
    }

    /**
     * 预先缓存图片，宽高为0时获取原始图片
     *
     * @param src 图片资源地址
     */
    public static void preCacheImage(String src) {
        // A width and height of 0 reach ImageRequest as no bound on either side, so the image is
        // fetched and decoded at full size.
        preCacheImage(src, 0, 0);
    }
    /**
     * 预先缓存图片
     *
     * @param requestWidth  图片宽度
     * @param requestHeight 图片高度
     * @param src           图片资源地址
     */
    public static void preCacheImage(String src, int requestWidth, int requestHeight) {
        // With a null listener, loadImage drops the decoded bitmap. What remains is the response
        // Volley may keep in its disk cache for later requests of the same URL. gImageMemCache is
        // not filled by this path.
        loadImage(src, requestWidth, requestHeight, null);
    }

    /**
     * 绑定图片
     *
     * @param requestWidth  图片宽度
     * @param requestHeight 图片高度
     * @param src           图片资源地址
     * @param listener      绑定回调
     */
    public static void loadImage(String src, int requestWidth, int requestHeight, final ImageResponseListener listener) {
        // The source is resolved through ApiUrl.getPicUrl, the same mapping the other image
        // methods and delImageCache use.
        String realWebUrl = ApiUrl.getPicUrl(src);
        // ImageRequest decodes the response bounded by requestWidth and requestHeight, where 0
        // means no bound on that side, and fits it with FIT_CENTER. RGB_565 stores 2 bytes per
        // pixel instead of the 4 of ARGB_8888 and drops alpha, so a 1000 by 800 image takes
        // 1,600,000 bytes.
        ImageRequest request = new ImageRequest(realWebUrl
                , new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // Volley delivers on the main thread. A null listener, as from preCacheImage,
                // discards the bitmap.
                if (listener != null) {
                    listener.onResponse(bitmap);
                }
            }
        }, requestWidth, requestHeight, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network, decode and server failures all arrive here as a VolleyError; with a
                // null listener they are dropped.
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
        // This path goes straight to the queue and never consults or fills gImageMemCache.
        gRequestQueue.add(request);
    }

	/**
	 * 加载头像类默认大小图片
	 *
	 * @param iconSrc
	 * @param view
	 * @param progressBar
	 */
	public static void loadIconImage(String iconSrc, ImageView view, ProgressBar progressBar) {
		// Resolves the icon source. A null or whitespace-only URL returns at once, leaving the
		// view, its tag and the progress bar as they were.
		String realWebUrl = ApiUrl.getPicUrl(iconSrc);
		if (realWebUrl == null || realWebUrl.trim().length() == 0)
			return;
		// getWidth and getHeight are 0 before the view is laid out. ImageLoader treats 0 as no
		// limit on that side, so an unmeasured view gets a full-size decode.
		int requestWidth = view.getWidth();
		int requestHeight = view.getHeight();
		// The view's scale type is handed to ImageLoader, which uses it when computing the decode
		// size.
		ImageView.ScaleType scaleType = view.getScaleType();
		boolean wrapWidth = false;
		boolean wrapHeight = false;
		// Layout params can be null for a view not yet attached to a parent. In that case both
		// flags stay false and the measured size is used.
		if (view.getLayoutParams() != null) {
			wrapWidth = view.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
			wrapHeight = view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		// A WRAP_CONTENT side requests 0, meaning no limit, because the view will grow to whatever
		// size the bitmap has. For example, a view 96 pixels wide with a wrap_content height asks
		// for width 96 and height 0.
		if (wrapWidth)
			requestWidth = 0;
		if (wrapHeight)
			requestHeight = 0;

		// The tag records which URL this view is currently waiting for. In recycled list rows a
		// later call overwrites it, so responses for the older URL fail the check in onResponse
		// and are ignored.
		view.setTag(realWebUrl);
		// ImageLoader calls onResponse at once inside get with isImmediate true, carrying the
		// bitmap from gImageMemCache or null on a miss. It calls onResponse again when the network
		// result arrives.
		ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only the spinner is hidden. The view keeps whatever drawable it
				// already had, including a placeholder set by the immediate null-bitmap call.
				if (progressBar != null)
					progressBar.setVisibility(View.GONE);

			}

			@Override
			public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
				// The tag check runs before any drawing, so a response for a URL the view no
				// longer shows cannot overwrite a newer image.
				Object tag = view.getTag();
				if (tag != null && tag instanceof String) {
					String url = (String)tag;
					// getRequestUrl returns the URL passed to get, so it equals the tag only while
					// this view still wants that same resolved URL.
					if (imageContainer.getRequestUrl().equals(url)) {
						// A non-null bitmap is the final image: it is drawn and the spinner
						// hidden.
						if (imageContainer.getBitmap() != null) {
							view.setImageBitmap(imageContainer.getBitmap());
							if (progressBar != null)
								progressBar.setVisibility(View.GONE);
						} else {
							// A null bitmap here comes from the immediate cache-miss call. The
							// default icon shows as a placeholder while the request runs, and the
							// spinner stays visible until the result or an error arrives.
							view.setImageDrawable(gContext.getResources().getDrawable(R.drawable.default_icon1));
						}
					}
				}
			}
		};
		// The spinner is shown before get because get can call onResponse synchronously with a
		// cached bitmap and hide it again. Reversing the order would leave the spinner showing
		// over a cached image.
		if (progressBar != null)
			progressBar.setVisibility(View.VISIBLE);
		// If an identical request is already in flight, ImageLoader attaches this listener to it
		// instead of sending a second request.
		gImageLoader.get(realWebUrl, imageListener, requestWidth, requestHeight, scaleType);
	}


    /**
     * 根据图片的真实大小填充
     *
     * @param src         图片资源地址
     * @param view        绑定视图
     * @param progressBar 进度条
     */
    public static void loadImage(String src, ImageView view, ProgressBar progressBar) {
        // Same guard as loadIconImage: a null or blank resolved URL returns without touching the
        // view or the progress bar.
        String realWebUrl = ApiUrl.getPicUrl(src);
        if (realWebUrl == null || realWebUrl.trim().length() == 0)
            return;
		if (src.indexOf("http") == -1){
			realWebUrl = ApiUrl.getPicUrl(src);
		}
        // The size rules match loadIconImage: use the measured size, which is 0 before layout, and
        // force 0 on any WRAP_CONTENT side.
        int requestWidth = view.getWidth();
        int requestHeight = view.getHeight();
        ImageView.ScaleType scaleType = view.getScaleType();
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (view.getLayoutParams() != null) {
            wrapWidth = view.getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = view.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (wrapWidth)
            requestWidth = 0;
        if (wrapHeight)
            requestHeight = 0;

		// Tagging the view with the URL ties later callbacks to this request. A newer call on the
		// same view replaces the tag and silences this one.
		view.setTag(realWebUrl);
        // Unlike loadIconImage, there is no placeholder. The immediate cache-miss callback has a
        // null bitmap, fails the check below, and leaves the view's current image in place until
        // the network result comes.
        ImageLoader.ImageListener imageListener = new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors hide the spinner only; the view is left unchanged.
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer imageContainer, boolean isImmediate) {
                Object tag = view.getTag();
                if (tag != null && tag instanceof String) {
                    String url = (String)tag;
                    // Both conditions are required: the URL must still be the one the view wants,
                    // and the bitmap must be present, which rules out the immediate cache-miss
                    // call.
                    if (imageContainer.getRequestUrl().equals(url) && imageContainer.getBitmap() != null) {
                        view.setImageBitmap(imageContainer.getBitmap());
                        if (progressBar != null)
                            progressBar.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Shown before get, so a synchronous hit from the memory cache can hide it again within
        // the same call.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        // ImageLoader checks gImageMemCache first and queues a network request only on a miss.
        gImageLoader.get(realWebUrl, imageListener, requestWidth, requestHeight, scaleType);
    }


    /**
     * 加载SD卡图片，图片将根据手机屏幕最大范围加载
     *
     * @param view        图片绑定控件
     * @param progressBar 加载进度
     * @param file        图片文件
     */
    public static void loadImage(File file, ImageView view, ProgressBar progressBar) {
        // Works out decode bounds for a local file, then delegates. Once init has run, every path
        // ends with bounds above 0, because non-positive results fall back to the screen size.
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A measured size of 0 means the view has not been laid out yet, and only then are the
        // layout params consulted.
        int requestWidth = view.getWidth();
        int requestHeight = view.getHeight();

        // Before layout, MATCH_PARENT borrows the parent's current width, which may itself still
        // be 0. Any other value is taken as is: a fixed 120 stays 120, while WRAP_CONTENT yields
        // -2 and is reset below.
        if (requestWidth == 0 && lp != null) {
            if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                requestWidth = ((View) view.getParent()).getWidth();
            } else {
                requestWidth = lp.width;
            }
        }
        if (requestHeight == 0 && lp != null) {
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                requestHeight = ((View) view.getParent()).getHeight();
            } else {
                requestHeight = lp.height;
            }
        }

        // WRAP_CONTENT forces 0 even when the view already has a measured size, so a wrapping view
        // does not cap the decode at its current size.
        boolean wrapWidth = false;
        boolean wrapHeight = false;
        if (lp != null) {
            wrapWidth = lp.width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = lp.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (wrapWidth)
            requestWidth = 0;
        if (wrapHeight)
            requestHeight = 0;

        // Anything still 0 or negative falls back to the screen size. For example, on a 1080 by
        // 1920 screen, an unmeasured view with width WRAP_CONTENT and height 200 gets requestWidth
        // -2, then 0, then 1080, and requestHeight 200.
        if (requestWidth <= 0)
            requestWidth = mScreenWidth;
        if (requestHeight <= 0)
            requestHeight = mScreenHeight;

        // Both bounds are now positive, so the 0-by-0 early return in the five-argument overload
        // cannot fire from this path once init has run.
        loadImage(file, view, requestWidth, requestHeight, progressBar);
    }

    /**
     * 本地图片绑定
     *
     * @param view        图片绑定控件
     * @param progressBar 进度条
     * @param file        图片文件
     * @param reqWidth    宽度
     * @param reqHeight   高度
     */
    public static void loadImage(File file, ImageView view, int reqWidth, int reqHeight, ProgressBar progressBar) {
        // A request of 0 by 0 counts as nothing to load and returns before the tag or progress bar
        // change. A single 0 side is allowed and means that side scales with the other.
        if (reqWidth == 0 && reqHeight == 0) {
            return;
        }

        // The scale type decides how getResizedDimension fits the image into the bounds, and it is
        // part of the memory-cache key.
        ImageView.ScaleType scaleType = view.getScaleType();
        // Tagging with the File lets the check after decoding tell a file binding apart from a URL
        // binding made by the network loaders.
        view.setTag(file);
        // Decoding below runs synchronously on the calling thread. The call blocks until the file
        // is decoded or found in gImageMemCache.
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        Bitmap bitmap = null;
        // Exceptions from decoding are printed and leave bitmap null, so the view keeps its
        // current image. Errors such as OutOfMemoryError are not caught by this block.
        try {
            bitmap = getBitmap(file, reqWidth, reqHeight, scaleType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap != null) {
            // If the tag is no longer a File, the bitmap is not drawn and the method returns at
            // once.
            Object tag = view.getTag();
            if (tag == null || !(tag instanceof File))
                return;
            // The bitmap is also stored in gImageMemCache, so the same file, size and scale type
            // are served from memory next time without decoding.
            view.setImageBitmap(bitmap);
        }

        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Returns the file decoded to fit the bounds, taking it from gImageMemCache when possible. On
     * a miss it reads only the image header, computes the target size, and decodes with a
     * power-of-two sample size. If the result is still too big, it scales down to the exact
     * target, then caches the bitmap under the same key.
     */
    private static Bitmap getBitmap(File file, int reqWidth, int reqHeight, ImageView.ScaleType scaleType) {
        // The key combines the absolute path with the bounds and scale type, so the same file at
        // different sizes is cached separately.
        String key = getCacheKey(file.getAbsolutePath(), reqWidth, reqHeight, scaleType);
        Bitmap mBitmap = gImageMemCache.get(key);
        if (mBitmap != null)
            return mBitmap;

        // With inJustDecodeBounds set, decodeFile returns null and only fills outWidth and
        // outHeight, so the real size is learned without allocating pixels. For a file that cannot
        // be decoded these stay -1.
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions);
        int actualWidth = decodeOptions.outWidth;
        int actualHeight = decodeOptions.outHeight;

        // Width is computed with width as primary and height as secondary, and the next call swaps
        // both pairs to compute height. For example, bounds 200 by 200, an 800 by 400 image and
        // FIT_CENTER give 200 by 100.
        int desiredWidth = getResizedDimension(reqWidth, reqHeight, actualWidth, actualHeight, scaleType);
        int desiredHeight = getResizedDimension(reqHeight, reqWidth, actualHeight, actualWidth, scaleType);

        // The same options object is reused, so inJustDecodeBounds must be cleared, or the second
        // decode would again return no pixels.
        decodeOptions.inJustDecodeBounds = false;
        // inSampleSize skips whole rows and columns while decoding. For 800 by 400 into 200 by 100
        // it is 4, so the decoder yields 200 by 100 directly.
        decodeOptions.inSampleSize = findBestSampleSize(actualWidth, actualHeight, desiredWidth, desiredHeight);
        Bitmap tempBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), decodeOptions);

        // Sampling only goes in powers of two, so the result can still exceed the target. For
        // example, 800 by 400 into 300 by 150 samples by 2 to 400 by 200, which is then scaled
        // with filtering to 300 by 150. A bitmap already within both targets is used as is.
        if (tempBitmap != null && (tempBitmap.getWidth() > desiredWidth || tempBitmap.getHeight() > desiredHeight)) {
            mBitmap = Bitmap.createScaledBitmap(tempBitmap, desiredWidth, desiredHeight, true);
            // The sampled copy is not used after scaling, so recycling releases its pixels now
            // rather than at collection.
            tempBitmap.recycle();
        } else {
            mBitmap = tempBitmap;
        }
        // A failed decode yields null and is not cached, so the next call tries the file again.
        if (mBitmap != null)
            gImageMemCache.put(key, mBitmap);
        return mBitmap;
    }

    /**
     * A helper method for determining the size of one dimension of the decoded bitmap,
     * based on the requested dimensions, the actual image dimensions and the scaleType.
     *
     * @param mFixedDimension          requested size of the dimension being computed
     * @param mFixedOtherDimension     requested size of the other dimension
     * @param actualPrimaryDimension   actual image size of the dimension being computed
     * @param actualSecondaryDimension actual image size of the other dimension
     * @param scaleType
     *
     * @return the proper size given the above parameters.
     */
    private static int getResizedDimension(int mFixedDimension, int mFixedOtherDimension, int actualPrimaryDimension, int actualSecondaryDimension, ImageView.ScaleType scaleType) {

        // If both mFixedDimension and mFixedOtherDimension are 0 ,
        // return the primary dimension
        if (mFixedDimension == 0 && mFixedOtherDimension == 0) {
            return actualPrimaryDimension;
        }

        // FIT_XY uses the requested dimension directly, or the actual one if none was requested
        if (scaleType == ImageView.ScaleType.FIT_XY) {
            // FIT_XY stretches, so a requested side is used exactly. Bounds 300 by 0 on an 800 by
            // 400 image give width 300 and height 400, without keeping the ratio.
            if (mFixedDimension == 0) {
                return actualPrimaryDimension;
            }
            return mFixedDimension;
        }
        // If mFixedDimension is zero the dimension is scaled proportionately to the other one
        if (mFixedDimension == 0) {
            // For example, with width requested 0 and height 300 on an 800 by 400 image: 800 *
            // (300 / 400.0) = 600.
            return (int) (actualPrimaryDimension * ((double) mFixedOtherDimension / actualSecondaryDimension));
        }

        // If mFixedOtherDimension is 0 then regardless of scaletype
        // return mFixedDimension
        if (mFixedOtherDimension == 0) {
            // With bounds 300 by 0 on 800 by 400, width returns 300 here, and the height call
            // takes the branch above: 400 * (300 / 800.0) = 150.
            return mFixedDimension;
        }

        // If non of the above conditions 0 , then calculate scaled dimension based on ScaleType
        double primarySecondaryRatio = (double) actualSecondaryDimension / actualPrimaryDimension;
        // CENTER_CROP must cover both bounds, so this side grows when the other would fall short.
        // Bounds 200 by 200 on 800 by 400 give width 200 / 0.5 = 400 and height 200, which
        // overflows the box in width for the view to crop.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            if (mFixedDimension * primarySecondaryRatio < mFixedOtherDimension) {
                return (int) (mFixedOtherDimension / primarySecondaryRatio);
            }
            return mFixedDimension;
        } else {
            // Every other scale type must fit inside both bounds, so this side shrinks when
            // keeping it would push the other past its bound. For the height of an 800 by 400
            // image in 200 by 200: 200 * 2 = 400 exceeds 200, giving 200 / 2 = 100.
            if (mFixedDimension * primarySecondaryRatio > mFixedOtherDimension) {
                return (int) (mFixedOtherDimension / primarySecondaryRatio);
            } else {
                return mFixedDimension;
            }
        }
    }

    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap that will not result in the scaling past the desired dimensions.
     *
     * @param actualWidth
     *            Actual width of the bitmap
     * @param actualHeight
     *            Actual height of the bitmap
     * @param desiredWidth
     *            Desired width of the bitmap
     * @param desiredHeight
     *            Desired height of the bitmap
     */
    private static int findBestSampleSize(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight) {
        // Each ratio says how many times larger the image is than the target on that side. Taking
        // the smaller keeps the sampled bitmap at least as large as the target on both sides.
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Doubling n while it still fits under the ratio gives the largest power of two not above
        // it. Ratio 4 stops at 4, ratio 2.67 stops at 2, and any ratio below 2, including an image
        // smaller than the target, leaves 1.
        while ((n * 2) <= ratio) {
            n *= 2;
        }
        return (int) n;
    }

    private static String getCacheKey(String url, int maxWidth, int maxHeight, ImageView.ScaleType scaleType) {
        // The builder starts with room for the path plus 12 characters and grows if the digits
        // need more. For path /data/a.jpg, bounds 300 by 150 and a scale type with ordinal 3, the
        // key is #W300#H150#S3/data/a.jpg.
        return new StringBuilder(url.length() + 12).append("#W").append(maxWidth).append("#H").append(maxHeight).append("#S").append(scaleType.ordinal()).append(url).toString();
    }

    /**
     * 从本地Cache服务上删除数据
     *
     * @param strUrl           URL
     * @param cacheResponse 本地Cache服务结果回调
     */
    public static void removeCache(String strUrl, CacheResponse cacheResponse) {
        // The removal request is handed to gCacheRequestQueue. cacheResponse may be null, as
        // delImageCache passes it.
        CacheRequest request = CacheRequest.newRemoveRequest(strUrl, cacheResponse);
        gCacheRequestQueue.add(request);
    }

    /**
     * 从本地Cache服务上删除指定前缀的数据
     *
     * @param strPrefixUrl URL前缀
     * @param cacheResponse 本地Cache服务结果回调
     */
    public static void removePrefixCache(String strPrefixUrl, CacheResponse cacheResponse) {
        // Same route as removeCache, but built with CacheRequest.newRemovePrefixRequest, which
        // takes a URL prefix instead of a single URL.
        CacheRequest request = CacheRequest.newRemovePrefixRequest(strPrefixUrl, cacheResponse);
        gCacheRequestQueue.add(request);
    }

    /**
     * 从本地Cache服务上清空所有数据
     */
    private static void clearCache(CacheResponse cacheResponse) {
        // This private form carries a callback; the public no-argument clearCache passes null.
        CacheRequest request = CacheRequest.newClearRequest(cacheResponse);
        gCacheRequestQueue.add(request);
    }

    /**
     * 从本地Cache服务上清空所有数据
     */
    public static void clearCache() {
        // Passes a null callback, so nothing reports when the clear has run.
        clearCache(null);
    }

    /**
     * 异步取得数据
     *
     * @param strGetUrl               URL
     * @param responseResponse 请求结果返回回调
     */
    private static void get(String strGetUrl, IApiCallback responseResponse) {
        get(strGetUrl, true, responseResponse);
    }

    /**
     * 异步取得数据
     *
     * @param strGetUrl               URL
     * @param isCache                 是否使用本地Cache
     * @param responseResponse 请求结果返回回调
     */
    private static void get(String strGetUrl, boolean isCache, IApiCallback responseResponse) {
        // ApiResponse receives the URL along with the caller's callback and adapts Volley's result
        // to it. A GET carries no body, so parameters reach the server only through the URL.
        ApiRequest request = new ApiRequest(Request.Method.GET, strGetUrl, null, new ApiResponse(strGetUrl, responseResponse));
        // With shouldCache true, Volley may answer from its disk cache and stores fresh responses
        // there. With false it goes to the network and stores nothing, which the uncached GET
        // endpoints below use for data that must be current.
        request.setShouldCache(isCache);
        // Adding returns at once. The callback runs later, on the main thread under Volley's
        // default delivery.
        gRequestQueue.add(request);
    }

    /**
     * 重新异步刷新获取数据
     *
     * @param strGetUrl               URL
     * @param responseResponse 请求结果返回回调
     */
    private static void refresh(String strGetUrl, IApiCallback responseResponse) {
        // invalidate with fullExpire false keeps the entry stored under this URL but marks it as
        // needing refresh. Volley may then deliver the stale copy first and the network result
        // second, so callers of refresh can see two deliveries. The cached get that follows writes
        // the fresh response back.
        gRequestQueue.getCache().invalidate(strGetUrl, false);
        get(strGetUrl, responseResponse);
    }


    /**
     * 更新资源
     *
     * @param strGetUrl               URL
     * @param postApiInputParams      API输入参数
     * @param responseResponse 请求结果返回回调
     */
    private static void post(String strGetUrl, ApiInputParams postApiInputParams, IApiCallback responseResponse) {
        // The params travel in the POST body through ApiRequest; logout is one caller that passes
        // null here.
        ApiRequest request = new ApiRequest(Request.Method.POST, strGetUrl, postApiInputParams, new ApiResponse(strGetUrl, responseResponse));
        // Caching is off for every POST sent through here, so each one reaches the server.
        request.setShouldCache(false);
        gRequestQueue.add(request);
    }

    /**
     * Login POST to ApiUrl.getAccountLoginUrl(), with the caller's params as the body and no
     * caching.
     */
    public static void login(ApiInputParams postApiInputParams, IApiCallback responseResponse) {
        ApiUrl.getAccountLoginUrl();
        post(ApiUrl.getAccountLoginUrl(), postApiInputParams, responseResponse);
    }

    /**
     * Logout POST to ApiUrl.getAccountLogoutUrl(), passing null as the params.
     */
    public static void logout(IApiCallback
                                      responseResponse) {
        post(ApiUrl.getAccountLogoutUrl(), null, responseResponse);
    }

    /**
     * Register POST to ApiUrl.getAccountRegistertUrl() with the caller's params. Like every post,
     * it bypasses the cache.
     */
    public static void register(ApiInputParams postApiInputParams, IApiCallback responseResponse) {
        ApiUrl.getAccountRegistertUrl();
        post(ApiUrl.getAccountRegistertUrl(), postApiInputParams, responseResponse);
    }


    /**
     * This is the pattern most list and detail readers follow. isRefresh true goes through
     * refresh, which soft-expires the entry for the URL before a cached GET, so a stale copy may
     * arrive before the fresh one. isRefresh false is a plain cached GET that may be answered from
     * the disk cache with no network call.
     */
    public static void getSyGetMyExamList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        String url = ApiUrl.getSyGetMyExamList(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * Refresh-or-cached read on the URL from ApiUrl.getPsnApplication(jsonObject). The params
     * shape only that URL, since GETs carry no body.
     */
    public static void getPsnApplication(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        String url = ApiUrl.getPsnApplication(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * Refresh-or-cached read on ApiUrl.getMySyGetStepLine(jsonObject). With isRefresh false, a
     * cached reply can arrive without a network call.
     */
    public static void getMySyGetStepLine(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        String url = ApiUrl.getMySyGetStepLine(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * Refresh-or-cached read on ApiUrl.getSyViewApplyInfoUrl(jsonObject).
     */
    public static void getSyViewApplyInfo(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        String url = ApiUrl.getSyViewApplyInfoUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * POST to the URL from ApiUrl.SubmitExamSpResult(jsonObject); the same jsonObject is also sent
     * as the body.
     */
    public static void SubmitExamSpResult(ApiInputParams jsonObject, IApiCallback
            responseResponse) {
        String url = ApiUrl.SubmitExamSpResult(jsonObject);
        post(url, jsonObject, responseResponse);
    }

    /**
     * Refresh-or-cached read on ApiUrl.SyGetProcessType(jsonObject). A refresh may deliver the
     * stale copy before the fresh one.
     */
    public static void SyGetProcessType(ApiInputParams jsonObject, boolean isRefresh, IApiCallback responseResponse) {
        String url = ApiUrl.SyGetProcessType(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 更新数据字典
     *
     * @param responseResponse 请求结果返回回调
     */
    public static void updateCommonDict(IApiCallback
                                                responseResponse) {
        // Reads with caching off, so the dictionary comes from the server on each call and is not
        // stored for later cached reads.
        ApiUrl.getCommonDictUrl();
        get(ApiUrl.getCommonDictUrl(), false, responseResponse);
    }

    /**
     * 更新所有城区信息
     *
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllArea(IApiCallback
                                          responseResponse) {
        get(ApiUrl.getALLAreaUrl(), false, responseResponse);
    }

    /**
     * 取得我的住宅出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMySaleHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMySaleHouseUrl(jsonObject). Volley keys GET cache
        // entries by URL, so each distinct set of params gets its own cached copy.
        String url = ApiUrl.getMySaleHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的商业出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMySaleShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Same refresh-or-cached pattern, on ApiUrl.getMySaleShopUrl(jsonObject).
        String url = ApiUrl.getMySaleShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的办公出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMySaleOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMySaleOfficeUrl(jsonObject).
        String url = ApiUrl.getMySaleOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局住宅出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllSaleHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllSaleHouseUrl(jsonObject).
        String url = ApiUrl.getAllSaleHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局商业出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllSaleShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllSaleShopUrl(jsonObject).
        String url = ApiUrl.getAllSaleShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局办公出售需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllSaleOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllSaleOfficeUrl(jsonObject).
        String url = ApiUrl.getAllSaleOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的住宅出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyRentHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyRentHouseUrl(jsonObject).
        String url = ApiUrl.getMyRentHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的商业出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyRentShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyRentShopUrl(jsonObject).
        String url = ApiUrl.getMyRentShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的办公出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyRentOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyRentOfficeUrl(jsonObject).
        String url = ApiUrl.getMyRentOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局住宅出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllRentHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRentHouseUrl(jsonObject).
        String url = ApiUrl.getAllRentHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局商业出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllRentShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRentShopUrl(jsonObject).
        String url = ApiUrl.getAllRentShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局公寓出租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllRentOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRentOfficeUrl(jsonObject).
        String url = ApiUrl.getAllRentOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的住宅求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToBuyHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToBuyHouseUrl(jsonObject).
        String url = ApiUrl.getMyToBuyHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的商铺求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToBuyShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToBuyShopUrl(jsonObject).
        String url = ApiUrl.getMyToBuyShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的办公求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToBuyOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToBuyOfficeUrl(jsonObject).
        String url = ApiUrl.getMyToBuyOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 取得全局住宅求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToBuyHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToBuyHouseUrl(jsonObject).
        String url = ApiUrl.getAllToBuyHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局商铺求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToBuyShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToBuyShopUrl(jsonObject).
        String url = ApiUrl.getAllToBuyShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局公寓求购需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToBuyOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToBuyOfficeUrl(jsonObject).
        String url = ApiUrl.getAllToBuyOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的住宅求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToRentHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToRentHouseUrl(jsonObject).
        String url = ApiUrl.getMyToRentHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的商铺求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToRentShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToRentShopUrl(jsonObject).
        String url = ApiUrl.getMyToRentShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得我的办公求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getMyToRentOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToRentOfficeUrl(jsonObject).
        String url = ApiUrl.getMyToRentOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 取得全局住宅求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToRentHouse(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToRentHouseUrl(jsonObject).
        String url = ApiUrl.getAllToRentHouseUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局商铺求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToRentShop(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToRentShopUrl(jsonObject).
        String url = ApiUrl.getAllToRentShopUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得全局公寓求租需求列表
     *
     * @param jsonObject                           请求JSON对象
     * @param isRefresh                            取得资源是否刷新本地缓存数据，true不从本地缓存取得数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse 请求结果返回回调
     */
    public static void getAllToRentOffice(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToRentOfficeUrl(jsonObject).
        String url = ApiUrl.getAllToRentOfficeUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void viewSaleDemandDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.viewSaleDemandUrl(jsonObject). Each distinct detail URL
        // has its own cache entry.
        String url = ApiUrl.viewSaleDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void viewRentDemandDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.viewRentDemandUrl(jsonObject).
        String url = ApiUrl.viewRentDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    public static void viewDemandExtend(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.viewDemandExtendUrl(jsonObject).
        String url = ApiUrl.viewDemandExtendUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void viewToBuyDemandDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.viewToBuyDemandUrl(jsonObject).
        String url = ApiUrl.viewToBuyDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void viewToRentDemandDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.viewToRentDemandUrl(jsonObject).
        String url = ApiUrl.viewToRentDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getSingleDemandDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getSingleDemandUrl(jsonObject).
        String url = ApiUrl.getSingleDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getSmartRecommendBuyDemand(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getRecommendBuyDemandUrl(jsonObject).
        String url = ApiUrl.getRecommendBuyDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getSmartRecommendSaleDemand(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getRecommendSaleDemandUrl(jsonObject).
        String url = ApiUrl.getRecommendSaleDemandUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void getHouseRepository(ApiInputParams jsonObject, IApiCallback
            responseResponse) {
        // Uncached GET on ApiUrl.getHouseRepositoryUrl(jsonObject). Every call reaches the server,
        // and nothing is stored for cached reads.
        ApiUrl.getHouseRepositoryUrl(jsonObject);
        get(ApiUrl.getHouseRepositoryUrl(jsonObject), false, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void getHouseSchool(ApiInputParams jsonObject, IApiCallback
            responseResponse) {
        get(ApiUrl.getHouseSchoolUrl(jsonObject), false, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getDemandByIndent(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getDemandByIndent(jsonObject).
        String url = ApiUrl.getDemandByIndent(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * Uncached POST to ApiUrl.favoriteDemandUrl(), with the params as the body only.
     */
    public static void favoriteDemand(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        post(ApiUrl.favoriteDemandUrl(), apiInputParams, responseResponse);
    }

    /**
     * Uncached POST to ApiUrl.setDemandLevelUrl(), with the params as the body.
     */
    public static void setDemandLevel(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        post(ApiUrl.setDemandLevelUrl(), apiInputParams, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void getGuangBoInfo(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getGuangBoInfoUrl(jsonObject).
        String url = ApiUrl.getGuangBoInfoUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getGuangBoList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getGuangBoListUrl(jsonObject).
        String url = ApiUrl.getGuangBoListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getBulletinList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getBulletinListUrl(jsonObject).
        String url = ApiUrl.getBulletinListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getBulletinInfo(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getBulletinInfoUrl(jsonObject).
        String url = ApiUrl.getBulletinInfoUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void addGuangBo(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.addGuangBoUrl(), with the params as the body.
        post(ApiUrl.addGuangBoUrl(), apiInputParams, responseResponse);
    }

    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void guangboDemand(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.guangboDemandUrl(), with the params as the body.
        post(ApiUrl.guangboDemandUrl(), apiInputParams, responseResponse);
    }


    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void followDemand(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        ApiUrl.followDemandUrl(apiInputParams);
        // The params both build the URL through ApiUrl.followDemandUrl and travel again as the
        // POST body.
        post(ApiUrl.followDemandUrl(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void daikanDemand(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        ApiUrl.daikanDemandUrl(apiInputParams);
        // As in followDemand, the params shape the URL from ApiUrl.daikanDemandUrl and are also
        // posted as the body.
        post(ApiUrl.daikanDemandUrl(apiInputParams), apiInputParams, responseResponse);
    }


    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void SendRemind(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // POST whose URL comes from ApiUrl.SendRemind(apiInputParams), with the same params as the
        // body.
        post(ApiUrl.SendRemind(apiInputParams), apiInputParams, responseResponse);
    }
    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void addFollowReview(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.addFollowReviewUrl(), with the params as the body.
        post(ApiUrl.addFollowReviewUrl(), apiInputParams, responseResponse);
    }


    /**
     *
     * @param apiInputParams                          参数对象
     * @param responseResponse    绑定服务返回结果
     */
    public static void addFollowDecide(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        ApiUrl.addFollowDecideUrl();
        // Uncached POST to ApiUrl.addFollowDecideUrl(), with the params as the body.
        post(ApiUrl.addFollowDecideUrl(), apiInputParams, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getFollowInfo(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getFollowInfoUrl(jsonObject).
        String url = ApiUrl.getFollowInfoUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getDemandFollowList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getDemandFollowListUrl(jsonObject).
        String url = ApiUrl.getDemandFollowListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }
    /**
     * Shares its URL builder with getDemandFollowList but sends an uncached POST with jsonObject
     * as the body, so its replies never enter the cache that getDemandFollowList reads.
     */
    public static void getPDemandFollowList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        String url = ApiUrl.getDemandFollowListUrl(jsonObject);
        post(url,jsonObject, responseResponse);
    }
    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getGuangBoReviewList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getGuangBoReviewListUrl(jsonObject).
        String url = ApiUrl.getGuangBoReviewListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getFollowReviewList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getFollowReviewListUrl(jsonObject).
        String url = ApiUrl.getFollowReviewListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getFollowList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getFollowListUrl(jsonObject).
        String url = ApiUrl.getFollowListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getDaikanList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getDaikanListUrl(jsonObject).
        String url = ApiUrl.getDaikanListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getMyFollowList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyFollowListUrl(jsonObject).
        String url = ApiUrl.getMyFollowListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    绑定服务返回结果
     */
    public static void getMyGuangBoList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyGuangBoListUrl(jsonObject).
        String url = ApiUrl.getMyGuangBoListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 上传需求图片
     *
     * @param jsonObject       参数对象
     * @param fileList         需上传文件
     * @param responseResponse 绑定服务返回结果
     */
    public static void uploadDemandImage(ApiInputParams jsonObject, File[] fileList, IApiCallback
            responseResponse) {
        // A null or empty file array skips the loop, and the params are posted as they came in.
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                // Keys are one-based: a three-file array adds file_1, file_2 and file_3 to the
                // caller's own params object, which still holds them after the call.
                jsonObject.put(String.format("file_%d", i + 1), fileList[i]);
            }
        }
        // The files ride in the same params object that post sends as the body.
        post(ApiUrl.uploadDemandImageUrl(), jsonObject, responseResponse);
    }

    public static void uploadRelatedPhoto(ApiInputParams jsonObject, File[] fileList, IApiCallback
            responseResponse) {
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                // Same file_N numbering as uploadDemandImage, written into the caller's params.
                jsonObject.put(String.format("file_%d", i + 1), fileList[i]);
            }
        }
        // Posted to ApiUrl.uploadRelatedPhotoUrl() without caching.
        post(ApiUrl.uploadRelatedPhotoUrl(), jsonObject, responseResponse);
    }

    /**
     * 上传聊天图片
     *
     * @param jsonObject       参数对象
     * @param file         需上传文件
     * @param responseResponse 绑定服务返回结果
     */
    public static void uploadChatImage(ApiInputParams jsonObject, File file, IApiCallback
            responseResponse) {
        // The single file is put under the key chatimg in the caller's params before posting.
        jsonObject.put("chatimg", file);
        post(ApiUrl.uploadChatImageUrl(), jsonObject, responseResponse);
    }

    /**
     * 上传头像
     *
     * @param jsonObject       参数对象
     * @param file           需上传文件
     * @param responseResponse 绑定服务返回结果
     */
    public static void uploadIcon(ApiInputParams jsonObject, File file, IApiCallback
            responseResponse) {
        // The file is put under the key icon in the caller's params.
        jsonObject.put("icon", file);
        post(ApiUrl.uploadIconUrl(), jsonObject, responseResponse);
    }


    /**
     * 上传App日志
     *
     * @param jsonObject       参数对象
     * @param file           需上传文件
     * @param responseResponse 绑定服务返回结果
     */
    public static void uploadAppLog(ApiInputParams jsonObject, File file, IApiCallback
            responseResponse) {
        // The file is put under the key log; this form returns at once and reports through the
        // callback.
        jsonObject.put("log", file);
        post(ApiUrl.uploadAppLogUrl(), jsonObject, responseResponse);
    }

    /**
     * 上传App日志（同步返回）
     *
     * @param jsonObject       参数对象
     * @param file           需上传文件
     */
    public static ApiBaseReturn uploadAppLog(ApiInputParams jsonObject, File file) {
        // Blocking form of the log upload: the file goes under the key log and the call waits for
        // the server's reply.
        jsonObject.put("log", file);
        String strGetUrl = ApiUrl.uploadAppLogUrl();
        // RequestFuture acts as both the success and error listener, so the request completes it
        // either way.
        RequestFuture<ApiBaseReturn> future = RequestFuture.newFuture();
        ApiRequest request = new ApiRequest(Request.Method.POST, strGetUrl, jsonObject, future, future);
        // Caching is turned off here directly, because this path does not go through post.
        request.setShouldCache(false);
        gRequestQueue.add(request);
        try {
            // get() has no timeout and blocks until Volley delivers. Delivery goes through the
            // main thread, so calling this on the main thread would never return; use a background
            // thread.
            return future.get();
        } catch (InterruptedException e) {
            // An interrupt while waiting is printed and ends in the null return below.
            e.printStackTrace();
        } catch (ExecutionException e) {
            // A failed request reaches here as an ExecutionException wrapping the VolleyError, and
            // also ends in null.
            e.printStackTrace();
        }
        // Null means no result, whether from an interrupt or a failed request; callers must check
        // for it.
        return null;
    }

    /**
     * 计费查看电话
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void setViewPhone(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.getViewPhoneUrl(), with the params as the body.
        post(ApiUrl.getViewPhoneUrl(), apiInputParams, responseResponse);
    }


    /**
     *  与我相关消息
     * @param jsonObject                               参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse                 API返回回调
     */
    public static void getRelatedMe(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getRelatedMeUrl(jsonObject).
        String uri = ApiUrl.getRelatedMeUrl(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }

    /**
     * 平台今日喜报
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void GetTodayHappyNewspaperListView(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetTodayHappyNewspaperListView(jsonObject).
        String uri = ApiUrl.GetTodayHappyNewspaperListView(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }

    /**
     * 查看需求闹钟
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void SyGetDemandAlarm(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyGetDemandAlarm(jsonObject).
        String uri = ApiUrl.SyGetDemandAlarm(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }

    /**
     * 获取每日工作计划列表
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void SyEsfPlanDailyList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyEsfPlanDailyList(jsonObject).
        String uri = ApiUrl.SyEsfPlanDailyList(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }


    /**
     * 所有喜报
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void GetALLHappyNewsPaperList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetALLHappyNewsPaperList(jsonObject).
        String uri = ApiUrl.GetALLHappyNewsPaperList(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }


    /**
     * 我的喜报
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void GetHappyNewspaperList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetHappyNewspaperList(jsonObject).
        String uri = ApiUrl.GetHappyNewspaperList(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }
    /**
     * 获取喜报开启状态
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void GetHappyNewspaperStatus(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetHappyNewspaperStatus(jsonObject).
        String uri = ApiUrl.GetHappyNewspaperStatus(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }
    /**
     * 获取消息通知
     *
     * @param responseResponse API返回回调
     */
    public static void getMessageRemind(IApiCallback responseResponse) {
        String uri = ApiUrl.getMessageRemindUrl();
        // Always goes through refresh, so the entry is soft-expired on every call. A stale copy
        // may still arrive before the fresh reply.
        refresh(uri, responseResponse);
    }

    /**
     * 上次阅读所有时间、未读消息数量
     *
     * @param responseResponse
     */
    public static void getRelatedMeUnread(boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getRelatedMeUnreadUrl(), a URL built without params, so
        // all calls share one cache entry.
        String uri = ApiUrl.getRelatedMeUnreadUrl();
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }

    /**
     * 消息聊天列表
     *
     * @param apiInputParams
     * @param responseResponse API返回回调
     */
    public static void getChatMessageList(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getChatMessageListUrl(apiInputParams), false, responseResponse);
    }


    /**
     * 保存喜报
     * @param jsonObject                               参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse                 API返回回调
     */
    public static void SaveHappyNewsPaper(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        get(ApiUrl.SaveHappyNewsPaper(jsonObject), false, responseResponse);
    }
    /**
     *删除喜报
     * @param jsonObject                               参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse                 API返回回调
     */
    public static void DeleteHappyNewspaper(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        get(ApiUrl.DeleteHappyNewspaper(jsonObject), false, responseResponse);
    }

    /**
     * 发送聊天消息
     *
     * @param apiInputParams
     * @param responseResponse API返回回调
     */
    public static void sendChatMessage(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.sendChatMessageUrl(), with the params as the body.
        post(ApiUrl.sendChatMessageUrl(), apiInputParams, responseResponse);
    }

    /**
     * 计费消息列表
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getUserChatMessageList(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached GET on ApiUrl.getUserChatMessageListUrl(apiInputParams).
        ApiUrl.getUserChatMessageListUrl(apiInputParams);
        get(ApiUrl.getUserChatMessageListUrl(apiInputParams), false, responseResponse);
    }

    /**
     * 消息详情
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getChatMessage(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached GET on ApiUrl.getChatMessagetUrl(apiInputParams).
        ApiUrl.getChatMessagetUrl(apiInputParams);
        get(ApiUrl.getChatMessagetUrl(apiInputParams), false, responseResponse);
    }

    /**
     * 经纪人在线状态
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getBrokerOnline(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.getBrokerOnlineUrl();
        // Uncached POST to ApiUrl.getBrokerOnlineUrl(), with the params as the body.
        post(ApiUrl.getBrokerOnlineUrl(), apiInputParams, responseResponse);
    }

    /**
     * 经纪人信息
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getBrokerInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getBrokerInfoUrl(), with the params as the body.
        post(ApiUrl.getBrokerInfoUrl(), apiInputParams, responseResponse);
    }

    /**
     * 取得通讯录
     *
     * @param responseResponse
     */
    public static void getAddressBook(IApiCallback responseResponse) {
        get(ApiUrl.getAddressBookUrl(), false, responseResponse);
    }

    /**
     * Param-aware form of getAddressBook: an uncached GET on
     * ApiUrl.getAddressBookUrl(apiInputParams).
     */
    public static void getAddressBook(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        Log.v("net","addressBook");
		get(ApiUrl.getAddressBookUrl(apiInputParams), false, responseResponse);
	}

    /**
     * 取得分组通讯录
     *
     * @param jsonObject                              参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     */
    public static void getDepartmentAddressBook(ApiInputParams jsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getDepartmentAddressBookUrl(jsonObject).
        String uri = ApiUrl.getDepartmentAddressBookUrl(jsonObject);
        if (isRefresh)
            refresh(uri, responseResponse);
        else
            get(uri, responseResponse);
    }


    public static void getAppUpgrade(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached GET on ApiUrl.getAppUpgradeUrl(apiInputParams), so an upgrade check never
        // answers from the cache.
        ApiUrl.getAppUpgradeUrl(apiInputParams);
        get(ApiUrl.getAppUpgradeUrl(apiInputParams), false, responseResponse);
    }

    /**
     * Uncached GET on ApiUrl.getTvAppUpgradeUrl(apiInputParams).
     */
    public static void getTvAppUpgrade(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getTvAppUpgradeUrl(apiInputParams), false, responseResponse);
    }



    /**
     * Uncached GET on ApiUrl.getCustomerInfoUrl(apiInputParams).
     */
    public static void getCustomerInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getCustomerInfoUrl(apiInputParams), false, responseResponse);
    }

    public static void getSaleDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached GET on ApiUrl.getSaleDemandInfoUrl(apiInputParams).
        ApiUrl.getSaleDemandInfoUrl(apiInputParams);
        get(ApiUrl.getSaleDemandInfoUrl(apiInputParams), false, responseResponse);
    }


    /**
     * Uncached GET on ApiUrl.getRentDemandInfoUrl(apiInputParams).
     */
    public static void getRentDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getRentDemandInfoUrl(apiInputParams), false, responseResponse);
    }


    public static void getToBuyDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached GET on ApiUrl.getToBuyDemandInfoUrl(apiInputParams).
        ApiUrl.getToBuyDemandInfoUrl(apiInputParams);
        get(ApiUrl.getToBuyDemandInfoUrl(apiInputParams), false, responseResponse);
    }

    /**
     * Uncached GET on ApiUrl.getToRentDemandInfoUrl(apiInputParams).
     */
    public static void getToRentDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getToRentDemandInfoUrl(apiInputParams), false, responseResponse);
    }

    /**
     * Uncached GET on ApiUrl.getDemandImagesUrl(apiInputParams).
     */
    public static void getDemandImages(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getDemandImagesUrl(apiInputParams), false, responseResponse);
    }

    public static void saveCustomerInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.saveCustomerInfoUrl();
        // Uncached POST to ApiUrl.saveCustomerInfoUrl(), with the params as the body.
        post(ApiUrl.saveCustomerInfoUrl(), apiInputParams, responseResponse);
    }

    public static void saveShiKanInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.saveShiKanInfoUrl();
        // Uncached POST to ApiUrl.saveShiKanInfoUrl(), with the params as the body.
        post(ApiUrl.saveShiKanInfoUrl(), apiInputParams, responseResponse);
    }

    public static void saveSaleDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.saveSaleDemandInfoUrl(apiInputParams);
        // The params shape the URL through ApiUrl.saveSaleDemandInfoUrl and are posted again as
        // the body.
        post(ApiUrl.saveSaleDemandInfoUrl(apiInputParams), apiInputParams, responseResponse);
    }

    public static void saveRentDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.saveRentDemandInfoUrl(apiInputParams);
        // The params shape the URL through ApiUrl.saveRentDemandInfoUrl and are posted again as
        // the body.
        post(ApiUrl.saveRentDemandInfoUrl(apiInputParams), apiInputParams, responseResponse);
    }

    public static void saveToBuyDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.saveToBuyDemandInfoUrl(apiInputParams);
        // The params shape the URL through ApiUrl.saveToBuyDemandInfoUrl and are posted again as
        // the body.
        post(ApiUrl.saveToBuyDemandInfoUrl(apiInputParams), apiInputParams, responseResponse);
    }

    public static void saveToRentDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Unlike its three sibling savers, this URL is built without params; they travel only in
        // the body.
        post(ApiUrl.saveToRentDemandInfoUrl(), apiInputParams, responseResponse);
    }

    public static void deleteDemandPhoto(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.deleteDemandPhotoUrl(), with the params as the body.
        post(ApiUrl.deleteDemandPhotoUrl(), apiInputParams, responseResponse);
    }

    public static void setDemandPhotoType(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.setDemandPhotoTypeUrl(), with the params as the body.
        post(ApiUrl.setDemandPhotoTypeUrl(), apiInputParams, responseResponse);
    }

    public static void addDemandPhoto(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.addDemandImgUrl(), with the params as the body.
        post(ApiUrl.addDemandImgUrl(), apiInputParams, responseResponse);
    }


    public static void checkHouseRepeat(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.checkHouseRepeatUrl(), with the params as the body.
        post(ApiUrl.checkHouseRepeatUrl(), apiInputParams, responseResponse);
    }

    public static void setShareHouse(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.setShareHouseUrl(), with the params as the body.
        post(ApiUrl.setShareHouseUrl(), apiInputParams, responseResponse);
    }

    /**
     * TV展示数据
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getTvShowData(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getTvShowDataUrl(apiInputParams), false, responseResponse);
    }

    /**
     * 工作组列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getWorkGroupList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getWorkGroupListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getWorkGroupListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 工作组详情
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getWorkGroupDetail(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getWorkGroupDetailUrl(apiInputParams).
        String strGetUrl = ApiUrl.getWorkGroupDetailUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }
    /**
     * 工作组广播列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getWorkGroupGuangBoList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getWorkGroupGuangBoListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getWorkGroupGuangBoListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 工作组权限
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getWorkGroupPermission(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getWorkGroupPermissionUrl(apiInputParams).
        String strGetUrl = ApiUrl.getWorkGroupPermissionUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 工作组成员列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getWorkGroupMembers(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getWorkGroupMembersUrl(apiInputParams).
        String strGetUrl = ApiUrl.getWorkGroupMembersUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 申请加入工作组
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void applyJointWorkGroup(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupApplyJointUrl(), with the params as the body.
        post(ApiUrl.getWorkGroupApplyJointUrl(), apiInputParams, responseResponse);
    }

    /**
     * 邀请加入工作组
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void inviteWorkGroup(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupInviteUrl(), with the params as the body.
        post(ApiUrl.getWorkGroupInviteUrl(), apiInputParams, responseResponse);
    }

    /**
     * 解散工作组界面
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void getWorkGroupDisposeView(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        get(ApiUrl.getWorkGroupDisposeViewUrl(apiInputParams), false, responseResponse);
    }

    /**
     * 解散工作组
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void disposeWorkGroup(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupDisposeUrl(). Cached work group reads are not
        // invalidated here, so callers wanting fresh lists should pass isRefresh true.
        post(ApiUrl.getWorkGroupDisposeUrl(), apiInputParams, responseResponse);
    }

    /**
     * 删除工作组成员
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void removeWorkGroupMember(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupRemoveMemberUrl(), with the params as the body.
        post(ApiUrl.getWorkGroupRemoveMemberUrl(), apiInputParams, responseResponse);
    }

    /**
     * 修改工作组管理员
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void updateWorkGroupAdmin(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupUpdateAdminUrl(), with the params as the body.
        post(ApiUrl.getWorkGroupUpdateAdminUrl(), apiInputParams, responseResponse);
    }

    /**
     * 填写，修改工作组信息
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void saveWorkGroup(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getWorkGroupSaveUrl(), with the params as the body.
        post(ApiUrl.getWorkGroupSaveUrl(), apiInputParams, responseResponse);
    }

    /**
     * 修改绑定手机号码
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void editPhone(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getEditPhoneUrl(), with the params as the body.
        post(ApiUrl.getEditPhoneUrl(), apiInputParams, responseResponse);
    }

    /**
     * 修改密码
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void editPassword(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getEditPasswordUrl(), with the params as the body.
        post(ApiUrl.getEditPasswordUrl(), apiInputParams, responseResponse);
    }

    /**
     * 新房楼盘列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 新房详情
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseInfo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseInfoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseInfoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 添加新房需求
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void addNewHouseDemand(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getAddNewHouseDemandUrl(), with the params as the body.
        post(ApiUrl.getAddNewHouseDemandUrl(), apiInputParams, responseResponse);
    }

    /**
     * 待办事宜
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getReminder(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getReminder(apiInputParams).
        String strGetUrl = ApiUrl.getReminder(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的新房需求列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getMyNewHouseDemand(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyNewHouseDemandUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMyNewHouseDemandUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 新房需求的详情
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseDemandInfo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseDemandInfoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseDemandInfoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 经纪人微信
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void GetBrokerNameOrTel(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.GetBrokerNameOrTel(), a URL built without params, which travel
        // in the body.
        String strGetUrl = ApiUrl.GetBrokerNameOrTel();
        post(strGetUrl, apiInputParams, responseResponse);
    }

    /**
     * 客户微信
     *
     * @param JsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getUserNameOrTel(ApiInputParams JsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getUserNameOrTelUrl(), with the params as the body.
        String strGetUrl = ApiUrl.getUserNameOrTelUrl();
        post(strGetUrl, JsonObject, responseResponse);
    }

    /**
     * 获取所在组同事
     *
     * @param JsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void SyGetMemberList(ApiInputParams JsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SyGetMemberList(), with the params as the body.
        String strGetUrl = ApiUrl.SyGetMemberList();
        post(strGetUrl, JsonObject, responseResponse);
    }



    public static void GetNHSalesCallSalesmans(ApiInputParams JsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.GetNHSalesCallSalesmans(), with the params as the body.
        String strGetUrl = ApiUrl.GetNHSalesCallSalesmans();
        post(strGetUrl, JsonObject, responseResponse);
    }


    /**
     * 新房跟进列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseFollowList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseFollowListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseFollowListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 新房需求跟进的界面
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseFollowInfo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseFollowInfoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseFollowInfoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 取得新房经纪管理的列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getNewHouseDemandManagerList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getNewHouseDemandManagerListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getNewHouseDemandManagerListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 编辑更新新房需求
     *
     * @param apiInputParams
     * @param responseResponse
     */
    public static void editNewHouseDemand(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.editNewHouseDemandUrl(), with the params as the body.
        post(ApiUrl.editNewHouseDemandUrl(), apiInputParams, responseResponse);
    }

    /**
     * 成交合同页获取不通类型的合同列表
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAgreementList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAgreementListUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAgreementListUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 成交合同详情页
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAgreementDetail(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAgreementDetailUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAgreementDetailUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 判断是否有新的未审批成交单
     *
     * @param isRefresh
     * @param responseResponse
     */
    public static void getMyAgreement(boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on a param-free URL from ApiUrl.getMyAgreementUrl(), so all calls
        // share one cache entry.
        String strGetUrl = ApiUrl.getMyAgreementUrl();
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 积分App上传图片
     *
     * @param jsonObject
     * @param fileList
     * @param responseResponse
     */
    public static void AppUploadFileRelated(ApiInputParams jsonObject, File[] fileList, IApiCallback
            responseResponse) {
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                // Same one-based file_N keys as the other multi-file uploads, added to the
                // caller's params.
                jsonObject.put(String.format("file_%d", i + 1), fileList[i]);
            }
        }
        Log.i("TAG", "" + ApiUrl.uploadRelatedPhotoUrl());
        // The files and params are posted together to ApiUrl.AppUploadFileRelated().
        post(ApiUrl.AppUploadFileRelated(), jsonObject, responseResponse);
    }


    /**
     * 积分App申请提交
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void SubmitApplyForm(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // The params build the URL through ApiUrl.SubmitApplyForm and are posted again as the
        // body.
        post(ApiUrl.SubmitApplyForm(jsonObject), jsonObject, responseResponse);
    }


    /**
     * 积分App新增申请
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAddNewApply(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAddNewApplyUrl(jsonObject).
        String url = ApiUrl.getAddNewApplyUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 积分App新申请处理接口
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void AddNewProcess(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.AddNewProcess(jsonObject).
        String url = ApiUrl.AddNewProcess(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 经纪人积分首页
     *
     * @param isRefresh
     * @param responseResponse
     */
    public static void getIntegralIndex(boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on the param-free URL from ApiUrl.getIntegralIndexUrl().
        String url = ApiUrl.getIntegralIndexUrl();
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 查看积分记录
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getIntegralList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIntegralListUrl(jsonObject).
        String url = ApiUrl.getIntegralListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 转增积分
     *
     * @param jsonObject
     * @param responseResponse
     */
    public static void transmitGetIntegral(ApiInputParams jsonObject, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getTransmitIntegralUrl(), with the params as the body.
        post(ApiUrl.getTransmitIntegralUrl(), jsonObject, responseResponse);
    }

    /**
     * 获取本月积分
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getIntegralStatistic(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIntegralStatisticUrl(apiInputParams).
        String strGetUrl = ApiUrl.getIntegralStatisticUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 广告
     *
     * @param isRefresh
     * @param responseResponse
     */
    public static void getIndexAd(boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on the param-free URL from ApiUrl.getIndexAdUrl().
        String url = ApiUrl.getIndexAdUrl();
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 获取帮助列表
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getHelpList(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getHelpListUrl(jsonObject).
        String url = ApiUrl.getHelpListUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 获取帮助详情
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getHelpDetail(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getHelpDetailUrl(jsonObject).
        String url = ApiUrl.getHelpDetailUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 我的日程列表
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getMyScheduleDynamic(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyScheduleDynamicUrl(jsonObject).
        String url = ApiUrl.getMyScheduleDynamicUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 查询相关版本信息
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAppInfo(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAppInfoUrl(jsonObject).
        String url = ApiUrl.getAppInfoUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 获取考勤任务
     *
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAttendanceTask(boolean isRefresh, IApiCallback responseResponse) {
        get(ApiUrl.getBrokerAttendanceTaskUrl(), false, responseResponse);
    }


    /**
     * 获取考勤任务
     *
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAttendanceTask(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        get(ApiUrl.getBrokerAttendanceTaskUrl(apiInputParams), false, responseResponse);
    }


    /**
     * 获取当前状态
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void getPunchCardState(ApiInputParams jsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getPunchCardStateUrl(), with the params as the body.
        post(ApiUrl.getPunchCardStateUrl(), jsonObject, responseResponse);
    }


    /**
     * 考勤打卡
     *
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void upLoadAttendance(ApiInputParams jsonObject, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getupLoadAttendanceUrl(), with the params as the body.
        post(ApiUrl.getupLoadAttendanceUrl(), jsonObject, responseResponse);
    }


    /**
     * 获取考勤配置信息
     *
     * @param responseResponse
     */
    public static void getBrokerAttendanceConfig(IApiCallback responseResponse) {
        get(ApiUrl.getBrokerAttendanceConfigUrl(), false, responseResponse);
    }


    /**
     * 指标交易
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void TransactionList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.TransactionList(jsonObject).
        String url = ApiUrl.TransactionList(jsonObject);
        if(isRefresh){
            refresh(url,responseResponse);
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 意向记录
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void IntentionList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.IntentionList(jsonObject).
        String url = ApiUrl.IntentionList(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 合同记录
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void ContractList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.ContractList(jsonObject).
        String url = ApiUrl.ContractList(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 售后记录
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void AfterSaleList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.AfterSaleList(jsonObject).
        String url = ApiUrl.AfterSaleList(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * 拟成交列表
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void AgreementList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.AgreementList(jsonObject).
        String url = ApiUrl.AgreementList(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * 成交记录调整
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  GetTransFlowSearch(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.GetTransFlowSearch(jsonObject).
        String url = ApiUrl.GetTransFlowSearch(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * 查看指标信息
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SyViewTransaction(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.SyViewTransaction(jsonObject).
        String url = ApiUrl.SyViewTransaction(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }







    /**
     * 交易流程审批
     * @param jsonObject
     * @param responseResponse
     */
    public static void SyTradingFlowExam(ApiInputParams jsonObject, IApiCallback responseResponse){
        // The params build the URL through ApiUrl.SyTradingFlowExam and are posted again as the
        // body.
        post(ApiUrl.SyTradingFlowExam(jsonObject), jsonObject, responseResponse);
    }
    /**
     * 交易处理
     * @param jsonObject
     * @param responseResponse
     */
    public static void SyDisposeTrading(ApiInputParams jsonObject, IApiCallback responseResponse){
        // The params build the URL through ApiUrl.SyDisposeTrading and are posted again as the
        // body.
        post(ApiUrl.SyDisposeTrading(jsonObject), jsonObject, responseResponse);
    }

    /**
     * 放大镜
     * @param jsonObject
     * @param responseResponse
     */
    public static void SyTradingLocked(ApiInputParams jsonObject, IApiCallback responseResponse){
        // The params build the URL through ApiUrl.SyTradingLocked and are posted again as the
        // body.
        post(ApiUrl.SyTradingLocked(jsonObject), jsonObject, responseResponse);
    }


    /**
     * 调整交易指标
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SyAddTransaction(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.SyAddTransaction(jsonObject).
        String url = ApiUrl.SyAddTransaction(jsonObject);
        if(isRefresh){
            refresh(url, responseResponse);
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 调整交易指标
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveTransSys(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveTransSys(jsonObject), with the same params as the body.
        post(ApiUrl.SySaveTransSys(jsonObject),jsonObject, responseResponse);
    }



    /**
     * 调整记录
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveTransIntent(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveTransIntent(jsonObject), with the same params as the body.
        post(ApiUrl.SySaveTransIntent(jsonObject),jsonObject, responseResponse);
    }

    /**
     * 调整记录
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveTransContract(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveTransContract(jsonObject), with the same params as the
        // body.
        post(ApiUrl.SySaveTransContract(jsonObject),jsonObject, responseResponse);
    }

    /**
     * 分配合同指标
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SyAutoComputeDist(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SyAutoComputeDist(jsonObject), with the same params as the body.
        post(ApiUrl.SyAutoComputeDist(jsonObject),jsonObject, responseResponse);
    }
    /**
     * 保存收款计划
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SavePaymentList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SavePaymentList(jsonObject), with the same params as the body.
        post(ApiUrl.SavePaymentList(jsonObject),jsonObject, responseResponse);
    }

    /**
     * 保存交易指标归属
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveTradingPsnList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveTradingPsnList(jsonObject), with the same params as the
        // body.
        post(ApiUrl.SySaveTradingPsnList(jsonObject),jsonObject, responseResponse);
    }

    /**
     * 保存成交单指标分配
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveDistributionList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveDistributionList(jsonObject), with the same params as the
        // body.
        post(ApiUrl.SySaveDistributionList(jsonObject),jsonObject, responseResponse);
    }

    /**
     * 保存交易成本
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SySaveTransPlan(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Uncached POST to ApiUrl.SySaveTransPlan(jsonObject), with the same params as the body.
        post(ApiUrl.SySaveTransPlan(jsonObject),jsonObject, responseResponse);
    }
    /**
     * 获取当前流程步骤列表（审批流程步骤列表）
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  SyGetStepLine(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.SyGetStepLine(jsonObject).
        String url= ApiUrl.SyGetStepLine(jsonObject);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 成交记录列表指标调整
     * @param jsonObject
     * @param isRefresh
     * @param responseResponse
     */
    public static void  TransFlowList(ApiInputParams jsonObject,boolean isRefresh, IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.TransFlowList(jsonObject).
        String url= ApiUrl.TransFlowList(jsonObject);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 审批后成交单列表指标调整
     * @param jsonObject
     * @param responseResponse
     */
    public static void  SyTradingDispose(ApiInputParams jsonObject, IApiCallback responseResponse){
        // The params build the URL through ApiUrl.SyTradingDispose and are posted again as the
        // body.
        post(ApiUrl.SyTradingDispose(jsonObject), jsonObject, responseResponse);
    }
    public static void getCustomerList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getCustomerList(apiInputParams).
        String strGetUrl = ApiUrl.getCustomerList(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    public static void SyGetDailyCustDemand(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyGetDailyCustDemand(jsonObject).
        String url = ApiUrl.SyGetDailyCustDemand(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    public static void getCustomerDetail(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getCustomerDetailUrl(apiInputParams).
        String strGetUrl = ApiUrl.getCustomerDetailUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    public static void getCustomerDeta(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getCustomerDetaUrl(apiInputParams), a separate builder
        // from getCustomerDetail with its own cache entries.
        String strGetUrl = ApiUrl.getCustomerDetaUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 发送短信验证码
     */
    public static void getSendSmsVerfiyCode(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.getAccountSendSmsVerfiyCode(), so each call reaches the server.
        post(ApiUrl.getAccountSendSmsVerfiyCode(), apiInputParams, responseResponse);
    }
    /**
     * 验证短信验证码
     */
    public static void checkSmsVerfiyCode(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.checkSmsVerfiyCodeUrl(), with the params as the body.
        post(ApiUrl.checkSmsVerfiyCodeUrl(), apiInputParams, responseResponse);
    }

    /**
     * 根据短信验证码重置密码
     */
    public static void resetPassword(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // Uncached POST to ApiUrl.resetPasswordUrl(), with the params as the body.
        post(ApiUrl.resetPasswordUrl(), apiInputParams, responseResponse);
    }


    public static void GetDepartmentListJson(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetDepartmentListJson(apiInputParams).
        String url = ApiUrl.GetDepartmentListJson(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 工作台页面获取微信代码
     * @param apiInputParams
     * @param responseResponse
     */
    public  static void getVerification(ApiInputParams apiInputParams, IApiCallback
            responseResponse){
        // Uncached POST to ApiUrl.getVerificationUrl(), with the params as the body.
        post(ApiUrl.getVerificationUrl(), apiInputParams, responseResponse);
    }

    /**
     * 加盟公司
     */
    public static void getJoinCompany(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getJoinCompanyUrl(), with the params as the body.
        post(ApiUrl.getJoinCompanyUrl(), apiInputParams, responseResponse);
    }

    /**
     * 注册公司
     */
    public static void getRegissteredCompany(ApiInputParams apiInputParams,IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getRegissteredCompanyUrl(), with the params as the body.
        post(ApiUrl.getRegissteredCompanyUrl(), apiInputParams, responseResponse);
    }


    /**
     * 获取云通讯账号状态
     *
     * @param responseResponse 请求结果返回回调
     */
    public static void getYunTongXunStatus(boolean isRefresh, IApiCallback
            responseResponse) {
        // POST to ApiUrl.getYunTongXunStatusUrl(), passing null as the params.
        post(ApiUrl.getYunTongXunStatusUrl(), null, responseResponse);

    }

    /**
     * 请求回拨电话
     */
    public static void getCallBack(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // ApiUrl.getCallBackUrl receives null, so the params do not shape the URL; they travel
        // only in the POST body.
        post(ApiUrl.getCallBackUrl(null), apiInputParams, responseResponse);

    }

    /**
     * 获取个人呼叫记录
     */
    public static void getMyCallRecord(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // The URL is built from null, as in getCallBack, and the params go in the body.
        post(ApiUrl.getMyCallRecordUrl(null), apiInputParams, responseResponse);
    }

    /**
     * 获取客户的呼叫记录
     */
    public static void getCustomerCallRecord(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // The URL is built from null, and the params go in the body.
        post(ApiUrl.getCustomerCallRecordUrl(null), apiInputParams, responseResponse);
    }

    /**
     * 运营统计 获取当前配置
     */
    public static void getCommonConfig(ApiInputParams apiInputParams, IApiCallback
            responseResponse) {
        // The params build the URL through ApiUrl.getCommonConfigUrl and are posted again as the
        // body.
        post(ApiUrl.getCommonConfigUrl(apiInputParams), apiInputParams, responseResponse);
    }


    /**
     * 运营统计首页
     */
    public static void getStatIndex(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getStatIndexUrl(apiInputParams).
        String url = ApiUrl.getStatIndexUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 我的新增有效需求
     */
    public static void getIndexMyStatDemandFlotJson(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexMyStatDemandFlotJsonUrl(apiInputParams).
        String url = ApiUrl.getIndexMyStatDemandFlotJsonUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 下级新增有效需求
     */
    public static void getIndexSubStatDemandFlotJson(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexSubStatDemandFlotJsonUrl(apiInputParams).
        String url = ApiUrl.getIndexSubStatDemandFlotJsonUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 我的跟进
     */
    public static void getIndexStatDemandFollowFlotJson(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexStatDemandFollowFlotJsonUrl(apiInputParams).
        String url = ApiUrl.getIndexStatDemandFollowFlotJsonUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 下级跟进
     */
    public static void getIndexStatDemandSubFollowFlotJson(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexStatDemandSubFollowFlotJsonUrl(apiInputParams).
        String url = ApiUrl.getIndexStatDemandSubFollowFlotJsonUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 统计详情
     */
    public static void getIndexDetailDemandData(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback
            responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexDetailDemandDataUrl(apiInputParams).
        String url = ApiUrl.getIndexDetailDemandDataUrl(apiInputParams);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }


    /**
     * 识别名片接口
     */
    public static void getPersonCard(ApiInputParams apiInputParams, File file, IApiCallback responseResponse) {
        // The image is put under the key file in the caller's params, which still hold it after
        // the call.
        apiInputParams.put("file", file);
        // Posted uncached to ApiUrl.getPersonCardUrl(), with the file inside the params body.
        post(ApiUrl.getPersonCardUrl(), apiInputParams, responseResponse);
    }

    /**
     * 我的每日工作报告列表
     * @param isRefresh 是否刷新
     */
    public static void getMyDailyWorkReport(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse){
        // Refresh-or-cached read on ApiUrl.getyMyDailyWorkReportUrl(jsonObject).
        String url = ApiUrl.getyMyDailyWorkReportUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 下属每日工作报告列表
     * @param isRefresh 是否刷新
     */
    public static void getSubDailyWorkReport(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse){
        // Refresh-or-cached read on ApiUrl.getSubDailyWorkReportUrl(jsonObject).
        String url = ApiUrl.getSubDailyWorkReportUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 添加每日工作报告批复
     */
    public static void addDailyWorkReportReview(ApiInputParams jsonObject, IApiCallback
            responseResponse){
        // The params build the URL through ApiUrl.getDailyWorkReportReviewUrl and are also posted
        // as the body.
        String url = ApiUrl.getDailyWorkReportReviewUrl(jsonObject);
        post(url, jsonObject, responseResponse);
    }

    /**
     * 可读写每日工作报告
     */
    public static void getDetailWorkReport(ApiInputParams jsonObject, boolean isRefresh, IApiCallback
            responseResponse){
        // Refresh-or-cached read on ApiUrl.getDetailWorkReportUrl(jsonObject).
        String url = ApiUrl.getDetailWorkReportUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 添加每日工作报告
     */
    public static void getAddDailyWorkReport(ApiInputParams jsonObject,IApiCallback responseResponse){
        // Uncached POST to ApiUrl.getAddDailyWorkReportUrl(jsonObject), with the same params as
        // the body.
        String url = ApiUrl.getAddDailyWorkReportUrl(jsonObject);
        post(url, jsonObject, responseResponse);
    }

    /**
     * 删除每日工作报告
     */
    public static void getDeleteDailyWorkReport(ApiInputParams jsonObject,IApiCallback responseResponse){
        // Uncached POST to ApiUrl.getDeleteDailyWorkReportUrl(jsonObject), with the same params as
        // the body.
        String url = ApiUrl.getDeleteDailyWorkReportUrl(jsonObject);
        post(url, jsonObject, responseResponse);
    }

    /**
     * 删除每日工作批复
     */
    public static void getDeleteDailyWorkReportReview(ApiInputParams jsonObject,IApiCallback responseResponse){
        // Uncached POST to ApiUrl.getDeleteDailyWorkReportReviewUrl(jsonObject), with the same
        // params as the body.
        String url = ApiUrl.getDeleteDailyWorkReportReviewUrl(jsonObject);
        post(url, jsonObject, responseResponse);
    }


    /**
     * 我收到的中介任务
     */
    public static void getMyAgentTask(ApiInputParams jsonObject,boolean isRefresh,IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.getMyAgentTaskUrl(jsonObject).
        String url = ApiUrl.getMyAgentTaskUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 历史中介任务
     */
    public static void getHistoryAgentTask(ApiInputParams jsonObject,boolean isRefresh,IApiCallback responseResponse){
        // Refresh-or-cached read on ApiUrl.getHistoryAgentTaskUrl(jsonObject).
        String url = ApiUrl.getHistoryAgentTaskUrl(jsonObject);
        if (isRefresh)
            refresh(url, responseResponse);
        else
            get(url, responseResponse);
    }

    /**
     * 取得二维码数据
     *
     * @param jsonObject
     * @param strGetUrl
     * @param isRefresh
     * @param responseResponse
     */
    public static void getSmeCodeImg(ApiInputParams jsonObject, String strGetUrl, boolean isRefresh, IApiCallback responseResponse) {
        // The URL is the caller's strGetUrl rather than one built by ApiUrl, and refresh or a
        // cached GET is chosen as elsewhere, keyed by that URL.
        if (isRefresh)
            refresh(strGetUrl, responseResponse);
        else
            get(strGetUrl, responseResponse);
    }

    /**
     * 我的在售仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    API返回回调
     */
    public static void getMySaleWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMySaleWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMySaleWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的在售别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void getMyForSaleBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyForSaleBieShu(apiInputParams).
        String strGetUrl = ApiUrl.getMyForSaleBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的在售车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void MyForSaleCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyForSaleCheWei(apiInputParams).
        String strGetUrl = ApiUrl.MyForSaleCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 公盘所有在售仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    API返回回调
     */
    public static void getAllSaleWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllSaleWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllSaleWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的在租仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    API返回回调
     */
    public static void getMyRentWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyRentWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMyRentWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的在租别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void getMyForRentBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyForRentBieShu(apiInputParams).
        String strGetUrl = ApiUrl.getMyForRentBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 我的在租车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void MyForRentCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyForRentCheWei(apiInputParams).
        String strGetUrl = ApiUrl.MyForRentCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 公盘所有在租仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse    API返回回调
     */
    public static void getAllRentWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRentWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllRentWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 全局在租别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void ForRentBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ForRentBieShu(apiInputParams).
        String strGetUrl = ApiUrl.ForRentBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 全局在租车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void ForRentCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ForRentCheWei(apiInputParams).
        String strGetUrl = ApiUrl.ForRentCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 全局在售别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void ForSaleBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ForSaleBieShu(apiInputParams).
        String strGetUrl = ApiUrl.ForSaleBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 全局在售车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse  API返回回调
     */
    public static void ForSaleCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ForSaleCheWei(apiInputParams).
        String strGetUrl = ApiUrl.ForSaleCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 积分系统个人排名
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void getEmployeeRankApp(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getEmployeeRankAppUrl(apiInputParams).
        String strGetUrl = ApiUrl.getEmployeeRankAppUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 我的求购仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse  API返回回调
     */
    public static void getMyToBuyWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToBuyWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMyToBuyWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     *
     * 我的求购别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse  API返回回调
     */
    public static void MyToBuyBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyToBuyBieShu(apiInputParams).
        String strGetUrl = ApiUrl.MyToBuyBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     *
     * 我的求购车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void MyToBuyCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyToBuyCheWei(apiInputParams).
        String strGetUrl = ApiUrl.MyToBuyCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 公盘所有求购仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void getAllToBuyWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToBuyWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllToBuyWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 全局求购别墅信息
     *  @param apiInputParams                          参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void ToBuyBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ToBuyBieShu(apiInputParams).
        String strGetUrl = ApiUrl.ToBuyBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 全局求购车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                             是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void ToBuyCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ToBuyCheWei(apiInputParams).
        String strGetUrl = ApiUrl.ToBuyCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 我的求租仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse  API返回回调
     */
    public static void getMyToRentWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMyToRentWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMyToRentWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     *
     * 我的求租别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void MyToRentBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyToRentBieShu(apiInputParams).
        String strGetUrl = ApiUrl.MyToRentBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     *
     * 我的求租车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void MyToRentCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.MyToRentCheWei(apiInputParams).
        String strGetUrl = ApiUrl.MyToRentCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 公盘所有求租仓房信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getAllToRentWarehouse(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllToRentWarehouseUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllToRentWarehouseUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 全局求租别墅信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void ToRentBieShu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ToRentBieShu(apiInputParams).
        String strGetUrl = ApiUrl.ToRentBieShu(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 全局求租车位信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */

    public static void ToRentCheWei(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.ToRentCheWei(apiInputParams).
        String strGetUrl = ApiUrl.ToRentCheWei(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 仓房加载页面基本信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                                 是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getBusinessBaseSettingView(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getBusinessBaseSettingViewUrl(apiInputParams).
        String strGetUrl = ApiUrl.getBusinessBaseSettingViewUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 仓房加载住宅子页面
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getHouseRepositySubs(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getHouseRepositySubsUrl(apiInputParams).
        String strGetUrl = ApiUrl.getHouseRepositySubsUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }



    /**
     * 根据楼栋Id取得楼栋单元列表
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getUnitNoOfHousings(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getUnitNoOfHousingsUrl(apiInputParams). Each building's
        // unit list is cached under its own URL.
        String strGetUrl = ApiUrl.getUnitNoOfHousingsUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 根据楼栋单元Id、栋ID取得所有层
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getAllRoomNoOfHousingNo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRoomNoOfHousingNoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllRoomNoOfHousingNoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /***
     * 根据楼栋单元Id,楼栋Id,楼层，取得所有室
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getAllRoomNo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllRoomNoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllRoomNoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 积分系统部门排名
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getEmployeeDepartmentRankApp(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getEmployeeDepartmentRankAppUrl(apiInputParams).
        String strGetUrl = ApiUrl.getEmployeeDepartmentRankAppUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }






    /**
     * 客户查询
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getKeyManSearch(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getKeyManSearchUrl(apiInputParams).
        String strGetUrl = ApiUrl.getKeyManSearchUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    public static void getForcedFollow(ApiInputParams apiInputParams,IApiCallback responseResponse){
        // Uncached GET on ApiUrl.getForcedFollowUrl(apiInputParams), so every call reaches the
        // server.
        String strGetUrl = ApiUrl.getForcedFollowUrl(apiInputParams);
        get(strGetUrl, false, responseResponse);

    }





    /**
     * 金融保存基本信息
     */
    public static void saveFinanceDemandInfo(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // The params build the URL through ApiUrl.getSaveFinanceUrl and are posted again as the
        // body.
        post(ApiUrl.getSaveFinanceUrl(apiInputParams), apiInputParams, responseResponse);
    }


    /**
     * 金融界面
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getIndexFinance(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getIndexFinanceUrl(apiInputParams).
        String strGetUrl = ApiUrl.getIndexFinanceUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }



    /**
     *
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getFinanceDeatil(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getFinanceDeatilUrl(apiInputParams), with the same params as the
        // body.
        String strGetUrl = ApiUrl.getFinanceDeatilUrl(apiInputParams);
        post(strGetUrl, apiInputParams, responseResponse);
    }


    /**
     * 金融个人房产图片上传
     * @param jsonObject   需上传参数
     * @param fileList     需上传文件
     * @param responseResponse   API返回回调
     */
    public static void uploadFinancePicture(ApiInputParams jsonObject, File[] fileList, IApiCallback
            responseResponse) {
        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                // Same one-based file_N keys as uploadDemandImage, added to the caller's params.
                jsonObject.put(String.format("file_%d", i + 1), fileList[i]);
            }
        }
        // Posted uncached to ApiUrl.uploadFinancePictureUrl(), with the files in the params body.
        post(ApiUrl.uploadFinancePictureUrl(), jsonObject, responseResponse);
    }


    /**
     * 删除图片
     */
    public static void delateFinancePicture(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.delateFinancePictureUrl(), with the params as the body.
        post(ApiUrl.delateFinancePictureUrl(), apiInputParams, responseResponse);
    }

    /**
     * 获取图片信息
     */
    public static void getFinancePicture(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // The params build the URL through ApiUrl.getFinancePictureUrl and are posted again as the
        // body.
        post(ApiUrl.getFinancePictureUrl(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * 根据楼栋单元ID,楼栋ID获取楼层信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse   API返回回调
     */
    public static void getAllLouCeng(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAllLouCengUrl(apiInputParams).
        String strGetUrl = ApiUrl.getAllLouCengUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 查看当天考勤任务
     * @param apiInputParams
     * @param isRefresh
     * @param responseResponse
     */
    public static void getAttendanceConfig(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getAttendanceConfigUrl(apiInputParams); the URL is
        // logged before sending.
        String strGetUrl = ApiUrl.getAttendanceConfigUrl(apiInputParams);
        Log.e("考勤任务", strGetUrl);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 保存考勤图片,并上传考勤
     */
    public static void getAddAttendanceImg(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.getAddAttendanceImgUrl();
        // Uncached POST to ApiUrl.getAddAttendanceImgUrl(), with the params as the body.
        post(ApiUrl.getAddAttendanceImgUrl(), apiInputParams, responseResponse);
    }

    /**
     * 考勤卡片
     */
    public static void getAttendanceCard(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // The params build the URL through ApiUrl.getAttendanceCardUrl and are posted again as the
        // body.
        post(ApiUrl.getAttendanceCardUrl(apiInputParams), apiInputParams, responseResponse);
    }


    /**
     * 月考勤数据
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getMonthAttendanceDatad(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getMonthAttendanceDatadUrl(apiInputParams).
        String strGetUrl = ApiUrl.getMonthAttendanceDatadUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 获取某天签到信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调

     */
    public static void getDayAttendanceCard(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getDayAttendanceCardUrl(apiInputParams).
        String strGetUrl = ApiUrl.getDayAttendanceCardUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 考勤统计
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getSubAttendanceStat(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getSubAttendanceStatUrl(apiInputParams).
        String strGetUrl = ApiUrl.getSubAttendanceStatUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 下属状态
     * @param apiInputParams                          参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getSubAttendanceTypeStat(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getSubAttendanceTypeStatUrl(apiInputParams).
        String strGetUrl = ApiUrl.getSubAttendanceTypeStatUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 考勤下属详情
     * @param apiInputParams                          参数对象
     * @param isRefresh                                是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void getSpecificSubAttendanceTypeStat(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getSpecificSubAttendanceTypeStatUrl(apiInputParams).
        String strGetUrl = ApiUrl.getSpecificSubAttendanceTypeStatUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 获取客户对接信息
     * @param apiInputParams                          参数对象
     * @param responseResponse   API返回回调
     */
    public static void getDemandBlock(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        ApiUrl.getDemandBlockUrl(apiInputParams);
        // The request goes to the URL built from null, with the params carried only in the POST
        // body.
        post(ApiUrl.getDemandBlockUrl(null), apiInputParams, responseResponse);
    }


    /**
     * 获取钥匙作息留言等基本信息
     * @param apiInputParams                          参数对象
     * @param isRefresh                                  是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getKeyInfo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getKeyInfoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getKeyInfoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 获取钥匙借用归还记录
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getKeyListInfo(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getKeyListInfoUrl(apiInputParams).
        String strGetUrl = ApiUrl.getKeyListInfoUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }

    /**
     * 获取钥匙状态
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse API返回回调
     */
    public static void getKeyStatus(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.getKeyStatusUrl(apiInputParams).
        String strGetUrl = ApiUrl.getKeyStatusUrl(apiInputParams);
        if (isRefresh) {
            refresh(strGetUrl, responseResponse);
        } else {
            get(strGetUrl, responseResponse);
        }
    }


    /**
     * 判断经纪人权限:上传图片权限,根据权限判断改图片后真实值
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse  API返回回调
     */
    public static void getUpLoadImageAuthority(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.getUpLoadImageAuthorityUrl(apiInputParams), with the same params
        // as the body.
        String strGetUrl = ApiUrl.getUpLoadImageAuthorityUrl(apiInputParams);
        post(strGetUrl, apiInputParams, responseResponse);
    }

    //---------------------------------------每日工作计划----------------------------------
    /**
     * 工作总计划
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanSummaryList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyPlanSummaryList(apiInputParams).
        String url= ApiUrl.SyPlanSummaryList(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 工作总计划日期
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanSummaryDaily(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyPlanSummaryDaily(apiInputParams).
        String url= ApiUrl.SyPlanSummaryDaily(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * 保存修改后的总工作计划
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyMonthPlanSave(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SyMonthPlanSave(apiInputParams), with the same params as the
        // body.
        post(ApiUrl.SyMonthPlanSave(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * 下属任务提交审批
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanSummarySave(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SyPlanSummarySave(apiInputParams), with the same params as the
        // body.
        post(ApiUrl.SyPlanSummarySave(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * 工作总计划详情
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanSummaryDetail(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyPlanSummaryDetail(apiInputParams).
        String url= ApiUrl.SyPlanSummaryDetail(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * 删除工作计划
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanDailyDelete(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SyPlanDailyDelete(apiInputParams). Cached plan reads keep their
        // copies until a refresh.
        post(ApiUrl.SyPlanDailyDelete(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * 修改工作计划
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanDailyEdit(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached GET on ApiUrl.SyPlanDailyEdit(apiInputParams), unlike the POSTs that
        // save plans.
        String url= ApiUrl.SyPlanDailyEdit(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * 每日工作计划详情
     * @param apiInputParams                          参数对象
     * @param isRefresh                               是否刷新从服务器取得最新数据，false如果本地缓存中有数据将直接返回
     * @param responseResponse
     */
    public static void SyPlanDailyDetail(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.SyPlanDailyDetail(apiInputParams).
        String url= ApiUrl.SyPlanDailyDetail(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }


    /**
     * Refresh-or-cached read on ApiUrl.GetCustomerRelation(apiInputParams).
     */
    public static void GetCustomerRelation(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        String url = ApiUrl.GetCustomerRelation(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }

    /**
     * Uncached POST to ApiUrl.SyPlanDailySave(apiInputParams), with the same params as the body.
     */
    public static void SyPlanDailySave(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        post(ApiUrl.SyPlanDailySave(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * Uncached POST to ApiUrl.SyPlanSubmitExam(apiInputParams), with the same params as the body.
     */
    public static void SyPlanSubmitExam(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        post(ApiUrl.SyPlanSubmitExam(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * Uncached POST to ApiUrl.EditCustomerRelation(apiInputParams). A cached GetCustomerRelation
     * copy stays until refreshed.
     */
    public static void EditCustomerRelation(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        post(ApiUrl.EditCustomerRelation(apiInputParams), apiInputParams, responseResponse);
    }

    /**
     * Uncached POST to ApiUrl.AddDemandMoreCustomer(apiInputParams), with the same params as the
     * body.
     */
    public static void AddDemandMoreCustomer(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        post(ApiUrl.AddDemandMoreCustomer(apiInputParams), apiInputParams, responseResponse);
    }
    /**
     * Uncached POST to ApiUrl.DelDemandMoreCustomer(apiInputParams), with the same params as the
     * body.
     */
    public static void DelDemandMoreCustomer(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        post(ApiUrl.DelDemandMoreCustomer(apiInputParams), apiInputParams, responseResponse);
    }
    /**
     * Refresh-or-cached read on ApiUrl.GetDemandHistoryList(apiInputParams).
     */
    public static void GetDemandHistoryList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        String url = ApiUrl.GetDemandHistoryList(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * Refresh-or-cached read on ApiUrl.GetDemandLogCount(apiInputParams).
     */
    public static void GetDemandLogCount(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        String url = ApiUrl.GetDemandLogCount(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    /**
     * Refresh-or-cached read on ApiUrl.GetDemandApplyList(apiInputParams).
     */
    public static void GetDemandApplyList(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        String url = ApiUrl.GetDemandApplyList(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    public static void SetAxNumber(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SetAxNumber(apiInputParams), with the same params as the body.
        String url = ApiUrl.SetAxNumber(apiInputParams);
        post(url,apiInputParams, responseResponse);
    }
    public static void SyDemandChangeApply(ApiInputParams apiInputParams, IApiCallback responseResponse) {
        // Uncached POST to ApiUrl.SyDemandChangeApply(apiInputParams), with the same params as the
        // body.
        post(ApiUrl.SyDemandChangeApply(apiInputParams), apiInputParams, responseResponse);
    }
    public static void GetMenu(ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // Refresh-or-cached read on ApiUrl.GetMenu(apiInputParams).
        String url = ApiUrl.GetMenu(apiInputParams);
        if(isRefresh){
            refresh(url,responseResponse );
        }else{
            get(url, responseResponse);
        }
    }
    public static void ViewCoreInfo (ApiInputParams apiInputParams, boolean isRefresh, IApiCallback responseResponse) {
        // The URL comes from ApiUrl.ViewCoreInfo(apiInputParams), and the same params are sent as
        // the body of an uncached POST.
        String url = ApiUrl.ViewCoreInfo(apiInputParams);
        if(isRefresh){
            post(url,apiInputParams, responseResponse);
        }else{
            post(url,apiInputParams, responseResponse);
        }
    }
}
