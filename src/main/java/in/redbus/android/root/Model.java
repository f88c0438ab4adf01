package in.redbus.android.root;

import com.google.gson.Gson;
import com.lorralin.core.entities.common.RouteInfo;
import com.lorralin.core.entities.personalization.RBLoginResponse;

import in.redbus.android.data.objects.Filter;
import in.redbus.android.data.objects.mytrips.ticketDetails.BusGpsInfo;
import in.redbus.android.util.SharedPreferenceManager;

import java.util.List;

/**
 * Process-wide state shared by the classic screens: the push registration id, the bus list of the
 * last search with its filter, and the signed-in user's primary passenger profile, which is kept
 * in the common preferences ("primary_pass", the entry AppUtils.getPrimaryPassengerData reads).
 */
public class Model {

    private static final String PRIMARY_PASSENGER = "primary_pass";

    private static Model instance;
    private static Filter filter;

    /** The push registration id; sent as the "regid" header. */
    public String regID;
    /** A copy of the filter taken when the filter screen opens, restored when it is left unapplied. */
    public Filter savedFilter;
    /** The GPS details of the bus being tracked, read by LiveTrackingFragment on resume. */
    public BusGpsInfo busGpsInfo;
    private List<RouteInfo> originalBusList;
    private List<RouteInfo> filteredList;

    public static synchronized Model getInstance() {
        if (instance == null) {
            instance = new Model();
        }
        return instance;
    }

    /** The filter of the current bus list, created on first use. */
    public static synchronized Filter getFilter() {
        if (filter == null) {
            filter = new Filter();
        }
        return filter;
    }

    /** Null when nobody is signed in, nothing was saved or the saved entry can't be read. */
    public static RBLoginResponse getPrimaryPassengerData() {
        String json = SharedPreferenceManager.getCommonSharedPrefs().getString(PRIMARY_PASSENGER, null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, RBLoginResponse.class);
        } catch (Exception e) {
            SharedPreferenceManager.getCommonSharedPrefs().edit().remove(PRIMARY_PASSENGER).apply();
            return null;
        }
    }

    /** A null profile removes the saved one. */
    public static void savePrimaryPassengerData(RBLoginResponse primaryPassengerData) {
        if (primaryPassengerData == null) {
            SharedPreferenceManager.getCommonSharedPrefs().edit().remove(PRIMARY_PASSENGER).commit();
        } else {
            SharedPreferenceManager.getCommonSharedPrefs().edit().putString(PRIMARY_PASSENGER, new Gson().toJson(primaryPassengerData)).commit();
        }
    }

    public List<RouteInfo> getOriginalBusList() {
        return originalBusList;
    }

    public void setOriginalBusList(List<RouteInfo> originalBusList) {
        this.originalBusList = originalBusList;
    }

    public List<RouteInfo> getFilteredList() {
        return filteredList;
    }

    public void setFilteredList(List<RouteInfo> filteredList) {
        this.filteredList = filteredList;
    }
}
