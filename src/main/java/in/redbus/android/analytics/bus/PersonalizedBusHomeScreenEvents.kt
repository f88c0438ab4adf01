/*
 * Builds and sends the personalized bus home screen's analytics events through the AnalyticsEngine
 * singleton, one public method per event. Event names and parameter keys are string fields at the
 * top of the class. Each method copies the caller's values into a new HashMap under those keys and
 * pushes the map with the matching name. Most methods pass eventSourcesList, which sends the event
 * to GA. The quiz, calendar, error, OTB dismiss, coupon CTA and promo banner events use the
 * pushEvent overloads that take no source list. The class holds only vals, so its methods can be
 * called in any order and any number of times.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.utils.data.DateOfJourneyData

/*
 * Bus Home Screen : Personalized home screen analytics events
 *
 * */
class PersonalizedBusHomeScreenEvents {

    /**
     * Public, unlike most names here, so code outside the class can read it;
     * sendRecentSearchDisplayEvent pushes under this name.
     */
    val recentSearchDisplayEvent = "busHomeRecentSearchDisplay_B"
    private val calendarEvent = "busHomeCalendar_B"
    private val errorEvent = "busHomeError_B"
    private val otbCardDismissedEvent = "otbCardDismissed_B"
    private val recentSearchPositionTappedEvent = "busHomeRecentSearchPostionTapped_B"
    private val sourceCityTopSelectEvent = "busHomeSourceCitySelectTop_B"
    private val destCityTopSelectEvent = "busHomeDestCitySelectTop_B"
    private val sourceCityNonTopSelectEvent = "busHomeSourceCitySelectNTop_B"
    private val destCityNonTopSelectEvent = "busHomeDestCitySelectNTop_B"
    private val offersTapEvent = "busHomeOffersTap_B"
    private val restoreSessionTapEvent = "busHomeRestoreSessionTap_B"
    private val upcomingTripTapEvent = "busHomeUpcomingTripTap_B"
    private val featurePromotionTapEvent = "busHomeFeaturePromotionTap_B"
    private val restoreShownEvent = "busRestoreSessionShown_B"
    private val personalizationLoadTimeEvent = "personalizationScreenLoadTime_B"
    private val bookReturnTapEvent = "busHomeBookReturnTap_B"
    private val repeatBookingCardTapEvent = "busHomeRepeatBookingCardTap_B"

    /**
     * Public like recentSearchDisplayEvent; sendWalletAppearEvent pushes under this name.
     */
    val walletDisplayEvent = "busHomeWalletDisplay_B"
    private val offerCardDisplayEvent = "busHomeOfferCardDisplay_B"

    /*
    Impression Count of Return Journey Card
     */
    private val returnTripCardDisplayEvent = "busHomeReturnTripCardDisplay_B"

    /*
    Impression Count of Repeat Booking Card
     */
    private val repeatBookingCardDisplayEvent = "busHomeRepeatBookingCardDisplay_B"

    /*
    Impression Count of Feature Promotion Card
     */
    private val featurePromotionCardDisplayEvent = "busHomeFeaturePromotionCardDisplay_B"

    /*
    Impression Count of Upcoming Trips Card
     */
    private val upcomingTripCardDisplayEvent = "busHomeUpcomingTripCardDisplay_B"

    /**
     * Pushed by sendCampaignPromotionCardDisplayEvent with CardName, CardPriorityOrder and
     * CardPosition params, under a name without the _B suffix.
     */
    private val featureCardClickEvent = "FeatureCardClick"

    /**
     * Pushed by sendOpenTktPromotionCardDisplayEvent with the same three params as
     * featureCardClickEvent.
     */
    private val openTktPromotionCardClickEvent = "OpenTktPromotionCardClick"


    /*
       Impression Count of Coupon Return Journey Card
        */
    private val openTktReturnTripCardDisplayEvent = "OpenTktReturnTripCardDisplay"

    /*
        quickbook appear Event
         */
    private val quickBookDisplayEvent = "quickBookDisplay"

    /*
        quickbook Click Event
         */
    private val quickBookTapEvent = "quickBookTap"

    /*
    * Event Keys
    * */
    private val homeRecentSearchKey = "homeRecentSearch"
    /**
     * Changing any key string below renames that parameter in every event whose method writes it.
     */
    private val errorDescKey = "errorDesc"
    /**
     * The otb keys are filled only by sendOTBCardEvent, for both of its quick book events.
     */
    private val otbSourceKey = "otbSource"
    private val otbDestKey = "otbDest"
    private val otbDojKey = "otbDOJ"
    private val otbBpIdKey = "otbBpId"
    private val otbDpIdKey = "otbDpId"
    private val otbPositionKey = "otbPosition"
    private val otbAcTypeKey = "otbAcType"
    private val otbSeatTypeKey = "otbSeatType"
    private val otbPriorityScoreKey = "otbPriorityScore"
    /**
     * The one otb key that sendOTBCardEvent does not use; only the OTB card dismiss event writes
     * it.
     */
    private val otbCardNumberKey = "otbCardNumber"
    /**
     * Only the recent search tap writes this key; the other tap methods report position under
     * homeCardPositionKey.
     */
    private val homePositionTappedKey = "homepositionTapped"

    private val homeSourceCityTopKey = "homeSourceCitySelectTop"
    private val homeDestCityTopKey = "homeDestCitySelectTop"
    private val homeSourceCityNonTopKey = "homeSourceCitySelectNTop"
    private val homeDestCityNonTopKey = "homeDestCitySelectNTop"
    /**
     * Shared by most of the tap and display methods, so every priority score they report arrives
     * under this one key.
     */
    private val homePriorityOrderKey = "homePriorityOrder"
    private val homeCardPositionKey = "homeCardPosition"
    private val homeUpcomingTripTimeDiffKey = "homeUpcomingTripBpTimeDiff"
    private val homeFeaturePromotionCardNameKey = "homeFeaturePromotionCardName"
    /**
     * Written by sendRestoreShown, sendSearchEvent and sendRecommendedBusClickEvent, so all three
     * report the destination under the same key.
     */
    private val destinationKey = "destination"
    private val homeSessionStateKey = "homesessionState"
    private val screenLoadTimeKey = "screenLoadTime"
    private val homeWalletTypeKey = "homeWalletType"
    private val dataNameKey = "dataName"

    /**
     * Recomputed on every read, so each push gets a new one-element list holding only
     * EventSource.GA, and a caller that changes one returned list does not affect later events.
     */
    val eventSourcesList: List<EventSource>
        get() {
            val eventSources = ArrayList<EventSource>()
            eventSources.add(EventSource.GA)
            return eventSources
        }

    /*
     Quiz Card tapped
     */

    fun quizCardTapped(pos: Int) {
        // Uses a literal event name and key instead of the fields above, and the pushEvent
        // overload without a source list.
        val map = HashMap<String, Any>()
        map.put("position", pos)
        AnalyticsEngine.getInstance().pushEvent("QuizCardTap", map)
    }

    /**
     * Event to indicate Book return event for return journey card
     */
    fun sendBusHomeBookReturnTapEvent(priorityScore: String) {
        val eventParams = HashMap<String, Any>()
        // priorityScore is sent as given, with no null-text or empty check, unlike the display
        // methods further down.
        eventParams[homePriorityOrderKey] = priorityScore
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, bookReturnTapEvent, eventParams)
    }

    /**
     * Event to indicate Calendar event
     */
    fun sendBusHomeCalendarEvent() {
        // Sends the bare event name with no params and no source list; sendCalendarLaunchEvent
        // also ends up here.
        AnalyticsEngine.getInstance().pushEvent(calendarEvent)
    }

    /** Older name of sendBusHomeCalendarEvent (the personalized home fragment calls it). */
    fun sendCalendarLaunchEvent() = sendBusHomeCalendarEvent()

    /** Older name of sendBusHomeErrorEvent for a search-form validation message. */
    fun sendValidationErrorEvent(errorDesc: String) = sendBusHomeErrorEvent(errorDesc)

    /**
     * Event to indicate city search in a destination text view
     */
    fun sendBusHomeDestinationNonTopCitySelectEvent(city: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeDestCityNonTopKey] = city
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, destCityNonTopSelectEvent, eventParams)
    }

    /**
     * Event to indicate Top city selected in a destination text view
     */
    fun sendBusHomeDestinationTopCitySelectEvent(city: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeDestCityTopKey] = city
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, destCityTopSelectEvent, eventParams)
    }

    /**
     * Event to indicate Error on Home screen
     */
    fun sendBusHomeErrorEvent(errorDesc: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[errorDescKey] = errorDesc
        // No source list here; sendValidationErrorEvent forwards its message to this method, so
        // validation messages and other home errors share errorEvent and errorDesc.
        AnalyticsEngine.getInstance().pushEvent(errorEvent, eventParams)
    }

    /**
     * Event to indicate source city name in a source text view
     */
    fun sendBusHomeNonTopCitySelectEvent(city: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeSourceCityNonTopKey] = city
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, sourceCityNonTopSelectEvent, eventParams)
    }

    /**
     * Event to indicate Tapping on offer card
     */
    fun sendBusHomeOfferTapEvent(cardPos: Int, priorityScore: String) {
        val eventParams = HashMap<String, Any>()
        // Position goes in as an Int and the priority score as a string, so the two keys carry
        // different value types.
        eventParams[homeCardPositionKey] = cardPos
        eventParams[homePriorityOrderKey] = priorityScore
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, offersTapEvent, eventParams)
    }

    /**
     * Event to indicate Tapping on a recent search
     */
    fun sendBusHomeRecentSearchPositionTappedEvent(
        cardPos: Int,
        priorityScore: String,
        source: String,
        dest: String
    ) {
        val eventParams = HashMap<String, Any>()
        eventParams[homePositionTappedKey] = cardPos
        eventParams[homePriorityOrderKey] = priorityScore
        // Uses the literal keys src and dest. uxEventType OnClick and page Home mark this as a
        // click on the Home page, while the display events below use OnScreenLoad.
        eventParams["src"] = source
        eventParams["dest"] = dest
        eventParams["uxEventType"] = "OnClick"
        eventParams["page"] = "Home"

        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, recentSearchPositionTappedEvent, eventParams)
    }


    /**
     * Event to indicate Tapping on a repeat booking card
     */
    fun sendBusHomeRepeatBookingCardTapEvent(priorityScore: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[homePriorityOrderKey] = priorityScore
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, repeatBookingCardTapEvent, eventParams)
    }

    /*
     OTB card dismiss
     */

    fun sendBusHomeScreenOtbCardDismissEvent(otbCardNumber: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[otbCardNumberKey] = otbCardNumber
        // Sent without a source list, carrying only the card number string the caller passes.
        AnalyticsEngine.getInstance().pushEvent(otbCardDismissedEvent, eventParams)
    }


    /**
     * Event to indicate source city selected in a source text view
     */
    fun sendBusHomeTopCitySelectEvent(city: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeSourceCityTopKey] = city
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, sourceCityTopSelectEvent, eventParams)
    }

    /*
     Campaign Promotion Card display event
     */

    fun sendCampaignPromotionCardDisplayEvent(
        priorityScore: String?,
        cardPos: Int,
        cardName: String?
    ) {
        val eventParams = HashMap<String, Any>()
        // The event is dropped when priorityScore is null, empty or the literal text "null": "3"
        // sends, while "" or "null" sends nothing. cardName follows the same rule but only decides
        // whether CardName is included.
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            if (cardName != null && cardName.isNotEmpty() && cardName != "null") {
                eventParams["CardName"] = cardName
            }
            eventParams["CardPriorityOrder"] = priorityScore
            // Adds one to cardPos, so cardPos 0 is reported as CardPosition 1 and cardPos 2 as 3.
            eventParams["CardPosition"] = 1 + cardPos

            AnalyticsEngine.getInstance().pushEvent(eventSourcesList, featureCardClickEvent, eventParams)
        }
    }


    fun sendCouponReturnTripCTAEvent(source: String?, destination: String?, userName: String, phoneNumber: String) {
        val eventParam = HashMap<String, Any>()
        // Missing city names are sent as the text NA, because the map's value type is non-null Any
        // and cannot hold null.
        eventParam["SourceName"] = source ?: "NA"
        eventParam["DestinationName"] = destination ?: "NA"
        eventParam["UserName"] = userName
        eventParam["PhoneNumber"] = phoneNumber

        // Literal event name with no source list, unlike the other coupon card event below.
        AnalyticsEngine.getInstance().pushEvent("OpenTktReturnJourneyTapEvent", eventParam)
    }

    fun sendCouponReturnTripCardDisplay(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        // Same guard as the promotion card events: a null, empty or "null" score sends nothing, so
        // no impression is recorded.
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, openTktReturnTripCardDisplayEvent, eventParams)
        }
    }

    /**
     * Event to indicate Display of feature promotion card
     */
    fun sendFeaturePromotionCardDisplayEvent(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, featurePromotionCardDisplayEvent, eventParams)
        }
    }

    /**
     * Event to indicate Tapping on a feature promotion card
     */
    fun sendFeaturePromotionTapEvent(
        cardPos: Int,
        priorityScore: String,
        cardName: String
    ) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeCardPositionKey] = cardPos
        eventParams[homePriorityOrderKey] = priorityScore
        eventParams[homeFeaturePromotionCardNameKey] = cardName
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, featurePromotionTapEvent, eventParams)
    }

    /**
     * bp_id, dpID, position, seatType and acType are stored as Ints, while doj and priorityScore
     * are stored as the strings given.
     */
    fun sendOTBCardEvent(source: String, destination: String, bp_id: Int, dpID: Int, doj: String, position: Int, seatType: Int, acType: Int, priorityScore: String, book: Boolean) {
        val quickbookParams = HashMap<String, Any>()

        quickbookParams[otbSourceKey] = source
        quickbookParams[otbDestKey] = destination
        quickbookParams[otbBpIdKey] = bp_id
        quickbookParams[otbDpIdKey] = dpID
        quickbookParams[otbDojKey] = doj
        quickbookParams[otbPositionKey] = position
        quickbookParams[otbSeatTypeKey] = seatType
        quickbookParams[otbAcTypeKey] = acType
        quickbookParams[otbPriorityScoreKey] = priorityScore

        // book picks the event name: true sends quickBookDisplay and false sends quickBookTap,
        // both with the same nine params.
        if (book) {
            AnalyticsEngine.getInstance().pushEvent(eventSourcesList, quickBookDisplayEvent, quickbookParams)
        } else {
            AnalyticsEngine.getInstance().pushEvent(eventSourcesList, quickBookTapEvent, quickbookParams)
        }

    }

    /**
     * Event to indicate display of offer card on page load
     */
    fun sendOfferCardDisplayEvent(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            // Tagged as a screen-load impression on the Home page, in contrast to the OnClick tag
            // on the recent search tap.
            eventParams["uxEventType"] = "OnScreenLoad"
            eventParams["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(eventSourcesList, offerCardDisplayEvent, eventParams)
        }
    }

    fun sendOpenTktPromotionCardDisplayEvent(priorityScore: String?, cardPos: Int, cardName: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            if (cardName != null && cardName.isNotEmpty() && cardName != "null") {
                eventParams["CardName"] = cardName
            }
            eventParams["CardPriorityOrder"] = priorityScore
            eventParams["CardPosition"] = 1 + cardPos
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, openTktPromotionCardClickEvent, eventParams)
        }
    }

    /**
     * Event to indicate time passed in firing API for recommendation for home screen
     */
    fun sendPreferenceAPILoadTimeEvent(loadTime: Long) {
        val eventParams = HashMap<String, Any>()
        // loadTime is stored as the Long given; nothing here measures it, so the caller decides
        // its unit and starting point.
        eventParams[screenLoadTimeKey] = loadTime
        eventParams["uxEventType"] = "OnApiSuccess"
        eventParams["page"] = "Home"
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, personalizationLoadTimeEvent, eventParams)
    }


    /**
     * Event to indicate number of recent search card displayed to user
     */
    fun sendRecentSearchDisplayEvent(numberOfItems: Int) {
        val eventParams = HashMap<String, Any>()
        // The count is sent as an Int, so three recent search cards arrive as homeRecentSearch 3.
        eventParams[homeRecentSearchKey] = numberOfItems
        eventParams["uxEventType"] = "OnScreenLoad"
        eventParams["page"] = "Home"
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, recentSearchDisplayEvent, eventParams)
    }

    /**
     * Event to indicate Impression count of Repeat Booking Card
     */
    fun sendRepeatBookingCardDisplay(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, repeatBookingCardDisplayEvent, eventParams)
        }
    }

    /**
     * Event to indicate number of time user tapped on restore session
     */
    fun sendRestoreSessionTapEvent(sessionState: Int, priorityScore: String) {
        val eventParams = HashMap<String, Any>()
        // sessionState is sent as the raw Int given, with no mapping to a name.
        eventParams[homeSessionStateKey] = sessionState
        eventParams[homePriorityOrderKey] = priorityScore
        AnalyticsEngine.getInstance()
            .pushEvent(eventSourcesList, restoreSessionTapEvent, eventParams)
    }

    /**
     * Event to indicate restore session is shown
     */
    fun sendRestoreShown(destination: String) {
        val eventParams = HashMap<String, Any>()
        eventParams[destinationKey] = destination
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, restoreShownEvent, eventParams)
    }

    /**
     * Event to indicate Impression count of Return Journey Card
     */

    fun sendReturnTripCardDisplay(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, returnTripCardDisplayEvent, eventParams)

        }
    }

    /**
     * Event to indicate Impression count of Upcoming Trip Card
     */
    fun sendUpcomingTripCardDisplay(priorityScore: String?) {
        val eventParams = HashMap<String, Any>()
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            AnalyticsEngine.getInstance()
                .pushEvent(eventSourcesList, upcomingTripCardDisplayEvent, eventParams)

        }
    }

    /**
     * Event to indicate Tapping on an upcoming trip card
     */
    fun sendUpcomingTripsTapEvent(
        cardPos: Int,
        priorityScore: String,
        bpTimeDifferenecInMin: String
    ) {
        val eventParams = HashMap<String, Any>()
        eventParams[homeCardPositionKey] = cardPos
        eventParams[homePriorityOrderKey] = priorityScore
        eventParams[homeUpcomingTripTimeDiffKey] = bpTimeDifferenecInMin
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, upcomingTripTapEvent, eventParams)
    }

    fun sendWalletAppearEvent(priorityScore: String?, walletType: String, dataName: String) {
        val eventParams = HashMap<String, Any>()
        // walletType and dataName are sent only when priorityScore passes the guard; otherwise the
        // whole event is skipped.
        if (priorityScore != null && priorityScore.isNotEmpty() && priorityScore != "null") {
            eventParams[homePriorityOrderKey] = priorityScore
            eventParams[homeWalletTypeKey] = walletType
            eventParams[dataNameKey] = dataName
            AnalyticsEngine.getInstance().pushEvent(eventSourcesList, walletDisplayEvent, eventParams)
        }
    }

    fun androidHomePromoBannerCTAEvent() {
        AnalyticsEngine.getInstance().pushEvent("AndroidHomePromoBannerCTA")
    }

    // The three events below are called by the personalized home fragment; their names and keys
    // are guesses in this class's style (no source in the tree names them).
    fun sendSearchEvent(source: String, destination: String, doj: String, dateOfJourneyData: DateOfJourneyData) {
        val eventParams = HashMap<String, Any>()
        // Uses literal source and doj keys, while the destination goes under destinationKey.
        eventParams["source"] = source
        eventParams[destinationKey] = destination
        eventParams["doj"] = doj
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, "busHomeSearch_B", eventParams)
    }

    fun sendSwapCityEvent() {
        // Sends an empty map, so the swap event carries no parameters.
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, "busHomeSwapCity_B", HashMap<String, Any>())
    }

    fun sendRecommendedBusClickEvent(
        source: String?, destination: String?, busType: String?, bpId: Int, dpId: Int, depTime: String?, doj: String?,
        position: Int, routeId: Int, netFare: Float, totalRatingForRoute: Double, userRatingForRoute: Double,
        inventoryScore: Float, priorityScore: String, isReturn: Boolean
    ) {
        val eventParams = HashMap<String, Any>()
        // toString on a nullable returns the text "null" for null, so a null busType is sent as
        // "null" rather than being left out or breaking the non-null map.
        eventParams["source"] = source.toString()
        eventParams[destinationKey] = destination.toString()
        eventParams["busType"] = busType.toString()
        eventParams["bpId"] = bpId
        eventParams["dpId"] = dpId
        eventParams["depTime"] = depTime.toString()
        eventParams["doj"] = doj.toString()
        eventParams[homeCardPositionKey] = position
        eventParams["routeId"] = routeId
        // netFare and inventoryScore are stored as Floats and the two ratings as Doubles, exactly
        // as given.
        eventParams["netFare"] = netFare
        eventParams["totalRatingForRoute"] = totalRatingForRoute
        eventParams["userRatingForRoute"] = userRatingForRoute
        eventParams["inventoryScore"] = inventoryScore
        eventParams[homePriorityOrderKey] = priorityScore
        // isReturn is stored as a Boolean, so return and onward taps share one event name.
        eventParams["isReturn"] = isReturn
        AnalyticsEngine.getInstance().pushEvent(eventSourcesList, "busHomeRecommendedBusTap_B", eventParams)
    }
}
