/*
 * Builds and sends analytics events for the Cust Info screen, each public method filling a
 * string-keyed map and pushing it through the AnalyticsEngine singleton under an event name. Most
 * click events share the fields from createBaseEventMap, which are merged in either by
 * getMapWithClickEvent or by apply blocks that add cust_info_clicks and cust_info_values. These
 * shared fields are the "Bus" lob, the country, the user type, the screen name and a Yes/No flag.
 * A/B experiment events read a variant from the core communicator and are skipped when the
 * communicator or the variant is null. Trip-level events call getLayoverMap just before pushing,
 * to mark the trip as connecting or not. The object holds no state, so its methods may be called
 * in any order.
 */
package com.lorralin.feature.custinfo.events

import com.belvalix.rubi.crystals.extensions.sentenceCase
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.LayoverData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.events.EventHelper
import com.lorralin.core.utils.separateByComma
import com.lorralin.feature.custinfo.entities.general.CustInfoIntentData

object AnalyticsEvents {

    /**
     * Returns a new map on each call, so callers can add keys without affecting other events.
     * source_destination is added only when non-null, and is_mriConsumed goes through
     * convertBooleanToString, so true gives "Yes".
     */
    private fun createBaseEventMap(
        sourceDestination: String? = null,
        isMriConsumed: Boolean = false
    ): HashMap<String, Any> {
        val eventMap = hashMapOf<String, Any>("lob" to "Bus")
        eventMap["selected_country"] = AppUtils.getAppCountry()
        eventMap["is_mriConsumed"] = convertBooleanToString(isMriConsumed)
        eventMap["userType"] = AuthUtil.getUserType()
        sourceDestination?.let { eventMap["source_destination"] = it }
        eventMap["screenName"] = "Cust Info Screen"
        return eventMap
    }

    /**
     * Writes the click name and, if non-null, its value into the receiver, then merges eventMap
     * last, so a key present in both keeps eventMap's value. The default eventMap is evaluated per
     * call, giving a base map with no source_destination and is_mriConsumed "No".
     */
    private fun HashMap<String, Any>.getMapWithClickEvent(
        clickEvent: String,
        value: Any? = null,
        eventMap: HashMap<String, Any> = createBaseEventMap()
    ) {
        this["cust_info_clicks"] = clickEvent
        value?.let { this["cust_info_values"] = it }
        putAll(eventMap)
    }

    /**
     * Every event sent here goes out under the one name cust_info_click_event; the
     * cust_info_clicks entry inside the map tells them apart.
     */
    private fun sendAnalyticsEvent(eventMap: HashMap<String, Any>) {
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", eventMap)
    }

    fun convertBooleanToString(isTrue: Boolean): String = if (isTrue) "Yes" else "No"

    fun convertBooleanToStringAsEnabledDisabled(isTrue: Boolean): String =
        if (isTrue) "enabled" else "disabled"

    fun custInfoOpenScreenEvent() {
        // This is the only method that wraps its push in try/catch; a thrown Exception is logged
        // through L.d and not rethrown. The map carries no base fields, only screen name,
        // uxEventType and page.
        try {
            val eventMap = hashMapOf<String, Any>()
            eventMap["screenName"] = "Cust Info Screen"
            eventMap["uxEventType"] = "openScreen"
            eventMap["page"] = "Cust Info Screen"
            AnalyticsEngine.getInstance().pushEvent("openScreen", eventMap)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun onTapViewDetails(
        eventClick: String,
        layoverDataItems: List<LayoverData>? = null,
        sourceDestination: String? = null
    ) {
        val baseMap: HashMap<String, Any> = HashMap()
        // The route is included only when the caller passes sourceDestination; getLayoverMap then
        // adds the connecting-service status to the same map before it is sent.
        baseMap.getMapWithClickEvent(eventClick, eventMap = createBaseEventMap(sourceDestination))
        getLayoverMap(baseMap, layoverDataItems)
        sendAnalyticsEvent(baseMap)
    }

    fun custInfoInsuranceDesignABEvent(abExpClick: String, abExpValues: String?) {
        val eventMap: MutableMap<String, Any> = mutableMapOf()
        // The event is pushed only when a communicator exists and RAP_DESIGN_AB_V2 has a non-null
        // value; otherwise nothing is sent. ab_exp_values is added only for a non-null
        // abExpValues.
        AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getNullablePokusValue("RAP_DESIGN_AB_V2")?.let {
                eventMap["variantName"] = it
                eventMap["ab_exp_clicks"] = abExpClick
                abExpValues?.let { eventMap["ab_exp_values"] = it }
                eventMap["userType"] = AuthUtil.getUserType()
                AnalyticsEngine.getInstance().pushEvent("ab_exp_rap_design", eventMap)
            }
    }

    fun busScoreEvents(data: CustInfoIntentData) {
        // Sent only when the communicator returns a non-null variant. The route is built from the
        // onward trip's source and destination, either of which may be null, and EventHelper
        // builds the map with the fixed "CI" argument.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getBusScoreSortABVariant()
            ?.let { abVariant ->
                val sourceDestination = EventsHelper.getSrcAndDestination(
                    data.onwardTripData?.source,
                    data.onwardTripData?.destination,
                )
                val busScoreMap = EventHelper.busScoreEvents("CI", sourceDestination, abVariant)
                AnalyticsEngine.getInstance().pushEvent("ab_exp_sort_bus_score", busScoreMap)
            }
    }

    fun custInfoAddOnDisplayEvent(
        rapInsuranceUiVisible: Boolean,
        insuranceAvailable: Boolean,
        rgInsuaranceUiVisible: Boolean,
        insuranceName: String,
    ) {
        val baseMap: MutableMap<String, Any> = mutableMapOf()
        baseMap["cust_info_clicks"] = "Add on shown"
        // RAP wins over other insurance through the else-if, and RG is appended after either. RAP
        // and RG visible gives "RAP,RG"; only RAP gives "RAP,"; none of the three gives "NA"
        // below.
        var addOnDisplayed = ""
        if (rapInsuranceUiVisible) {
            addOnDisplayed += "RAP,"
        } else if (insuranceAvailable) {
            // insuranceName is used only when RAP is not visible and insurance is available, and
            // it passes through sentenceCase before the comma.
            addOnDisplayed += "${insuranceName.sentenceCase()},"
        }
        if (rgInsuaranceUiVisible) {
            addOnDisplayed += "RG"
        }
        baseMap["cust_info_values"] = addOnDisplayed.ifEmpty { "NA" }
        baseMap.putAll(createBaseEventMap())
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", baseMap)
    }

    //This event is sent on cust info load
    fun custInfoLoadEvent(item: CustInfoIntentData) {
        // Every trip field comes from the onward trip. When onwardTripData is null, is_lmb falls
        // back to "No" and tuple_position to 0, and the other fields take whatever the helpers
        // return for null input.
        val baseMap: HashMap<String, Any> = hashMapOf()
        val custInfoBusFare = item.onwardTripData
        val listOfLayover =
            custInfoBusFare?.selectedBus?.connectingServiceData?.layoverData
        baseMap["source_destination"] =
            EventsHelper.getSrcAndDestination(
                custInfoBusFare?.source,
                custInfoBusFare?.destination
            )
        baseMap["is_lmb"] =
            convertBooleanToString(custInfoBusFare?.isLmb ?: false)
        baseMap["signin_status"] =
            if (AuthUtil.isUserSignedIn()) "LoggedIn" else "Guest"
        baseMap["rtc"] = EventsHelper.isRtc(item)
        baseMap["search_type"] =
            EventsHelper.sendSearchTypeEvent(custInfoBusFare?.source, custInfoBusFare?.destination)
        baseMap["bus_operator"] = EventsHelper.getOperator(item.onwardTripData)
        baseMap["bus_rating"] = EventsHelper.getRating(item.onwardTripData)
        baseMap["tuple_position"] = custInfoBusFare?.selectedBus?.tuplePos ?: 0
        // Base fields are merged after the trip fields. This base map leaves out
        // source_destination, so the value set above survives, and is_mriConsumed is reported as
        // "Yes" for this event.
        baseMap.putAll(createBaseEventMap(isMriConsumed = true))
        baseMap["language"] =
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        baseMap["bus_type"] = EventsHelper.getBusType(custInfoBusFare?.selectedBus)
        baseMap["trip_type"] = EventsHelper.getTripType(item)
        baseMap["cust_info_clicks"] = "cust info loaded"
        // Layover status comes from the selected bus's connecting-service data, so a bus with no
        // layover list is reported as non connecting.
        getLayoverMap(baseMap, listOfLayover)
        AnalyticsEngine.getInstance().pushEvent("cust_info_load", baseMap)
    }

    //AB Test experiments
    fun custInfoProceedABLoadEvent() {
        // The three proceed A/B methods read the same CI_PROCEED_BUTTON_AB variant and send
        // nothing when it is null. They differ only in the ab_exp_clicks value, and the error case
        // also adds errorMsg.
        val eventMap = HashMap<String, Any>()
        val variant =
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getNullablePokusValue("CI_PROCEED_BUTTON_AB")
        if (variant != null) {
            eventMap["ab_exp_clicks"] = "Cust Info Loaded"
            eventMap["variant"] = variant
            eventMap["userType"] = AuthUtil.getUserType()
            AnalyticsEngine.getInstance().pushEvent("ab_exp_custInfo", eventMap)
        }
    }

    //AB Test experiments
    fun custInfoProceedABSuccessEvent() {
        val eventMap = HashMap<String, Any>()
        val variant =
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getNullablePokusValue("CI_PROCEED_BUTTON_AB")
        if (variant != null) {
            eventMap["ab_exp_clicks"] = "Pay now success"
            eventMap["variant"] = variant
            eventMap["userType"] = AuthUtil.getUserType()
            AnalyticsEngine.getInstance().pushEvent("ab_exp_custInfo", eventMap)
        }
    }

    //AB Test experiments
    fun custInfoProceedABErrorEvent(errorMsg: String) {
        val eventMap = HashMap<String, Any>()
        val variant =
            AppCommunicatorHelper.getCoreCommunicatorInstance()
                ?.getNullablePokusValue("CI_PROCEED_BUTTON_AB")
        if (variant != null) {
            eventMap["ab_exp_clicks"] = "Proceed Error"
            eventMap["variant"] = variant
            eventMap["userType"] = AuthUtil.getUserType()
            eventMap["errorMsg"] = errorMsg
            AnalyticsEngine.getInstance().pushEvent("ab_exp_custInfo", eventMap)
        }
    }

    /**
     * Unlike the gated A/B events, this one takes the variant from the caller and always sends.
     */
    fun custInfoLoadRAPABEvent(pokusVariant: String) {
        val variantMap = HashMap<String, Any>()
        variantMap["variantName"] = pokusVariant
        variantMap["ab_exp_clicks"] = "ci_loaded"
        variantMap["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_rapconsent", variantMap)
    }

    //RAP PERZ EVENTS  ab_exp_values
    fun custInfoLoadConsentEvent(pokusVariant: String, consentValue: Boolean) {
        val variantMap = HashMap<String, Any>()
        val userActionValue = if (consentValue) "Yes" else "No"
        variantMap["variantName"] = pokusVariant
        variantMap["ab_exp_clicks"] = "Rap_default_consent"
        variantMap["ab_exp_values"] = userActionValue
        variantMap["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_rapconsent", variantMap)
    }

    fun custInfoLoadRAPSelectedEvent(pokusVariant: String, perzOptIn: Boolean) {
        val variantMap = HashMap<String, Any>()
        // userActionValue stays "Nothing" unless perzOptIn is true. Then variant "V2" gives "Yes",
        // "V3" gives "Yes+", and any other variant, such as "V1", gives "Nothing".
        var userActionValue = "Nothing"
        if (perzOptIn) {
            userActionValue = when (pokusVariant) {
                "V2" ->
                    if (perzOptIn) "Yes"
                    else "Nothing"

                "V3" ->
                    if (perzOptIn) "Yes+"
                    else "Nothing"

                else -> "Nothing"
            }
        }

        variantMap["variantName"] = pokusVariant
        variantMap["ab_exp_clicks"] = "RAP_Default_State"
        variantMap["ab_exp_values"] = userActionValue
        variantMap["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_rapconsent", variantMap)
    }

    fun custInfoProceedRAPSelectedEvent(pokusVariant: String?, selectedId: Int) {

        val variantMap = HashMap<String, Any>()
        // selectedId 0 maps to "Yes", 1 to "No" and 2 to "Yes+"; any other number, such as -1,
        // becomes "Nothing". A null variant is reported as "V0".
        val userActionValue = when (selectedId) {
            0 -> "Yes"
            1 -> "No"
            2 -> "Yes+"
            else -> "Nothing"
        }

        variantMap["variantName"] = pokusVariant ?: "V0"
        variantMap["ab_exp_clicks"] = "RAP_selection_proceed_clicked"
        variantMap["ab_exp_values"] = userActionValue
        variantMap["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_rapconsent", variantMap)
    }

    fun custInfoProceedConsentEvent(pokusVariant: String?, consentValue: Boolean?) {
        val variantMap = HashMap<String, Any>()
        // There are three outcomes: true gives "Yes", false gives "No", and a null consent gives
        // "NA".
        val userActionValue = if (consentValue != null) if (consentValue) "Yes" else "No" else "NA"

        variantMap["variantName"] = pokusVariant ?: "V0"
        variantMap["ab_exp_clicks"] = "RAP_consent_proceed"
        variantMap["ab_exp_values"] = userActionValue
        variantMap["userType"] = AuthUtil.getUserType()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_rapconsent", variantMap)
    }

    fun custInfoStageCarriageNoPhone() {
        // Built as an immutable map of four keys without createBaseEventMap, so this event has no
        // screenName or is_mriConsumed.
        val classAndUserInfo = mapOf(
            "cust_info_clicks" to "sc_no_phone_number",
            "lob" to "Bus",
            "userType" to AuthUtil.getUserType(),
            "selected_country" to AppUtils.getAppCountry()
        )
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", classAndUserInfo)
    }

    fun custInfoProceedButtonInsuaranceEvent(
        rapInsuranceSelected: Boolean,
        ackoInsuranceSelected: Boolean,
        rgInsuaranceSelected: Boolean
    ) {
        // Carries only the click and the add-on list, with no base fields. RAP takes priority over
        // Acko through the else-if, so all three selected gives "RAP,RG"; none selected gives
        // "NA".
        val baseMap = hashMapOf<String, Any>("cust_info_clicks" to "proceed_with_addons")
        var addOnSelected = ""
        if (rapInsuranceSelected) {
            addOnSelected += "RAP,"
        } else if (ackoInsuranceSelected) {
            addOnSelected += "Acko,"
        }
        if (rgInsuaranceSelected) {
            addOnSelected += "RG"
        }
        baseMap["cust_info_values"] = addOnSelected.ifEmpty { "NA" }
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", baseMap)
    }

    fun proceedToPaymentEvent(
        value: String,
        layoverDataItems: List<LayoverData>?,
        sourceDestination: String?
    ) {
        val eventMap = hashMapOf<String, Any>()
        // The base map reports is_mriConsumed as "Yes" and includes the route only when
        // sourceDestination is non-null. It is merged after the click fields, which share no keys
        // with it.
        val commonMap = createBaseEventMap(sourceDestination, true)
        eventMap["cust_info_clicks"] = "proceed_to_payment"
        value?.let { eventMap["cust_info_values"] = value }
        eventMap.putAll(commonMap)
        getLayoverMap(eventMap, layoverDataItems)
        sendAnalyticsEvent(eventMap)
    }

    fun onWhatsAppDefaultCheckEvent(isChecked: Boolean) {
        val eventMap = HashMap<String, Any>()
        // The checkbox state becomes "Yes" or "No" in cust_info_values, and the default base map
        // is merged in.
        eventMap.getMapWithClickEvent("whatsapp default", convertBooleanToString(isChecked))
        sendAnalyticsEvent(eventMap)
    }

    fun fareBreakupClicked(isExpanded: Boolean) {
        val commonMap = createBaseEventMap()
        val value = if (isExpanded) "expand" else "collapse"
        commonMap["cust_info_clicks"] = "see fare breakup"
        commonMap["cust_info_values"] = value
        sendAnalyticsEvent(commonMap)
    }

    fun contactsChangeEvent(contactsChangeState: Int) {
        // The state code maps 0 to the literal string "Null", 1 to "GST_state", 2 to "WA", 3 to
        // "Both", and anything else to "NA". No base fields are included.
        val customDetailsMap = mapOf(
            "cust_info_clicks" to "contact_edit_detail",
            "cust_info_values" to when (contactsChangeState) {
                0 -> "Null"
                1 -> "GST_state"
                2 -> "WA"
                3 -> "Both"
                else -> "NA"
            }
        )
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", customDetailsMap)
    }

    fun contactsEditClickEvent() {
        val eventMap = HashMap<String, Any>()
        eventMap.getMapWithClickEvent("contact_edit")
        // Pushes directly, under the same event name that sendAnalyticsEvent uses.
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", eventMap)
    }

    fun contactDetailsLoadEvent(showCollapsedCard: Boolean) {
        val customDetailsMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "contact_details_variant"
            this["cust_info_values"] = if (showCollapsedCard) "collapsed" else "expanded"
        }
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", customDetailsMap)
    }

    fun primoDisplayed(displayed: Boolean) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "primo displayed"
            this["cust_info_values"] = convertBooleanToString(displayed)
        }
        sendAnalyticsEvent(baseMap)
    }

    fun streakBottomSheetAB(
        clickEvent: String,
        value: String? = null,
        isTripReward: Boolean,
        copyEventReq: Boolean = true
    ) {
        // Check for Bottom Sheet AB events
        AppCommunicatorHelper.getCoreCommunicatorInstance()
            ?.getNullablePokusValue("CI_TR_BOTTOM_AB")?.let {
                // The bottom-sheet event is sent only when CI_TR_BOTTOM_AB has a value; it is that
                // variant.
                val streakAbMap = mutableMapOf<String, Any>()
                streakAbMap["cust_info_clicks"] = clickEvent
                value?.let { streakAbMap["cust_info_values"] = value }
                streakAbMap["screenName"] = "Cust Info Screen"
                streakAbMap["variant"] = it
                streakAbMap["type"] =
                    if (isTripReward) "unlock present" else "unlock absent"
                AnalyticsEngine.getInstance().pushEvent("ab_exp_CI_TR_BS", streakAbMap)

                // Check for Copy Events A/B
                if (copyEventReq) {
                    // The copy event is nested in the bottom-sheet branch. It is sent only when
                    // copyEventReq is true and both CI_TR_BOTTOM_AB and CI_TR_COPY_AB are
                    // non-null. It builds its own map with the same fields and its own variant.
                    AppCommunicatorHelper.getCoreCommunicatorInstance()
                        ?.getNullablePokusValue("CI_TR_COPY_AB")?.let { copyVariant ->
                            val copyAbMap = mutableMapOf<String, Any>()
                            copyAbMap["cust_info_clicks"] = clickEvent
                            value?.let { copyAbMap["cust_info_values"] = value }
                            copyAbMap["screenName"] = "Cust Info Screen"
                            copyAbMap["variant"] = copyVariant
                            copyAbMap["type"] =
                                if (isTripReward) "unlock present" else "unlock absent"
                            AnalyticsEngine.getInstance().pushEvent("ab_exp_CI_TRCopy", copyAbMap)
                        }
                }
            }
    }

    fun onConcessionSelected(value: String) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "concession selected"
            this["cust_info_values"] = value
        }
        sendAnalyticsEvent(baseMap)
    }

    fun onOfferDiscoveryEvent(click: String, value: String) {
        val eventMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = click
            this["cust_info_values"] = value
        }
        sendAnalyticsEvent(eventMap)
    }

    fun proceedToValidationError(
        value: String,
        layoverDataItems: List<LayoverData>?,
        sourceDestination: String?
    ) {
        val eventMap = hashMapOf<String, Any>()
        // Same layout as proceedToPaymentEvent, except that this base map keeps is_mriConsumed at
        // "No".
        val commonMap = createBaseEventMap(sourceDestination)
        eventMap["cust_info_clicks"] = "proceed validation errors"
        value?.let { eventMap["cust_info_values"] = value }
        eventMap.putAll(commonMap)
        getLayoverMap(eventMap, layoverDataItems)
        sendAnalyticsEvent(eventMap)
    }

    fun onTermsTapped() {
        val commonMap = createBaseEventMap()
        val termsMap = mapOf(
            "cust_info_clicks" to "terms and conditions tapped"
        )
        // Adds a single key; the base map has no cust_info_clicks of its own, so nothing is
        // overwritten.
        commonMap.putAll(termsMap)
        sendAnalyticsEvent(commonMap)
    }

    fun isDataPrefilledEvent(map: HashMap<String, Any>) {
        val eventMap = HashMap<String, Any>()
        // The whole prefilled map is stored as the cust_info_values entry, so the event holds a
        // nested map rather than a string.
        eventMap.getMapWithClickEvent("is_data_prefilled", map)
        sendAnalyticsEvent(eventMap)
    }

    fun onClickBackBtn() {
        val eventMap = HashMap<String, Any>()
        eventMap.getMapWithClickEvent("back_button_cust_info")
        sendAnalyticsEvent(eventMap)
    }

    fun onInsuranceSelection(enabled: Boolean) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "RAP/Insurance"
            // Writes the same enabled/disabled strings that
            // convertBooleanToStringAsEnabledDisabled produces.
            this["cust_info_values"] = if (enabled) "enabled" else "disabled"
        }
        sendAnalyticsEvent(baseMap)
    }

    fun onRefundGauranteeSelection(enabled: Boolean) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "refund guarantee selection"
            this["cust_info_values"] = if (enabled) "enabled" else "disabled"
        }
        sendAnalyticsEvent(baseMap)
    }

    fun onGenericEventValue(eventClick: String) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = eventClick
        }
        sendAnalyticsEvent(baseMap)
    }

    fun onGenericValueEvent(click: String, value: String) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = click
            this["cust_info_values"] = value
        }
        sendAnalyticsEvent(baseMap)
    }

    fun coPaxResponseEvent(value: Int) {
        val eventMap = HashMap<String, Any>()
        // The Int response is stored as is, without being converted to a string.
        eventMap.getMapWithClickEvent("co pax response", value)
        AnalyticsEngine.getInstance().pushEvent("cust_info_click_event", eventMap)
    }

    fun onDonationSelection(enabled: Boolean) {
        val baseMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "donation"
            this["cust_info_values"] = if (enabled) "enabled" else "disabled"
        }
        sendAnalyticsEvent(baseMap)
    }

    fun onForceSelectGender(value: String) {
        val eventMap = createBaseEventMap().apply {
            this["cust_info_clicks"] = "Force selected Gender"
            this["cust_info_values"] = value
        }
        sendAnalyticsEvent(eventMap)
    }

    fun getLayoverCityNames(layoverDataItems: List<LayoverData>? = null): String {
        // A null city name on any item becomes an empty string. A null list reaches
        // separateByComma as null, and whatever it returns is the result.
        return layoverDataItems?.map { it.layoverCityName.orEmpty() }.separateByComma()
    }

    // Marks the event as a connecting service (with its layover cities) or a non connecting one
    fun getLayoverMap(data: HashMap<String, Any>, layoverDataItems: List<LayoverData>?) {
        // City names are computed before the check but stored only for a non-empty list. Two items
        // with cities A and B give status "connecting service" and their separateByComma result in
        // layover_city; a null or empty list only sets "non connecting service".
        val layoverCityNames = getLayoverCityNames(layoverDataItems)
        if (!layoverDataItems.isNullOrEmpty()) {
            data["status"] = "connecting service"
            data["layover_city"] = layoverCityNames
        } else {
            data["status"] = "non connecting service"
        }
    }
}
