/*
 * Maps filter IDs, held as strings, to drawable resource IDs for filter icons. Any ID without an
 * entry gets a generic amenity icon. A single lazily created instance fills a static map in its
 * private constructor, and getFilterIcon then reads from that map. Callers must pass the string
 * form, such as "12" for the wifi icon.
 */
package in.redbus.android.data.objects.searchv3model;

import in.redbus.android.R;

import java.util.HashMap;

public class OnlyShowFiltersIcon {

    /**
     * Only the red deals ID is public; the other IDs are used solely to fill the map.
     */
    public static final String ID_RED_DEALS = "4";
    private static final String ID_CABS = "1";
    private static final String ID_LIVE_TRACKING = "2";
    private static final String ID_ZCAF = "3";
    private static final String ID_ON_TIME = "5";
    private static final String ID_HIGH_RATED_BUSES = "6";
    private static final String ID_CANCELLABLE = "7";
    private static final String ID_MTICKET = "8";
    private static final String ID_RESCHEDULABLE = "9";
    private static final String ID_WIFI = "12";
    private static final String ID_SMOKING_ROOM = "13";
    private static final String ID_TOILET = "14";
    private static final String ID_OTG = "16";
    private static final String ID_PAY_AT_BUS = "20";
    private static final String ID_PVB = "23";
    private static final String ID_BPG = "111";
    //Map which maps IDs of filters to Icons of filters
    private static final HashMap<String, Integer> mapIcons = new HashMap<>();
    /**
     * Stays null until the first getInstance call creates it.
     */
    private static OnlyShowFiltersIcon instance = null;

    /**
     * The map is static but filled here, so it is only populated once an instance exists;
     * getInstance builds exactly one instance, so the puts run once.
     */
    private OnlyShowFiltersIcon() {
        mapIcons.put(ID_CABS, R.drawable.cab_icon_large_min);
        mapIcons.put(ID_LIVE_TRACKING, R.drawable.ic_bus_tracking_srp);
        mapIcons.put(ID_ZCAF, R.drawable.ic_zecafe);
        mapIcons.put(ID_RED_DEALS, R.drawable.filter_red_deals_tag);
        mapIcons.put(ID_ON_TIME, R.drawable.rb_guarantee_min);
        mapIcons.put(ID_HIGH_RATED_BUSES, R.drawable.ic_highrated);
        mapIcons.put(ID_CANCELLABLE, R.drawable.ic_refundable);
        mapIcons.put(ID_MTICKET, R.drawable.ic_mticket);
        mapIcons.put(ID_WIFI, R.drawable.ic_wifi);
        mapIcons.put(ID_SMOKING_ROOM, R.drawable.ic_smoking);
        mapIcons.put(ID_TOILET, R.drawable.ic_washroom);
        mapIcons.put(ID_RESCHEDULABLE, R.drawable.reschedule_srp_icon);
        mapIcons.put(ID_OTG, R.drawable.ic_filter_otg);
        mapIcons.put(ID_PAY_AT_BUS, R.drawable.pay_at_bus);
        mapIcons.put(ID_PVB, R.drawable.ic_previously_viewed);
        mapIcons.put(ID_BPG, R.drawable.ic_best_price_filter);

    }

    public static OnlyShowFiltersIcon getInstance() {
        if (instance == null) {
            instance = new OnlyShowFiltersIcon();
        }
        return instance;
    }

    /**
     * Gets the icon of filter using Id
     *
     * @param id Id of Filter
     * @return Icon of Filter
     */

    public int getFilterIcon(String id) {
        // Checking containsKey before get matters because get on a missing key returns null, and
        // unboxing that to int would throw. For example, "12" returns ic_wifi, while "10" or null
        // returns ic_generic_amenity.
        if (mapIcons.containsKey(id)) {
            return mapIcons.get(id);
        } else {
            return R.drawable.ic_generic_amenity;
        }
    }
}
