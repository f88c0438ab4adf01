/*
 * Resolves amenity ids to Android drawable resource ids using two lookup tables held by one shared
 * instance. getInstance creates that instance on its first call. The constructor fills an
 * integer-keyed table of bus amenity codes, then calls loadSeatAmenityIcon to fill a string-keyed
 * table of seat-layout amenities. Each lookup method answers from one table or the other and falls
 * back to the grey bus drawable for an id that is not present. Depending on the method, the result
 * is a resource id, a Drawable built with AppCompatResources, or a Bitmap decoded from the app's
 * resources.
 */
package in.redbus.android.data.objects.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.R;

import java.util.HashMap;

/**
 * Both maps are written only while the constructor runs, so after getInstance returns, every
 * lookup only reads them.
 */
public class AmenityIconMap {

    /**
     * String ids used as keys of mSeatIconMap; getSeatAmenityIconId matches them by exact string
     * equality, so "02" or " 2" misses and gets the default icon.
     */
    public static final String AMENITY_REST_ID = "2";
    private static final String AMENITY_SC_ID = "6";
    public static final String AMENITY_TV_ID = "1";
    private static final String AMENITY_CAFE_ID = "3";
    private static final String AMENITY_MEAL_ID = "4";
    private static final String AMENITY_SNACKS_ID = "5";
    public static final String AMENITY_WASH_ROOM_ID = "7";
    private static final String AMENITY_PANTRY_ID = "8";
    public static final String AMENITY_SMOKING_AREA_ID = "9";

    /**
     * Integer codes used as keys of mIconMap; the sequence has gaps (35, 37 to 39, 41, 42, 45 to
     * 56), and any code without a put in the constructor falls back to ICON_DEFAULT.
     */
    private static final int AMENITY_WIFI = 1;
    private static final int AMENITY_NEWSPAPER = 2;
    private static final int AMENITY_HEADSET = 3;
    private static final int AMENITY_WATER_BOTTLE = 4;
    private static final int AMENITY_BLANKET = 5;
    private static final int AMENITY_SNACKS = 6;
    private static final int AMENITY_CHARGING_POINT = 7;
    private static final int AMENITY_MOVIE = 8;
    private static final int AMENITY_READING_LIGHT = 9;
    private static final int AMENITY_PILLOW = 10;
    private static final int AMENITY_BATHROOM = 11;
    private static final int AMENITY_PERSONAL_TV = 12;
    private static final int AMENITY_HEATER = 13;
    private static final int AMENITY_NO_AMENITY = 14;
    private static final int AMENITY_SATELLITE = 15;
    private static final int AMENITY_MOTORIZED_CALF_SUPPORT = 16;
    private static final int AMENITY_FOOD = 17;
    private static final int AMENITY_MASSAGE_CHAIR = 18;
    private static final int AMENITY_TRACK_MY_BUS = 19;
    private static final int AMENITY_FACIAL_TISSUES = 20;
    private static final int AMENITY_SOFT_DRINK = 21;
    private static final int AMENITY_EMERGENCY_EXIT = 22;
    private static final int AMENITY_FIRE_EXTINGUISHER = 23;
    private static final int AMENITY_HAMMER = 24;
    private static final int AMENITY_BUS_HOSTESS = 25;
    private static final int AMENITY_CCTV = 26;
    private static final int AMENITY_EMERGENCY_CONTACT_NUMBER = 27;
    private static final int AMENITY_MEAL = 28;
    private static final int AMENITY_CENTRAL_TV = 29;
    private static final int AMENITY_CUP_HOLDER = 30;
    private static final int AMENITY_MUSIC = 31;
    private static final int AMENITY_RECLINING_SEAT = 32;
    private static final int AMENITY_SAFETY_BELT = 33;
    private static final int AMENITY_SMOKING_ROOM = 34;
    private static final int AMENITY_WET_TISSUES = 36;
    private static final int AMENITY_ELECTRONIC_TICKET = 40;
    private static final int AMENITY_BOTTLE_HOLDER = 43;
    private static final int AMENITY_FIRST_AID = 44;
    private static final int AMENITY_AC = 57;

    /**
     * Fallback for every lookup miss; the same drawable is also mapped for AMENITY_NO_AMENITY and
     * for the seat meal id, so those hits look identical to misses.
     */
    private static final int ICON_DEFAULT = R.drawable.bus_grey_min;

    //General Amenities
    private static final int ICON_AMENITY_WIFI = R.drawable.ic_rb_amenity_wifi_min;
    private static final int ICON_AMENITY_NEWSPAPER = R.drawable.ic_rb_amenity_newspaper_min;
    private static final int ICON_AMENITY_HEADSET = R.drawable.ic_rb_amenity_headphones_min;
    private static final int ICON_AMENITY_WATER_BOTTLE = R.drawable.ic_rb_amenity_bottle_min;
    private static final int ICON_AMENITY_BLANKET = R.drawable.ic_rb_amenity_blanket_min;
    private static final int ICON_AMENITY_SNACKS = R.drawable.ic_rb_amenity_snacks_min;
    private static final int ICON_AMENITY_CHARGING_POINT = R.drawable.ic_rb_amenity_charging_min;
    private static final int ICON_AMENITY_MOVIE = R.drawable.ic_rb_amenity_movies_min;
    private static final int ICON_AMENITY_READING_LIGHT = R.drawable.ic_rb_amenity_readinglight_min;
    private static final int ICON_AMENITY_PILLOW = R.drawable.ic_rb_amenity_pillow_min;
    private static final int ICON_AMENITY_BATHROOM = R.drawable.ic_rb_amenity_bathroom_min;
    private static final int ICON_AMENITY_PERSONAL_TV = R.drawable.ic_rb_amenity_tv_min;
    private static final int ICON_AMENITY_HEATER = R.drawable.ic_rb_amenity_heater_min;
    private static final int ICON_AMENITY_NO_AMENITY = R.drawable.bus_grey_min;
    private static final int ICON_AMENITY_SATELLITE = R.drawable.ic_rb_amenity_satellite_min;
    private static final int ICON_AMENITY_MOTORIZED_CALF_SUPPORT = R.drawable.ic_rb_amenity_calf_support_min;
    private static final int ICON_AMENITY_FOOD = R.drawable.ic_rb_amenity_food_min;
    private static final int ICON_AMENITY_MASSAGE_CHAIR = R.drawable.ic_rb_amenity_massagechair_min;
    private static final int ICON_AMENITY_TRACK_MY_BUS = R.drawable.ic_rb_amenity_trackmybus_min;
    private static final int ICON_AMENITY_FACIAL_TISSUES = R.drawable.ic_rb_amenity_facial_tissues_min;
    private static final int ICON_AMENITY_SOFT_DRINK = R.drawable.ic_rb_amenity_softdrink_min;
    private static final int ICON_AMENITY_EMERGENCY_EXIT = R.drawable.ic_rb_amenity_emergencyexit_min;
    private static final int ICON_AMENITY_FIRE_EXTINGUISHER = R.drawable.ic_rb_amenity_fire_extinguisher_min;
    private static final int ICON_AMENITY_HAMMER = R.drawable.ic_rb_amenity_hammer_min;
    private static final int ICON_AMENITY_BUS_HOSTESS = R.drawable.ic_rb_amenity_bus_hostess_min;
    private static final int ICON_AMENITY_CCTV = R.drawable.ic_rb_amenity_cctv_min;
    private static final int ICON_AMENITY_EMERGENCY_CONTACT_NUMBER = R.drawable.ic_rb_amenity_emergency_call_min;

    private static final int ICON_AMENITY_ETICKET = R.drawable.ic_electronic_ticket;
    private static final int ICON_AMENITY_SAFETY_BELT = R.drawable.ic_safety_belt;
    private static final int ICON_AMENITY_SMOKING_ROOM = R.drawable.ic_smoking_room;
    private static final int ICON_AMENITY_TISSUES = R.drawable.ic_tissues;
    private static final int ICON_AMENITY_HOLDER = R.drawable.ic_holder_for_cup_and_bottle;
    private static final int ICON_AMENITY_RECLINING_SEAT = R.drawable.ic_reclining_seat;
    private static final int ICON_AMENITY_MUSIC = R.drawable.ic_music;
    private static final int ICON_AMENITY_FIRST_AID = R.drawable.ic_first_aid;
    private static final int ICON_AMENITY_AC = R.drawable.ic_ac;

    /**
     * Created on the first getInstance call and then kept for the rest of the process.
     */
    private static AmenityIconMap sInstance;

    /**
     * Maps a bus amenity code to its drawable resource id and is filled entirely in the
     * constructor.
     */
    private final HashMap<Integer, Integer> mIconMap;
    /**
     * Maps a seat-layout amenity id string to its drawable resource id and is assigned once by
     * loadSeatAmenityIcon.
     */
    private HashMap<String, Integer> mSeatIconMap;

    /**
     * Private, so instances come only from getInstance.
     */
    private AmenityIconMap() {
        mIconMap = new HashMap<>();

        mIconMap.put(AMENITY_WIFI, ICON_AMENITY_WIFI);
        mIconMap.put(AMENITY_WATER_BOTTLE, ICON_AMENITY_WATER_BOTTLE);
        mIconMap.put(AMENITY_BLANKET, ICON_AMENITY_BLANKET);
        mIconMap.put(AMENITY_CHARGING_POINT, ICON_AMENITY_CHARGING_POINT);
        mIconMap.put(AMENITY_MOVIE, ICON_AMENITY_MOVIE);
        mIconMap.put(AMENITY_PERSONAL_TV, ICON_AMENITY_PERSONAL_TV);

        // Central TV reuses the personal TV icon, so codes 12 and 29 render the same image.
        mIconMap.put(AMENITY_CENTRAL_TV, ICON_AMENITY_PERSONAL_TV);

        mIconMap.put(AMENITY_MOTORIZED_CALF_SUPPORT, ICON_AMENITY_MOTORIZED_CALF_SUPPORT);
        mIconMap.put(AMENITY_SATELLITE, ICON_AMENITY_SATELLITE);
        mIconMap.put(AMENITY_NO_AMENITY, ICON_AMENITY_NO_AMENITY);
        mIconMap.put(AMENITY_HEATER, ICON_AMENITY_HEATER);
        mIconMap.put(AMENITY_BATHROOM, ICON_AMENITY_BATHROOM);
        mIconMap.put(AMENITY_PILLOW, ICON_AMENITY_PILLOW);
        mIconMap.put(AMENITY_READING_LIGHT, ICON_AMENITY_READING_LIGHT);
        mIconMap.put(AMENITY_SNACKS, ICON_AMENITY_SNACKS);
        mIconMap.put(AMENITY_HEADSET, ICON_AMENITY_HEADSET);
        mIconMap.put(AMENITY_NEWSPAPER, ICON_AMENITY_NEWSPAPER);
        mIconMap.put(AMENITY_TRACK_MY_BUS, ICON_AMENITY_TRACK_MY_BUS);

        mIconMap.put(AMENITY_FACIAL_TISSUES, ICON_AMENITY_FACIAL_TISSUES);
        mIconMap.put(AMENITY_SOFT_DRINK, ICON_AMENITY_SOFT_DRINK);
        mIconMap.put(AMENITY_MASSAGE_CHAIR, ICON_AMENITY_MASSAGE_CHAIR);

        mIconMap.put(AMENITY_FOOD, ICON_AMENITY_FOOD);
        // Meal (28) shares the food icon with code 17.
        mIconMap.put(AMENITY_MEAL, ICON_AMENITY_FOOD);

        mIconMap.put(AMENITY_HAMMER, ICON_AMENITY_HAMMER);
        mIconMap.put(AMENITY_BUS_HOSTESS, ICON_AMENITY_BUS_HOSTESS);
        mIconMap.put(AMENITY_CCTV, ICON_AMENITY_CCTV);
        mIconMap.put(AMENITY_EMERGENCY_CONTACT_NUMBER, ICON_AMENITY_EMERGENCY_CONTACT_NUMBER);
        mIconMap.put(AMENITY_EMERGENCY_EXIT, ICON_AMENITY_EMERGENCY_EXIT);
        mIconMap.put(AMENITY_FIRE_EXTINGUISHER, ICON_AMENITY_FIRE_EXTINGUISHER);
        mIconMap.put(AMENITY_ELECTRONIC_TICKET, ICON_AMENITY_ETICKET);
        mIconMap.put(AMENITY_SAFETY_BELT, ICON_AMENITY_SAFETY_BELT);
        // Cup holder here and bottle holder (43) below both point to the combined holder drawable.
        mIconMap.put(AMENITY_CUP_HOLDER, ICON_AMENITY_HOLDER);
        mIconMap.put(AMENITY_RECLINING_SEAT, ICON_AMENITY_RECLINING_SEAT);
        mIconMap.put(AMENITY_MUSIC, ICON_AMENITY_MUSIC);
        mIconMap.put(AMENITY_SMOKING_ROOM, ICON_AMENITY_SMOKING_ROOM);
        mIconMap.put(AMENITY_WET_TISSUES, ICON_AMENITY_TISSUES);
        mIconMap.put(AMENITY_BOTTLE_HOLDER, ICON_AMENITY_HOLDER);
        mIconMap.put(AMENITY_FIRST_AID, ICON_AMENITY_FIRST_AID);
        mIconMap.put(AMENITY_AC, ICON_AMENITY_AC);
        // Runs last so the seat table exists before the constructor returns to getInstance.
        loadSeatAmenityIcon();

    }

    public static AmenityIconMap getInstance() {
        // The first call builds the instance and stores it in sInstance inside the assignment
        // expression, and later calls return the stored object.
        return (sInstance != null) ? sInstance : (sInstance = new AmenityIconMap());
    }

    private void loadSeatAmenityIcon() {
        mSeatIconMap = new HashMap<>();
        mSeatIconMap.put(AMENITY_TV_ID, R.drawable.ic_amenity_tv);
        mSeatIconMap.put(AMENITY_REST_ID, R.drawable.ic_amenity_restroom);
        mSeatIconMap.put(AMENITY_CAFE_ID, R.drawable.ic_amenity_coffee);
        // The meal id gets the default bus drawable; cafe, snacks and pantry share the coffee
        // icon, and rest room and wash room share the restroom icon.
        mSeatIconMap.put(AMENITY_MEAL_ID, R.drawable.bus_grey_min);
        mSeatIconMap.put(AMENITY_SNACKS_ID, R.drawable.ic_amenity_coffee);
        mSeatIconMap.put(AMENITY_SC_ID, R.drawable.ic_amenity_staircase);
        mSeatIconMap.put(AMENITY_WASH_ROOM_ID, R.drawable.ic_amenity_restroom);
        mSeatIconMap.put(AMENITY_PANTRY_ID, R.drawable.ic_amenity_coffee);
        mSeatIconMap.put(AMENITY_SMOKING_AREA_ID, R.drawable.ic_amenity_smoking);
    }

    /**
     * Inflates the mapped drawable through AppCompatResources, which also handles vector drawables
     * on older API levels; for example, 28 yields the food icon, while 35 has no entry and yields
     * the grey bus.
     */
    public Drawable getAmenityIconDrawable(Context context, int amenityId) {
        // Checking containsKey before get avoids unboxing a null Integer when the code is absent.
        if (mIconMap != null && mIconMap.containsKey(amenityId)) {
            return AppCompatResources.getDrawable(context, mIconMap.get(amenityId));
        } else {
            return AppCompatResources.getDrawable(context, ICON_DEFAULT);
        }
    }

    /**
     * Performs the same lookup as getAmenityIconDrawable but returns the raw resource id and
     * leaves inflation to the caller; for example, 29 returns the personal TV resource id.
     */
    public int getAmenityIconId(int amenityId) {
        if (mIconMap != null && mIconMap.containsKey(amenityId)) {
            return mIconMap.get(amenityId);
        } else {
            return ICON_DEFAULT;
        }
    }

    /**
     * String counterpart for the seat table; a null amenityId is accepted because HashMap reports
     * a null key as absent here, so ICON_DEFAULT is returned.
     */
    public int getSeatAmenityIconId(String amenityId) {
        // Any exception is swallowed silently, and control falls through to the default id.
        try {
            if (mSeatIconMap != null && mSeatIconMap.containsKey(amenityId)) {
                return mSeatIconMap.get(amenityId);
            }
        } catch (Exception e) {
        }
        return ICON_DEFAULT;
    }

    /**
     * Decodes the seat icon into a Bitmap using the application context from App.getContext, so no
     * Context parameter is needed; BitmapFactory.decodeResource returns null when a resource
     * cannot be decoded as a bitmap image, so a null result is possible.
     */
    public Bitmap getSeatAmentiyIconBitmap(String amenityId) {
        try {
            if (mSeatIconMap != null && mSeatIconMap.containsKey(amenityId))
                return BitmapFactory.decodeResource(App.getContext().getResources(), mSeatIconMap.get(amenityId));
            else
                return BitmapFactory.decodeResource(App.getContext().getResources(), ICON_DEFAULT);
        } catch (Exception e) {
            // Logs the failure, then decodes the default drawable; an exception from that second
            // decode is not caught and reaches the caller.
            L.e(e);
            return BitmapFactory.decodeResource(App.getContext().getResources(), ICON_DEFAULT);
        }
    }
}
