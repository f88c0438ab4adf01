/*
 * Holds one process-wide Volley setup: a started RequestQueue with a 10 MB disk cache over
 * HurlStack, and an ImageLoader on that same queue backed by LRUBitmapCache. getInstance builds it
 * on the first call and stores the given context in a static field, which getContext and the disk
 * cache later read. The addToRequestQueue overloads tag each wrapped request and hand its inner
 * Volley request to the queue obtained through initRequestQueue. Each method first asks
 * EvdezoCrashReporter for a patch keyed by this class, a name and parameter types, and when one is
 * returned with callSuper() false, the patch's apply result replaces the local body.
 */
package com.rest.goibibo;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class RestPlatform {

    private static final String TAG = RestPlatform.class.getSimpleName();

    private static IRestPlatformCallback callback;
    private static boolean initialized = false;
    /**
     * Static, so it outlives any single instance. The constructor writes it with whatever context
     * the first getInstance call passed.
     */
    private static Context appContext;
    private static RestPlatform instance;
    private final ImageLoader imageLoader;
    /**
     * Stays null until initRequestQueue creates the queue; after that the same queue is reused.
     */
    private RequestQueue requestQueue;

    /**
     * Returns the static flag unless a patch supplies the answer.
     */
    static boolean isInitialized() {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestPlatform.class).setArguments(args).toPatchJoinPoint()));
        } else {
            return initialized;
        }
    }

    /**
     * The order matters. appContext must be set before initRequestQueue, which reads its cache
     * directory, and the queue must exist before the ImageLoader is built on it.
     */
    private RestPlatform(Context context) {
        appContext = context;
        requestQueue = initRequestQueue();
        imageLoader = new ImageLoader(this.requestQueue, new LRUBitmapCache());
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance. Later
     * calls return that instance and ignore their argument. On the patched path, the static
     * instance is neither read nor written.
     */
    public static synchronized RestPlatform getInstance(Application context) {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", Application.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{context};
            return (RestPlatform) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestPlatform.class).setArguments(args).toPatchJoinPoint());
        } else {
            if (instance == null) {
                instance = new RestPlatform(context);
            }
            return instance;
        }
    }


    /**
     * Shares the same static instance with the Application overload. Whichever overload runs first
     * decides which context is kept in appContext.
     */
    public static synchronized RestPlatform getInstance(Context context) {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", Context.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{context};
            return (RestPlatform) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestPlatform.class).setArguments(args).toPatchJoinPoint());
        } else {
            if (instance == null) {
                instance = new RestPlatform(context);
            }
            return instance;
        }
    }

    /**
     * Builds the queue lazily on first use and returns the same queue on later calls. Calling
     * start() launches Volley's dispatchers; added requests are not processed without it. The disk
     * cache holds up to 10 * 1024 * 1024 = 10485760 bytes under the app's cache directory.
     */
    private RequestQueue initRequestQueue() {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "e", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return (RequestQueue) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            if (requestQueue == null) {
                DiskBasedCache cache = new DiskBasedCache(appContext.getCacheDir(), 10 * 1024 * 1024);
                BasicNetwork network = new BasicNetwork(new HurlStack());
                requestQueue = new RequestQueue(cache, network);
                requestQueue.start();
            }
            return requestQueue;
        }
    }

    /**
     * An empty or null tag falls back to TAG, the simple class name "RestPlatform", so untagged
     * requests share one label. The no-patch branch and the callSuper() branch run the same two
     * steps. Unlike the JSON and Gson overloads, this one tags through setRequestTag.
     */
    public void addToRequestQueue(CustomStringRequest customStringRequest, String tag) {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", CustomStringRequest.class, String.class);
        if (patch == null) {
            customStringRequest.setRequestTag(TextUtils.isEmpty(tag) ? TAG : tag);
            initRequestQueue().add(customStringRequest.getRequest());
            return;
        }
        if (patch.callSuper()) {
            customStringRequest.setRequestTag(TextUtils.isEmpty(tag) ? TAG : tag);
            initRequestQueue().add(customStringRequest.getRequest());
            return;
        }
        Object[] args = new Object[]{customStringRequest, tag};
        patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
    }

    public void addToRequestQueue(CustomJSONObjectRequest customJSONObjectRequest, String tag) {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", CustomJSONObjectRequest.class, String.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{customJSONObjectRequest, tag};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            // Tags the wrapper, then queues the Volley request it exposes through getJsonRequest.
            customJSONObjectRequest.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
            initRequestQueue().add(customJSONObjectRequest.getJsonRequest());
        }
    }

    public void addToRequestQueue(CustomGsonRequest customGsonRequest, String tag) {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "a", CustomGsonRequest.class, String.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{customGsonRequest, tag};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            // Applies the same default-tag rule as the other overloads, then queues the request
            // from getRequest.
            customGsonRequest.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
            initRequestQueue().add(customGsonRequest.getRequest());
        }
    }

    /**
     * Returns the loader built in the constructor, which shares the request queue and an in-memory
     * LRUBitmapCache.
     */
    public ImageLoader getImageLoader() {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "b", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return (ImageLoader) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            return imageLoader;
        }
    }

    /**
     * Returns the context stored by the first getInstance call, or null if none has run.
     */
    static Context getContext() {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "c", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return (Context) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestPlatform.class).setArguments(args).toPatchJoinPoint());
        } else {
            return appContext;
        }
    }

    /**
     * Returns the static callback field unless a patch supplies a value.
     */
    public static IRestPlatformCallback getCallback() {
        Patch patch = EvdezoCrashReporter.getPatch(RestPlatform.class, "d", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return (IRestPlatformCallback) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(RestPlatform.class).setArguments(args).toPatchJoinPoint());
        } else {
            return callback;
        }
    }
}
