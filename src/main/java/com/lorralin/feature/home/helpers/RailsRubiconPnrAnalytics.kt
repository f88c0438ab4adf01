/*
 * Sends Google Analytics events for the PNR and rail widgets on the home page. Each public method
 * builds a map of event-specific keys and hands it to trackEvent, which adds sign-in and page
 * fields and pushes the event under a fixed name. PNR events share buildAnalyticsParams for their
 * PNR, position and status keys. The comhome rail events instead start from a user-type field
 * taken from a lazily cached communicator.
 */
package com.lorralin.feature.home.helpers

import com.bellezo.red.railsnetworkmodule.pnr.repository.data.PNRToolKitResponse
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.ternary

object RailsRubiconPnrAnalytics {

    /**
     * The lazy delegate caches the first result, including null, for the life of the object;
     * trackEvent instead fetches a fresh instance on each call.
     */
    private val coreCommunicator by lazy {
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    }

    /**
     * Adds a key only when its value is present, so with pnrNumber "123", tuplePos 2 and no status
     * the map holds only PNR and tuplePosition.
     */
    private fun buildAnalyticsParams(
        pnrNumber: String?,
        tuplePos: Int?,
        pnrStatus: PNRToolKitResponse?,
    ): HashMap<String, Any?> {
        return hashMapOf<String, Any?>().apply {
            pnrNumber?.let { put("PNR", it) }
            tuplePos?.let { put("tuplePosition", it) }
            // PNR_Status comes from the first passenger only, and is skipped when there are no
            // passengers or that passenger's status is null.
            pnrStatus?.passengers?.firstOrNull()?.currentStatus?.let { put("PNR_Status", pnrStatus.passengers.firstOrNull()?.currentStatus) }
        }
    }

    /**
     * Falls back to New when the cached communicator is null or the ternary call yields null.
     */
    private fun getUserType(): String {
        return coreCommunicator?.let {
            it.isUserSignedIn().ternary("Old")
        } ?: "New"
    }

    /**
     * Mutates the caller's map, and because these keys are written last they overwrite any
     * same-named keys the caller put in.
     */
    private fun trackEvent(eventName: String, map: MutableMap<String, Any?>) {
        val coreCommunicatorInstance = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val signIn = coreCommunicatorInstance?.isUserSignedIn() ?: false
        map["signin_status"] = if (signIn) "Yes" else "No"
        // userid, Client_ID and New_User are added only for signed-in users; a null communicator
        // counts as signed out.
        if (signIn) {
            map["userid"] = coreCommunicatorInstance?.getUserId()
            map["Client_ID"] = coreCommunicatorInstance?.androidID
            map["New_User"] = coreCommunicatorInstance?.isUserSignedIn()
        }
        map["page"] = "Redbushomepage"
        map["IsPnrWidgetLoaded"] = true
        // For example, widgetError("123", "timeout", 1) with a signed-out user pushes PNR,
        // tuplePosition, errorMsg, signin_status "No", page and IsPnrWidgetLoaded true.
        AnalyticsEngine.getInstance().pushEvent(EventSource.GA, eventName, map)
    }

    fun widgetLoadedOnTop(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widgetloaded_Top_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetLoadedOnBottom(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        isIrctcInstalled: Boolean?,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        val map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        // Stored even when null, so the key is always present on this event.
        map["IsIRCTCinstalled"] = isIrctcInstalled
        trackEvent(
            eventName = "PNR_Widgetloaded_Bottom_new",
            map = map
        )
    }

    fun widgetCTAClicked(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widget_CTAclicked_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetDismissed(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widget_Dismissed_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetSummaryLoadedTop(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Summarycardloaded_Top_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetSummaryLoadedBottom(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Summarycardloaded_Bot_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetError(
        pnrNumber: String? = null,
        error: String?,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        val map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        // The error may be null here and is still stored, unlike widgetErrorInRefresh, which
        // requires a non-null message.
        map["errorMsg"] = error
        trackEvent(
            eventName = "PNR_Errorin_Widget_new",
            map = map
        )
    }

    fun widgetNotLoaded(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widgetnotloaded_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetViewed(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widget_BottomViewed_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetRedirected(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widget_Redirected_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetRefreshClicked(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_Widget_Refreshclicked_new",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun widgetErrorInRefresh(
        pnrNumber: String? = null,
        error: String,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        val map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        map["errorMsg"] = error
        trackEvent(
            eventName = "PNR_Errorin_Refresh_new",
            map = map
        )
    }

    fun widgetPNREntered(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        val map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        // A fixed source label is added to every entered-PNR event.
        map["ris_source"] = "Common Home Page"
        trackEvent(
            eventName = "PNR_Enteredin_Widget_new",
            map = map
        )
    }

    fun howItWorksClick(
        pnrNumber: String? = null,
        tuplePos: Int? = null,
        pnrStatus: PNRToolKitResponse? = null,
    ) {
        trackEvent(
            eventName = "PNR_How_works_clicked",
            map = buildAnalyticsParams(pnrNumber, tuplePos, pnrStatus)
        )
    }

    fun onEventComHomeRailWidgetLoad(gpsLocation: String,type:  String,tuplePosition: Int){
        // These rail events skip buildAnalyticsParams, so they never carry PNR, tuplePosition or
        // PNR_Status keys.
        val map = mutableMapOf<String, Any?>(
            "userType" to getUserType(),
            "gps_location" to gpsLocation,
            "type" to type,
            "tuple_position" to tuplePosition,
        )
        trackEvent("comhome_railwidget_load", map)
    }

    fun onEventComHomeRailWidgetClose(gpsLocation: String,type:  String){
        val map = mutableMapOf<String, Any?>(
            "userType" to getUserType(),
            "gps_location" to gpsLocation,
            "type" to type
        )
        trackEvent("comhome_rail_widget_close", map)
    }

    fun onEventComHomeRailFestiveArpCtaClick(gpsLocation: String) {
        val map = mutableMapOf<String, Any?>(
            "userType" to getUserType(),
            "gps_location" to gpsLocation,
        )
        trackEvent("comhome_rail_festivearp_cta_click", map)
    }

    fun onEventComHomeRailFestiveArpMonthClick(gpsLocation: String,trainPosition: Int) {
        val map = mutableMapOf<String, Any?>(
            "userType" to getUserType(),
            "gps_location" to gpsLocation,
            "train_position" to trainPosition
        )
        trackEvent("comhome_rail_festivearp_month_click", map)
    }

}
