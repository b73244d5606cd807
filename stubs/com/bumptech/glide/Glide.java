// Stand-in for Glide, written for this app; not the library's code. The hub of the
// image loading: a RequestBuilder set on an ImageView is decoded on a background thread,
// transformed and shown on the main thread. A later request into the same view replaces the
// earlier one, whose result is then dropped. Results loaded from a Uri are kept in a memory cache.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {

    private static final String TAG = "Glide";
    private static Glide instance;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever();

    private final Context context;
    private final ExecutorService executor = Executors.newFixedThreadPool(2, work -> {
        Thread thread = new Thread(work, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final LruCache<String, Bitmap> memoryCache =
            new LruCache<String, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE)) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getAllocationByteCount();
                }
            };
    // The current request of each view; set on the main thread, read by the loaders too
    private final Map<ImageView, Object> currentRequests = Collections.synchronizedMap(new WeakHashMap<>());

    private Glide(Context context) {
        this.context = context;
    }

    /** The one instance for the app. */
    public static synchronized Glide get(Context context) {
        if (instance == null) {
            Context application = context.getApplicationContext();
            instance = new Glide(application != null ? application : context);
        }
        return instance;
    }

    /** A RequestManager for this context. */
    public static RequestManager with(Context context) {
        return new RequestManager(get(context));
    }

    /**
     * Loads the request into the view. A drawable resource is shown at once as it is; anything
     * else is decoded at the view's size, first at the thumbnail size when one is asked for. When
     * the load fails the view is left empty: the app asks for no error drawable.
     */
    void into(RequestBuilder<?> request, ImageView view) {
        Object token = new Object();
        currentRequests.put(view, token);
        // A resource id is set on the view at once, with no size, transformation or cache, where
        // Glide loads it through the same request path as other models.
        if (request.model instanceof Integer) {
            view.setImageResource((Integer) request.model);
            return;
        }
        int width = targetSize(view.getWidth(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().width,
                view.getPaddingLeft() + view.getPaddingRight(), view.getResources().getDisplayMetrics().widthPixels);
        int height = targetSize(view.getHeight(), view.getLayoutParams() == null ? 0 : view.getLayoutParams().height,
                view.getPaddingTop() + view.getPaddingBottom(), view.getResources().getDisplayMetrics().heightPixels);
        String key = request.model instanceof Uri ? request.model + "@" + width + "x" + height + request.optionsKey() : null;
        Bitmap cached = key == null ? null : memoryCache.get(key);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        view.setImageDrawable(null);
        float thumbnail = request.thumbnailMultiplier;
        executor.execute(() -> {
            if (currentRequests.get(view) != token) {
                return; // replaced before it started
            }
            if (thumbnail > 0 && thumbnail < 1) {
                Bitmap preview = decode(request, Math.max(1, Math.round(width * thumbnail)),
                        Math.max(1, Math.round(height * thumbnail)));
                if (preview != null) {
                    show(view, token, preview, false);
                }
            }
            Bitmap bitmap = decode(request, width, height);
            if (bitmap != null && key != null) {
                // Only Uri results enter this memory cache and nothing is kept on disk, unlike
                // Glide, which keeps both a memory and a disk cache.
                memoryCache.put(key, bitmap);
            }
            show(view, token, bitmap, true);
        });
    }

    // The view's size less padding; before layout its layout size, else the screen's
    private static int targetSize(int viewSize, int layoutSize, int padding, int screenSize) {
        // Guesses the size without waiting for layout, falling back to the layout size and then to
        // the screen, where Glide's view target waits until the view is measured. For example, an
        // unmeasured view with layout width 300 and padding 20 gets 280.
        int size = viewSize > 0 ? viewSize : layoutSize > 0 ? layoutSize : screenSize;
        return Math.max(1, size - (viewSize > 0 || layoutSize > 0 ? padding : 0));
    }

    private void show(ImageView view, Object token, Bitmap bitmap, boolean last) {
        mainHandler.post(() -> {
            if (currentRequests.get(view) != token) {
                return;
            }
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                view.setImageDrawable(null);
            }
            if (last) {
                currentRequests.remove(view);
            }
        });
    }

    private Bitmap decode(RequestBuilder<?> request, int width, int height) {
        try {
            Bitmap bitmap = decodeModel(request.model, width, height, request.downsampleStrategy.cover);
            for (Transformation transformation : request.transformations) {
                if (bitmap == null) {
                    break;
                }
                bitmap = transformation.transform(bitmap, width, height);
            }
            return bitmap;
        } catch (Exception | OutOfMemoryError e) {
            Log.w(TAG, "Load failed for " + request.model, e);
            return null;
        }
    }

    private Bitmap decodeModel(Object model, int width, int height, boolean cover) throws IOException {
        if (model instanceof Bitmap) {
            return (Bitmap) model;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (model instanceof byte[]) {
            byte[] bytes = (byte[]) model;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            options.inSampleSize = sampleSize(options, width, height, cover);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        }
        if (!(model instanceof Uri)) {
            return null;
        }
        Uri uri = (Uri) model;
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        if (options.outWidth <= 0) {
            // not a picture: take a frame of the video
            return videoFrame(uri, width, height, cover);
        }
        options.inSampleSize = sampleSize(options, width, height, cover);
        options.inJustDecodeBounds = false;
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    // The largest power of two that keeps the picture covering (or, for fit, still not smaller
    // than the picture fitted into) width x height
    private static int sampleSize(BitmapFactory.Options bounds, int width, int height, boolean cover) {
        // Subsamples by powers of two only, so the decode can be up to twice the target, where
        // Glide's Downsampler also scales toward the exact target. For example, 4000x3000 covering
        // 900x600 returns 4 (at 8 the width 500 falls short), giving 1000x750.
        int sample = 1;
        while (true) {
            boolean wideEnough = bounds.outWidth / (sample * 2) >= width;
            boolean highEnough = bounds.outHeight / (sample * 2) >= height;
            if (cover ? !(wideEnough && highEnough) : !(wideEnough || highEnough)) {
                return sample;
            }
            sample *= 2;
        }
    }

    private Bitmap videoFrame(Uri uri, int width, int height, boolean cover) throws IOException {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(context, uri);
            int videoWidth = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int videoHeight = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            if (videoWidth <= 0 || videoHeight <= 0) {
                return retriever.getFrameAtTime();
            }
            float scaleX = (float) width / videoWidth;
            float scaleY = (float) height / videoHeight;
            float scale = Math.min(1f, cover ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY));
            return retriever.getScaledFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                    Math.max(1, Math.round(videoWidth * scale)), Math.max(1, Math.round(videoHeight * scale)));
        }
    }

    private static int parse(String number) {
        try {
            return number == null ? 0 : Integer.parseInt(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
