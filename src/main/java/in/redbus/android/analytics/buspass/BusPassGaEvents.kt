/*
 * Sends bus-pass analytics events for search screens, the seat-layout pass popup, customer-info
 * pass choices, payment and purchase, route and combo selection, home and thank-you cards,
 * redemption changes and the pass video. Each method either pushes a bare event name or first
 * builds a small map of one to four entries and passes it with a fixed event name to
 * AnalyticsEngine. Route values are made by joining the source and destination names with " - ".
 * The class keeps no state and its companion object is empty, so calls are independent and can
 * come in any order.
 */
package `in`.redbus.android.analytics.buspass

import com.lorralin.analytics.AnalyticsEngine

import `in`.redbus.android.buspass.data.BusPassPoko

import java.util.HashMap

class BusPassGaEvents {
    /**
     * The status string is sent unchanged; the HashMap from hashMapOf is passed as it is, without
     * the read-only copy the rating events make.
     */
    fun sendBusPassEventForPassSRPLoginStatus(loginStatus: String) {
        val singleEntryMap = hashMapOf("loginStatus" to loginStatus)
        AnalyticsEngine.getInstance().pushEvent("pass_srp_login_status", singleEntryMap)
    }

    /**
     * The map's value type is String?, so a null name is stored as a null value, not as the text
     * "null".
     */
    fun sendBPSearchScreenDisplayed(name: String?) {
        val singleEntryMap = hashMapOf("BPSelected" to name)
        AnalyticsEngine.getInstance().pushEvent("BPSearchScreenDisplayed", singleEntryMap)

    }

    fun sendDPSearchScreenDisplayed(name: String?) {
        val singleEntryMap = hashMapOf("DPSelected" to name)
        AnalyticsEngine.getInstance().pushEvent("DPSearchScreenDisplayed", singleEntryMap)
    }

    /**
     * This and the next method share the "selectedpass" key and differ only in the event name,
     * reject versus choose.
     */
    fun sendBusPassInFunnelEventSeatLayoutPassNotSelected(value: String?) {
        val singleEntryMap = hashMapOf("selectedpass" to value)
        AnalyticsEngine.getInstance().pushEvent("pass_inline_sl_reject", singleEntryMap)
    }

    fun sendBusPassInFunnelEventSeatLayoutPassSelected(value: String?) {
        val singleEntryMap = hashMapOf("selectedpass" to value)
        AnalyticsEngine.getInstance().pushEvent("pass_inline_sl_choose", singleEntryMap)
    }

    /**
     * String?.plus turns a null side into the text "null", so a null source with destination "B"
     * gives "null - B". Each Pair is unpacked straight into the map, which is the same as putting
     * the key directly.
     */
    fun sendBusPassInFunnelEventSeatLayoutPopupView(sourceName: String?, destName: String?, travelsName: String?) {

        val params = HashMap<String, String?>()
        val pair: Pair<String, String?> = "busPassRoute" to sourceName + " - " + destName
        params[pair.first] = pair.second
        val pair1: Pair<String, String?> = "busPassOperator" to travelsName
        params[pair1.first] = pair1.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_sl_popup", params)
    }

    /**
     * The value is the Boolean true, so the map is typed to Any; every call sends the same single
     * flag.
     */
    fun sendBusPassInFunnelEventCustInfoPassViewLoad() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "viewedCallout" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_view_load", params)

    }

    /**
     * Same route and operator payload as the popup view event, under the popup details event name.
     */
    fun sendBusPassInFunnelEventSeatLayoutPopupPassesViewed(sourceName: String?, destName: String?, travelsName: String?) {
        val params = HashMap<String, String?>()
        val pair: Pair<String, String?> = "busPassRoute" to sourceName + " - " + destName
        params[pair.first] = pair.second
        val pair1: Pair<String, String?> = "busPassOperator" to travelsName
        params[pair1.first] = pair1.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_sl_popup_details", params)
    }

    fun sendBusPassInFunnelEventSeatLayoutPopupClosed(passStatus: String) {
        val singleEntryMap = hashMapOf("passStatus" to passStatus)
        AnalyticsEngine.getInstance().pushEvent("pass_inline_sl_popup_close", singleEntryMap)
    }

    /**
     * This and the following customer-info flag methods each send a constant true under their own
     * key and event name.
     */
    fun sendBusPassInFunnelEventCustInfoPassRemoved() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "removepass" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_remove", params)

    }

    fun sendBusPassInFunnelEventCustInfoPassChosen() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "selectedpass" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_choose", params)

    }

    fun sendBusPassInFunnelEventCustInfoViewPassesClicked() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "viewpass" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_view", params)
    }

    fun sendBusPassInFunnelEventCustInfoModifyClicked() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "modifypass" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_modify", params)
    }

    fun sendBusPassInFunnelEventCustInfoPassModifyView() {
        val params = HashMap<String, Any>()
        val pair: Pair<String, Any> = "viewedModify" to true
        params[pair.first] = pair.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_modify_view", params)

    }

    /**
     * Repeats the route and operator payload used for the seat-layout popup when customer info
     * loads with a pass.
     */
    fun sendPassFunnelEventCustInfoLoadedWithPassSelected(sourceName: String?, destName: String?, travelsName: String?) {
        val params = HashMap<String, String?>()
        val pair: Pair<String, String?> = "busPassRoute" to sourceName + " - " + destName
        params[pair.first] = pair.second
        val pair1: Pair<String, String?> = "busPassOperator" to travelsName
        params[pair1.first] = pair1.second
        AnalyticsEngine.getInstance().pushEvent("pass_inline_custinfo_load_with_pass", params)
    }

    /**
     * Ride count and validity are converted with toString; travelsName is non-null, so the
     * operator value is always present here, while the null-tolerant template can still give
     * "null" in the route.
     */
    fun sendBusPassEventOnNavigatingToPaymentScreen(selectedPassItem: BusPassPoko.Pass, travelsName: String, sourceName: String?, destName: String?) {
        val params = HashMap<String, String>()
        params["busPassRoute"] = "$sourceName - $destName"
        params["busPassOperator"] = travelsName
        params["passRideCount"] = selectedPassItem.rides.toString()
        params["passValidity"] = selectedPassItem.days.toString()

        AnalyticsEngine.getInstance().pushEvent("pass_inline_payment", params)

    }
    /**
     * Name-only events like this one attach no parameters.
     */
    fun sendBpSelectionClicked() {
        AnalyticsEngine.getInstance().pushEvent("BPSelectionClicked")
    }
    /**
     * All values arrive as strings already and non-null, so they are stored without conversion.
     */
    fun sendBusPassEventOnNavigatingToThankYouPage(rideCount: String, validity: String, travelsName: String, sourceName: String, destName: String) {
        val params = HashMap<String, String>()
        params["busPassRoute"] = "$sourceName - $destName"
        params["busPassOperator"] = travelsName
        params["passRideCount"] = rideCount
        params["passValidity"] = validity

        AnalyticsEngine.getInstance().pushEvent("pass_inline_purchased", params)

    }

    fun sendBusPassEventOnPopularRouteSelected(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"

        AnalyticsEngine.getInstance().pushEvent("pass_popular_routes", params)

    }

    /**
     * A type of 0 is labelled "Popular"; any other value, such as 1 or -1, is labelled "Route
     * List".
     */
    fun sendBusPassEventOnPassRouteCategorySelection(route: String, type: Int) {
        val singleEntryMap = hashMapOf("busPassRoute" to route)
        singleEntryMap["busPassRouteCategory"] = if (type == 0) "Popular" else "Route List"
        AnalyticsEngine.getInstance().pushEvent("pass_route_category_select", singleEntryMap)
    }

    fun sendBusPassEventOnPassRouteSelected(route: String) {
        val singleEntryMap = hashMapOf("busPassRoute" to route)

        AnalyticsEngine.getInstance().pushEvent("pass_route_selected", singleEntryMap)
    }

    /**
     * Both arguments may be null. With a null busPassPoko the route is "null - null" and the
     * operator value is null; with a null selectedPassItem the ride count and validity become the
     * text "null", because toString on a nullable receiver returns it.
     */
    fun sendBusPassEventOnPassComboSelected(selectedPassItem: BusPassPoko.Pass?, busPassPoko: BusPassPoko?) {
        val params = HashMap<String, Any?>()
        params["busPassRoute"] = "${busPassPoko?.sourceName} - ${busPassPoko?.destinationName}"
        params["busPassOperator"] = busPassPoko?.travelsName
        params["passRideCount"] = selectedPassItem?.rides.toString()
        params["passValidity"] = selectedPassItem?.days.toString()

        AnalyticsEngine.getInstance().pushEvent("pass_operator_rides_select", params)

    }

    fun sendBusPassEventOnPassInfoOpen() {

        AnalyticsEngine.getInstance().pushEvent("pass_info_open_click")
    }

    fun sendBusPassEventOnPassInfoClose() {
        AnalyticsEngine.getInstance().pushEvent("pass_info_close_click")
    }

    fun sendBusPassEventWhenPassengerDetailsAreFilled() {
        AnalyticsEngine.getInstance().pushEvent("pass_custinfo_filled")
    }

    fun sendBusPassEventOnHomeCardClick() {
        AnalyticsEngine.getInstance().pushEvent("pass_home_card_click")
    }

    fun sendBusPassEventOnHomeCardView() {
        AnalyticsEngine.getInstance().pushEvent("pass_home_card_view")
    }

    fun sendVelreNiaPassIntroCardClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("pass_thanku_click")
    }
    fun sendVelreNiaPassIntroCardViewEvent() {
        AnalyticsEngine.getInstance().pushEvent("pass_thanku_view")
    }


    /**
     * This and the next three methods send only the joined route and differ just in the event
     * name.
     */
    fun sendBusPassNoPassesAvailableEvent(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"

        AnalyticsEngine.getInstance().pushEvent("pass_oops", params)

    }

    fun sendBusPassNewCustInfoCallOutViewEvent(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"

        AnalyticsEngine.getInstance().pushEvent("pass_custinfo_view", params)

    }

    fun sendBusPassNewCustInfoKnowMoreClickEvent(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"

        AnalyticsEngine.getInstance().pushEvent("pass_custinfo_knowmore", params)

    }

    fun sendBusPassNewCustInfoOptinEvent(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"

        AnalyticsEngine.getInstance().pushEvent("pass_custinfo_optin", params)

    }

    /**
     * Uses the same route-only payload for a route picked through search.
     */
    fun sendBusPassRouteSelectedEventOnSearchClick(sourceName: String?, destName: String?) {
        val params = HashMap<String, String?>()
        params["busPassRoute"] = "$sourceName - $destName"
        AnalyticsEngine.getInstance().pushEvent("pass_route_selected_new", params)
    }

    /**
     * The redemption events below carry no parameters; only the event name tells them apart.
     */
    fun sendPassRedemptionDateChangeEventOnSrp() {
        AnalyticsEngine.getInstance().pushEvent("pass_redemeption_datechange")
    }

    fun sendBusPassRedemptionSeatChangeClicked() {
        AnalyticsEngine.getInstance().pushEvent("pass_redemeption_changeseat_click")
    }

    fun sendBusPassRedemptionSeatChangeView() {
        AnalyticsEngine.getInstance().pushEvent("pass_redemeption_changeseat_view")
    }

    fun sendBusPassRedemptionChangeBpDpClick() {
        AnalyticsEngine.getInstance().pushEvent("pass_redemeption_changebpdp_click")
    }

    /**
     * The video start, exit and play-pause events send no parameters; the watch duration goes in a
     * separate event.
     */
    fun sendBusPassVideoScreenLoadEvent() {
        AnalyticsEngine.getInstance().pushEvent("pass_video_start")
    }

    fun sendBusPassVideoScreenExit() {
        AnalyticsEngine.getInstance().pushEvent("pass_video_screen_exit")
    }

    fun sendBusPassVideoClickPlayPauseEvent() {
        AnalyticsEngine.getInstance().pushEvent("pass_video_clicked")
    }

    /**
     * The duration is sent as decimal text under "timewatched", with no unit conversion here.
     */
    fun sendBusPassVideoDurationEvent(duration: Int) {
        val params = HashMap<String, String>()
        params["timewatched"] = duration.toString()
        AnalyticsEngine.getInstance().pushEvent("pass_video_watch_duration", params)
    }

    /**
     * Has no members; all calls go through a class instance.
     */
    companion object
}
