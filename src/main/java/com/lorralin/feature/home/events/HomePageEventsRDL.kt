/*
 * Builds analytics events for the home screen and its promo, search-result, popup and card
 * surfaces, then hands them to AnalyticsEngine. Most public methods pick an event name, a value
 * and a description and pass them to the private trackEvent. trackEvent fills one mutable map in a
 * fixed order: base keys, optional ranks and user type, the caller's payload, then country and
 * language. It then makes a single pushEvent call. openScreenEvent, the women* methods and
 * sendLOBDisplayedEvents build their own maps and push directly, so they carry fewer keys. The
 * object holds no mutable state, and sign-in status, user type, country and language are read at
 * call time.
 */
package com.lorralin.feature.home.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

/**
 * A Kotlin object is a single instance, created on first access, and that is when the field below
 * is evaluated.
 */
object HomePageEventsRDL {

    /**
     * This is evaluated once at object creation and can be null when no communicator is available;
     * the methods below look up their own instance on each call.
     */
    private val coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()

    /**
     * This holds the same string that searchWidgetMoeLottieDisplayed passes as a literal event
     * name.
     */
    const val MOE_SEARH_LOTTIE = "personalised_offer_lottie_ahorra"


    val eventDescriptionShown = "Home_Opt in widget shown"
    val eventDescriptionInteraction = "Home_Opt in widget interaction"

    // Helper function to track events
    private fun trackEvent(
        eventName: String,
        value: String,
        eventDescription: String,
        payload: Map<String, Any?>? = null,
        sectionRank: Int? = null,
        cardRank: Int? = null,
        sectionName: String? = null,
        lob: String = "Bus"
    ) {
        // value is a non-null String, so only the empty string is replaced; for example,
        // ratingDisplay passes "" and the event carries home_values "NA".
        val homeValue = if (value.isNullOrEmpty()) "NA" else value
        // The instance is fetched fresh on every call, so a communicator that becomes available
        // later is picked up here.
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        // signin_status is evaluated per event, so it reflects the sign-in state at the moment of
        // tracking and not at object creation.
        val map: MutableMap<String, Any?> = mutableMapOf(
            "home_clicks" to eventDescription,
            "home_values" to homeValue,
            "lob" to lob,
            "signin_status" to if(AuthUtil.isUserSignedIn()) "Yes" else "No"
        )

        // Optional keys are added only when non-null, so events without a rank omit the key
        // instead of sending a null.
        sectionRank?.let { map.put("sectionRank", it) }
        cardRank?.let { map.put("cardRank", it) }
        // userType appears only when both the communicator and its user type are non-null;
        // sendLOBDisplayedEvents instead falls back to "NA".
        coreCommunicator?.getUserType()?.let { map.put("userType", it) }
        sectionName?.let { map.put("sectionName", it) }

        // Null values in the payload are skipped
        payload?.filterValues { it != null }
            ?.let { p ->
                for ((k, v) in p)map.put(k, v!!)

            }

        // Payload entries are written after the base keys, so they can replace them (onSRViewAll's
        // home_values replaces "sr view all"). Country and language are written last, so no
        // payload can replace them.
        map["selected_country"] = AppUtils.getAppCountry()

        val appLanguage = AppUtils.getAppLanguage()
        map["language"] = AppUtils.getCAPILanguageCode(appLanguage)

        // Nothing here catches exceptions, so a failure inside pushEvent reaches the caller,
        // unlike in openScreenEvent.
        AnalyticsEngine.getInstance().pushEvent(eventName, map)
    }

    // Event: Review prompt display
    fun nativeRatingPopupDisplayed(title: String) {
        trackEvent("Rating_widget", title, "native_popup_displayed")
    }

    // Event: Redirect to Play Store
    fun playstoreRedirect(title: String) {
        trackEvent("Rating_widget", title, "redirect_to_playstore")
    }

    // Event: Star rating clicked
    fun ratingClicked(title: String, value: String) {
        // Title and value are joined with an underscore, so title "Rate" and value "4" are sent as
        // "Rate_4".
        trackEvent("Rating_widget", "${title}_$value", "star_rating_clicked")
    }

    // Analytics: Rating widget displayed
    fun ratingDisplay(eventName: String) {
        // The caller supplies the event name here, while the sibling rating methods fix it to
        // "Rating_widget". The empty value reaches the map as "NA".
        trackEvent(eventName, "", "rating_card_displayed")
    }

    // Analytics: Rating widget tapped
    fun ratingTap(title: String) {
        trackEvent("Rating_widget", title, "rating_card_tapped")
    }

    fun openScreenEvent() {
        // This bypasses trackEvent, so the event has no sign-in, lob, country or language keys,
        // and any exception is swallowed.
        try {
            val map = mapOf<String, Any>(
                "screenName" to "commonhome",
                "uxEventType" to "openScreen",
                "page" to "CommonHome"
            )
            AnalyticsEngine.getInstance().pushEvent("openScreen", map)
        } catch (exp: Exception) {
            //do nothing
        }
    }

    /**
     * A null position leaves sectionRank out of the map; screenName travels in the payload, not as
     * a base key.
     */
    fun SocialProofingLoaded(eventName: String, position: Int?) {
        val pMap: MutableMap<String, Any> = HashMap()
        pMap["screenName"] = "COMMON HOME"

        trackEvent(
            eventName,
            "NewUserCard",
            "sectionLoaded",
            pMap,
            sectionRank = position
        )
    }

    /**
     * This shares the description "ongoing ride" with ongoingCardClicked; only the value
     * ("displayed" or "clicked") tells them apart.
     */
    fun ongoingCardDisplayed(eventName: String, position: Int?) {
        val pMap: MutableMap<String, Any> = HashMap()
        pMap["screenName"] = "COMMON HOME"

        trackEvent(
            eventName,
            "displayed",
            "ongoing ride",
            pMap,
            sectionRank = position
        )
    }

    fun ongoingCardClicked(eventName: String, position: Int?) {
        val pMap: MutableMap<String, Any> = HashMap()
        pMap["screenName"] = "COMMON HOME"

        trackEvent(
            eventName,
            "clicked",
            "ongoing ride",
            pMap,
            sectionRank = position
        )
    }

    /**
     * tomorrowClick and todayClicked reuse the search button description and differ only by value.
     */
    fun tomorrowClick(eventName: String) {
        trackEvent(eventName, "tomorrow_clicked", "Search button tapped")
    }

    fun todayClicked(eventName: String) {
        trackEvent(eventName, "today_clicked", "Search button tapped")
    }

    fun toggleTap(eventName: String, value: String) {
        // "_" is mapped to "NA" here, and trackEvent maps "" to "NA", so both inputs report the
        // same value.
        val homeValue = if (value == "_") "NA" else value
        trackEvent(eventName, homeValue, "toggle tap")
    }

    // Event: Source city selection button tapped
    fun sourceTap(eventName: String, value: String) {
        trackEvent(eventName, value, "source city selection tapped")
    }

    // Event: Destination city selection button tapped
    fun destinationTap(eventName: String, value: String) {
        trackEvent(eventName, value, "dest city selection tapped")
    }

    fun resumeBookingDisplay(eventName: String) {
        trackEvent(eventName, "", "Resume booking displayed")
    }

    fun resumeBookingTap(eventName: String) {
        trackEvent(eventName, "", "Resume booking tapped")
    }

    // Event: User selects destination city
    fun destCitySelectionType(eventName: String) {
        trackEvent(eventName, "", "Destination city selection type")
    }

    // Event: Source city selection
    fun sourceCitySelectionType(eventName: String) {
        trackEvent(eventName, "", "source city selection type")
    }

    // Event: Search button tapped
    fun searchClicked(eventName: String, SDPair: String) {
        // The SDPair string is sent unchanged as the value, and an empty one becomes "NA".
        trackEvent(eventName, SDPair, "Search button tapped")
    }

    // Analytics: Bottom nav tap
    fun bottomNavTap(eventName: String, value: String) {
        trackEvent(eventName, value, "bottom_nav_tap")
    }

    // Event: LOB (Line of Business) tab tapped
    fun lobTap(eventName: String) {
        // This sends the same value as tomorrowClick, so only the description "LOB Tile tapped"
        // separates the two events.
        trackEvent(eventName, "tomorrow_clicked", "LOB Tile tapped")
    }

    /**
     * This is a pass-through that lets callers choose the description; no payload or ranks are
     * added.
     */
    fun sendGarveVoEvent(eventName: String, value: String, label: String) {
        trackEvent(eventName, value, label)
    }

    /**
     * Null entries in the payload are dropped by trackEvent before they reach the map.
     */
    fun sendEvent(eventName: String, value: String, eventDescription: String, payload: Map<String, Any?>?) {
        trackEvent(eventName, value, eventDescription, payload)
    }

    // Analytics: Calendar tap
    fun calendarTap(eventName: String) {
        trackEvent(eventName, "", "calendar_tapped")
    }

    // Analytics: RedTV widget displayed
    fun redTvDisplay(eventName: String) {
        // redTvDisplay and redTvTap share the description "redTv Widget"; display always sends
        // "Displayed", while tap sends the caller's value.
        trackEvent(eventName, "Displayed", "redTv Widget")
    }

    // Analytics: RedTV widget tapped
    fun redTvTap(eventName: String, value: String) {
        trackEvent(eventName, value, "redTv Widget")
    }

    // Analytics: What's New section displayed
    fun whatsNewDisplay(eventName: String, position: Int) {
        // The position is sent as text, so 0 becomes "0" and is not mapped to "NA".
        trackEvent(eventName, position.toString(), "What's new section Displayed")
    }

    // Analytics: What's New section tapped
    fun whatsNewTap(eventName: String, pos: Int, title: String) {
        trackEvent(eventName, "${title}_$pos", "What's new section tapped")
    }

    fun errorMessageThrown(eventName: String, msg: String) {
        trackEvent(eventName, msg, "Errormsg")
    }

    fun offersLobTap(eventName: String, lob: String) {
        trackEvent(eventName, lob, "offer_lob_tile_tapped")
    }

    fun offersViewAllTap(eventName: String) {
        trackEvent(eventName, "", "view all offers")
    }

    fun offerCardTapEvent(eventName: String, offerName: String, position: Int) {
        // The offer name and position are joined, so "SALE" at position 2 is sent as "SALE_2".
        trackEvent(eventName, "${offerName}_$position", "offer Cards Tapped")
    }

    fun offerCardDisplayEvent(eventName: String, size: Int) {
        // The number of offer cards shown is the value, as a string.
        trackEvent(eventName, "$size", "offer cards displayed")
    }

    // Analytics: Return trip tap
    fun returnTripTap(eventName: String, position: Int, SDPair: String) {
        trackEvent(eventName, "${SDPair}_$position", "Return Trip Tapped")
    }

    fun returnTripDisplay(eventName: String, size: Int) {
        trackEvent(eventName, "$size", "Return Trip Display")
    }

    // Analytics: Recent search tap
    fun recentSearchTap(eventName: String, position: Int, SDPair: String, categoryId: Int) {
        // categoryId 29 selects "Previously View tapped" and any other id selects "Recent Search
        // tapped". The value is SDPair_position in both cases.
        val value = if (categoryId == 29) "Previously View tapped" else "Recent Search tapped"
        trackEvent(eventName, "${SDPair}_$position", value)
    }

    // Event: Awareness banner displayed
    fun awarenessBannerDisplayed(eventName: String, lob: String, mainText: String) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = "COMMON HOME"

        // lob only shapes the description ("Train" gives "Train animation displayed"); the lob key
        // keeps trackEvent's default "Bus".
        trackEvent(eventName, mainText, "$lob animation displayed", payload)
    }

    // Event: Awareness banner clicked
    fun awarenessBannerClicked(eventName: String, lob: String, mainText: String) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = "COMMON HOME"

        trackEvent(eventName, mainText, "$lob animation clicked", payload)
    }

    fun promoSectionDisplayed(eventName: String, sectionNameList: List<String?>, screenName: String) {
        // The list is stored as a single payload value. Null elements inside it are kept, because
        // filterValues only checks the list itself.
        val payload = mutableMapOf<String, Any>(
            "ListofSectionsVisible" to sectionNameList,
            "screenName" to screenName
        )
        trackEvent(
            eventName,
            "RevampedPromoPageSectionDisplayed",
            "Revamped promo page section displayed in IDN offers",
            payload
        )
    }

    fun newPromoClicked(eventName: String, type: String) {
        val payload = mutableMapOf<String, Any>(
            "type" to type
        )
        trackEvent(eventName, "NewPromoClick", "New Promo Clicked", payload)
    }

    /**
     * eventName is the third parameter here, not the first as in most methods, so positional
     * callers must keep this order.
     */
    fun checkForPromosClicked(
        source: String,
        destination: String,
        eventName: String,
        screenName: String
    ) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName,
            "source" to source,
            "destination" to destination
        )
        trackEvent(
            eventName,
            "CheckForPromosClicked",
            "Check for promos clicked",
            payload
        )
    }

    /**
     * This follows the same pattern as the other promo page events: a fixed value and description,
     * with screenName in the payload.
     */
    fun promoPageRecentOffersDisplayed(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        trackEvent(
            eventName,
            "RecentPromoDisplayed",
            "Recent promo displayed",
            payload
        )
    }

    fun promoPageRTOffersDisplayed(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        trackEvent(
            eventName,
            "RTPromoDisplayed",
            "RT promo displayed",
            payload
        )
    }

    /**
     * The value and description are fixed; screenName is the only caller-supplied payload entry.
     */
    fun noPromoSearchBusesClicked(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        trackEvent(
            eventName,
            "NoPromoAvailableViewBusesClicked",
            "No promo available search clicked",
            payload
        )
    }

    fun promoCalendarDisplayed(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        trackEvent(
            eventName,
            "RevampedPromoPageCalendarDisplayed",
            "Promo calendar displayed",
            payload
        )
    }

    fun promoCalendarTapped(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        // The value and description are fixed; only screenName varies per call.
        trackEvent(eventName, "RevampedPromoPageCalendarTapped", "Promo calendar DOJ tapped", payload)
    }

    fun noPromoAvailableDisplayed(eventName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "screenName" to screenName
        )
        trackEvent(eventName, "NoPromoAvailable", "No promo available displayed", payload)
    }

    /**
     * homeValue becomes the value, position becomes sectionRank, and lob replaces the "Bus"
     * default. An empty homeValue is sent as "NA".
     */
    fun onEventFestiveArp(
        eventName: String,
        eventDescription: String,
        homeValue: String,
        type: String? = null,
        source: String,
        destination: String,
        dateOfJourney: String,
        position: Int,
        lob: String,
        routeIdTrainNo: String? = null
    ) {

        // type and the route id are added only when non-null, while source, destination and doj
        // are always present, even if empty.
        val payload: MutableMap<String, Any> = HashMap()
        type?.let {
            payload["type"] = it
        }
        routeIdTrainNo?.let {
            payload["route_id_train_no"] = it
        }
        payload["source"] = source
        payload["destination"] = destination
        payload["doj"] = dateOfJourney
        trackEvent(
            eventName,
            homeValue,
            eventDescription,
            payload,
            sectionRank = position,
            lob = lob
        )
    }

    fun onSRViewAll(eventName: String, sdPair: String?) {
        val payload: MutableMap<String, Any?> = HashMap()
        // When sdPair is non-null it overrides home_values. For example, sdPair "A_B" sends
        // home_values "A_B" instead of "sr view all"; a null sdPair keeps the fixed value.
        sdPair?.let { payload["home_values"] = it as Any }
        trackEvent(
            eventName,
            "sr view all",
            "sr view all",
            payload
        )
    }

    fun onSRTimeSlotTapped(eventName: String, sdPair: String?) {
        val payload: MutableMap<String, Any?> = HashMap()
        // This works like onSRViewAll: a non-null sdPair replaces the "timeslot tapped" value.
        sdPair?.let { payload["home_values"] = it as Any }
        trackEvent(
            eventName,
            "timeslot tapped",
            "timeslot tapped",
            payload
        )
    }

    fun onSRTimeSlotRedDealTapped(eventName: String, sdPair: String?) {
        val payload: MutableMap<String, Any?> = HashMap()
        // A non-null sdPair replaces the "timeslot tapped_reddeal" value in home_values.
        sdPair?.let { payload["home_values"] = it as Any }
        trackEvent(
            eventName,
            "timeslot tapped_reddeal",
            "timeslot tapped_reddeal",
            payload
        )
    }

    fun onSRTimeSlotViewDisplayed(eventName: String, sdPair: String?) {
        val payload: MutableMap<String, Any?> = HashMap()
        // This uses the key SDPair, not home_values, so the fixed value "SRTimeSlotViewDisplayed"
        // is always sent.
        sdPair?.let { payload["SDPair"] = it as Any }
        trackEvent(
            eventName,
            "SRTimeSlotViewDisplayed",
            "SRTimeSlotViewDisplayed",
            payload
        )

    }

    fun onSRTimeSlotSelected(eventName: String, sdPair: String?) {
        val payload: MutableMap<String, Any?> = HashMap()
        // The SDPair key leaves home_values as "TimeSlotSelected", and a null sdPair simply leaves
        // the key out.
        sdPair?.let { payload["SDPair"] = it as Any }
        trackEvent(
            eventName,
            "TimeSlotSelected",
            "TimeSlotSelected",
            payload
        )

    }

    /**
     * boName and screenName ride in the payload, and the value and description stay fixed.
     */
    fun returnTripSectionClicked(eventName: String, boName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "boName" to boName,
            "screenName" to screenName
        )
        trackEvent(eventName, "ReturnTripSectionClicked", "Return trip section clicked in IDN offers", payload)
    }

    fun recentlySearchedSectionClicked(eventName: String, boName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "boName" to boName,
            "screenName" to screenName
        )
        trackEvent(eventName, "RecentlySearchedSectionClicked", "Recent search section clicked in IDN offers", payload)
    }

    /**
     * promo and screenName go in the payload, and the value identifies the section.
     */
    fun redBusPromoSectionClicked(eventName: String, promo: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "promo" to promo,
            "screenName" to screenName
        )
        trackEvent(eventName, "RedBusPromoSectionClicked", "Redbus promo section clicked in IDN offers", payload)
    }

    /**
     * routeName is the only detail that separates clicks within the short-route section; the
     * long-route method mirrors this with its own value.
     */
    fun topShortRouteSectionClicked(eventName: String, routeName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "routeName" to routeName,
            "screenName" to screenName
        )
        trackEvent(eventName, "TopShortRouteSectionClicked", "Top Short Route section clicked in IDN offers", payload)
    }

    fun topLongRouteSectionClicked(eventName: String, routeName: String, screenName: String) {
        val payload = mutableMapOf<String, Any>(
            "routeName" to routeName,
            "screenName" to screenName
        )
        trackEvent(eventName, "TopLongRouteSectionClicked", "Top Long Route section clicked in IDN offers", payload)
    }

    /**
     * sectionName is sent as a payload key here, not through trackEvent's sectionName parameter;
     * the resulting map key is the same.
     */
    fun searchRouteSectionClicked(eventName: String, sectionName: String, screenName: String) {

        val payload = mutableMapOf<String, Any>(
            "sectionName" to sectionName,
            "screenName" to screenName
        )
        trackEvent(eventName, "SearchRouteClicked", "Search route clicked in IDN offers", payload)
    }

    fun searchWidgetMoeLottieDisplayed() {
        // The event name is fixed and no payload is sent; the value is always "YES".
        trackEvent("personalised_offer_lottie_ahorra", "YES", "lottie_displayed")
    }


    fun upcomingTripDisplayed(eventName: String, position: Int) {
        // The value is "_" plus the position, so position 3 gives "_3"; this value is not empty,
        // so trackEvent keeps it.
        trackEvent(eventName, "_$position", "Upcoming Trip Card Displayed")
    }

    fun upcomingTripTap(eventName: String, sdPair: String?, position: Int) {
        // A null sdPair is interpolated as the text "null", so position 2 gives "null_2".
        trackEvent(eventName, "${sdPair}_$position", "Upcoming Trip Card tapped")
    }

    fun busPassCardDisplay(eventName: String, position: Int) {
        trackEvent(eventName, position.toString(), "Bus Pass Section Displayed")
    }

    fun busPassCardTap(eventName: String, pos: Int, title: String) {
        trackEvent(eventName, "${title}_$pos", "Bus Pass clicked")
    }

    // Payment Reminder Card
    fun paymentReminderCardDisplay(eventName: String, position: Int) {
        // sectionRank is fixed at 1 whatever the position, and the position is sent only inside
        // the value.
        trackEvent(eventName, position.toString(), "Payment reminder card displayed", sectionRank = 1)
    }

    fun paymentReminderCardTap(eventName: String, pos: Int, title: String) {
        // The value is title_pos, and sectionRank is again fixed at 1.
        trackEvent(
            eventName,
            "${title}_$pos",
            "Payment reminder card clicked",
            sectionRank = 1
        )
    }

    // Refund Status Card
    fun refundStatusCardDisplay(eventName: String, position: Int) {
        // The position text is the value, and no ranks are attached.
        trackEvent(eventName, position.toString(), "Refund Status Card Displayed")
    }

    fun refundStatusCardTap(eventName: String, pos: Int, title: String) {
        trackEvent(eventName, "${title}_$pos", "Refund Status Card Clicked")
    }

    /**
     * The lob default here is "BUS", while trackEvent's own default is "Bus". The empty-map
     * payload default adds no keys.
     */
    fun sectionLoadedEvent(
        eventName: String,
        value: String,
        position: Int,
        cardRank: Int?,
        sectionName: String?,
        lob: String = "BUS",
        payload: Map<String, Any>? = emptyMap()
    ) {
        trackEvent(
            eventName = eventName,
            value = value,
            eventDescription = "sectionLoaded",
            payload = payload,
            cardRank = cardRank,
            sectionRank = position,
            sectionName = sectionName,
            lob = lob
        )
    }

    fun cardClickedEvent(
        eventName: String,
        value: String,
        position: Int,
        cardRank: Int?,
        sectionName: String?,
        lob: String = "BUS",
        type: String? = null
    ) {
        // type becomes a one-entry payload only when non-null; otherwise no payload is passed.
        trackEvent(
            eventName = eventName,
            value = value,
            eventDescription = "cardClicked",
            payload = type?.let { mapOf("type" to it) },
            sectionRank = position,
            cardRank = cardRank,
            sectionName = sectionName,
            lob = lob
        )
    }

    fun womenToggleButtonEvent(eventName: String, value: String) {
        // This bypasses trackEvent, so the event has no lob, signin_status or language keys, and
        // screenName is fixed to "Home".
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val map = hashMapOf<String, Any>(
            "home_clicks" to "Toggle",
            "home_values" to value
        )

        map["screenName"] = "Home"
        coreCommunicator?.getUserType()?.let {
            map["userType"] = it
        }
        map["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent(eventName, map)
    }


    /**
     * This builds the same map shape as womenToggleButtonEvent, with home_clicks fixed to "Home
     * loaded".
     */
    fun womenHomePageLoad(eventName: String, value: String) {
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val map = hashMapOf<String, Any>(
            "home_clicks" to "Home loaded",
            "home_values" to value
        )

        map["screenName"] = "Home"
        coreCommunicator?.getUserType()?.let {
            map["userType"] = it
        }
        map["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent(eventName, map)

    }

    fun womenBottomSheetEvent(eventName: String, value: String?, eventDescription: String) {
        val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
        val map = hashMapOf<String, Any>(
            "home_clicks" to eventDescription
        )

        // A null value leaves home_values out entirely instead of sending "NA".
        value?.let { map["home_values"] = it }
        map["screenName"] = "Home"
        coreCommunicator?.getUserType()?.let { map["userType"] = it }

        map["selected_country"] = AppUtils.getAppCountry()
        AnalyticsEngine.getInstance().pushEvent(eventName, map)
    }

    fun sendLOBDisplayedEvents(eventName: String, lobs: String?) {
        // Only null becomes "NA"; an empty string is sent as-is because trackEvent's check is not
        // applied here.
        val value =
            if (lobs == null) "NA" else lobs
        val map = hashMapOf<String, Any>(
            "home_clicks" to "LOB Tile displayed"
        )
        map["home_values"] = value
        map["lob"] = "Bus"
        // userType falls back to "NA" when unavailable, so this event always carries the key.
        map["userType"] = AppCommunicatorHelper.getCoreCommunicatorInstance()?.getUserType() ?: "NA"
        map["selected_country"] = AppUtils.getAppCountry()

        AnalyticsEngine.getInstance().pushEvent(eventName, map)
    }

    /**
     * screenName and type go in the payload; the three popup methods differ only in their fixed
     * value and description.
     */
    fun rtoPopupDisplayed(eventName: String, screenName: String, type: String) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = screenName
        payload["type"] = type
        trackEvent(eventName, "RTOPopupDisplayed", "RTOPopupDisplayed", payload)
    }

    fun rtoPopupClicked(eventName: String, screenName: String, type: String) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = screenName
        payload["type"] = type
        // The value and description are the same fixed string, and type distinguishes popup kinds.
        trackEvent(eventName, "RTOPopupClicked", "RTOPopupClicked", payload)
    }

    fun rtoPopupClosed(eventName: String, screenName: String, type: String) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = screenName
        payload["type"] = type
        // This follows the same shape as rtoPopupDisplayed, with "RTOPopupClosed" as the value and
        // description.
        trackEvent(eventName, "RTOPopupClosed", "RTOPopupClosed", payload)
    }

    fun recentSearchDisplay(
        eventName: String,
        categoryId: Int,
        value: String,
    ) {
        // This uses the same categoryId 29 split as recentSearchTap, but the caller's value is
        // sent unchanged.
        val description = if (categoryId == 29) "Previously View Display" else "Recent Search Display"
        trackEvent(eventName, value, description)
    }

    fun primoVideoShown(eventName: String) {
        // The shown and dismissed events send an empty value, which trackEvent reports as "NA".
        trackEvent(eventName, "", "Primo Video Shown")
    }

    fun primoVideoDismissed(eventName: String) {
        trackEvent(eventName, "", "Primo Video Dismissed")
    }

    // RTC events
    fun rtcDisplayed(eventName: String, rtcNames: String) {
        // The caller passes RTC names already combined into one string.
        trackEvent(eventName, rtcNames, "RTC_displayed")
    }

    fun rtcClickedEvent(eventName: String, rtcName: String) {
        trackEvent(eventName, rtcName, "RTC_clicked")
    }

    // Wallet card displayed
    fun walletCardDisplayed(eventName: String, amount: String) {
        // The amount string is sent as the value without formatting.
        trackEvent(eventName, amount, "wallet card displayed")
    }

    /**
     * The event name is fixed, and abExpClicks serves as both the description and the
     * ab_exp_clicks payload entry.
     */
    fun railsShrinkWidgetEvent(
        abExpClicks: String,
        abExpVal: String?,
        isExpanded: String?,
        type: String?
    ) {
        val payload: MutableMap<String, Any> = HashMap()
        payload["screenName"] = "COMMON HOME"
        payload["ab_exp_clicks"] = abExpClicks
        if (abExpVal!=null) {
            payload["ab_exp_values"] = abExpVal
        }

        // variantName is added only when the communicator and its variant are both non-null.
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getShrinkSearchWidgetABVariant()?.let {
            payload["variantName"] = it
        }

        if (isExpanded!=null) {
            payload["isExpanded"] = isExpanded
        }
        if (type!=null) {
            payload["type"] = type
        }
        // A null abExpVal becomes "", which trackEvent sends as "NA", and ab_exp_values is then
        // absent from the payload.
        trackEvent("ab_exp_widget_shrink", abExpVal?:"", abExpClicks, payload)
    }

    fun uspCardDisplayed(eventName: String, title: String, position: Int?) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["screenName"] = "COMMON HOME"
        // The title shapes the description, so "Safety" gives "Safety banners"; a null position
        // omits sectionRank.
        trackEvent(eventName, "displayed", "$title banners", properties, sectionRank = position)
    }

    fun uspCardClicked(eventName: String, title: String, position: Int?) {
        val properties: MutableMap<String, Any> = HashMap()
        properties["screenName"] = "COMMON HOME"
        // This matches uspCardDisplayed except that the value is "clicked".
        trackEvent(eventName, "clicked", "$title banners", properties, sectionRank = position)
    }
}
