/*
 * Turns seat-layout drawable resources into bitmaps sized for the seat map, and keeps them in one
 * shared cache keyed by seat-state strings. The private constructor fills a map from each key to
 * its resource. loadBitmaps walks every key up front, while getBitmap builds a single entry on a
 * miss. Both paths decode the resource, rasterising vector drawables through vectorToBitmap, then
 * pass the result through scaleSeatBitmap, which picks a target size from the key's prefix and
 * legrest markers. All state lives in the lazily created static instance: clearCache recycles a
 * fixed set of entries, and releaseInstance drops the whole instance so the next getInstance
 * starts empty.
 */
package in.redbus.android.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import androidx.collection.LruCache;
import androidx.core.content.ContextCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.R;

import java.util.HashMap;

public class BitmapUtils {
    /**
     * Set only by getInstance and cleared by releaseInstance, so reading the field directly can
     * give null; go through getInstance instead.
     */
    public static BitmapUtils instance;
    /**
     * LruCache's default sizeOf counts each entry as 1, so this holds at most 100 bitmaps whatever
     * their byte size. The key map below registers more keys than that, so loading all of them
     * evicts the least recently used entries, and getBitmap rebuilds an evicted key the next time
     * it is asked for.
     */
    public final LruCache<String, Bitmap> seatBitmapCache = new LruCache<>(100);

    // key-> drawableId
    public final HashMap<String, Integer> seatDrawableIds = new HashMap<>();

    /**
     * Registers every seat-state key with its drawable resource. Many keys share one resource, yet
     * each key still gets its own decoded and scaled bitmap in the cache. A key missing from this
     * map makes getBitmap fall back to a placeholder, so a new seat state must be added here.
     */
    private BitmapUtils() {
        seatDrawableIds.put("nor_avl_high_color", R.drawable.base_seat_available);
        seatDrawableIds.put("nor_std_high_color", R.drawable.base_seat_selected);
        seatDrawableIds.put("nor_avl_seater_color", R.drawable.nor_avl_seater_color);
        seatDrawableIds.put("nor_avl_legrest_color", R.drawable.nor_avl_legrest_color);
        seatDrawableIds.put("nor_avl_dlegrest_color", R.drawable.nor_avl_dlegrest_color);
        seatDrawableIds.put("nor_std_seater_color", R.drawable.nor_std_seater_color);
        seatDrawableIds.put("nor_std_legrest_color", R.drawable.nor_std_seater_color);
        seatDrawableIds.put("nor_std_dlegrest_color", R.drawable.nor_std_seater_color);
        seatDrawableIds.put("nor_avl_cseater_color", R.drawable.nor_avl_cseater_color);
        seatDrawableIds.put("nor_avl_clegrest_color", R.drawable.nor_avl_clegrest_color);
        seatDrawableIds.put("nor_avl_cdlegrest_color", R.drawable.nor_avl_cdlegrest_color);
        seatDrawableIds.put("nor_std_cseater_color", R.drawable.nor_std_cseater_color);
        seatDrawableIds.put("nor_std_clegrest_color", R.drawable.nor_std_clegrest_color);
        seatDrawableIds.put("nor_std_cdlegrest_color", R.drawable.nor_std_cdlegrest_color);
        seatDrawableIds.put("nor_bkd_seater_color",R.drawable.nor_bkd_seater_color);
        seatDrawableIds.put("nor_bkd_legrest_color",R.drawable.nor_bkd_legrest_color);
        seatDrawableIds.put("nor_bkd_dlegrest_color",R.drawable.nor_bkd_dlegrest_color);
        seatDrawableIds.put("nor_bkd_cseater_color",R.drawable.nor_bkd_seater_color);
        seatDrawableIds.put("nor_bkd_clegrest_color",R.drawable.nor_bkd_legrest_color);
        seatDrawableIds.put("nor_bkd_cdlegrest_color",R.drawable.nor_bkd_dlegrest_color);
        seatDrawableIds.put("nor_red_deals_seat",R.drawable.base_red_deal_seat);
        // This key shares the red-deal drawable with "nor_red_deals_seat" but comes out twice as
        // tall, because scaleSeatBitmap doubles the height of any key starting with "long".
        seatDrawableIds.put("long_red_deals_seat",R.drawable.base_red_deal_seat);



        seatDrawableIds.put("nor_lad_avl",R.drawable.seat_layout_screen_nor_lad_avl_min);
        seatDrawableIds.put("nor_lad_avl_high",R.drawable.nor_lad_avl_highlight_min);
        seatDrawableIds.put("nor_lad_bkd",R.drawable.ic_seat_layout_screen_nor_lad_bkd_min);
        seatDrawableIds.put("nor_lad_bkd_high",R.drawable.nor_bkd_highlight_lad_min);
        seatDrawableIds.put("nor_lad_std",R.drawable.seat_layout_screen_nor_std_min);
        seatDrawableIds.put("nor_lad_std_high",R.drawable.nor_lad_std_highlight_min);

        seatDrawableIds.put("nor_offer_lad_avl",R.drawable.seat_layout_screen_nor_avl_min);
        seatDrawableIds.put("nor_offer_lad_avl_high",R.drawable.seat_layout_screen_offer_avl_min);
        seatDrawableIds.put("nor_offer_lad_bkd",R.drawable.seat_layout_screen_offer_bkd_lad_min);
        seatDrawableIds.put("nor_offer_lad_bkd_high",R.drawable.seat_layout_screen_offer_bkd_lad_min);
        seatDrawableIds.put("nor_offer_lad_std",R.drawable.seat_layout_screen_nor_std_min);
        seatDrawableIds.put("nor_offer_lad_std_high",R.drawable.seat_layout_screen_nor_std_min);

        seatDrawableIds.put("nor_social_bkd",R.drawable.nor_covid_avl_highlight_min);

        seatDrawableIds.put("nor_avl",R.drawable.seat_layout_screen_nor_avl_min);
        seatDrawableIds.put("nor_avl_high",R.drawable.nor_avl_highlight_min);
        seatDrawableIds.put("nor_bkd",R.drawable.seat_layout_screen_nor_bkd_min);
        seatDrawableIds.put("nor_bkd_high",R.drawable.nor_bkd_highlight_min);
        seatDrawableIds.put("nor_bkd_male_high",R.drawable.nor_bkd_male_highlight_min);
        seatDrawableIds.put("nor_std",R.drawable.seat_layout_screen_nor_std_min);
        seatDrawableIds.put("nor_std_high",R.drawable.nor_std_highlight_min);
        seatDrawableIds.put("nor_offer_avl",R.drawable.seat_layout_screen_nor_avl_min);
        seatDrawableIds.put("nor_offer_avl_high",R.drawable.seat_layout_screen_offer_avl_min);
        seatDrawableIds.put("nor_offer_bkd",R.drawable.seat_layout_screen_offer_bkd_min);
        seatDrawableIds.put("nor_offer_bkd_high",R.drawable.seat_layout_screen_offer_bkd_min);
        seatDrawableIds.put("nor_offer_bkd_male_high",R.drawable.seat_layout_screen_offer_bkd_min);
        seatDrawableIds.put("nor_offer_std",R.drawable.seat_layout_screen_nor_std_min);
        seatDrawableIds.put("nor_offer_std_high",R.drawable.seat_layout_screen_nor_std_min);

        seatDrawableIds.put("long_lad_avl",R.drawable.seat_layout_screen_long_lad_avl_min);
        seatDrawableIds.put("long_lad_avl_high",R.drawable.long_lad_avl_highlight_min);
        seatDrawableIds.put("long_lad_bkd",R.drawable.seat_layout_screen_long_bkd_lad_min);
        seatDrawableIds.put("long_lad_bkd_high",R.drawable.long_bkd_highlight_lad_min);
        seatDrawableIds.put("long_lad_std",R.drawable.seat_layout_screen_long_std_min);
        seatDrawableIds.put("long_lad_std_high",R.drawable.long_lad_std_highlight_min);

        seatDrawableIds.put("long_offer_lad_avl",R.drawable.seat_layout_screen_long_lad_avl_min);
        seatDrawableIds.put("long_offer_lad_avl_high",R.drawable.seat_layout_screen_long_offer_avl_min);
        seatDrawableIds.put("long_offer_lad_bkd",R.drawable.seat_layout_screen_long_offer_bkd_lad_min);
        seatDrawableIds.put("long_offer_lad_bkd_high",R.drawable.seat_layout_screen_long_offer_bkd_lad_min);
        seatDrawableIds.put("long_offer_lad_std",R.drawable.seat_layout_screen_long_std_min);
        seatDrawableIds.put("long_offer_lad_std_high",R.drawable.seat_layout_screen_long_std_min);

        seatDrawableIds.put("long_avl",R.drawable.seat_layout_screen_long_avl_min);
        seatDrawableIds.put("long_avl_high",R.drawable.long_avl_highlight_min);
        seatDrawableIds.put("long_bkd",R.drawable.seat_layout_screen_long_bkd_min);
        seatDrawableIds.put("long_bkd_high",R.drawable.long_bkd_highlight_min);
        seatDrawableIds.put("long_bkd_male_high",R.drawable.long_bkd_male_highlight_min);
        seatDrawableIds.put("long_std",R.drawable.seat_layout_screen_long_std_min);
        seatDrawableIds.put("long_std_high",R.drawable.long_std_highlight_min);

        seatDrawableIds.put("long_offer_avl",R.drawable.seat_layout_screen_long_avl_min);
        seatDrawableIds.put("long_offer_avl_high",R.drawable.seat_layout_screen_long_offer_avl_min);
        seatDrawableIds.put("long_offer_bkd",R.drawable.seat_layout_screen_long_offer_bkd_min);
        seatDrawableIds.put("long_offer_bkd_high",R.drawable.seat_layout_screen_long_offer_bkd_min);
        seatDrawableIds.put("long_offer_bkd_male_high",R.drawable.seat_layout_screen_long_offer_bkd_min);
        seatDrawableIds.put("long_offer_std",R.drawable.seat_layout_screen_long_std_min);
        seatDrawableIds.put("long_offer_std_high",R.drawable.long_std_highlight_min);


        seatDrawableIds.put("long_social_bkd",R.drawable.long_covid_avl_highlight_min);

        seatDrawableIds.put("tall_lad_avl",R.drawable.seat_layout_screen_tall_lad_avl_min);
        seatDrawableIds.put("tall_lad_avl_high",R.drawable.tall_lad_avl_highlight_min);
        seatDrawableIds.put("tall_lad_bkd",R.drawable.seat_layout_screen_tall_bkd_lad_min);
        seatDrawableIds.put("tall_lad_bkd_high",R.drawable.tall_bkd_highlight_lad_min);
        seatDrawableIds.put("tall_lad_std",R.drawable.seat_layout_screen_tall_std_min);
        seatDrawableIds.put("tall_lad_std_high",R.drawable.tall_lad_stdhighlight_min);

        seatDrawableIds.put("tall_offer_lad_avl",R.drawable.seat_layout_screen_tall_lad_avl_min);
        seatDrawableIds.put("tall_offer_lad_avl_high",R.drawable.seat_layout_screen_tall_offer_avl_min);
        seatDrawableIds.put("tall_offer_lad_bkd",R.drawable.seat_layout_screen_tall_offer_bkd_lad_min);
        seatDrawableIds.put("tall_offer_lad_bkd_high",R.drawable.seat_layout_screen_tall_offer_bkd_lad_min);
        seatDrawableIds.put("tall_offer_lad_std",R.drawable.seat_layout_screen_tall_std_min);
        seatDrawableIds.put("tall_offer_lad_std_high",R.drawable.tall_std_highlight_min);

        seatDrawableIds.put("tall_avl",R.drawable.seat_layout_screen_tall_avl_min);
        seatDrawableIds.put("tall_avl_high",R.drawable.tall_avl_highlight_min);
        seatDrawableIds.put("tall_bkd",R.drawable.seat_layout_screen_tall_bkd_min);
        seatDrawableIds.put("tall_bkd_high",R.drawable.tall_bkd_highlight_min);
        seatDrawableIds.put("tall_bkd_male_high",R.drawable.tall_bkd_male_highlight_min);
        seatDrawableIds.put("tall_std",R.drawable.seat_layout_screen_tall_std_min);
        seatDrawableIds.put("tall_std_high",R.drawable.tall_std_highlight_min);
        seatDrawableIds.put("tall_offer_avl",R.drawable.seat_layout_screen_tall_avl_min);
        seatDrawableIds.put("tall_offer_avl_high",R.drawable.seat_layout_screen_tall_offer_avl_min);
        seatDrawableIds.put("tall_offer_bkd",R.drawable.seat_layout_screen_tall_offer_bkd_min);
        seatDrawableIds.put("tall_offer_bkd_high",R.drawable.seat_layout_screen_tall_offer_bkd_min);
        seatDrawableIds.put("tall_offer_bkd_male_high",R.drawable.seat_layout_screen_tall_offer_bkd_min);
        seatDrawableIds.put("tall_offer_std",R.drawable.seat_layout_screen_tall_std_min);
        seatDrawableIds.put("tall_offer_std_high",R.drawable.tall_std_highlight_min);

        seatDrawableIds.put("tall_social_bkd",R.drawable.tall_covid_block);

        seatDrawableIds.put("tall_gents_avl",R.drawable.tall_mal_avl_min);
        seatDrawableIds.put("tall_gents_avl_high",R.drawable.tall_mal_avl_highlight_min);
        seatDrawableIds.put("tall_gents_bkd",R.drawable.tall_bkd_mal_min);
        seatDrawableIds.put("tall_gents_bkd_high",R.drawable.tall_bkd_highlight_mal_min);
        seatDrawableIds.put("tall_gents_std",R.drawable.tall_mal_std_min);
        seatDrawableIds.put("tall_gents_std_high",R.drawable.tall_mal_stdhighlight_min);

        seatDrawableIds.put("tall_offer_gents_avl",R.drawable.tall_mal_avl_min);
        seatDrawableIds.put("tall_offer_gents_avl_high",R.drawable.tall_mal_avl_highlight_min);
        seatDrawableIds.put("tall_offer_gents_bkd",R.drawable.tall_bkd_mal_min);
        seatDrawableIds.put("tall_offer_gents_bkd_high",R.drawable.tall_bkd_highlight_mal_min);
        seatDrawableIds.put("tall_offer_gents_std",R.drawable.tall_mal_std_min);
        seatDrawableIds.put("tall_offer_gents_std_high",R.drawable.tall_mal_stdhighlight_min);

        seatDrawableIds.put("long_gents_avl",R.drawable.long_mal_avl_min);
        seatDrawableIds.put("long_gents_avl_high",R.drawable.long_mal_avl_highlight_min);
        seatDrawableIds.put("long_gents_bkd",R.drawable.long_bkd_mal_min);
        seatDrawableIds.put("long_gents_bkd_high",R.drawable.long_bkd_highlight_mal_min);
        seatDrawableIds.put("long_gents_std",R.drawable.long_mal_std_min);
        seatDrawableIds.put("long_gents_std_high",R.drawable.long_mal_std_highlight_min);

        seatDrawableIds.put("long_offer_gents_avl",R.drawable.long_mal_avl_min);
        seatDrawableIds.put("long_offer_gents_avl_high",R.drawable.long_mal_avl_highlight_min);
        seatDrawableIds.put("long_offer_gents_bkd",R.drawable.long_bkd_mal_min);
        seatDrawableIds.put("long_offer_gents_bkd_high",R.drawable.long_bkd_highlight_mal_min);
        seatDrawableIds.put("long_offer_gents_std",R.drawable.long_mal_std_min);
        seatDrawableIds.put("long_offer_gents_std_high",R.drawable.long_mal_std_highlight_min);

        seatDrawableIds.put("nor_gents_avl",R.drawable.nor_mal_avl_min);
        seatDrawableIds.put("nor_gents_avl_high",R.drawable.nor_mal_avl_highlight_min);
        seatDrawableIds.put("nor_gents_bkd",R.drawable.nor_bkd_mal_min);
        seatDrawableIds.put("nor_gents_bkd_high",R.drawable.nor_bkd_highlight_mal_min);
        seatDrawableIds.put("nor_gents_std",R.drawable.nor_mal_std_min);
        seatDrawableIds.put("nor_gents_std_high",R.drawable.nor_mal_std_highlight_min);

        seatDrawableIds.put("nor_offer_gents_avl",R.drawable.nor_mal_avl_min);
        seatDrawableIds.put("nor_offer_gents_avl_high",R.drawable.nor_mal_avl_highlight_min);
        seatDrawableIds.put("nor_offer_gents_bkd",R.drawable.nor_bkd_mal_min);
        seatDrawableIds.put("nor_offer_gents_bkd_high",R.drawable.nor_bkd_highlight_mal_min);
        seatDrawableIds.put("nor_offer_gents_std",R.drawable.nor_mal_std_min);
        seatDrawableIds.put("nor_offer_gents_std_high",R.drawable.nor_mal_std_highlight_min);

        // The only key that scaleSeatBitmap returns at its decoded size, because it starts with
        // "steering".
        seatDrawableIds.put("steering_icon",R.drawable.steering_icon_min);

        //Basic set

        seatDrawableIds.put("long_avl_high_color", R.drawable.base_long_seat_available);
        seatDrawableIds.put("long_std_high_color", R.drawable.base_long_seat_selected);


    }

    /**
     * Rasterises the vector at its intrinsic size in ARGB_8888. A drawable with no bounds set
     * draws nothing, so setBounds must cover the whole canvas. Bitmap.createBitmap throws if the
     * intrinsic width or height is not positive, so the vector must declare a size.
     */
    public static Bitmap vectorToBitmap(final VectorDrawable vd) {
        Bitmap bitmap = Bitmap.createBitmap(vd.getIntrinsicWidth(), vd.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vd.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vd.draw(canvas);
        return bitmap;
    }

    // descBitmap -> its width and height decide the scale transformation
    public static Bitmap scaleSeatBitmap(Bitmap descBitmap, String key) {
        // The steering icon skips scaling. Every other key is stretched to a seat box built from
        // the seat_side_length dimension.
        if (key.startsWith("steering")) {
            return descBitmap;
        } else {
            int descBitmapWidth = descBitmap.getWidth();
            int descBitmapHeight = descBitmap.getHeight();

            // getDimension returns the size in pixels for the current screen density, as a float,
            // so the box follows the device density.
            float sideLen = App.getContext().getResources().getDimension(R.dimen.seat_side_length);
            float seatWidth = sideLen;
            float seatHeight = sideLen;
            // The prefix sets the box: "tall" doubles the width, "long" doubles the height, and
            // any other prefix such as "nor" stays square. With sideLen 40px, "tall_avl" gets
            // 80x40, "long_avl" gets 40x80 and "nor_avl" gets 40x40.
            if (key.startsWith("tall")) {
                seatWidth = sideLen * 2;
            }
            if (key.startsWith("long")) {
                seatHeight = sideLen * 2;
            }
            // Legrest keys get taller boxes only while the multi-seat feature flag is on. The
            // leading underscore keeps "_dlegrest" and "_cdlegrest" from matching the first
            // branch. The f suffix stops 5/4 and 3/2 from being integer division, which would give
            // 1. With sideLen 40px, "nor_avl_legrest_color" becomes 40x50 and
            // "nor_avl_dlegrest_color" 40x60.
            if (MemCache.getFeatureConfig().isMultiSeatSupportEnabled()) {
                if (key.contains("_legrest") || key.contains("_clegrest")) {
                    seatHeight = seatHeight * (5 / 4f);
                } else if (key.contains("_dlegrest") || key.contains("_cdlegrest")) {
                    seatHeight = seatHeight * (3 / 2f);
                }
            }


            // Each axis gets its own ratio, so the source is stretched to fill the box without
            // keeping its aspect ratio. A 20x20 source going into an 80x40 box scales by 4.0 and
            // 2.0.
            float scaleWidth = seatWidth / descBitmapWidth;
            float scaleHeight = seatHeight / descBitmapHeight;

            Matrix resizeMatrix = new Matrix();

            // to resize:
            resizeMatrix.postScale(scaleWidth, scaleHeight);

            // Filter is false, so scaling copies the nearest pixels without bilinear smoothing.
            return Bitmap.createBitmap(descBitmap, 0, 0, descBitmapWidth, descBitmapHeight, resizeMatrix, false);
        }

    }

    /**
     * Creating the instance also runs the constructor's key registration, so the key map is never
     * empty once this returns.
     */
    public static BitmapUtils getInstance() {
        if (instance == null) {
            instance = new BitmapUtils();
        }
        return instance;
    }

    /**
     * Eagerly decodes and scales every registered key and puts the result in the cache, replacing
     * any entry already there. Vectors are rasterised first, because BitmapFactory.decodeResource
     * only handles encoded images such as PNG.
     */
    public static void loadBitmaps() {

        // HashMap iteration order is unspecified, so which keys are still cached after the
        // 100-entry limit kicks in is not fixed. Callers should use getBitmap rather than assume a
        // key stayed loaded.
        for (String key : BitmapUtils.getInstance().seatDrawableIds.keySet()) {
            Drawable drawable = ContextCompat.getDrawable(App.getContext(), BitmapUtils.getInstance().seatDrawableIds.get(key));
            Bitmap bitmap;
            if (drawable instanceof VectorDrawable) {
                bitmap = vectorToBitmap((VectorDrawable) drawable);
            } else {
                bitmap = BitmapFactory.decodeResource(App.getContext().getResources(), BitmapUtils.getInstance().seatDrawableIds.get(key));
            }
            getInstance().seatBitmapCache.put(key, scaleSeatBitmap(bitmap, key));
        }
    }


    /**
     * Only drops the static reference and does not recycle cached bitmaps. The next getInstance
     * rebuilds the key map with an empty cache.
     */
    public static void releaseInstance() {
        instance = null;
    }

    /**
     * Recycles the bitmaps for a fixed list of keys (the basic nor, long and tall states plus the
     * steering icon) but leaves them in the cache. getBitmap sees isRecycled and rebuilds them.
     * Any bitmap a caller obtained before this call can no longer be drawn. Unlisted keys, such as
     * the highlight, offer and gents variants, are left as they are.
     */
    public void clearCache(){
        Bitmap bmp = seatBitmapCache.get("nor_lad_avl");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("nor_lad_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("nor_lad_std");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("nor_avl");
        if (bmp != null) {
            bmp.recycle();
        }

        bmp = seatBitmapCache.get("nor_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("nor_std");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("long_lad_avl");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("long_lad_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("long_lad_std");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("long_avl");
        if (bmp != null) {
            bmp.recycle();
        }

        bmp = seatBitmapCache.get("long_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("long_std");
        if (bmp != null) {
            bmp.recycle();
        }

        bmp = seatBitmapCache.get("tall_lad_avl");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("tall_lad_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("tall_lad_std");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("tall_avl");
        if (bmp != null) {
            bmp.recycle();
        }

        bmp = seatBitmapCache.get("tall_bkd");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("tall_std");
        if (bmp != null) {
            bmp.recycle();
        }
        bmp = seatBitmapCache.get("steering_icon");
        if (bmp != null) {
            bmp.recycle();
        }
    }


    /**
     * Returns the cached bitmap. On a miss or a recycled entry, it builds the bitmap the same way
     * loadBitmaps does, caches it, and then reads it back from the cache.
     */
    public Bitmap getBitmap(String key) {
        Bitmap bmp = seatBitmapCache.get(key);
        if (bmp == null || bmp.isRecycled()) {
            if (seatDrawableIds.get(key)==null){
                // Prevents crash on unknown keys: fall back to a 1x1 placeholder
                bmp = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
                // The key is logged to Crashlytics. The 1x1 placeholder still goes through
                // scaleSeatBitmap, so a non-steering key comes back as a transparent seat-sized
                // bitmap, for example 40x40 for sideLen 40px.
                FirebaseCrashlytics.getInstance().log("Bitmap issue"+key);
            }else {
                Drawable drawable = ContextCompat.getDrawable(App.getContext(), BitmapUtils.getInstance().seatDrawableIds.get(key));
                if (drawable instanceof VectorDrawable) {
                    bmp = vectorToBitmap((VectorDrawable) drawable);
                } else {
                    bmp = BitmapFactory.decodeResource(App.getContext().getResources(), BitmapUtils.getInstance().seatDrawableIds.get(key));
                }
            }
            // The scaled copy is what gets cached, not the raw decode, so later hits skip both
            // decoding and scaling.
            seatBitmapCache.put(key, scaleSeatBitmap(bmp, key));
        }
        return seatBitmapCache.get(key);
    }

}
