/*
 * Builds and sends live-tracking analytics events: each public method copies the caller's
 * defaultMap into a fresh HashMap, has addEventProperties stamp a click label, an optional value
 * and the common lob, country and user-type fields, then hands the map to sendEvent, which pushes
 * it through the AnalyticsEngine singleton. Event names are yb_rb_click_event, yb_rb_load_event or
 * yb_click_event. liveTrackingOpenScreen is the exception: it pushes openScreen with only the
 * screen name. No state is kept between calls, so the methods can be called in any order.
 */
package com.lorralin.feature.vehicletracking.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import java.util.Locale

object VehicleTrackingAnalyticsEvents {


    /*** add required params with clickevent */
    private fun addEventProperties(dashboardAnalyticsEventManager: VehicleTrackingAnalyticsEvents, eventProperties: HashMap<String, Any>, ybClicks: String, ybValues: Any?) {
        // Mutates the given map in place: yb_clicks and, when present, yb_values are written
        // directly, then lob, selected_country and userType are merged in, so all of these replace
        // same-named keys the caller's defaultMap supplied.
        val commonProperty = HashMap<String, Any>()
        commonProperty["lob"] = "Bus"
        commonProperty["selected_country"] = AppUtils.getAppCountry()
        commonProperty["userType"] = AuthUtil.getUserType()
        eventProperties["yb_clicks"] = ybClicks
        // A null value leaves yb_values unwritten instead of storing null, since the map's values
        // are non-null Any; a yb_values key from defaultMap then survives, e.g. userSeesAdWindow
        // with a null screenType.
        if (ybValues != null) {
            eventProperties["yb_values"] = ybValues
        }
        eventProperties.putAll(commonProperty)
    }

    private fun sendEvent(eventName: String, eventProperties: HashMap<String, Any>) {
        eventProperties.toString()
        // No try/catch here, unlike liveTrackingOpenScreen, so an exception from pushEvent reaches
        // the calling method.
        AnalyticsEngine.getInstance().pushEvent(eventName, eventProperties)
    }

    fun hasBusCrossedUserBp(isUserBpCrossed: Boolean, defaultMap: Map<String, Any>) {
        // Copying defaultMap into a new HashMap leaves the caller's map unchanged and lets the
        // cast below succeed, because the runtime object is a HashMap; every method below follows
        // this pattern.
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // true sends "ATA" and false sends "ETA" as yb_clicks.
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            if (isUserBpCrossed) "ATA" else "ETA",
            ""
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun liveTrackingOpenScreen(screenName: String) {
        // Any exception from the analytics engine is only logged; this event carries no lob,
        // country, user type or caller map.
        try {
            val eventProperties: MutableMap<String, Any> = HashMap()
            eventProperties["screenName"] = screenName
            AnalyticsEngine.getInstance()
                .pushEvent("openScreen", eventProperties as HashMap<String, Any>)
        } catch (e: Exception) {
            L.d("Open Screen event failed");
        }
    }

    fun onBusIconCLick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "tap on center to bus location",
            ""
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun onCallBpClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // yb_values names which point is called, "BP" here and "DP" in onCallDpClick.
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "tap on call BP",
            "BP"
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun onCallBusClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "tap on call bus", "")
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun onCallDpClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "tap on call DP",
            "DP"
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun onCenterLocationIconClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "tap on center to your location",
            ""
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }


    fun onFeedbackDisplayed(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // Reported as a load event, not a click, because it fires when feedback is shown.
        addEventProperties(this, eventProperties as HashMap<String, Any>, "feedback displayed", "")
        sendEvent("yb_rb_load_event", eventProperties)
    }

    fun onHideStopsClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // The quoted X is literal label text that is sent as is; nothing is substituted into it.
        addEventProperties(this, eventProperties as HashMap<String, Any>, "Tap on hide \"X\" stops", "")
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun onMapIndexIconClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "tap on Map Index Icon",
            ""
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }


    fun onOpeningTrackerScreen(
        openedFrom: String = "WA link",
        status: VehicleLocationUpdateResponseV2.StatusCode?,
        defaultMap: Map<String, Any>
    ) {
        // A null status sends nothing. Otherwise openedFrom becomes yb_clicks and
        // status.toString() becomes yb_values. Because openedFrom precedes parameters without
        // defaults, its "WA link" default only applies when callers pass status and defaultMap by
        // name.
        if (status != null) {
            val eventProperties: MutableMap<String, Any> = HashMap()
            eventProperties.putAll(defaultMap)
            addEventProperties(
                this,
                eventProperties as HashMap<String, Any>,
                openedFrom,
                status.toString()
            )
            sendEvent("yb_rb_load_event", eventProperties)
        }

    }

    fun onShareTrackingLinkClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "Tap on share tracking link",
            ""
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }


    fun onShowStopsClick(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "Tap on show \"X\" stops", "")
        sendEvent("yb_rb_click_event", eventProperties)
    }




    fun sendRedTvClickedEvent(defaultMap: Map<String, Any>, screenType: String?, tin: String?) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // tin is written before the common fields, so it replaces a tin key from defaultMap, and
        // addEventProperties does not overwrite it because it writes other keys.
        if (tin != null) {
            eventProperties["tin"] = tin
        }
        addEventProperties(
            this,
            eventProperties as HashMap<String, Any>,
            "red_tv clicked",
            screenType
        )
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun userClicksOnAdsWindow(defaultMap: Map<String, Any>, screenType: String?) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // A null screenType omits yb_values; userSeesAdWindow is the matching load event labelled
        // "Ad Load".
        addEventProperties(this, eventProperties as HashMap<String, Any>, "Ad Click", screenType)
        sendEvent("yb_rb_click_event", eventProperties)
    }


    fun userClicksOnBackButton(defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "User taps on back button", "back button tapped")
        // Unlike the other clicks this goes out as yb_click_event, and yb_values is always the
        // fixed text "back button tapped".
        sendEvent("yb_click_event", eventProperties)
    }

    fun userClicksOnFeedback(upOrDown: String, defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // upOrDown is passed through unchanged as yb_values.
        addEventProperties(this, eventProperties as HashMap<String, Any>, "feedback tapped", upOrDown)
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun userClicksOnView360PhotoForBpDp(bpOrDp: String, defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        // Locale.ROOT keeps the uppercase result independent of the device language, so "dp"
        // becomes "DP" on any locale.
        val ybValues = bpOrDp.uppercase(Locale.ROOT)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "tap on view 360 photos", ybValues)
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun userClicksOnViewMapDirectionsForBpDp(bpOrDp: String, defaultMap: Map<String, Any>) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        val ybValues = bpOrDp.uppercase(Locale.ROOT)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "tap on view directions", ybValues)
        sendEvent("yb_rb_click_event", eventProperties)
    }

    fun userSeesAdWindow(defaultMap: Map<String, Any>, screenType: String?) {
        val eventProperties: MutableMap<String, Any> = HashMap()
        eventProperties.putAll(defaultMap)
        addEventProperties(this, eventProperties as HashMap<String, Any>, "Ad Load", screenType)
        // Sent as a load event, pairing with the "Ad Click" event from userClicksOnAdsWindow.
        sendEvent("yb_rb_load_event", eventProperties)
    }




}
