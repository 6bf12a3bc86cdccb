/*
 * Loads images into views and bitmaps through the shared universal-image-loader instance, and also
 * offers an in-memory box blur. Instances are cached per error placeholder resource id, so
 * getInstance with the same id returns the same object. The loader is initialized lazily on first
 * use from ApiClient's Context, falling back to the target view's context. If neither exists,
 * calls skip loading and report failure to the callback. Each load path reports a Boolean or
 * Bitmap result to the optional ResultCallback.
 */
package com.app.net.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.app.net.ImageService;
import com.app.net.ResultCallback;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 图片加载（universal-image-loader），首次使用时才初始化加载器。
 * 每个出错占位图一个实例。
 */
public class ImageManager implements ImageService {

    /**
     * Keyed by errorRes, where 0 means no placeholder image; access is guarded by the synchronized
     * getInstance.
     */
    private static final Map<Integer, ImageManager> instances = new HashMap<Integer, ImageManager>();

    private final int errorRes;

    private ImageManager(int errorRes) {
        this.errorRes = errorRes;
    }

    public static ImageManager getInstance() {
        // The default instance sets no empty-URI or failure image, because its errorRes is 0.
        return getInstance(0);
    }

    public static synchronized ImageManager getInstance(int errorRes) {
        ImageManager manager = instances.get(errorRes);
        if (manager == null) {
            manager = new ImageManager(errorRes);
            instances.put(errorRes, manager);
        }
        return manager;
    }

    @Override
    public ImageLoader getImageLoader() {
        return loader(null);
    }

    /**
     * Static and synchronized so the isInited check and init run as one step across threads. With
     * a null hint, only ApiClient's Context can initialize. If no Context is found the loader is
     * returned uninitialized, so callers must check isInited.
     */
    private static synchronized ImageLoader loader(Context hint) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            Context context = ApiClient.getInstance().getContext();
            if (context == null && hint != null) {
                context = hint.getApplicationContext() != null ? hint.getApplicationContext() : hint;
            }
            if (context != null) {
                imageLoader.init(ImageLoaderConfiguration.createDefault(context));
            }
        }
        return imageLoader;
    }

    /**
     * The cache flag turns memory and disk caching on or off together; the placeholder is applied
     * to empty URIs and failures only when errorRes is nonzero.
     */
    private DisplayImageOptions.Builder options(boolean cache) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .cacheInMemory(cache).cacheOnDisk(cache);
        if (errorRes != 0) {
            builder.showImageForEmptyUri(errorRes).showImageOnFail(errorRes);
        }
        return builder;
    }

    /** @param loadingResId 圆角半径（像素），0为不处理 */
    @Override
    public void displayImage(String url, ImageView imageView, int loadingResId,
                             ResultCallback<Boolean> listener) {
        DisplayImageOptions.Builder builder = options(true);
        // Only values above 0 add the rounded displayer, so negative values behave like 0.
        if (loadingResId > 0) {
            builder.displayer(new RoundedBitmapDisplayer(loadingResId));
        }
        display(url, imageView, builder.build(), listener);
    }

    /** @param localImage 是否缓存 */
    @Override
    public void displayRoundImage(String imageurl, ImageView imageView, boolean localImage,
                                  ResultCallback<Boolean> listener) {
        // No displayer is added on this path; localImage only toggles memory and disk caching.
        display(imageurl, imageView, options(localImage).build(), listener);
    }

    private void display(String url, ImageView imageView, DisplayImageOptions options,
                         final ResultCallback<Boolean> listener) {
        // A null view returns at once and the listener is not called.
        if (imageView == null) {
            return;
        }
        ImageLoader imageLoader = loader(imageView.getContext());
        // Without an initialized loader, the placeholder is shown if one is set and false is
        // reported synchronously.
        if (!imageLoader.isInited()) {
            if (errorRes != 0) {
                imageView.setImageResource(errorRes);
            }
            if (listener != null) {
                listener.onSuccess(false);
            }
            return;
        }
        imageLoader.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (listener != null) {
                    // A completed load that yields a null bitmap still reports false.
                    listener.onSuccess(loadedImage != null);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    listener.onSuccess(false);
                }
            }
        });
    }

    @Override
    public void loadBitmap(String url, final ResultCallback<Bitmap> l) {
        // No hint is passed, so this path can initialize only from ApiClient's Context.
        ImageLoader imageLoader = loader(null);
        if (!imageLoader.isInited()) {
            if (l != null) {
                l.onSuccess(null);
            }
            return;
        }
        // Always caches in memory and on disk; the callback receives null on failure and on cancel
        // alike.
        imageLoader.loadImage(url, options(true).build(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (l != null) {
                    l.onSuccess(loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (l != null) {
                    l.onSuccess(null);
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (l != null) {
                    l.onSuccess(null);
                }
            }
        });
    }

    /** 模糊处理，config为模糊半径 */
    @Override
    public Bitmap processBitmap(Context context, Bitmap bitmapOrg, int config) {
        // Returns the same bitmap object, not a copy, when the input is null or the radius is
        // below 1.
        if (bitmapOrg == null || config < 1) {
            return bitmapOrg;
        }
        int w = bitmapOrg.getWidth();
        int h = bitmapOrg.getHeight();
        // Two int buffers of w*h each, so a 1000x1000 image needs about 4 MB per buffer.
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmapOrg.getPixels(pixels, 0, w, 0, 0, w, h);
        // The horizontal pass writes pixels into temp and the vertical pass writes temp back into
        // pixels, so the final result ends up in pixels. Two 1D averages give the mean over a
        // (2r+1)x(2r+1) square, clipped at the edges.
        blur(pixels, temp, w, h, config, true);
        blur(temp, pixels, w, h, config, false);
        // The output is always ARGB_8888, whatever the source bitmap's config.
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // 一个方向上的均值模糊
    private static void blur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // length is the run along the blur direction and lines is the number of runs. The index
        // expressions map both directions onto the same row-major array.
        int length = horizontal ? w : h;
        int lines = horizontal ? h : w;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the borders and n counts the samples taken, so edge
                // pixels average fewer values. For example, radius 2 at i=0 uses k=0..2 with n=3.
                // The window is summed again for each pixel, costing about 2r+1 reads per pixel.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = in[horizontal ? line * w + k : k * w + line];
                    // Alpha uses an unsigned shift so 255 stays positive. Each channel is summed
                    // on its own, then divided by n with truncation.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                out[horizontal ? line * w + i : i * w + line] =
                        ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
