/*
 * Reports user actions in the cars flow to the analytics engine as named events. Each method does
 * a single pushEvent through the engine's shared instance. Methods with no arguments push only an
 * event name. The others first copy their arguments into a new HashMap under fixed keys, then push
 * the name together with that map. The class holds no state, so the calls can be made in any
 * order.
 */
package in.redbus.android.events.cars;

import com.lorralin.analytics.AnalyticsEngine;

import java.util.HashMap;

public class CarEvents {

    public static void gaCustInfoLoginSelect() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_cus_login");
    }

    public static void gaCustInfoLoginDone() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_cus_login_done");
    }

    // The fare breakup tap of the cars and recharge payment screens (name guessed like the others here).
    public static void sendFareBreakUpClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_fare_breakup");
    }

    public static void gaRecentSearch() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_recent_search");
    }

    public static void gaCarsFilterEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_filter");
    }

    public static void gaPreviousDateEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_previous_date");
    }

    public static void gaNextDateEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_next_date");
    }

    /**
     * The event name "openScreen" has no cars prefix. The screen name is stored as given, and a
     * null would go in as a null value because HashMap allows null values.
     */
    public static void gaOpenScreenEvent(String screenName){
        HashMap<String, Object> map = new HashMap<>();
        map.put("screenName",screenName);
        AnalyticsEngine.Companion.getInstance().pushEvent("openScreen",map);
    }

    /**
     * The three ints and the boolean are boxed into Integer and Boolean values, so the engine gets
     * numbers and a flag, not text. For example, segment 2, sourceDistance 5, ldtDistance 10 and
     * womenOnly false give cars_filter_price=2, cars_filter_src_rad=5, cars_filter_dest_rad=10 and
     * cars_women_only=false.
     */
    public static void gaCarsFilterAppliedEvent(int segment, int sourceDistance, int ldtDistance, boolean womenOnly) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars_filter_price", segment);
        map.put("cars_filter_src_rad", sourceDistance);
        map.put("cars_filter_dest_rad", ldtDistance);
        map.put("cars_women_only", womenOnly);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_applied_filter", map);
    }

    public static void gaPaymentInstrumentSelected(String instrument) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars_payinstr", instrument);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_pay_instr", map);
    }

    public static void gaBoardingPointEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_boarding_point");
    }

    public static void gaDroppingPointEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_dropping_point");
    }

    /**
     * Pushes "cars_farebrkup", which is a different name from the "cars_fare_breakup" that
     * sendFareBreakUpClickEvent pushes, so the two calls are counted as separate events.
     */
    public static void gaFareBreakUpClick() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_farebrkup");
    }

    /**
     * The amount is taken and stored as a String, so it reaches the engine in whatever format the
     * caller used, with no parsing here.
     */
    public static void gaApplyOfferSuccess(String offerCode, String offerAmount) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars_offer_code", offerCode);
        map.put("cars_offer_amt", offerAmount);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_offer_success", map);
    }

    /**
     * The text "cars_offer_failed" serves as both the event name and the only map key.
     */
    public static void gaApplyOfferFailed(String reason) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars_offer_failed", reason);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_offer_failed", map);
    }

    /**
     * The sort key is stored under the plain key "cars" rather than a cars_ prefixed key like the
     * other maps use.
     */
    public static void gaSendSRPSortEvent(String sortKey){
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars",sortKey);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_sort",map);
    }

    public static void gaInfoTabsSelected(String selectedTabInfo){
        HashMap<String, Object> map = new HashMap<>();
        map.put("infoTabSelected",selectedTabInfo);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_info_tab",map);
    }

    public static void gaSendSRPOOPSEvent(String source, String destination, String date){
        HashMap<String, Object> map = new HashMap<>();
        map.put("cars_source",source);
        map.put("cars_dest",destination);
        map.put("cars_date",date);
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_srp_oops",map);
    }

    public static void gaDriverCallEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_driver_call");
    }

    public static void gaSeatSelectionDone() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_seat_select_done");
    }

    public static void gaSeatSelectionSelected() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cars_seat_selected");
    }
}
