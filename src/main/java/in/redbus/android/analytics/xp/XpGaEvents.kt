/*
 * Gathers the analytics hooks for the XP screens and recharge entry points into one stateless
 * singleton. Each method sends one event by calling pushEvent on the shared Events instance,
 * either directly or through the event helper. The event name is a fixed literal, and any data
 * goes in a map from string keys to values. Because nothing is kept between calls, the methods can
 * be called in any order. gaOpenScreen is the only method that catches exceptions; any failure in
 * the other methods reaches the caller.
 */
package `in`.redbus.android.analytics.xp

import com.google.android.gms.tagmanager.DataLayer
import `in`.redbus.android.data.objects.foodmodel.locationlatreponse.LocationLatLocation
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpsearch.FilterState
import `in`.redbus.android.events.Events
import `in`.redbus.android.util.L

object XpGaEvents {

    /**
     * Picks the pushEvent overload based on args: a null map sends the bare name, while any
     * non-null map, even an empty one, is sent with the name.
     */
    fun event(name: String, args : HashMap<String, Any?>? = null) {
        if(args != null){
            Events.getInstance().pushEvent(name, args)
        }else {
            Events.getInstance().pushEvent(name)
        }
    }

    @JvmStatic
    fun sendXPHomeCityLookupFailureEvents(loc: LocationLatLocation?, errorDesc: String?) {
        val eventValues = HashMap<String, Any?>()
        // The location object itself goes into the map, not a string form of it. Null values for
        // loc or errorDesc are still sent under their keys.
        eventValues["loc"] = loc
        eventValues["errorDesc"] = errorDesc
        Events.getInstance().pushEvent("XPHomeCityLookupFailure", eventValues)
    }

    @JvmStatic
    fun sendXPHomeCityLookupSuccessEvents() {
        Events.getInstance().pushEvent("XPHomeCityLookupSuccess")
    }

    fun gaOpenScreen(screenName: String?) {

        // Exceptions from DataLayer.mapOf or pushEvent are logged at debug level and swallowed, so
        // a failed screen event does not reach the caller.
        try {
            // DataLayer.mapOf takes alternating keys and values, so this builds a single-entry
            // map, {screenName=...}, and a null name is allowed.
            Events.getInstance().pushEvent("openScreen", DataLayer.mapOf("screenName", screenName))
        } catch (ex: Exception) {
            L.d("Open Screen event failed")
        }

    }

    fun sendLocationActivityEvent() {
        Events.getInstance().pushEvent("XPLocationActivity")
    }

    fun sendRechargeDealsEvent() {
        // The event name sent is "RechargeDealsFragment", not the method's name. Analytics sees
        // only the pushed literal.
        Events.getInstance().pushEvent("RechargeDealsFragment")
    }


    fun sendRechargeHomeRechargeTapEvents() {
        Events.getInstance().pushEvent("RechargeHomeRechargeTap")
    }



    fun sendXPAddnlDetailsBackTapEvent() {
        // The pushed name uses the short form "XPAdnDetails", which differs from the method's
        // "Addnl". This also applies to the next two events.
        event("XPAdnDetailsBackTap")
    }

    fun sendXpAddnlDetailsProceedTap() {
        event("XPAdnDetailsProceedTap")
    }

    fun sendXPAddnlDetailsSlotChangedEvent(startTime: String, endTime: String) {
        val eventValues = HashMap<String, Any?>()
        // Joins the two times with a hyphen and no spaces. For example, "10:00" and "12:00" give
        // slotValue "10:00-12:00".
        eventValues["slotValue"] = "${startTime}-${endTime}"
        event("XPAdnDetailsSlotChangeTap", eventValues)
    }

    fun sendXPCategoryTapEvents(title: String, position: Int) {
        // The map type does not allow null values here, so both entries always carry values.
        val eventValues = HashMap<String, Any>()
        eventValues["title"] = title
        eventValues["widgetPosition"] = position
        Events.getInstance().pushEvent("XPCategoryTap", eventValues)
    }

    /**
     * walletCore and walletOffer are always put in the map, so a null balance arrives as a null
     * value under the key rather than as a missing key. The back-tap, order-confirmation and
     * home-open events below do the same.
     */
    fun sendXPConfirmationActivityOpenEvent(walletCore: Double?, walletOffer: Double?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["walletCore"] = walletCore
        eventValues["walletOffer"] = walletOffer
        Events.getInstance().pushEvent("XPConfirmationActivity", eventValues)
    }

    fun sendXPConfirmationBackTapEvent(walletCore: Double?, walletOffer: Double?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["walletCore"] = walletCore
        eventValues["walletOffer"] = walletOffer
        Events.getInstance().pushEvent("XPConfirmationBackTap", eventValues)
    }

    fun sendXPConfirmationEvent(walletCore: Double?, walletOffer: Double?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["walletCore"] = walletCore
        eventValues["walletOffer"] = walletOffer
        Events.getInstance().pushEvent("XPOrderConfirmation", eventValues)
    }

    fun sendXPCustInfoBackTapEvent() {
        event("XPCustInfoBackTap")
    }

    fun sendXpCustInfoExpandTapEvent() {
        event("XPCustInfoExpandTap")
    }

    fun sendXpCustInfoUpdateNowTapEvent() {
        event("XPCustInfoUpdateNowTap")
    }

    fun sendXpCustInfoChangeTapEvent() {
        event("XPCustInfoChangeTap")
    }

    fun sendXpCustInfoLoginDoneEvent() {
        event("XPCustInfoLoginDone")
    }

    fun sendXPCustInfoErrorEvent(errorDesc: String) {
        // hashMapOf takes its type from the parameter of event, so it builds a single-entry
        // HashMap<String, Any?> with no extra copy.
        event("XPCustInfoError", hashMapOf("errorDesc" to errorDesc))
    }

    fun sendXpCustInfoLoginErrorEvent() {
        event("XPCustInfoLoginError")
    }

    fun sendXPCustInfoPaymentsTapEvent() {
        event("XPCustInfoPaymentsTap")
    }

    fun sendXPDetailsBackTapEvent() {
        event("XPDetailsBackTap")
    }

    fun sendXPDetailsChangeDateTapEvent() {
        event("XPDetailsChangeDateTap")
    }

    fun sendXPDetailsDateSelectedEvent(selected: String) {
        event("XPDetailsDateSelected", hashMapOf("dateSelected" to selected))
    }

    fun sendXPDetailsDealSelectedEvent(dealType: String) {
        event("XPDetailsDealSelected", hashMapOf("dealType" to dealType))
    }

    fun sendXPDetailsErrorChangeDateTapEvent() {
        // The event names are "XPDetailsErrorChangeDate" here and "XPDetailsErrorTryAgain" in the
        // retry method. Neither ends in "Tap".
        event("XPDetailsErrorChangeDate")
    }

    fun sendXPDetailsErrorEvent(errorDesc: String?) {
        // errorDesc may be null, and it is still sent under its key.
        event("XPDetailsError", hashMapOf("errorDesc" to errorDesc))
    }

    fun sendXPDetailsErrorRetryTapEvent() {
        event("XPDetailsErrorTryAgain")
    }

    fun sendXPDetailsSimilarActivityTapEvent(dealName: String) {
        // The name is sent as "XPDetailsSimilarDealsTap", although the method says "Activity".
        event("XPDetailsSimilarDealsTap", hashMapOf("dealName" to dealName))
    }

    fun sendXPDetailsUsefulInfoTapEvent(infoType: String) {
        event("XPDetailsUsefulInfoTap", hashMapOf("infoType" to infoType))
    }

    fun sendXPDetailsViewAllVouchersTapEvent() {
        event("XPDetailsViewAllVouchers")
    }

    fun sendXPHomeActivityOpenEvent(walletCore: Double?, walletOffer: Double?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["walletCore"] = walletCore
        eventValues["walletOffer"] = walletOffer
        Events.getInstance().pushEvent("XPHomeActivity", eventValues)
    }

    fun sendXPHomeBannersEvents(bannerType: String?, title: String?, entryScreen: String) {
        val eventValues = HashMap<String, Any?>()
        eventValues["bannerType"] = bannerType
        eventValues["title"] = title
        eventValues["entryScreen"] = entryScreen
        Events.getInstance().pushEvent("XPHomeBanners", eventValues)
    }

    fun sendXPHomeCategoryTapEvents() {
        Events.getInstance().pushEvent("XPHomeCategoryTap")
    }

    fun sendXPHomeLocationChangeEvents(newLocation: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["location"] = newLocation
        Events.getInstance().pushEvent("XPHomeLocationChange", eventValues)
    }

    fun sendXPHomeMerchandizingWidgetTapEvents(title: String, widgetTitle: String, position: Int) {
        val eventValues = HashMap<String, Any>()
        eventValues["title"] = title
        eventValues["widgetTitle"] = widgetTitle
        // The key is "ItemPosition" with a capital I, while the category-tap and show-all events
        // use "widgetPosition". Reports must use the exact key.
        eventValues["ItemPosition"] = position
        Events.getInstance().pushEvent("XPHomeMerchandizingWidgetTap", eventValues)
    }

    fun sendXPHomeRecentlyViewedShownEvents(recentlyViewed: String?) {
        val eventValues = HashMap<String, Any?>()
        // The count key holds the String exactly as passed. It is not converted to a number here.
        eventValues["count"] = recentlyViewed
        Events.getInstance().pushEvent("XPHomeRecentlyViewedShown", eventValues)
    }

    fun sendXPHomeRecentlyViewedTapEvents(dealName: String?, dealPosition: String?, category: List<Int>?) {
        val eventValues = HashMap<String, Any?>()
        eventValues["dealName"] = dealName
        eventValues["dealPosition"] = dealPosition
        // The whole category list, or null, is sent as a single value. It is not split into
        // separate keys.
        eventValues["category"] = category
        Events.getInstance().pushEvent("XPHomeRecentlyViewedTap", eventValues)
    }

    fun sendXPHomeRechargeTapEvents() {
        Events.getInstance().pushEvent("XPHomeRechargeTap")
    }

    fun sendXPHomeSearchStringEvents(searchString: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["searchString"] = searchString
        Events.getInstance().pushEvent("XPHomeSearchString", eventValues)
    }

    fun sendXPHomeSearchTagEvents(tagName: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["tagName"] = tagName
        Events.getInstance().pushEvent("XPHomeSearchTag", eventValues)
    }

    fun sendXPHomeSearchTapEvents() {
        Events.getInstance().pushEvent("XPHomeSearchTap")
    }

    fun sendXPLocationCloseButtonTapEvents() {
        Events.getInstance().pushEvent("XPLocationCloseButtonTap")
    }

    fun sendXPLocationCloseIconTapEvents() {
        Events.getInstance().pushEvent("XPLocationCloseIconTap")
    }

    fun sendXPLocationErrorEvents(errorMsg: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["errorDesc"] = errorMsg
        Events.getInstance().pushEvent("XPLocationError", eventValues)
    }

    fun sendXPLocationPopularCitiesTapEvents(locationSelected: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["locationSelected"] = locationSelected
        Events.getInstance().pushEvent("XPLocationPopularCitiesTap", eventValues)
    }

    fun sendXPLocationRecentSearchTapEvents(locationSelected: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["locationSelected"] = locationSelected
        Events.getInstance().pushEvent("XPLocationRecentSearchTap", eventValues)
    }

    fun sendXPLocationRetryTapEvents() {
        Events.getInstance().pushEvent("XPLocationRetryTap")
    }

    fun sendXPLocationSearchFieldTapEvents() {
        Events.getInstance().pushEvent("XPLocationSearchFieldTap")
    }

    fun sendXPLocationSelectLocationTapEvents() {
        Events.getInstance().pushEvent("XPLocationSelectLocationTap")
    }

    fun sendXPLocationSelectedEvents(locationSelected: String) {
        val eventValues = HashMap<String, Any>()
        eventValues["locationSelected"] = locationSelected
        // The event name repeats "Location": it is "XPLocationLocationSelected".
        Events.getInstance().pushEvent("XPLocationLocationSelected", eventValues)
    }

    fun sendXPLocationSkipTapEvents() {
        Events.getInstance().pushEvent("XPLocationSkipTap")
    }

    fun sendXPShowAllEvents(title: String, position: Int) {
        val eventValues = HashMap<String, Any>()
        eventValues["title"] = title
        eventValues["widgetPosition"] = position
        Events.getInstance().pushEvent("XPHomeShowAll", eventValues)
    }

    fun sendXPSrpActivityLaunchEvent(loggedIn: Boolean, walletData: WalletData?) {
        val eventValues = HashMap<String, Any?>()
        // loggedIn is always present in the map.
        eventValues["loggedIn"] = loggedIn
        // With null walletData, the walletCore and walletOffer keys are left out entirely. The
        // confirmation and home events instead send them with null values.
        if (walletData != null) {
            eventValues["walletCore"] = walletData.coreBalance
            eventValues["walletOffer"] = walletData.offerBalance
        }
        Events.getInstance().pushEvent("XPSearchResultActivity", eventValues)
    }

    fun sendXPSrpBackTapEvent() {
        Events.getInstance().pushEvent("XPSrpBackTap")
    }

    fun sendXPSrpCalendarDisplayEvent() {
        Events.getInstance().pushEvent("XPSrpCalendarDisplay")
    }

    /**
     * The name sent is "XPSrpHorizontalFilterTap". The list of tag maps is nested as a single
     * "filterSelected" value.
     */
    fun sendXPSrpCategoryTagSelectedEvent(selectedTagNames: List<HashMap<String, String>>) {
        Events.getInstance().pushEvent("XPSrpHorizontalFilterTap",
            hashMapOf<String, Any?>("filterSelected" to selectedTagNames))
    }

    fun sendXPSrpClearAllFilterTapEvent() {
        Events.getInstance().pushEvent("XPSrpClearAllFilterTap")
    }

    fun sendXPSrpDateSelectedEvent(selectedDate: String?) {
        // A null date is reported as the literal "Specific date". For example, null gives
        // dateSelected "Specific date", while "Today" is passed through unchanged.
        Events.getInstance().pushEvent("XPSrpDateSelected", hashMapOf<String, Any?>("dateSelected" to (selectedDate ?: "Specific date")))
    }

    fun sendXPSrpDealTapEvent(title: String?) {
        Events.getInstance().pushEvent("XPSrpDealTap", hashMapOf<String, Any?>("title" to title))
    }

    fun sendXPSrpErrorEvent(errorDesc: String) {
        Events.getInstance().pushEvent("XPSrpError", hashMapOf<String, Any?>("errorDesc" to errorDesc))
    }

    fun sendXPSrpFilterSelectedEvent(filters: FilterState, essences: List<HashMap<String, String>>) {
        val map = HashMap<String, Any?>()
        // If dateRange is null, the chained ?. calls yield null, so the key is still sent with a
        // null value. Otherwise each element of the range is mapped through format with the
        // "YYYY-MM-DD" pattern string.
        map["dateRange"] = filters.dateRange?.toList()?.map { it.format("YYYY-MM-DD") }
        // The price and duration ranges follow the same null rule but are not formatted. Note that
        // durRange is sent under the longer key "durationRange".
        map["priceRange"] = filters.priceRange?.toList()
        map["durationRange"] = filters.durRange?.toList()
        map["minRating"] = filters.minRating
        // The essences list is nested as is, in the same form as the type-filter event.
        map["essences"] = essences
        Events.getInstance().pushEvent("XPSrpFilterSelected", map)
    }

    fun sendXPSrpLocationTapEvent() {
        Events.getInstance().pushEvent("XPSrpLocationTap")
    }

    fun sendXPSrpRetryTapEvent() {
        Events.getInstance().pushEvent("XPSrpRetryTap")
    }

    fun sendXPSrpSearchInitiatedEvent() {
        Events.getInstance().pushEvent("XPSrpSearchInitiated")
    }

    fun sendXPSrpShowFilterModalEvent() {
        // The method name says "ShowFilterModal", but the event sent is "XPSrpFilterTap". The
        // sort-picker method below likewise sends "XPSrpSortTap".
        Events.getInstance().pushEvent("XPSrpFilterTap")
    }

    fun sendXPSrpShowSortPickerEvent() {
        Events.getInstance().pushEvent("XPSrpSortTap")
    }

    fun sendXPSrpSortSelectedEvent(sortOrder: String) {
        Events.getInstance().pushEvent("XPSrpSortSelected", hashMapOf<String, Any?>("sortOrder" to sortOrder))
    }

    fun sendXPSrpTypeFilterSelectedEvent(selectedEssenceNames: List<HashMap<String, String>>) {
        // The selected essence names go under the key "filterType", not "filterSelected" as in the
        // category-tag event.
        Events.getInstance().pushEvent("XPSrpTypeFilterSelected", hashMapOf<String, Any?>("filterType" to selectedEssenceNames))
    }

    fun sendXPUseCurrentLocationTapEvents() {
        // The name sent is "XPLocationUseCurrentLocationTap", which puts it with the other
        // XPLocation events even though the method name has no Location prefix.
        Events.getInstance().pushEvent("XPLocationUseCurrentLocationTap")
    }

}
