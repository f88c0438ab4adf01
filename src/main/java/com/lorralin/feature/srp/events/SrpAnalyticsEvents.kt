/*
 * Turns search-results screen interactions into analytics payloads: each public method fills a
 * string-keyed map and hands it to AnalyticsEngine.getInstance().pushEvent under an event name,
 * most often srp_click_event. Many callers go through the private buildAndSendEvent, which adds
 * shared fields such as user type, lob and yes/no flags and leaves out optional keys that are null
 * or empty; the others build their maps inline. The object holds one piece of mutable state,
 * filterSource, written by filterAppliedEvent and read by onSrpLoad, so the screen-load event
 * reports a filter type only when a filter was applied earlier. Sign-in status, user type and
 * country come from the core communicator, read either from the field looked up at creation or
 * through a fresh lookup on each call. Several experiment events are sent only when an A/B variant
 * is present and are silently skipped otherwise.
 */
package com.lorralin.feature.srp.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.events.EventHelper
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.entities.states.SocialProofingType
import com.lorralin.feature.srp.entities.states.SrpScreenState
import com.lorralin.feature.srp.entities.states.srpFilterModifiesFilters

/**
 * Because this is a Kotlin object, every caller shares the same filterSource value and the same
 * cached communicator.
 */
object SrpAnalyticsEvents {

    /**
     * Default event name for most click, display and load payloads; a few methods push to other
     * names such as srp_load_event, sl_click_info, cs_srp or the ab_* experiment names.
     */
    private val srpClickEvent = "srp_click_event"
    /**
     * Event name used only by sendNitroEvents.
     */
    private val projectNitro = "project_nitro"

    /**
     * Last filter type passed to filterAppliedEvent; onSrpLoad reports it as filter_type and
     * writes "NA" while it is null or empty. Nothing shown clears it, so it carries over to later
     * loads.
     */
    var filterSource: String? = null
    /**
     * Event name used only by sendSortExpEvents.
     */
    private val sortExperimentEvent = "sort_experiment"
    /**
     * srp_values labels written by sendWomenSrpTupleClickAction for a female and a regular tuple
     * respectively.
     */
    val womenPersuasionTag = "Women persuasion tag"
    val regularPersuasionTag = "Regular persuasion tag"
    /**
     * srp_values labels for sendExactBroadMatchTupleClickAction: exactMatch for an exact-match
     * tuple, broadMatch otherwise.
     */
    val exactMatch = "EXACT"
    val broadMatch = "BROAD"

    // Looked up once when the object is created
    private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()


    /**
     * Return-trip promo events: each of the seven methods from here pushes srp_click_event with a
     * fixed srp_clicks label and screenName SRP, and carries no user or route fields.
     */
    fun sendReturnPromoClickEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTPromoClick", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendReturnPromoDisplayEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTPromoDisplay", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendReturnPromoLoadEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTPromoLoad", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendReturnPromoBackPressedEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTPromoBackPressed", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    /**
     * The red-deal variants differ from the plain ones only in the RTR prefix of the label.
     */
    fun sendReturnPromoRedDealClickEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTRPromoClick", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendReturnPromoRedDealDisplayEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTRPromoDisplay", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendReturnPromoRedDealLoadEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "RTRPromoLoad", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }



    /**
     * Builds the common SRP click payload and pushes it under [eventName].
     */
    private fun buildAndSendEvent(
        eventName: String,
        value: String,
        eventDescription: String,
        isLmb: Boolean =  false,
        isRtc: Boolean = false,
        isPrimo: Boolean = false,
        sourceAndDest: String? = "",
        isMriConsumed: Boolean = false,
        rtcName : String ?= null,
        tuplePos: Int ?= null,
        isSl : Boolean ?= null,
        boOperator : String ?= null,
        redDealType: String ?= null,
        redDealFilter: Boolean ?=null,
        isRepeatSession: Boolean =  false,
        isConnectingService: Boolean ?= null
    ) {
        // Every payload built here has srp_clicks, srp_values, lob, is_mriConsumed, userType,
        // is_lmb, is_sl, rtc and is_primo; the remaining keys appear only when their argument is
        // set.
        val details = HashMap<String, Any>().apply {
            put("srp_clicks", eventDescription)
            // An empty value becomes "NA"; a non-empty one is passed through unchanged.
            put("srp_values", value.ifEmpty { "NA" })
            put("lob", "Bus")
            put("is_mriConsumed", isMriConsumed)
            // Signed-in users get their type from AuthUtil; when signed out, or when the
            // communicator is null so the comparison is not true, the type is "Guest".
            if (coreCommunicator?.isUserSignedIn() == true) {
                put("userType", AuthUtil.getUserType())
            } else {
                put("userType", "Guest")
            }
            put("is_lmb", SrpCLMFunnelEvents.getYesOrNo(isLmb))
            // A null isSl counts as false, so is_sl is always written.
            put("is_sl", SrpCLMFunnelEvents.getYesOrNo(isSl ?: false))
            // rtc carries the operator name only when isRtc is true and a name was given; isRtc
            // without a name, or a name with isRtc false, both write "No".
            if (isRtc and (rtcName != null)) {
                put("rtc", rtcName.toString())
            } else put("rtc", "No")
            // tuple_position is left out for null so non-tuple events carry no position; 0 is a
            // real position and is written.
            if (tuplePos != null) {
                put("tuple_position", tuplePos)
            }
            put("is_primo", SrpCLMFunnelEvents.getYesOrNo(isPrimo))
            // The default "" and null both skip source_destination; boOperator and redDealType
            // below follow the same rule.
            if (sourceAndDest?.isNotEmpty() == true) {
                put("source_destination", sourceAndDest)
            }
            if(boOperator?.isNotEmpty() == true){
                put("bo_operator", boOperator)
            }
            if(redDealType?.isNotEmpty() == true){
                put("redDealType", redDealType)
            }
            // A non-null redDealFilter is reported under home_clicks, e.g. true gives "redDeal
            // filter SRP"; null leaves the key out.
            if(redDealFilter != null)
                put("home_clicks", if(redDealFilter) "redDeal filter SRP" else "No redDeal filter SRP" )
            // Only a true isRepeatSession adds is_recommended_bus; false adds nothing rather than
            // a negative label.
            if(isRepeatSession) put("is_recommended_bus", "Recommended tuple clicked")
            // status is a three-way choice: null omits it, while true and false write the
            // connecting and non-connecting labels.
            if (isConnectingService != null){
                val status = if(isConnectingService) "connecting service" else "non connecting service"
                put("status", status)
            }
        }
        details.toString()
        AnalyticsEngine.getInstance().pushEvent(eventName, details)
    }

    /**
     * Same fixed-label shape as the return-promo events, for the copy-code element.
     */
    fun sendCopyCodeDisplayEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "CopyCodeDisplay", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    fun sendCopyCodeClickEvent() {
        val values = hashMapOf<String, Any>("srp_clicks" to "CopyCodeClick", "screenName" to "SRP")
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, values)
    }

    /**
     * srp_values joins the stop names with an underscore and appends the date after a slash, e.g.
     * src A, dst B, doj d1 gives "A_B/d1".
     */
    fun sendNotifyWAEvent(src: String, dst: String, doj: String){
        val description = "Pre-registers on WA"
        buildAndSendEvent(srpClickEvent, "${src}_${dst}/$doj", description)
    }

    /**
     * The operator name is forwarded only when rtc is true, so buildAndSendEvent writes it under
     * rtc; otherwise rtc is "No".
     */
    fun sendRoundTripSrpEvents(eventDescription: String, value: String, rtc: Boolean, operatorName: String) {
        buildAndSendEvent(srpClickEvent, value, eventDescription, isRtc = rtc, rtcName= if(rtc) operatorName else null)
    }

    /**
     * Builds its map inline rather than through buildAndSendEvent, so it carries screenName and
     * selected_country but no lob or yes/no flags. userType comes from a fresh communicator lookup
     * with "NA" as fallback, and a null communicator makes selected_country the text "null"
     * through string interpolation.
     */
    fun sendExactBroadMatchTupleClickAction(isExactMatch: Boolean) {
        val details = hashMapOf<String, Any>(
            "srp_clicks" to "Tuple clicked match type",
            "srp_values" to if (isExactMatch) this.exactMatch else this.broadMatch,
            "screenName" to "SRP",
            "userType" to (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"),
            "selected_country" to "${coreCommunicator?.getCountryIsoName()}"
        )
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Reports the given value with the fixed description "concession and offers"; an empty value
     * is sent as "NA".
     */
    fun rtcOffersEvent(value: String){
        buildAndSendEvent(srpClickEvent, value, "concession and offers")
    }

    /**
     * Same inline shape as the match-type event; a female search sends "Women", anything else
     * "Regular".
     */
    fun sendWomenSrpLoadEvent(isFemale: Boolean) {
        val details = hashMapOf<String, Any>(
            "srp_clicks" to "SRP loaded",
            "srp_values" to if (isFemale) "Women" else "Regular",
            "screenName" to "SRP",
            "userType" to (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"),
            "selected_country" to "${coreCommunicator?.getCountryIsoName()}"
        )
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Tuple-click counterpart of the load event, labelled with womenPersuasionTag or
     * regularPersuasionTag.
     */
    fun sendWomenSrpTupleClickAction(isFemale: Boolean) {
        val details = hashMapOf<String, Any>(
            "srp_clicks" to "Tuple clicked",
            "srp_values" to if (isFemale) this.womenPersuasionTag else this.regularPersuasionTag,
            "screenName" to "SRP",
            "userType" to (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"),
            "selected_country" to "${coreCommunicator?.getCountryIsoName()}"
        )
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * srp_values joins filter type, applied filter, route and operator in that order, e.g. T, F,
     * A_B and R give "T_F_A_B_R"; the route is also sent alone as source_destination and the
     * operator under rtc.
     */
    fun sendRTCInlineEvents(
        eventDescription: String,
        filterType: String,
        filterApplied: String,
        rtcName: String,
        srcAndDest: String
    ) {
        buildAndSendEvent(srpClickEvent, "${filterType}_${filterApplied}_${srcAndDest}_$rtcName", eventDescription, isRtc = true, sourceAndDest= srcAndDest, rtcName = rtcName)
    }

    /**
     * Time-slot events fall back to "GUEST" when the communicator gives no user type, unlike the
     * "NA" used by the match-type events.
     */
    fun sendTimeSlotDisplayEvent(srcDes: String) {
        val details = hashMapOf<String, Any>("srp_clicks" to "time slots displayed", "srp_values" to srcDes, "userType" to (coreCommunicator?.getUserType() ?: "GUEST"))
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendTimeSlotSkippedEvent(srcDes: String) {
        val details = hashMapOf<String, Any>("srp_clicks" to "time slots skipped", "srp_values" to srcDes, "userType" to (coreCommunicator?.getUserType() ?: "GUEST"))
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Slots are joined with underscores, so ["s1","s2"] becomes "s1_s2"; an empty list gives an
     * empty srp_values, which is not replaced by "NA" here.
     */
    fun sendTimeSlotAppliedEvent(
       slotList: List<String>
    ) {
        val details = HashMap<String, Any>().apply {
            put("srp_clicks", "time slots applied")
            put("srp_values", slotList.joinToString("_"))
            put("userType", coreCommunicator?.getUserType() ?: "GUEST")
        }
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * srp_values is route and boarding point separated by a comma, e.g. "A_B,bp1", with gps_flag
     * carrying the Boolean.
     */
    fun sendBPChangedTopPanelEvent(sourceAndDest :String,bpName: String, isGps: Boolean) {

        val details = HashMap<String, Any?>()
        details["srp_clicks"] = "BP_changed"
        details["srp_values"] = "$sourceAndDest,$bpName"
        details["gps_flag"] = isGps
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * The index is sent as text with the fixed description "BP selection", and is_lmb is derived
     * from true.
     */
    fun sendBPDPLMbSelection(index: Int){
        buildAndSendEvent(srpClickEvent, "${index}", "BP selection", isLmb = true)
    }


    /**
     * pos is zero-based and shown one-based: pos 0 with GPS on gives "1 GPS enabled". gps_flag
     * repeats the flag as a Boolean.
     */
    fun sendEtaClickDisplayedEvent(isGps: Boolean,pos: Int) {
        val data = hashMapOf<String, Any>("srp_clicks" to "ETA_clicked", "srp_values" to "${pos + 1} GPS ${if (isGps) "enabled" else "disabled"}")
        data["gps_flag"] = isGps
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, data)
    }

    /**
     * Also converts pos to one-based, so pos 2 makes the third field 3 in "route,bp,3".
     */
    fun sendGPSTrackingDisplayedEvent(sourceAndDest :String,bpName: String ,isGps: Boolean ,pos: Int) {

        val details = HashMap<String, Any?>()
        details["srp_clicks"] = "GPS_displayed_flag"
        details["srp_values"] = "$sourceAndDest,$bpName,${pos + 1}"
        details["gps_flag"] = isGps
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Departed-screen events read userType straight from AuthUtil rather than the communicator.
     * This one goes to srp_load_event with route and tuple count, e.g. "A_B,5".
     */
    fun sendDepartedScreenLoadEvent(sourceAndDest :String,numberOfTuples: Int ,isGps: Boolean) {

        val details = hashMapOf<String, Any>("srp_clicks" to "departed_page_load", "srp_values" to "$sourceAndDest,$numberOfTuples")
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("srp_load_event", details)
    }

    /**
     * Live-tracking variants use the sl_clicks and sl_values keys and the sl_click_info event name
     * instead of the srp keys.
     */
    fun sendDepartedLiveTrackingScreenLoadEvent(sourceAndDest :String,isGps: Boolean) {

        val details = hashMapOf<String, Any>("sl_clicks" to "GPS_departed_load", "sl_values" to sourceAndDest)
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("sl_click_info", details)
    }


    fun sendDepartedBackClickEvent(sourceAndDest :String,isGps: Boolean) {

        val details = hashMapOf<String, Any>("srp_clicks" to "departed_back_button", "srp_values" to sourceAndDest)
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendDepartedLiveTrackingBackClickEvent(sourceAndDest :String,isGps: Boolean) {

        val details = hashMapOf<String, Any>("sl_clicks" to "GPS_departed_back", "sl_values" to sourceAndDest)
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()

        AnalyticsEngine.getInstance().pushEvent("sl_click_info", details)
    }


    /**
     * Here tuplePos is written as given, without the one-based shift used by the ETA and GPS
     * display events.
     */
    fun sendDepartedTupleClickEvent(sourceAndDest :String,tuplePos : Int,isGps: Boolean) {

        val details = hashMapOf<String, Any>("srp_clicks" to "departed_tuple_click", "srp_values" to "$sourceAndDest,$tuplePos")
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendMainDepartedTupleClickEvent(sourceAndDest :String,isGps: Boolean) {

        val details = hashMapOf<String, Any>("srp_clicks" to "departed_main_click", "srp_values" to sourceAndDest)
        details["gps_flag"] = isGps
        details["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * All nullable inputs are interpolated, so a null coverage or stop name appears as the text
     * "null" inside srp_values, and a null source gives e.g. "null_B". lob is lowercase here,
     * unlike the "Bus" used elsewhere.
     */
    fun sendGpsTrackingTupleClickedEvent(coverage: Float?,firstBpName : String?,upcomingBpName : String?, etaInfo : String?, isGps: Boolean,source : String?, dest : String?, tuplePos : Int) {

        val details = HashMap<String, Any?>()
        details["srp_clicks"] = "GPS_ribbon_details_onclick"
        details["srp_values"] = "$coverage, $firstBpName, $upcomingBpName, $etaInfo"
        details["gps_flag"] = isGps
        details["lob"] = "bus"
        details["userType"] = coreCommunicator?.getUserType() ?: "NA"
        details["source_destination"] = "${source}_$dest"
        details["tuple_position"] = tuplePos
        // signin_status is "Guest" both for signed-out users and when the communicator is null.
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        details["selected_country"] = "${coreCommunicator?.getCountryIsoName()}"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Records filterType before sending so that the next onSrpLoad reports it; filterType also
     * becomes the srp_clicks description.
     */
    fun filterAppliedEvent(filterType: String, filterValues: String) {
        filterSource = filterType
        buildAndSendEvent(srpClickEvent, filterValues, filterType)
    }

    /**
     * Passes the route through so source_destination is included; the RTC and flag fields take
     * their defaults.
     */
    fun alternativeDojShown(EventDes: String, value: String, srcAndDest: String) {
        buildAndSendEvent(srpClickEvent, value, EventDes, sourceAndDest = srcAndDest)
    }

    fun backButtonClick(value: String) {
        buildAndSendEvent(srpClickEvent, value, "back button tapped")
    }

    fun oopsSuggestionSendEvent(srcAndDest: String) {
        buildAndSendEvent(srpClickEvent, srcAndDest, "Oops Scenario")
    }

    fun alternateRoutesPageEvent(page: Int) {
        buildAndSendEvent(srpClickEvent, page.toString(), "Alternate Routes Page")
    }

    /**
     * The group string becomes the description and the suggested source the value.
     */
    fun alternateRouteSuggestionClickEvent(group: String, suggestedSource: String) {
        buildAndSendEvent(srpClickEvent, suggestedSource, group)
    }

    fun previouslyViewedAndBookedBusEvent(eventDesc: String, src: String, dst: String){
        buildAndSendEvent(srpClickEvent, "${src}_${dst}", eventDesc)
    }

    /**
     * The elvis fallback supplies "RTC Collapse" whenever ternary yields null; the name goes both
     * into srp_values and rtc.
     */
    fun rtcExpandedHideEvent(rtcName : String, isExpanded: Boolean) {
        val eventDescription = isExpanded.ternary("RTC Expand") ?: "RTC Collapse"
        buildAndSendEvent(srpClickEvent, rtcName, eventDescription, isRtc = true, rtcName= rtcName)
    }

    /**
     * With no search id the value is travels name and route, e.g. "X_42"; with id "s9" it becomes
     * "s9_X_42". A null travelsName shows as "null", and is_sl is derived from true.
     */
    fun sendAdTrackingViewEvent(eventDescription: String, searchId: String?, travelsName: String?, routeId: Int) {
        val value = if (searchId.isNullOrEmpty()) "${travelsName}_$routeId" else "${searchId}_${travelsName}_$routeId"
        buildAndSendEvent(srpClickEvent, value, eventDescription, isSl = true)
    }

    @Deprecated(message = "Feature disabled")
    fun sendNitroEvents(eventType: String, value: String) {
        // Pushes to project_nitro rather than srp_click_event.
        buildAndSendEvent(projectNitro, value, eventType)
    }

    /**
     * A null sourceAndDest is passed on and skipped, like the empty default.
     */
    fun sendSortExpEvents(eventType: String, value: String, sourceAndDest: String?) {
        buildAndSendEvent(sortExperimentEvent, value, eventType, sourceAndDest = sourceAndDest)
    }

    fun topCardClickSendEvent(campaignName: String, srcAndDest: String) {
        buildAndSendEvent(srpClickEvent, "${campaignName}_$srcAndDest", "campaign clicked")
    }

    fun topCardDisplayedEvent(count: Int) {
        buildAndSendEvent(srpClickEvent, count.toString(), "top card displayed")
    }

    /**
     * Collects one srp_screen_load payload from the screen state: route and date fields when the
     * search input has them, a count of connecting services from the routes response, and counts
     * and flags from the meta response. It also reads filterSource, so a filter applied through
     * filterAppliedEvent before this call is reported as filter_type.
     */
    fun onSrpLoad(state: SrpScreenState, section: RouteMetaResponse.Section?) {


        val srpFilter = state.srpFilterData.srpModifiedFilter.srpFilter
        // Applied filter values come from the CLM filter map; an empty result is sent as "NA"
        // below, otherwise the list itself is put in the map.
        val listOfAppliedFilterValues =
            EventsHelper.getAppliedFilters(srpFilter.clmAppliedFilterMap.values.toList())
        val values = HashMap<String, Any?>()

        state.searchInputState?.let {
            // Route fields need both locations; with either missing, source_destination and
            // search_type are omitted while the date fields can still be set.
            if(it.sourceLocation != null && it.destinationLocation != null){
                values["source_destination"] = EventsHelper.getSourceDestination(it.sourceLocation, it.destinationLocation)
                values["search_type"] = EventsHelper.sendSearchTypeEvent(it.sourceLocation, it.destinationLocation)
            }
            it.journeyDate?.let { date ->
                values["doj"] = EventsHelper.getDOJ(date)
                values["doj_doi"] = date.getDOJ_DOI_Difference().toString()
                values["search_hour"] = date.searchHourOfDay
                // A positive difference gives "NO", e.g. 3; a difference of 0 or less gives
                // "TRUE".
                val sameDaySearch = if(date.getDOJ_DOI_Difference() > 0) "NO" else "TRUE"
                values["same_day_search"] = sameDaySearch
            }
        }
        // Counts inventories with at least one layover item; a null routes response or inventory
        // list leaves the count at 0.
        var fsrpCount = 0
        state.routesResponse?.inventories?.let {
            fsrpCount = it.count { inventory ->
                !inventory.layoverDataItems.isNullOrEmpty()
            }
        }

        // With no connecting services srp_values is left out; otherwise it holds the count, e.g. 2
        // of 10 inventories with layovers give srp_values 2 and status "connecting service".
        if (fsrpCount == 0) {
            values["status"] = "non connecting service"
        } else {
            values["srp_values"] = fsrpCount;
            values["status"] = "connecting service"

        }

        values["userType"] = AuthUtil.getUserType()
        values["is_lmb"] =
            SrpCLMFunnelEvents.getYesOrNo(srpFilterModifiesFilters(state).isLmbFilterSelected)
        // getRtc returns a pair whose first element is the rtc label and second the count; it is
        // called once for each.
        values["rtc"] = EventsHelper.getRtc(section).first
        values["rtc_count"] = EventsHelper.getRtc(section).second
        // A missing meta response gives bus_count 0 and passes 0 to checkCount for primo and flexi
        // counts; is_primo becomes "Yes" or "No" while flexi_ticket stays the raw Boolean.
        values["bus_count"] = state.metaResponse?.totalCount ?: 0
        values["is_primo"] =
            if (EventsHelper.checkCount(state.metaResponse?.primoCount ?: 0)) "Yes" else "No"
        values["currency_type"] = AppUtils.getAppCurrencyName()
        values["flexi_ticket"] = EventsHelper.checkCount(state.metaResponse?.flexiBusCount ?: 0)
        values["filter_applied"] =
            if (listOfAppliedFilterValues.isEmpty()) "NA" else listOfAppliedFilterValues
        values["filter_type"] =
            if (filterSource.isNullOrEmpty()) "NA" else filterSource ?: ""
        values["language"] = AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        // sortLabel is added only when the routes response has a non-empty one.
        if (!state.routesResponse?.sortLabel.isNullOrEmpty()) {
            values["sortLabel"] = state.routesResponse?.sortLabel.orEmpty()
        }
        values["lob"] = "Bus"
        values["selected_country"] = "${coreCommunicator?.getCountryIsoName()}"
        // is_mriConsumed is always true on load, whereas buildAndSendEvent defaults it to false.
        values["is_mriConsumed"] = true
        values["screenName"] = "SRP"
        values["srp_clicks"] = "srp loaded"

        values.toString()
        AnalyticsEngine.getInstance().pushEvent("srp_screen_load", values)
    }

    /**
     * The route is interpolated even when null, e.g. source null and destination B give "null_B";
     * a null userType becomes "GUEST".
     */
    fun sendFreeBusChangeEvent(
        userType: String?,
        source: String?,
        destination: String?,
        srpClicks: String,
        srpValues: String
    ) {

        val details = hashMapOf<String, Any>(
            "screenName" to "SRP",
            "srp_clicks" to srpClicks,
        )
        details["srp_values"] = srpValues
        details["userType"] = userType ?: "GUEST"
        details["source_destination"] = "${source}_$destination"
        AnalyticsEngine.getInstance().pushEvent("freeBusChange", details)
    }

    /**
     * Optional srp_values and home_values appear only when given.
     */
    fun sendNearBySearchEvent(
        userType: String,
        source: String,
        destination: String,
        srpClicks: String,
        srpValues: String? = null,
        homeValues: String? = null,
        extras: Map<String, Any?>? = null
    ) {

        val details = hashMapOf<String, Any>(
            "screenName" to "SRP",
            "srp_clicks" to srpClicks,
        )
        srpValues?.let {
            details["srp_values"] = it
        }
        homeValues?.let {
            details["home_values"] = it
        }
        details["userType"] = userType
        details["source_destination"] = "${source}_$destination"
        // Null extras are dropped and the rest are copied last, so an extra key such as srp_clicks
        // replaces the value set above.
        extras?.filterValues { it != null }?.forEach { (key, value) -> details[key] = value!! }
        AnalyticsEngine.getInstance().pushEvent("nearbySearch", details)
    }

    /**
     * The route goes into srp_values only when both ends are known, else "NA"; the country is sent
     * under country here, not selected_country.
     */
    fun sendPrimoFilterApplied(
        userType: String?,
        src: String?,
        dst: String?
    ) {
        val details = hashMapOf<String, Any>("srp_clicks" to "PrimoFilterApplied", "lob" to "Bus")
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        if (src != null && dst != null) {
            details["srp_values"] = "${src}_${dst}"
        } else
            details["srp_values"] = "NA"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendPrimoIconClick(
        userType: String?,
        src: String?,
        dst: String?,
        tuplePos: Int?
    ) {
        val details = hashMapOf<String, Any>("srp_clicks" to "PrimoLogoClick", "lob" to "Bus")
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        if (src != null && dst != null) {
            details["srp_values"] = "${src}_${dst}"
        } else
            details["srp_values"] = "NA"
        details["userType"] = userType ?: "NA"
        // A null tuple position is sent as -1 so the key is always present.
        details["tuple_position"] = tuplePos ?: -1
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Always sends the SRP Load experiment event first through sendInlineBpFilterEvent, which
     * itself needs a variant. The eligibility event follows only for a non-null filter and
     * variant: filterType 2 marks closest-BP eligible and filterType 1 sets is_lmb "Yes", so one
     * filter is never both.
     */
    fun sendInlineBpFilterViewEvent(userType: String?,inline : LMBFilter?, pokusVariant : String?, isLatLongEnable: Boolean) {
        sendInlineBpFilterEvent(userType, inline, pokusVariant, isLatLongEnable)
        if (inline == null) return
        var eligibilityInfo = if (inline.filterType == 2) "Closest BP Eligible" else "Closest BP not eligible"
        val details = HashMap<String, Any?>()
        pokusVariant ?: return
        details["variantName"] = pokusVariant
        details["screenName"] = "SRP"
        details["srp_clicks"] = "Eligibility nearest BP"
        details["srp_values"] = eligibilityInfo
        details["userType"] = userType ?: "GUEST"
        details["gps_location"] = if (isLatLongEnable) "Location Permission given" else "Not given"
        details["is_lmb"] = if (inline.filterType == 1) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("ab_exp_bpnudge", details)
    }

    /**
     * Needs a variant, else nothing is sent; a null filter gives is_lmb "No", and srp_values is
     * fixed to "Closest".
     */
    fun sendInlineBpFilterClickEvent(userType: String?,inline : LMBFilter?, pokusVariant : String?, isLatLongEnable: Boolean) {

        val details = HashMap<String, Any?>()
        pokusVariant ?: return
        details["variantName"] = pokusVariant
        details["screenName"] = "SRP"
        details["srp_clicks"] = "BP selected"
        details["srp_values"] = "Closest"
        details["userType"] = userType ?: "GUEST"
        details["gps_location"] = if (isLatLongEnable) "Location Permission given" else "Not given"
        details["is_lmb"] = if (inline?.filterType == 1) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("ab_exp_bpnudge", details)
    }

    /**
     * Same shape as the click event, with srp_clicks "SRP Load" and no srp_values.
     */
    fun sendInlineBpFilterEvent(userType: String?,inline : LMBFilter?, pokusVariant : String?, isLatLongEnable: Boolean) {

        val details = HashMap<String, Any?>()
        pokusVariant ?: return
        details["variantName"] = pokusVariant
        details["screenName"] = "SRP"
        details["srp_clicks"] = "SRP Load"
        details["userType"] = userType ?: "GUEST"
        details["gps_location"] = if (isLatLongEnable) "Location Permission given" else "Not given"
        details["is_lmb"] = if (inline?.filterType == 1) "Yes" else "No"
        AnalyticsEngine.getInstance().pushEvent("ab_exp_bpnudge", details)
    }

    /**
     * Unlike the nudge events, a null variant does not stop this event; it is sent as "NA". Only a
     * true isPrimoTuplePresent gives primoPresent, while null and false give primoAbsent.
     */
    fun sendPrimoAbSrpLoadEvent(pokusVariant : String?, doj : String?, doi: String?, src: String?, dest: String?, isPrimoTuplePresent: Boolean?, userType: String?){
        val details = HashMap<String, Any?>()
        details["variantName"] = pokusVariant ?: "NA"
        details["screenName"] = "SRP"
        details["srp_clicks"] = "SRP Primo AB"
        if (src != null && dest != null) {
            details["source_destination"] = "${src}_${dest}"
        } else
            details["source_destination"] = "NA"
        details["doi"] = doi ?: "NA"
        details["doj"] = doj ?: "NA"
        details["srp_values"] = if(isPrimoTuplePresent ==true) "primoPresent" else "primoAbsent"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent("primoABSrpLoaded", details)
    }

    /**
     * Same defaults as the load event, plus -1 for a missing tuple position and "NA" for a missing
     * operator.
     */
    fun sendPrimoAbTupleClickEvent(pokusVariant : String?, tuplePosition: Int?, operatorName: String?, doj: String?, doi: String?, src: String?, dest: String?, isPrimoTuple : Boolean?, userType: String?){
        val details = HashMap<String, Any?>()
        details["variantName"] = pokusVariant ?: "NA"
        details["tuple_position"] = tuplePosition ?: -1
        details["bus_operator"] = operatorName ?: "NA"
        details["screenName"] = "SRP"
        details["srp_clicks"] = "SRP Primo AB"
        if (src != null && dest != null) {
            details["source_destination"] = "${src}_${dest}"
        } else
            details["source_destination"] = "NA"
        details["doi"] = doi ?: "NA"
        details["doj"] = doj ?: "NA"
        details["srp_values"] = if(isPrimoTuple ==true) "primoTuple" else "nonPrimoTuple"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent("primoABTupleClick", details)
    }

    /**
     * @param pos, positions of the displayed offers
     * @param offerCode, offer codes looked up by position
     * @param pokusVariant, no event is sent when null
     */
    fun sendSrpOfferDisplayed(
        userType: String?,
        pos: List<Int>,
        offerCode: List<String>,
        src: String?,
        dst: String?,
        pokusVariant: String?
    ) {
        // Each entry of pos is written and also used as the index into offerCode, so every value
        // in pos must be a valid offerCode index or the lookup throws. pos [0,2] with codes
        // [C0,C1,C2] gives "0_C0, 2_C2, " including the trailing separator; an empty pos gives
        // "NA".
        val details = HashMap<String, Any>()
        details["srp_clicks"] = "Offers displayed"
        if (src != null && dst != null) {
            details["source_destination"] = "${src}_${dst}"
        } else
            details["source_destination"] = "NA"
        var viewText = ""
        pos.forEachIndexed { index, value ->
            viewText += "${value}_${offerCode[value]}, "
        }
        if (viewText.isNotEmpty()) {
            details["srp_values"] = viewText
        } else
            details["srp_values"] = "NA"
        details["lob"] = "Bus"
        // Route and values are put in the map before this check, but a null variant returns
        // without pushing it.
        pokusVariant ?: return
        details["variant"] = pokusVariant
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * @param pos, clicked position
     * @param pokusVariant, no event is sent when null
     */
    fun sendSrpOfferClicked(
        userType: String?,
        pos: Int?,
        src: String?,
        dest: String?,
        offerCode: String?,
        pokusVariant: String?
    ) {
        val details = hashMapOf<String, Any>()
        details["srp_clicks"] = "Offers copied"
        if (src != null && dest != null) {
            details["source_destination"] = "${src}_${dest}"
        } else
            details["source_destination"] = "NA"
        // The value needs both position and code: 3 and C give "3_C"; either being null gives
        // "NA".
        if (pos != null && offerCode != null) {
            details["srp_values"] = "${pos}_$offerCode"
        } else
            details["srp_values"] = "NA"
        details["lob"] = "Bus"
        pokusVariant ?: return
        details["variant"] = pokusVariant
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendSrpOfferLoginDisplayedEvent(
        userType: String?,
        pos: Int?,
        src: String?,
        dst: String?,
        pokusVariant: String?
    ) {
        val details = hashMapOf<String, Any>()
        details["srp_clicks"] = "Login & view Displayed"
        if (src != null && dst != null) {
            details["source_destination"] = "${src}_${dst}"
        } else
            details["source_destination"] = "NA"
        // A null position is sent as "NA", otherwise as its text.
        if (pos != null) {
            details["srp_values"] = pos.toString()
        } else
            details["srp_values"] = "NA"
        details["lob"] = "Bus"
        pokusVariant ?: return
        details["variant"] = pokusVariant
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * No srp_values is set here; as with the other offer events, the push needs a variant.
     */
    fun sendSrpOfferLoginClicked(userType: String?, src: String?, dest: String?, pokusVariant: String?) {
        val details = hashMapOf<String, Any>()
        details["srp_clicks"] = "Login & view tapped"
        if (src != null && dest != null) {
            details["source_destination"] = "${src}_${dest}"
        } else
            details["source_destination"] = "NA"
        details["lob"] = "Bus"
        pokusVariant ?: return
        details["variant"] = pokusVariant
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = if (coreCommunicator?.isUserSignedIn() == true) "LoggedIn" else "Guest"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * The caller's coachMarkType becomes srp_clicks directly; signin_status uses ternary with
     * "Guest" as the elvis fallback.
     */
    fun sendCoachMarkLoaded(coachMarkType: String, userType: String?, src: String?, dst: String?, tuplePos: Int?) {
        val details = hashMapOf<String, Any>("srp_clicks" to coachMarkType, "lob" to "Bus")
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = (coreCommunicator?.isUserSignedIn() == true).ternary("LoggedIn") ?: "Guest"
        if (src != null && dst != null) {
            details["srp_values"] = "${src}_${dst}"
        } else
            details["srp_values"] = "NA"
        details["userType"] = userType ?: "NA"
        details["tuple_position"] = tuplePos ?: -1
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendPrimoBottomSheetClosed(userType: String?, src: String?, dst: String?) {
        val details = hashMapOf<String, Any>("srp_clicks" to "PrimoBottomSheetDismissed", "lob" to "Bus")
        details["country"] = "${coreCommunicator?.getCountryIsoName()}"
        details["signin_status"] = (coreCommunicator?.isUserSignedIn() == true).ternary("LoggedIn") ?: "Guest"
        if (src != null && dst != null) {
            details["srp_values"] = "${src}_${dst}"
        } else
            details["srp_values"] = "NA"
        details["userType"] = userType ?: "NA"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * The type is sent under its own type key, not srp_values.
     */
    fun sendSrpTopCardClicked(type: String) {
        val details = hashMapOf<String, Any>("srp_clicks" to "srpTopCardClicked", "screenName" to "SRP")
        details["type"] = type
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendSrpTopCardDisplayed(type: String) {
        val details = hashMapOf<String, Any>("srp_clicks" to "srpTopCardDisplay", "screenName" to "SRP")
        details["type"] = type
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * Connecting-service sheet events go to cs_srp with status fixed to "connecting service"; a
     * null end of the route shows as "null".
     */
    fun connectingServiceBottomSheetShown(src: String?, dst: String?, pos: Int) {
        val details = hashMapOf<String, Any>("srp_clicks" to "CS bottom sheet shown", "screenName" to "SRP")
        details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        details["source_destination"] = "${src}_$dst"
        details["tuple_position"] = pos
        details["status"] = "connecting service"
        AnalyticsEngine.getInstance().pushEvent("cs_srp", details)
    }

    fun dismissConnectingServiceBs(src: String?, dst: String?, pos: Int, close: Boolean) {
        val details = hashMapOf<String, Any>("srp_clicks" to "Bottom sheet interaction", "screenName" to "SRP")
        details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        details["source_destination"] = "${src}_$dst"
        details["tuple_position"] = pos
        // close true records "Close", false "Proceed".
        details["srp_values"] = if (close) "Close" else "Proceed"
        details["status"] = "connecting service"
        AnalyticsEngine.getInstance().pushEvent("cs_srp", details)
    }

    /**
     * Generic sender: any name becomes srp_clicks, and srp_values is added for any non-null value,
     * so an empty string is still sent.
     */
    fun sendEvents(name: String, value: String?) {
        val details = hashMapOf<String, Any>("srp_clicks" to name)
        if (value != null) {
            details["srp_values"] = value
        }
        details["screenName"] = "SRP"
        details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "GUEST"
        details["selected_country"] = "${coreCommunicator?.getCountryIsoName()}"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * expValue is stored as the caller passed it, so any type reaches the payload.
     */
    fun sendExperimentInitiatedEvent(expConfigKey: String, expValue: Any) {
        val details = HashMap<String, Any>()
        details["experimentName"] = expConfigKey
        details["variantName"] = expValue
        AnalyticsEngine.getInstance().pushEvent("pokus_experiment_initiated", details)
    }

    fun sendRedDealFilterClicked() {
        val details = hashMapOf<String, Any>("srp_clicks" to "redDeal contextual filter clicked", "screenName" to "SRP")
        details["eventType"] = "Click"
        AnalyticsEngine.getInstance().pushEvent("red_Deal", details)
    }

    /**
     * The shown flag maps to "Yes" or "No"; the click event above uses eventType Click and this
     * one Load.
     */
    fun sendRedDealFilterShown(redDealFilterShown: Boolean) {
        val details = hashMapOf<String, Any>("srp_clicks" to "redDeal contextual filter shown")
        details["srp_values"] = if (redDealFilterShown) "Yes" else "No"
        details["screenName"] = "SRP"
        details["eventType"] = "Load"
        AnalyticsEngine.getInstance().pushEvent("red_Deal", details)
    }

    fun sendRepeatSessionDisplayEvent(srcDes: String) {
        val details = hashMapOf<String, Any>("srp_clicks" to "recommended tuple SRP loaded", "srp_values" to srcDes)
        details["userType"] = coreCommunicator?.getUserType() ?: "GUEST"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    /**
     * isLongRoute true gives "LONG", false "SHORT".
     */
    fun sendRouteTypeAction(isLongRoute: Boolean) {
        val details = hashMapOf<String, Any>("srp_clicks" to "Route Type")
        details["srp_values"] = if (isLongRoute) "LONG" else "SHORT"
        details["screenName"] = "SRP"
        details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
        details["selected_country"] = "${coreCommunicator?.getCountryIsoName()}"
        AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
    }

    fun sendSocialProofingDisplayEvent(type: SocialProofingType?) {
        val userType = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()
        // Only reported for new users
        if (type != null && userType == "NEW") {
            val details = hashMapOf<String, Any>("srp_clicks" to "sectionLoaded")
            // The type's name follows NewUserCard_ in srp_values.
            details["srp_values"] = "NewUserCard_${type.name}"
            details["screenName"] = "SRP"
            details["userType"] = userType
            AnalyticsEngine.getInstance().pushEvent(srpClickEvent, details)
        }
    }

    fun sendSrpEvent(
        srpClick: String,
        srpValue: Int? = -1,
        src: String?,
        dest: String?,
        doj: String?,
        type: String,
        journeyDate: DateOfJourneyData?
    ) {
        // busUserType is "new" only for the communicator's NEW type; railUserType reads IsNewUser
        // from the rail prefs with true as default, and becomes "old" when the prefs are missing.
        val busUserType = if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() == "NEW") "new" else "old"
        val railUserType = if (AppUtils.getRailsSharedPrefs()?.getBoolean("IsNewUser", true) == true) "new" else "old"
        val details = hashMapOf<String, Any>("srp_clicks" to srpClick)
        // -1 leaves srp_values out; 0 stands for bus, any other value for train
        if (srpValue != -1) {
            // A null srpValue passes the -1 check and is not 0, so it is reported as Train.
            details["srp_values"] = if (srpValue == 0) "Bus" else "Train"
        }
        details["screenName"] = "SRP"
        // variantName takes the second element of the unified SRP variant pair, or "" when absent.
        details["variantName"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUnifiedSrpABVariant()?.second ?: ""
        details["source_destination"] = if (src != null && dest != null) "${src}_$dest" else "NA"
        // Signed-out users are "guest"; otherwise both types combine, e.g. a new bus user who is
        // an existing rail user gives "bus_new_rail_old".
        details["userType"] = if (!AuthUtil.isUserSignedIn()) "guest" else "bus_${busUserType}_rail_$railUserType"
        details["doj"] = doj ?: "NA"
        details["type"] = type
        // A null journeyDate makes the safe call null, and toString then yields the text "null".
        details["doj_doi"] = journeyDate?.getDOJ_DOI_Difference().toString()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_uniSRP", details)
    }

    fun srpOpenScreen(screenName: String) {
        // Any exception while building or pushing is caught and logged, so the failure does not
        // propagate to the caller.
        try {
            val details = HashMap<String, Any>()
            details["screenName"] = screenName
            details["uxEventType"] = "openScreen"
            details["page"] = screenName
            details.toString()
            AnalyticsEngine.getInstance().pushEvent("openScreen", details)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun redDealABEvents(screenName: String, action: String, values: String?, discAffinity: String?) {
        // Nothing is sent without a red-deal variant; ab_exp_values appears only for non-empty
        // values, and a missing affinity is labelled "Not sent from backend".
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getRedDealABVariant()?.let {
            val details = hashMapOf<String, Any?>("screenName" to screenName, "ab_exp_clicks" to action)
            if (!values.isNullOrEmpty()) details["ab_exp_values"] = values
            details["variantName"] = it
            details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()
            details["disc_affinity"] = discAffinity ?: "Not sent from backend"
            AnalyticsEngine.getInstance().pushEvent("ab_reddeal", details)
        }
    }

    fun perzGridABEvents(action: String, values: String?, sortType: String?, tuplePos: String?)
    {
        // Same gate for the grid variant; tuple_position is a string here and is added only when
        // non-empty, while sortType defaults to "NA".
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getGridABPokusVariant()?.let {
            val details = hashMapOf<String, Any?>("screenName" to "Search", "ab_exp_clicks" to action)
            if(!values.isNullOrEmpty()) details["ab_exp_values"] = values
            details["sortType"] = sortType ?: "NA"
            details["variantName"] = it
            details["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType()
            if(!tuplePos.isNullOrEmpty()) details["tuple_position"] = tuplePos
            AnalyticsEngine.getInstance().pushEvent("ab_PerzGrid", details)
        }
    }

    fun tupleClickSendEvent(
        value: String,
        isLmb: Boolean,
        isRtc: Boolean,
        isPrimo: Boolean,
        isNitro: Boolean,
        rtcName: String? = null,
        sourceAndDest: String?,
        pos: Int,
        boOperator: String? = null,
        redDealType: String? = null,
        isGalleryImgClicked: Boolean = false,
        isRedDealAvailable: Boolean,
        isRedDealApplied: Boolean,
        isRepeatSession: Boolean,
        status: Boolean,
    ) {
        // Appends ",redDeal" or ",no redDeal" to the caller's value, e.g. "3" with a red deal
        // available becomes "3,redDeal", and picks the description by whether a gallery image was
        // clicked. isMriConsumed is forced true and status is passed as non-null, so a tuple click
        // always carries the status key.
        val redDealString = if (isRedDealAvailable) "redDeal" else "no redDeal"
        val description = isGalleryImgClicked.ternary("tuple clicks_with_image") ?: "tuple_clicks_without_image"
        buildAndSendEvent(
            eventName = srpClickEvent,
            value = "${value},${redDealString}",
            eventDescription = description,
            isLmb = isLmb,
            isRtc = isRtc,
            isPrimo = isPrimo,
            sourceAndDest = sourceAndDest,
            isMriConsumed = true,
            rtcName = rtcName,
            tuplePos = pos,
            boOperator = boOperator,
            redDealType = redDealType,
            redDealFilter = isRedDealApplied,
            isRepeatSession = isRepeatSession,
            isConnectingService = status
        )
    }
    /**
     * Runs only with a bus-score sort variant; the route is "" when the search input or either
     * location is missing, and EventHelper builds the payload from screen name, route and variant.
     */
    fun busScoreEvents(state:SrpScreenState){
       AppCommunicatorHelper.getCoreCommunicatorInstance()?.getBusScoreSortABVariant()?.let {

           val srcAndDest = state.searchInputState?.let { inputState ->
              if (inputState.sourceLocation != null && inputState.destinationLocation != null) EventsHelper.getSourceDestination(inputState.sourceLocation, inputState.destinationLocation) else ""
           }

          val eventData = EventHelper.busScoreEvents("SRP", srcAndDest ?: "", it)
            AnalyticsEngine.getInstance().pushEvent("ab_exp_sort_bus_score", eventData)
       }
    }


}
