/*
 * Keeps decoded bitmaps in memory for Volley's ImageLoader and evicts the least recently used
 * entries once their summed size passes a budget counted in kilobytes. The no-argument constructor
 * sizes that budget from the heap limit. LruCache calls sizeOf on every insert, so each entry is
 * charged its bitmap size in KB rather than 1. Each method first asks EvdezoCrashReporter for a
 * patch keyed by this class, a name and parameter types, and when one is returned and callSuper()
 * is false, the patch's apply result replaces the local logic.
 */
package com.rest.goibibo;

import android.graphics.Bitmap;
import android.os.Build;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
class LRUBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    public LRUBitmapCache() {
        this(defaultCacheSize());
    }

    /**
     * The value is a size in KB, matching the units that sizeOf returns.
     */
    private LRUBitmapCache(int sizeInKiloBytes) {
        super(sizeInKiloBytes);
    }

    /**
     * The budget is one eighth of the maximum heap, in KB. For example, a 268435456-byte limit
     * gives 262144 KB, and dividing by 8 gives 32768. The long is cast to int after dividing by
     * 1024, and the division by 8 is integer division.
     */
    private static int defaultCacheSize() {
        Patch patch = EvdezoCrashReporter.getPatch(LRUBitmapCache.class, "a", null);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[0];
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(LRUBitmapCache.class).setArguments(args).toPatchJoinPoint()));
        } else {
            return (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        }
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        Patch patch = EvdezoCrashReporter.getPatch(LRUBitmapCache.class, "sizeOf", Object.class, Object.class);
        if (patch == null) return getBitmapSize(key, value);
        // Here callSuper() runs the local logic, getBitmapSize, and not LruCache.sizeOf, which
        // counts each entry as 1.
        if (patch.callSuper()) return getBitmapSize(key, value);
        Object[] args = new Object[]{key, value};
        return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
    }

    /**
     * Converts bytes to KB with integer division, so a 100x100 ARGB_8888 bitmap (40000 bytes)
     * counts as 39 and one under 1024 bytes counts as 0. The older branch gets the byte count as
     * row stride times height.
     */
    protected int getBitmapSize(String key, Bitmap bitmap) {
        Patch patch = EvdezoCrashReporter.getPatch(LRUBitmapCache.class, "b", String.class, Bitmap.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{key, bitmap};
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint()));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return bitmap.getByteCount() / 1024;
        } else {
            return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
        }
    }

    @Override
    public Bitmap getBitmap(String key) {
        Patch patch = EvdezoCrashReporter.getPatch(LRUBitmapCache.class, "a", String.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{key};
            return (Bitmap) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            return get(key);
        }
    }

    @Override
    public void putBitmap(String key, Bitmap bitmap) {
        Patch patch = EvdezoCrashReporter.getPatch(LRUBitmapCache.class, "a", String.class, Bitmap.class);
        if ((patch != null && !patch.callSuper())) {
            Object[] args = new Object[]{key, bitmap};
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
        } else {
            put(key, bitmap);
        }

    }
}
