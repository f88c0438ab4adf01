/*
 * Builds attribute maps for seat layout screen analytics and hands each one to
 * AnalyticsEngine.pushEvent under event names such as "sl_click_info", "sl_screen_load", "cs_sl",
 * "primoCarousel_SL" and "red_Deal". Most public methods take the screen state, fill a fresh
 * HashMap through putClickEvent or putClickParams, and end with pushClickInfo. Those two helpers
 * write sl_clicks and an optional sl_values first and then merge the common map from
 * buildEventParams. Any same-named key written before the merge is replaced by the common map, and
 * any key written after the merge replaces it. The object holds no state of its own; every value
 * comes from the arguments, the state, or AppUtils and AuthUtil at call time.
 */
package com.lorralin.feature.seatlayout.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.events.EventHelper
import com.lorralin.core.utils.separateByComma
import com.lorralin.core.utils.ternary
import com.lorralin.feature.seatlayout.entities.general.SeatLayoutLoadEventData
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.states.SeatLayoutScreenState

/**
 * Each method builds its own new map, so concurrent calls never share attribute storage inside
 * this object.
 */
object SeatLayoutAnalyticsEvents {
    fun seatLayoutLoadEvent(
        state: SeatLayoutScreenState,
        seatLayoutData: SeatLayoutLoadEventData
    ) {
        // Keys are filled in a fixed order. The putAll at the merge step below overwrites any
        // earlier key that buildEventParams also produces, and later assignments overwrite what
        // the merge added.
        val attributes = HashMap<String, Any>()
        // The nudge key is written only when nudges were displayed. There is no "No" value, so its
        // absence stands for the false case.
        if (seatLayoutData.isNudgesDisplayed) attributes["nudge"] = "nudge displayed"
        attributes["source_destination"] =
            "${seatLayoutData.source}_${seatLayoutData.destination}"
        attributes["doj"] = seatLayoutData.doj
        attributes["is_lmb"] = if (seatLayoutData.isLmb) "Yes" else "No"
        attributes["rtc"] = seatLayoutData.rtc
        attributes["flexi_ticket"] = if (seatLayoutData.isFlexiTicket) "Yes" else "No"
        attributes["same_day_search"] = if (seatLayoutData.isSameDaySearch) "Yes" else "No"
        // busRating and availableSeats are optional. When either is null, its key is left out
        // rather than sent as a default.
        seatLayoutData.busRating?.let { busRating ->
            val rating = busRating.toFloat()
            // The condition passed to ternary is whether the parsed rating is above zero. Whenever
            // ternary returns null, the Elvis fallback stores the string "New" in place of a
            // number.
            attributes["bus_ratings"] = (rating > 0f).ternary(rating) ?: "New"
        }
        seatLayoutData.availableSeats?.let { availableSeats ->
            attributes["available_seats"] = availableSeats.toInt()
        }
        // This value can be replaced two lines below, because buildEventParams writes
        // tuple_position from state.seatSelectInput.selectedBus.tuplePos whenever that is
        // non-null.
        attributes["tuple_position"] = seatLayoutData.tuplePosition
        // The merge below writes "Bus" under the same key, so the value that reaches the engine is
        // "Bus", not "bus".
        attributes["lob"] = "bus"
        attributes["selected_country"] = AppUtils.getAppCountry()
        // The true here is the positional isMriConsumed argument, so is_mriConsumed is sent as
        // "Yes". The merge also adds userType, and when the state has a layover city it adds
        // sectionName, status and type.
        attributes.putAll(buildEventParams(state, true))
        // isRedDeal is nullable. A null sends "No"; any non-null value is sent as it is.
        attributes["isRedDeal"] = seatLayoutData.isRedDeal ?: "No"
        attributes["language"] =
            AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage())
        attributes["trip_type"] = seatLayoutData.tripType
        attributes["isSingleLady"] = if (seatLayoutData.isSingleLady) "Yes" else "No"
        // doj_doi, bus_type and search_type are optional and are added only when present.
        seatLayoutData.dojDOi?.let { dojDOi ->
            attributes["doj_doi"] = dojDOi.toInt()
        }
        seatLayoutData.busType?.let {
            attributes["bus_type"] = it
        }
        seatLayoutData.searchType?.let {
            attributes["search_type"] = it
        }
        attributes["total_seats"] = seatLayoutData.totalSeats
        // Re-setting type after the merge keeps it tied to the bottom sheet state even when
        // buildEventParams skipped it because there was no layover.
        attributes["type"] = if (state.isBottomSheetExpanded) "Yes" else "No"
        attributes["screenName"] = "SL"
        attributes["sl_clicks"] = "sl_loaded"
        // Only the first layover entry is read. A null response, a null list or an empty list all
        // leave layover_city out.
        val layOverData = state.seatDataResponse?.layoverData
        val layOverCity = layOverData?.firstOrNull()?.cityName
        if (layOverCity != null)
            attributes["layover_city"] = layOverCity

        AnalyticsEngine.getInstance()
            .pushEvent("sl_screen_load", attributes)
    }

    fun femalePaxConsentShown(
        state: SeatLayoutScreenState,
        sourceDestination: String,
        rtc: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["rtc"] = rtc
        // rtc is put in before putClickEvent runs. The default common map has no rtc key, so this
        // value survives the merge. sourceDestination travels as sl_values.
        putClickEvent(
            state, attributes,
            "female pax consent shown",
            sourceDestination
        )
        pushClickInfo(attributes)
    }

    fun backButtonClicked(
        state: SeatLayoutScreenState,
        isLmb: Boolean,
        isRTC: Boolean,
        isPrimo: Boolean,
        operatorName: String?
    ) {
        val attributes = HashMap<String, Any>()
        // No value argument is passed, so sl_values is absent. The explicit map sends is_lmb, rtc
        // and is_primo along with the common keys.
        putClickEvent(
            state, attributes,
            "back button tapped",
            map = buildEventParams(
                state,
                isLmb = isLmb,
                rtc = if (isRTC) operatorName ?: "Yes" else "No",
                isPrimo = isPrimo
            )
        )
        pushClickInfo(attributes)
    }

    fun bestPriceOfferCodeCopied(state: SeatLayoutScreenState, isCopied: Boolean) {
        val attributes = HashMap<String, Any>()
        // isCopied is turned into "Yes" or "No" text before it becomes sl_values.
        putClickEvent(state, attributes, "offer_code_copied", if (isCopied) "Yes" else "No")
        pushClickInfo(attributes)
    }

    fun boardingPointAndDroppingPointSelected(
        state: SeatLayoutScreenState,
        bpDp: String,
        clickEvent: String,
        srcName: String,
        destName: String,
        isLmb: Boolean = false,
        isPrimo: Boolean = false
    ) {
        val attributes = HashMap<String, Any>()
        // bpDp goes into sl_values and the caller-supplied clickEvent into sl_clicks.
        // source_destination is built as srcName_destName, for example "X_Y".
        putClickParams(
            attributes, clickEvent, bpDp, buildEventParams(
                state,
                isLmb = isLmb,
                isPrimo = isPrimo,
                sourceDestination = "${srcName}_${destName}"
            )
        )

        pushClickInfo(attributes)
    }

    fun bpDpNotSkipped(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "BP DP not skipped")
        pushClickInfo(attributes)
    }

    fun bpDpSelectedConnectingService(
        state: SeatLayoutScreenState,
        layoverDataItems: List<SeatLayoutDataV2.LayOverData>? = null,
        srcName: String,
        dstName: String,
        clickEvent: String
    ) {
        val attributes = HashMap<String, Any>()
        // The comma-joined city list is computed before any keys are written, from the same list
        // used for sectionName below.
        val layoverCityNames = getLayoverCityNames(layoverDataItems)
        // Unlike most methods here, the result is pushed as "cs_sl" rather than through
        // pushClickInfo.
        putClickEvent(
            state, attributes,
            clickEvent,
            map = buildEventParams(state, sourceDestination = "${srcName}_${dstName}")
        )
        // This assignment comes after the merge, so it replaces the "Leg N" sectionName that
        // buildEventParams writes when the state has a layover. Example: src "X", first layover
        // city "M", dst "Y". "BP selected" gives "X - M", "DP selected" gives "M - Y", and any
        // other click gives "X - Y".
        attributes["sectionName"] = when (clickEvent) {
            "BP selected" -> "$srcName - ${layoverDataItems?.firstOrNull()?.cityName}"
            "DP selected" -> "${layoverDataItems?.firstOrNull()?.cityName} - $dstName"
            else -> "$srcName - $dstName"
        }
        // status and layover_city are chosen from the layoverDataItems argument, not from the
        // state. A null or empty list marks the service as non connecting and leaves the merged
        // layover_city in place.
        if (!layoverDataItems.isNullOrEmpty()) {
            attributes["status"] = "connecting service"
            attributes["layover_city"] = layoverCityNames
        } else {
            attributes["status"] = "non connecting service"
        }
        AnalyticsEngine.getInstance()
            .pushEvent("cs_sl", attributes)

    }

    fun getLayoverCityNames(
        layoverDataItems: List<SeatLayoutDataV2.LayOverData>?,
    ): String {
        // A null input list stays null here. The joined text for a null or empty list depends on
        // separateByComma.
        val cities = layoverDataItems?.map {
            it.cityName
        }
        return cities.separateByComma()
    }

    fun bpDpShownFirst(
        state: SeatLayoutScreenState,
        isShownFirst: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        putClickEvent(
            state,
            attributes,
            "bp dp shown first",
            if (isShownFirst) "Yes" else "No"
        )
        pushClickInfo(attributes)

    }

    fun bpDpSkipped(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "BP DP skipped")
        pushClickInfo(attributes)
    }

    fun busDetailsBottomSheetExpanded(
        state: SeatLayoutScreenState,
        isLmb: Boolean,
        isRTC: Boolean,
        isPrimo: Boolean,
        operatorName: String?
    ) {
        val attributes = HashMap<String, Any>()
        // Compared with backButtonClicked, this adds source_destination (only when both names are
        // non-empty) and a screenName of "SL" to the common map.
        putClickEvent(
            state,
            attributes,
            "busDetailsBottomSheetExpanded",
            map = buildEventParams(
                state,
                isLmb = isLmb,
                rtc = if (isRTC) operatorName ?: "Yes" else "No",
                isPrimo = isPrimo,
                sourceDestination = getSrcDstNames(state.seatSelectInput),
                screenName = "SL"
            )
        )
        pushClickInfo(attributes)
    }

    fun busDetailsSectionClicked(
        state: SeatLayoutScreenState,
        sectionName: String,
        isLmb: Boolean,
        isRTC: Boolean,
        isPrimo: Boolean,
        operatorName: String?
    ) {
        val attributes = HashMap<String, Any>()
        // sectionName is sent as sl_values, not under a sectionName key. buildEventParams can
        // still add a separate sectionName key when the state has a layover.
        putClickParams(
            attributes,
            "busDetailsSectionClicked",
            sectionName, buildEventParams(
                state, isLmb = isLmb,
                rtc = if (isRTC) operatorName ?: "Yes" else "No",
                isPrimo = isPrimo
            )
        )
        pushClickInfo(attributes)
    }

    fun busScoreEvents(seatLayoutData: SeatLayoutLoadEventData) {
        // The event fires only when a core communicator exists and it returns a non-null sort
        // variant. Otherwise nothing is pushed.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.let {
            // Inside this block, it refers to the variant, not the communicator, and the variant
            // is passed to EventHelper.busScoreEvents as its third argument.
            it.getBusScoreSortABVariant()?.let {
                // The value named eventName is the source_destination text, for example "X_Y". It
                // is passed through as the second argument, while the event itself is pushed as
                // "ab_exp_sort_bus_score".
                val eventName = "${seatLayoutData.source}_${seatLayoutData.destination}"
                val attributes = EventHelper.busScoreEvents(
                    "SL",
                    eventName, it
                )
                AnalyticsEngine.getInstance()
                    .pushEvent(
                        "ab_exp_sort_bus_score",
                        attributes,
                    )
            }
        }
    }

    fun degreeIconClicked(
        state: SeatLayoutScreenState
    ) {
        val attributes = HashMap<String, Any>()
        putClickEvent(
            state, attributes,
            "360degclicked"
        )
        pushClickInfo(attributes)
    }

    fun entryViaPreviouslyBookedTuple(state: SeatLayoutScreenState, enteredViaPreviouslyBookedTuple: Boolean) {
        val attributes = HashMap<String, Any>()
        putClickEvent(
            state,
            attributes,
            "Previously booked tuple",
            if (enteredViaPreviouslyBookedTuple) "Yes" else "No"
        )
        pushClickInfo(attributes)
    }

    fun fareBreakupClicked(
        state: SeatLayoutScreenState,
        isExpanded: Boolean
    ) {
        // The boolean is turned into "expand" or "collapse" and sent as sl_values.
        val clickEvent = if (isExpanded) "expand" else "collapse"
        val attributes = HashMap<String, Any>()
        putClickEvent(
            state, attributes,
            "see fare breakup", clickEvent
        )
        pushClickInfo(attributes)
    }

    fun getSrcDstNames(seatSelectInput: SeatSelectInput?): String? {
        // null is returned when either name is null or empty, because isNullOrEmpty treats a null
        // chain and "" alike. Callers passing this into buildEventParams then get no
        // source_destination key. Example: source "X", destination "Y" gives "X_Y"; source ""
        // gives null.
        return if (seatSelectInput?.source?.name.isNullOrEmpty() ||
            seatSelectInput?.destination?.name.isNullOrEmpty()
        ) {
            null
        } else {
            "${seatSelectInput?.source?.name}_${seatSelectInput?.destination?.name}"
        }
    }

    fun limousineSeatAdded(seatPrefText: String) {
        // Any exception thrown while building or pushing the event is logged at error level and
        // not rethrown, so the caller goes on unaffected.
        try {
            val attributes = HashMap<String, Any>()
            attributes["seatPref"] = seatPrefText
            AnalyticsEngine.getInstance().pushEvent("limousine_tap", attributes)
        } catch (e: Exception) {
            L.e("OnTime persuasion tag event failed")
        }
    }

    fun offerDiscoveryCopied(
        state: SeatLayoutScreenState,
        isCopied: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        // isCopied is passed as a raw Boolean, so sl_values holds true or false rather than "Yes"
        // or "No" text.
        putClickEvent(
            state, attributes,
            "Offer discovery copied", isCopied
        )
        pushClickInfo(attributes)
    }

    fun offerDiscoveryDisplayed(
        state: SeatLayoutScreenState,
        isDisplayed: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        // As with offerDiscoveryCopied, sl_values is the raw Boolean.
        putClickEvent(
            state,
            attributes,
            "Offer discovery displayed",
            isDisplayed
        )
        pushClickInfo(attributes)
    }

    fun onLegTabChanged(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        // isMriConsumed true makes is_mriConsumed "Yes". source_destination is added only when
        // getSrcDstNames returns a non-null string.
        putClickEvent(
            state,
            attributes,
            "Tab changed", map = buildEventParams(
                state,
                isMriConsumed = true,
                sourceDestination = getSrcDstNames(state.seatSelectInput),
                screenName = "SL",
            )
        )
        pushClickInfo(attributes)
    }

    fun onLoginPopupDisplayed(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        // The three login methods differ only in the sl_clicks text; each uses the default common
        // map built from state.
        putClickEvent(state, attributes, "Login Popup Shown")
        pushClickInfo(attributes)
    }

    fun onLoginPopupSkipped(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "Login Skipped")
        pushClickInfo(attributes)
    }

    fun onLoginSuccess(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "Login Successful")
        pushClickInfo(attributes)
    }

    fun onPricePloyItemTapped(state: SeatLayoutScreenState, priceValues: String) {
        val attributes = HashMap<String, Any>()
        // priceValues is sent as sl_values, with source_destination and screenName "SL" added to
        // the common map.
        putClickParams(
            attributes,
            "price_ploy_tapped", priceValues, buildEventParams(
                state,
                sourceDestination = getSrcDstNames(state.seatSelectInput),
                screenName = "SL"
            )
        )
        pushClickInfo(attributes)
    }


    fun onProceed(state: SeatLayoutScreenState, isError: Boolean = false) {
        val attributes = HashMap<String, Any>()
        // The local named screenName holds the source_destination text from getSrcDstNames, not a
        // screen name. The real screenName key is the literal "SL".
        val screenName = getSrcDstNames(state.seatSelectInput)
        putClickEvent(
            state,
            attributes,
            if (isError) "Proceed error" else "Leg ${state.selectedConnectedServiceIndex + 1} proceed",
            map = buildEventParams(
                state,
                sourceDestination = screenName,
                screenName = "SL",
                isMriConsumed = true,
            )
        )
        pushClickInfo(attributes)
    }

    fun onReadAllReviewsClicked(
        state: SeatLayoutScreenState,
        sourceDestination: String,
        operatorName: String
    ) {
        val attributes = HashMap<String, Any>()
        // bus_operator is not a key that buildEventParams writes, so it survives the merge. The
        // five review methods share this pattern and differ only in sl_clicks and the value placed
        // in sl_values.
        attributes["bus_operator"] = operatorName
        putClickParams(
            attributes,
            "read all reviews tapped", sourceDestination,
            buildEventParams(state, isMriConsumed = true)
        )
        pushClickInfo(attributes)
    }

    fun onReviewsFilterApplied(
        state: SeatLayoutScreenState,
        filterValue: String,
        operatorName: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["bus_operator"] = operatorName
        putClickParams(
            attributes,
            "Filter applied on reviews", filterValue, buildEventParams(
                state, isMriConsumed = true
            )
        )
        pushClickInfo(attributes)
    }

    fun onReviewsOperatorReplyClicked(
        state: SeatLayoutScreenState,
        reviewId: String,
        operatorName: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["bus_operator"] = operatorName
        putClickParams(
            attributes,
            "view operator reply", reviewId, buildEventParams(
                state, isMriConsumed = true
            )
        )
        pushClickInfo(attributes)
    }

    fun onReviewsScrollAction(
        state: SeatLayoutScreenState,
        scrollCount: String,
        operatorName: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["bus_operator"] = operatorName
        putClickParams(
            attributes,
            "Scroll level on reviews", scrollCount, buildEventParams(
                state, isMriConsumed = true
            )
        )
        pushClickInfo(attributes)
    }

    fun onReviewsSortApplied(
        state: SeatLayoutScreenState,
        sortValue: String,
        operatorName: String
    ) {
        val attributes = HashMap<String, Any>()
        attributes["bus_operator"] = operatorName
        putClickParams(
            attributes,
            "sort by applied on reviews", sortValue, buildEventParams(
                state, isMriConsumed = true
            )
        )
        pushClickInfo(attributes)
    }

    fun onWhyBookWithUsSwipeEvent() {
        // This event has no state argument, so it carries only the listed keys plus userType and
        // selected_country. primoSlLoadEvent and proceedOnClickPrimo push the same
        // "primoCarousel_SL" name and are told apart by sl_clicks.
        val attributes = hashMapOf(
            "type" to "primo",
            "screenName" to "SL",
            "sl_clicks" to "Interacted with Primo card"
        )
        attributes["userType"] = AuthUtil.getUserType()
        attributes["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent("primoCarousel_SL", attributes)
    }

    fun pickupSelectedClicked(
        state: SeatLayoutScreenState,
        clickEvent: String
    ) {
        val attributes = HashMap<String, Any>()
        // clickEvent becomes the event name itself rather than an sl_clicks value, and only the
        // default common keys are sent.
        attributes.putAll(buildEventParams(state))
        AnalyticsEngine.getInstance()
            .pushEvent(clickEvent, attributes)
    }

    fun pricePointsDisplayed(
        state: SeatLayoutScreenState,
        numberOfPricePoints: Int,
        source: String,
        destination: String
    ) {
        val attributes = HashMap<String, Any>()
        // source_destination is set before the merge. The default common map omits that key, so it
        // survives, and the count is sent as an Int in sl_values.
        attributes["source_destination"] = source + "_" + destination
        putClickEvent(
            state,
            attributes,
            "price points displayed",
            numberOfPricePoints
        )
        pushClickInfo(attributes)
    }

    fun primoSlLoadEvent(isPrimo: Boolean) {
        // type is "primo" or "non_primo" depending on the flag, and sl_clicks is fixed at "SL
        // loaded".
        val attributes = hashMapOf(
            "type" to if (isPrimo) "primo" else "non_primo",
            "screenName" to "SL",
            "sl_clicks" to "SL loaded"
        )
        attributes["userType"] = AuthUtil.getUserType()
        attributes["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent("primoCarousel_SL", attributes)
    }

    fun proceedOnBookClicked(
        state: SeatLayoutScreenState,
        seatCount: Int, isPrimo: Boolean, isLmb: Boolean, srcName: String, destName: String
    ) {
        val attributes = HashMap<String, Any>()
        // seatCount is sent as an Int in sl_values, and is_mriConsumed is "Yes".
        putClickParams(
            attributes,
            "proceed to book on SL", seatCount, buildEventParams(
                state,
                isMriConsumed = true,
                sourceDestination = "${srcName}_${destName}",
                isLmb = isLmb, isPrimo = isPrimo
            )
        )

        pushClickInfo(attributes)
    }

    fun proceedOnClickPrimo(isPrimo: Boolean, isSwiped: Boolean) {
        // sl_values records whether the carousel was swiped before proceeding. It is set inside
        // the map literal, not through putClickParams.
        val attributes = hashMapOf(
            "type" to if (isPrimo) "primo" else "non_primo",
            "screenName" to "SL",
            "sl_clicks" to "Proceed to BP DP",
            "sl_values" to if (isSwiped) {
                "Interacted with Primo"
            } else {
                "Didnt interact with Primo"
            }
        )
        attributes["userType"] = AuthUtil.getUserType()
        attributes["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent("primoCarousel_SL", attributes)
    }

    fun redDealCardClicked(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "Red Deal Info tapped")
        pushClickInfo(attributes)
    }

    fun returnJourneyOpted(
        state: SeatLayoutScreenState,
        sourceDestination: String
    ) {
        val attributes = HashMap<String, Any>()
        putClickEvent(
            state,
            attributes,
            "return journey opted in SL",
            sourceDestination
        )
        pushClickInfo(attributes)
    }

    fun seatAllottedAutomatically(
        state: SeatLayoutScreenState,
        value: Boolean,
        isLmb: Boolean,
        rtcType: String,
        isPrimo: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        // The Boolean value is sent as raw sl_values. rtcType is passed through unchanged, unlike
        // the methods that map isRTC to "Yes", "No" or an operator name.
        putClickParams(
            attributes,
            "auto seat allotment", value, buildEventParams(
                state,
                isMriConsumed = false, isLmb = isLmb, rtc = rtcType, isPrimo = isPrimo
            )
        )
        pushClickInfo(attributes)
    }

    fun seatImageDisplayed(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "Seat Image Displayed")
        pushClickInfo(attributes)

    }

    fun seatImageTapped(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "Seat Image Tapped")
        pushClickInfo(attributes)
    }

    fun seatLayoutBusDisplay60PercentEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        try {
            // The GPS methods below share one shape: screenName, sourceDestination as sl_values, a
            // fixed sl_clicks label and the raw gps_flag Boolean, all pushed as "sl_click_info".
            // Only sl_clicks tells them apart.
            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["sl_values"] = sourceDestination
            attributes["sl_clicks"] = "GPS_view_expanded"
            attributes["gps_flag"] = isGps
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            // A failure is logged at debug level and swallowed, so a push that throws does not
            // reach the caller.
            L.d("Minimise Screen event failed")
        }
    }

    fun seatLayoutLoadError(state: SeatLayoutScreenState, errorType: String) {
        val attributes = HashMap<String, Any>()
        // errorType is the caller's own text, sent as sl_values beside the fixed "SL error" click.
        putClickEvent(
            state,
            attributes,
            "SL error",
            errorType
        )
        pushClickInfo(attributes)
    }

    fun seatLayoutLoadLTEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        try {
            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["sl_values"] = sourceDestination
            attributes["sl_clicks"] = "GPS_collapsed"
            attributes["gps_flag"] = isGps
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun seatLayoutMinimise60WhereMyBusEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        // Unlike the neighbouring GPS methods, this one has no try/catch, so an exception from
        // pushEvent propagates to the caller.
        val attributes = hashMapOf<String, Any>(
            "screenName" to screenName,
            "sl_values" to sourceDestination,
            "sl_clicks" to "GPS_semi_view_minimised",
            "gps_flag" to isGps
        )
        AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
    }

    fun seatLayoutMinimiseWhereMyBusEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        try {

            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["sl_values"] = sourceDestination
            attributes["sl_clicks"] = "GPS_view_minimised"
            attributes["gps_flag"] = isGps
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.d("Minimise Screen event failed")
        }
    }

    fun seatLayoutMyBusDisplayedEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        try {
            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["sl_values"] = sourceDestination
            attributes["sl_clicks"] = "GPS_view_full_expanded"
            attributes["gps_flag"] = isGps
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun seatLayoutOnTimePersuasionEvent(message: String) {
        // The map is created outside the try, but all writes and the push happen inside it. Note
        // the event name is "sl_click_event", not "sl_click_info".
        HashMap<String, Any>().also { attributes ->

            try {
                attributes["sl_values"] = "persuasion tag displayed"
                // The caller's message goes into sl_clicks, and the fixed text goes into
                // sl_values, which is the reverse of most methods here.
                attributes["sl_clicks"] = message
                AnalyticsEngine.getInstance().pushEvent("sl_click_event", attributes)
            } catch (e: Exception) {
                L.e("OnTime persuasion tag event failed")
            }
        }
    }

    fun seatLayoutOpenEvent(screenName: String) {
        try {
            // The screen name fills both screenName and page, and uxEventType is fixed at
            // "openScreen".
            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["uxEventType"] = "openScreen"
            attributes["page"] = screenName
            AnalyticsEngine.getInstance().pushEvent("openScreen", attributes)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun seatLayoutShareButtonTappedEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        // Like seatLayoutMinimise60WhereMyBusEvent, this method and seatLayoutShareFailureEvent
        // have no try/catch, so a failing push surfaces to the caller.
        val attributes = hashMapOf<String, Any>(
            "screenName" to screenName,
            "sl_values" to sourceDestination,
            "sl_clicks" to "GPS_share_clicked",
            "gps_flag" to isGps
        )
        AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
    }

    fun seatLayoutShareFailureEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        val attributes = hashMapOf<String, Any>(
            "screenName" to screenName,
            "sl_values" to sourceDestination,
            "sl_clicks" to "GPS_share_failed",
            "gps_flag" to isGps
        )
        AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
    }

    fun seatLayoutViewDirectionForBPEvent(
        screenName: String,
        sourceDestination: String,
        isGps: Boolean = false,
    ) {
        try {
            val attributes = HashMap<String, Any>()
            attributes["screenName"] = screenName
            attributes["sl_values"] = sourceDestination
            attributes["sl_clicks"] = "View_direction_clicked"
            attributes["gps_flag"] = isGps
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun seatLayoutWhyBookThisBusEvent(slValue: String) {
        try {
            // Without a state argument, only these four keys are sent, with is_mriConsumed fixed
            // at "No" and no userType.
            val attributes = HashMap<String, Any>()
            attributes["sl_clicks"] = slValue
            attributes["lob"] = "Bus"
            attributes["selected_country"] = AppUtils.getAppCountry()
            attributes["is_mriConsumed"] = "No"
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.e("Why Book this bus event failed")
        }
    }

    fun seatLayoutWomenTags() {
        try {
            val attributes = HashMap<String, Any>()
            // Any non-null result from isFemaleBooking selects the women tag, whatever its value.
            // Only a null gives "Regular".
            val persuasionTag =
                if (WomenFunnelUtils.isFemaleBooking() != null) "Women persuasion tag" else "Regular"

            attributes["selected_country"] = AppUtils.getAppCountry()
            attributes["screenName"] = "SL"
            attributes["sl_values"] = persuasionTag
            attributes["sl_clicks"] = "SL loaded"
            attributes["userType"] = AuthUtil.getUserType()
            AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
        } catch (e: Exception) {
            L.d("Open Screen event failed")
        }
    }

    fun seatSelectionClicked(
        state: SeatLayoutScreenState,
        reservedType: String,
        deckType: String,
        seatType: String,
        isLmb: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        // sl_values joins the parts as reserved_seat_deck. Seat type comes before deck type even
        // though deckType is the earlier parameter. Example: "R", "lower", "sleeper" gives
        // "R_sleeper_lower".
        putClickParams(
            attributes,
            "seat_selected",
            "${reservedType}_${seatType}_${deckType}",
            buildEventParams(state, isLmb = isLmb)
        )
        pushClickInfo(attributes)
    }

    fun sendFreeCancellationFilterEvent(state: SeatLayoutScreenState, isPresent: Boolean) {
        val attributes = HashMap<String, Any>()
        // The free cancellation presence flag is sent as "Yes" or "No" text.
        putClickEvent(state, attributes, "FC_filter_proceed", if (isPresent) "Yes" else "No")
        pushClickInfo(attributes)
    }

    fun sendRedDealLMRDBannerDisplayEvent(state: SeatLayoutScreenState) {
        val attributes = HashMap<String, Any>()
        // sl_values is the fixed text "NA" rather than being left out.
        putClickEvent(state, attributes, "LMRDDisplayedOnSL", "NA")
        pushClickInfo(attributes)
    }

    fun slRedDealClicked() {
        // Pushed as "red_Deal" with eventType "Click". slRedDealShown pushes the same name with
        // eventType "Load".
        val attributes = hashMapOf(
            "sl_clicks" to "SL redDeal logo clicked",
            "screenName" to "SL"
        )
        attributes["eventType"] = "Click"
        AnalyticsEngine.getInstance().pushEvent("red_Deal", attributes)
    }

    fun slRedDealShown(
        isRedDeal: Boolean,
        isRedDealFilterPresent: Boolean
    ) {
        val attributes = HashMap<String, Any>()
        // Both flags become text, and the filter state is sent under the home_clicks key even
        // though this is the SL screen.
        attributes["sl_values"] = if (isRedDeal) "redDeal" else "no redDeal"
        attributes["sl_clicks"] = "Tuple Clicked"
        attributes["screenName"] = "SL"
        attributes["eventType"] = "Load"
        attributes["home_clicks"] =
            if (isRedDealFilterPresent) "redDeal filter SRP" else "No redDeal filter SRP"
        AnalyticsEngine.getInstance().pushEvent("red_Deal", attributes)
    }

    fun upperOrLowerSeatSelected(
        state: SeatLayoutScreenState,
        value: String
    ) {
        val attributes = HashMap<String, Any>()
        // upperOrLowerSeatSelected, userSelectsGender and windowOrAisleSeatSelected all send
        // sl_clicks "seat_selected" with the default common map. Only the sl_values text separates
        // them.
        putClickEvent(state, attributes, "seat_selected", value)
        pushClickInfo(attributes)
    }

    fun userSelectsGender(
        state: SeatLayoutScreenState,
        selectedValue: String
    ) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "seat_selected", selectedValue)
        pushClickInfo(attributes)
    }

    fun userSelectsSeats(state: SeatLayoutScreenState, seatType: String) {
        val attributes = HashMap<String, Any>()
        putClickParams(
            attributes,
            "seat_selected",
            seatType,
            buildEventParams(state, isLmb = true)
        )
        pushClickInfo(attributes)
    }

    fun windowOrAisleSeatSelected(
        state: SeatLayoutScreenState,
        value: String
    ) {
        val attributes = HashMap<String, Any>()
        putClickEvent(state, attributes, "seat_selected", value)
        pushClickInfo(attributes)
    }

    // Common attributes attached to seat layout click events; optional values are added only when present.
    private fun buildEventParams(
        state: SeatLayoutScreenState,
        isMriConsumed: Boolean = false,
        isLmb: Boolean? = null,
        rtc: String? = null,
        isPrimo: Boolean? = null,
        sourceDestination: String? = null,
        screenName: String? = null
    ): HashMap<String, Any> {
        // A new map is returned on each call, so callers may add keys to it or merge it without
        // affecting other events.
        return HashMap<String, Any>().apply {
            this["lob"] = "Bus"
            this["selected_country"] = AppUtils.getAppCountry()
            // is_mriConsumed is always present, as "Yes" or "No". is_lmb, rtc, is_primo and
            // source_destination appear only when their argument is non-null.
            this["is_mriConsumed"] = if (isMriConsumed) "Yes" else "No"
            this["userType"] = AuthUtil.getUserType()
            isLmb?.let { this["is_lmb"] = if (it) "Yes" else "No" }
            rtc?.let { this["rtc"] = it }
            isPrimo?.let { this["is_primo"] = if (it) "Yes" else "No" }
            sourceDestination?.let { this["source_destination"] = it }
            // tuple_position is taken from the state's selected bus. It is left out when
            // seatSelectInput, selectedBus or tuplePos is null.
            state.seatSelectInput?.selectedBus?.tuplePos?.let {
                this["tuple_position"] = it
            }
            var layOverCity = state.seatDataResponse?.layoverData?.firstOrNull()?.cityName
            // The layover block runs only for a non-null first layover city, so sectionName, type
            // and status are all missing when there is none.
            if (layOverCity != null) {
                this["layover_city"] = layOverCity
                // The zero-based index becomes a one-based label, so 0 gives "Leg 1".
                this["sectionName"] = "Leg ${state.selectedConnectedServiceIndex + 1}"
                this["type"] = if (state.isBottomSheetExpanded) "Yes" else "No"
                // Inside this block the city is non-null, but it can be empty. A non-empty city
                // gives "connecting service". An empty city falls back to legCount, where 2 gives
                // "connecting service" and 1 or a null input gives "non connecting service".
                val status = if (!layOverCity.isNullOrEmpty()) {
                    "connecting service"
                } else if ((state.seatSelectInput?.legCount ?: 0) > 1) {
                    "connecting service"
                } else {
                    "non connecting service"
                }
                this["status"] = status
            }
            screenName?.let {
                this["screenName"] = it
            }
        }
    }

    /**
     * Adds the click label and an optional value, then merges the common map.
     */
    private fun putClickEvent(
        state: SeatLayoutScreenState,
        attributes: HashMap<String, Any>,
        clickValue: String,
        value: Any? = null,
        map: Map<String, Any> = buildEventParams(state)
    ) {
        attributes["sl_clicks"] = clickValue
        // A null value leaves sl_values out entirely. Any non-null value, whether String, Boolean
        // or Int, is stored as it is.
        value?.let {
            attributes["sl_values"] = it
        }
        // The merge runs last, so its keys overwrite any same-named key the caller set before
        // calling. Keys set after this call, as in bpDpSelectedConnectingService, win over it.
        attributes.putAll(map)
    }

    /**
     * Does the same job as putClickEvent but needs no state and has no default map, so the caller
     * must always build the common map itself.
     */
    private fun putClickParams(
        attributes: HashMap<String, Any>, clickEvent: String,
        sourceDestinationName: Any?,
        clickParams: Map<String, Any>
    ) {
        attributes["sl_clicks"] = clickEvent
        // The parameter name aside, this can carry any value, such as a seat count, a Boolean, a
        // review id or filter text. null skips sl_values.
        sourceDestinationName?.let {
            attributes["sl_values"] = it
        }
        attributes.putAll(clickParams)
    }

    private fun pushClickInfo(attributes: HashMap<String, Any>) {
        // Every click-style method that ends here shares the single "sl_click_info" event name.
        // Events are told apart only by their sl_clicks and sl_values attributes.
        AnalyticsEngine.getInstance().pushEvent("sl_click_info", attributes)
    }


}
