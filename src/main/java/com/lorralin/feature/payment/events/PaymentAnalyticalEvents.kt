/*
 * Builds analytics payloads for payment-screen actions and sends them through AnalyticsEngine.
 * Most public methods fill a map with keys such as payment_clicks, payment_values and
 * payment_instrument, often through getPaymentDefaultMap, which merges in EventHelper's default
 * map for the lob. They then hand the map to pushPaymentEvent. That method copies the map, adds
 * drfm fields from the core communicator, and pushes it under payment_click_event unless another
 * name is given. A few A/B-test and ferry events call AnalyticsEngine directly instead, so they
 * carry no drfm fields; the layover helpers write connecting-service status into a caller's map in
 * place.
 */
package com.lorralin.feature.payment.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import com.lorralin.core.utils.separateByComma
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.events.EventHelper

object PaymentAnalyticalEvents {
    /**
     * Some of these constants are map keys (the *_CLICKS, *_VALUES, CART_COUNT and NAME entries)
     * and others are event names passed to pushPaymentEvent or AnalyticsEngine (PAYMENTEVENTNAME,
     * PAYMENT_SCREEN_LOAD, ACTIVITY_PAYMENT_LOAD, FERRY_PAY_NOW_TAP, AB_EXP_PAYMENT_RUBICON).
     */
    const val AB_EXP_CLICKS = "ab_exp_clicks"
    const val AB_EXP_VALUES = "ab_exp_values"
    /**
     * Default event name used by pushPaymentEvent when a caller passes none.
     */
    const val PAYMENTEVENTNAME = "payment_click_event"
    const val PAYMENT_CLICKS = "payment_clicks"
    const val PAYMENT_VALUES = "payment_values"
    const val PAYMENT_INSTRUMENT = "payment_instrument"
    const val CART_COUNT = "cart_count"
    const val PREF_PAYMENT_SHOWN = "pref_payment_shown"
    const val NAME = "name"
    const val YES = "Yes"
    const val NO = "No"
    const val FERRY_PAY_NOW_TAP = "pay_now_tapped_ferry"
    const val PAYMENT_SCREEN_LOAD = "payment_screen_load"
    const val ACTIVITY_PAYMENT_LOAD = "activity_payment_load"
    const val AB_EXP_PAYMENT_RUBICON = "ab_exp_payment_rubicon"
    /*
    gets default map for payment events
     */
    fun getPaymentDefaultMap(
        lob: String, paymentClick: String, paymentValue: String? = null, paymentInstrument: String? = null
    ) = mutableMapOf<String, Any?>().apply {
        // payment_clicks is always set, while payment_values and payment_instrument are added only
        // when non-null, so passing null leaves the key out instead of storing null.
        put(PAYMENT_CLICKS, paymentClick)
        paymentValue?.let { put(PAYMENT_VALUES, it) }
        paymentInstrument?.let { put(PAYMENT_INSTRUMENT, it) }
        // The default event map is merged last, so if it shares a key with the entries above, its
        // value replaces theirs.
        putAll(EventHelper.getDefaultEventMap(lob))
    }

    /**
     * Pushes only when a core communicator instance exists and the CI_TR_COPY_AB value is
     * non-null; otherwise nothing is sent.
     */
    fun streakCopyAB(isUnlockClicked: Boolean?, isUnlockShown: Boolean?) {
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.run {
            getNullablePokusValue("CI_TR_COPY_AB")?.let { variant ->
                mutableMapOf<String, Any?>(PAYMENT_CLICKS to "Payment load").apply {
                        // The value is "With consent" only when both flags are true; a null flag
                        // counts as false, so (true, null) gives "without consent".
                        put("payment_values", if (isUnlockClicked == true && isUnlockShown == true ) "With consent" else "without consent" )
                        put("screenName", "Payment")
                    put("variant", variant)
                    put("type",if (isUnlockShown == true)"unlock present" else "unlock absent" )
                    }.also {
                    // This goes straight to AnalyticsEngine, skipping pushPaymentEvent, so no
                    // drfm_variant or drfm_value is attached.
                    AnalyticsEngine.instance.pushEvent("ab_exp_CI_TRCopy" , it)
                }

            }
        }
    }

    fun backNudgeContinueClicked(lob: String) {
        mutableMapOf<String, Any?>().apply {
            // "continue_booking" goes in the paymentValue position, so it is sent under
            // payment_values with payment_clicks set to "Back Button CTA".
            putAll(getPaymentDefaultMap(lob, "Back Button CTA","continue_booking"))
        }.run { pushPaymentEvent(data = this) }
    }

    fun backNudgeBackClicked(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "Back Button CTA","back"))
        }.run { pushPaymentEvent(data = this) }
    }

    /**
     * The fixed click value and selected_country are copied into a mutable map, then userType and
     * a hard-coded lob of "bus" are added. No EventHelper default map is merged here, unlike
     * getPaymentDefaultMap callers. The following edit, popup, snackbar and GST methods differ
     * only in the payment_clicks value.
     */
    fun paymentViewEditDetailsEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "View_Edit_details",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun paymentEditPopupNoEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "edit_popup_no",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun paymentEditPopupYesEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "edit_popup_yes",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun paymentOkSnackbarEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "ok_toast_bar",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun paymentEditDetailsEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "Edit_details",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun paymentAddGSTEvent(selectedCountry: String, userType: String) {
        mapOf(
            PAYMENT_CLICKS to "add_gst",
            "selected_country" to selectedCountry
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("userType", userType)
                put("lob", "bus")
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    /**
     * This is fired when user is on the Lob Screen and the top back is pressed
     * */
    fun onPaymentBackClickedAction(lob: String) {
        mutableMapOf<String, Any?>().apply {
            // newUserType is put before the default map is merged, so a newUserType key in that
            // map would replace this value.
            put("newUserType", EventHelper.getNewUserType())
            putAll(getPaymentDefaultMap(lob, "Back to SL"))
            pushPaymentEvent(this)
        }
    }

    fun journeySummaryClickedAction(
        lob: String, isExpanded: Boolean, layoverDataItems: List<LayoverData>?, srcDst: String? = null
    ) {
        HashMap<String, Any?>().apply {
            // The expanded state becomes payment_values: true gives "expand" and false gives
            // "collapse".
            val saleCategory = if (isExpanded) "expand" else "collapse"
            putAll(getPaymentDefaultMap(lob, "see fare breakup", saleCategory))
            srcDst?.let { put("source_destination", it) }
            put("screenName", "Payment")
            // Runs after the default map is merged, so the status and layover_city keys it writes
            // take precedence over any same-named default keys.
            getLayoverMap(this, layoverDataItems)
            pushPaymentEvent(this)
        }
    }

    fun instrumentClicked(lob: String, instrument: String) {
        mutableMapOf<String, Any?>().run {
            // null is passed for paymentValue, so only payment_clicks and payment_instrument are
            // set besides the default fields.
            putAll(getPaymentDefaultMap(lob, "payment instrument selected", null, instrument))
            pushPaymentEvent(this)
        }
    }

    fun payNowClicked(lob: String, value: String, instrument: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "payment instrument confirmed", value, instrument))
            put("page", "Payment")
            put("uxEventType", "OnClick")
            // is_mriConsumed is added after the default map, so it always reads "Yes" in this
            // payload.
            put("is_mriConsumed", YES)
            pushPaymentEvent(this)
        }
    }

    fun payViaAllUPIDisplayed(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "payviaupi_displayed"))
            pushPaymentEvent(this)
        }
    }

    fun sendSrpOfferCodeEvent(
        offerCode: String, pokusVariant: String, selectedCountry: String, userType: String
    ) {
        // The offer code is sent under payment_values, and the caller-supplied variant is sent as
        // is.
        mapOf(
            PAYMENT_CLICKS to "Offer copied from SRP", PAYMENT_VALUES to offerCode
        ).run {
            mutableMapOf<String, Any?>().apply {
                putAll(this@run)
                put("variant", pokusVariant)
                put("selected_country", selectedCountry)
                put("userType", userType)
                put("lob", "bus")
                put("is_mriConsumed", YES)
                pushPaymentEvent(data = this, eventName = PAYMENTEVENTNAME)
            }
        }
    }

    fun walletDisplayEvent(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "Redbus wallet displayed"))
            pushPaymentEvent(this)
        }
    }

    fun walletSelected(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "redBus wallet selected"))
            pushPaymentEvent(this)
        }
    }

    /*
    value -> applied offer, sent as the payment value
     */
    fun userAppliedOffer(lob: String, value: String?) {
        mutableMapOf<String, Any?>().apply {
            // A null offer leaves payment_values out of the payload entirely.
            putAll(getPaymentDefaultMap(lob, "Offer Applied_Source_UserType_status", value))
            pushPaymentEvent(this)
        }
    }

    /*
    fired at the time when payment options are loaded
     */

    fun paymentInstrumentLoadAction(lob: String, instrument: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "payment instruments loaded", null, instrument))
            pushPaymentEvent(this)
        }
    }

    fun paymentPageLoads(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "payment load"))
            pushPaymentEvent(this)
        }
    }

    fun viewOfferAction(lob: String, value: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "Offer Shown_Source_UserType", value))
            pushPaymentEvent(this)
        }
    }

    fun userTypeEvent(lob: String, value: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "userType", value))
            pushPaymentEvent(this)
        }
    }

    fun preferredInstrumentsDisplayed(lob: String, instrument: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "preferred instrument shown", null, instrument))
            pushPaymentEvent(this)
        }
    }

    fun savedCardsShown(lob: String, instrument: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "saved cards shown", null, instrument))
            pushPaymentEvent(this)
        }
    }

    fun paymentLoginShown(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "login shown"))
            pushPaymentEvent(this)
        }
    }

    fun verifyAndPayUPI(lob: String, instrument: String, paymentValue: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(
                getPaymentDefaultMap(lob, "verify and pay", paymentValue, instrument)
            )
            pushPaymentEvent(this)
        }
    }

    /*
     fired when payment session expired
      */
    fun paymentSessionTimeout(lob: String) {
        mutableMapOf<String, Any?>().apply {
            putAll(getPaymentDefaultMap(lob, "session time out"))
            pushPaymentEvent(this)
        }
    }

    fun paymentActivitiesLoadEvent(cartCount: Int, prefPaymentShown: Boolean, lob: String, name: String) {
        mutableMapOf<String, Any?>().apply {
            // Unlike most events here, this payload has no payment_clicks key; it carries the
            // default map plus cart count, a Yes/No preferred-payment flag and the name, and is
            // pushed as activity_payment_load.
            putAll(EventHelper.getDefaultEventMap(lob))
            put(CART_COUNT, cartCount)
            // The Boolean is turned into "Yes" or "No" strings, matching the other Yes/No fields
            // in this object.
            put(PREF_PAYMENT_SHOWN, if (prefPaymentShown) YES else NO)
            put(NAME, name)
        }.run {
            pushPaymentEvent(this, ACTIVITY_PAYMENT_LOAD)
        }
    }

    fun paymentTentativeFailure(lob: String, reasonForFailure: String) {
        mutableMapOf<String, Any?>().run {
            // The failure reason is sent as payment_values.
            putAll(getPaymentDefaultMap(lob, "Tentative Error", reasonForFailure))
            pushPaymentEvent(this)
        }
    }

    fun errorDisplayed(lob: String, instrument: String) {
        mutableMapOf<String, Any?>().run {
            putAll(getPaymentDefaultMap(lob, "Mobile number is not eligible", null, instrument))
            pushPaymentEvent(this)
        }
    }

    fun gpayErrorLogs(lob: String, error: String) {
        mutableMapOf<String, Any?>(
            PAYMENT_CLICKS to "Payment Logs", PAYMENT_VALUES to error
        ).run {
            // lob is put before EventHelper's default map is merged, so a lob key in that map
            // would replace this value.
            put("lob", lob)
            putAll(EventHelper.getDefaultEventMap(lob))
            pushPaymentEvent(this, PAYMENTEVENTNAME)
        }
    }

    fun openExternalAppEventAction(lob: String = "Bus", paymentInstrument: String?, eventName: String) {
        mutableMapOf<String, Any?>().run {
            // eventName is used as the payment_clicks value rather than the pushed event name, and
            // paymentInstrument is passed in the paymentValue position, so it is sent under
            // payment_values.
            putAll(getPaymentDefaultMap(lob, eventName, paymentInstrument))
            pushPaymentEvent(this)
        }
    }

    fun insuranceDeSelectedEvent(lob: String) {
        mutableMapOf<String, Any?>(
            PAYMENT_CLICKS to "Insurance deselected", "lob" to lob
        ).run {
            put("is_mriConsumed", NO)
            // The default map is merged after the explicit keys, so any key it shares with them,
            // such as lob, takes its value.
            putAll(EventHelper.getDefaultEventMap(lob))
            pushPaymentEvent(this, PAYMENTEVENTNAME)
        }
    }

    fun paymentPageLoadEvent(
        sourceDestination: String,
        doj: String,
        isLmb: String = NO,
        flexiTicket: String = NO,
        sameDaySearch: String = NO,
        busOperator: String,
        tuplePosition: String,
        lob: String,
        rating: String,
        selectedCountry: String,
        dojDoi: Int,
        busType: String,
        rtc: String,
        language: String,
        tripType: String,
        layoverDataItems: List<LayoverData>? = null
    ) {
        // Builds the screen-load payload without EventHelper's default map. It uses the NO
        // defaults for the last-minute, flexi and same-day flags when the caller omits them, and
        // is pushed as payment_screen_load.
        HashMap<String, Any?>().apply {
            put("source_destination", sourceDestination)
            put(PAYMENT_CLICKS, "Payment loaded")
            put("doj", doj)
            put("rtc", rtc)
            put("is_lmb", isLmb)
            put("flexi_ticket", flexiTicket)
            put("same_day_search", sameDaySearch)
            put("bus_operator", busOperator)
            put("bus_ratings", rating)
            put("tuple_position", tuplePosition)
            put("lob", lob)
            put("selected_country", selectedCountry)
            put("doj_doi", dojDoi)
            put("bus_type", busType)
            put("language", language)
            put("trip_type", tripType)
            put("is_mriConsumed", YES)
            // With the default null layoverDataItems, status is set to "non connecting service"
            // and no layover_city is added.
            getLayoverMap(this, layoverDataItems)
        }.also {
            pushPaymentEvent(it, PAYMENT_SCREEN_LOAD)
        }
    }

    fun ferryPayNowClicked(lob: String, orderId: String, instrument: String) {
        // The map is typed to non-null values and pushed directly to AnalyticsEngine, so it gets
        // no drfm fields; the order id is sent under the "tin" key.
        mutableMapOf<String, Any>().apply {
            putAll(EventHelper.getDefaultEventMap(lob))
            put("tin", orderId)
            put(PAYMENT_INSTRUMENT, instrument)
        }.apply {
            AnalyticsEngine.instance.pushEvent(FERRY_PAY_NOW_TAP, this)
        }
    }

    fun busScoreSort(sourceDestination: String) {
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.run {
            // Sends only when the communicator exists and returns a non-null variant; the payload
            // itself comes from EventHelper.busScoreEvents with the "PAYMENTS" screen tag.
            getBusScoreSortABVariant()?.let { busScoreSortABVariant ->
                val eventMap = EventHelper.busScoreEvents("PAYMENTS", sourceDestination, busScoreSortABVariant)
                AnalyticsEngine.instance.pushEvent("ab_exp_sort_bus_score", eventMap)
            }
        }
    }

    /**
     * Ab Test CI_PROCEED_BUTTON_AB
     */
    fun custInfoProceedABPaymentEvent() {
        val map = HashMap<String, Any>()
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.run {
            // Nothing is pushed unless the CI_PROCEED_BUTTON_AB value is non-null; the key
            // "ab_exp_clicks" is written as a literal equal to AB_EXP_CLICKS.
            getNullablePokusValue("CI_PROCEED_BUTTON_AB")?.let { custInfoProceedButtonVariant ->
                map["ab_exp_clicks"] = "Payment loaded"
                map["variant"] = custInfoProceedButtonVariant
                map["userType"] = AuthUtil.getUserType()
                AnalyticsEngine.instance.pushEvent("ab_exp_custInfo", map)
            }
        }
    }

    /*
    Fired when payment page open
     */
    fun paymentOpenScreenEvent(lob: String, language: String) {
        // Any Exception thrown while building or pushing this event is caught here, so the caller
        // never sees it.
        try {
            mutableMapOf<String, Any>().apply {
                put("screenName", "Payment Screen")
                put("uxEventType", "openScreen")
                put("language", language)
                put("page", "Payment")
                put("lob", lob)
            }.also {
                pushPaymentEvent(it, "openScreen")
            }
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    private fun sendPaymentAbEvent(expClick: String, variant: String) {
        mutableMapOf<String, Any?>(AB_EXP_CLICKS to expClick, AB_EXP_VALUES to variant).apply {
            put("userType", AuthUtil.getUserType())
        }.run { pushPaymentEvent(this, AB_EXP_PAYMENT_RUBICON) }

    }

    fun pushPaymentEvent(
        data: Map<String, Any?>, eventName: String = PAYMENTEVENTNAME
    ) {
        // The caller's map is copied into a new HashMap, so the drfm keys added below never change
        // the caller's map. Because they are added after putAll, they also override any
        // drfm_variant or drfm_value the caller supplied.
        HashMap<String, Any?>().apply {
            putAll(data)
            var dropOffData = AppCommunicatorHelper.getCoreCommunicatorInstance()?.isPaymentBackButtonOfferEnabled()?.second
            // drfm_variant is always put, and is null when there is no communicator, no
            // back-button-offer result, or its second value is null.
            put("drfm_variant", dropOffData)

            //drfmScore
            var drfmScore = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getDfrmResponse()
            drfmScore?.let {
                it.discRFM?.let {
                    // The score is converted with toInt and then bucketed. For example, 3 gives
                    // "1-5", 7 gives "6-10" and 12 gives "10+". drfm_value is added only when both
                    // the response and its discRFM are non-null.
                    val actualValue = it.discScore.toInt()
                    val category = when {
                        actualValue in 1..5 -> "1-5"
                        actualValue in 6..10 -> "6-10"
                        else -> "10+"
                    }
                    put("drfm_value", category)
                }
            }
        }.run { AnalyticsEngine.instance.pushEvent(eventName, this) }
    }

    /**
     * Mutates the given map instead of returning one. A non-empty list sets status to "connecting
     * service" plus a layover_city string, while a null or empty list sets only status to "non
     * connecting service".
     */
    fun getLayoverMap(data: HashMap<String, Any?>, layoverData: List<LayoverData>?) {
        val cities = getLayoverCityNames(layoverData)
        if (!layoverData.isNullOrEmpty()) {
            data["status"] = "connecting service"
            data["layover_city"] = cities
        } else data["status"] = "non connecting service"
    }

    fun getLayoverCityNames(layoverData: List<LayoverData>?): String {
        // A layover whose city name is null contributes an empty string, so it still takes a slot
        // in the joined list.
        val cities = layoverData?.map { it.layoverCityName.orEmpty() }
        return cities.separateByComma()
    }

    fun PayAtBusLoaded() {
        // Pushed with only an event name and no data map, so none of the default, lob or drfm
        // fields are attached.
        AnalyticsEngine.instance.pushEvent("Pay at Bus loaded")
    }
}
