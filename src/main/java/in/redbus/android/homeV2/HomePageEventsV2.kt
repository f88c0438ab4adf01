/*
 * Builds home-screen analytics events and pushes them to AnalyticsEngine. Most helpers go through
 * sendBusEventWrapper, which builds a "bus_event" map from a category chosen by isFromCommonHome,
 * an action, the "Home" page and an optional label and uxEventType. Many helpers branch on
 * isFromCommonHome: the common-home path uses the wrapper, while the personalized path sends
 * nothing, hands off to RBAnalyticsEventDispatcher's screen-event objects, or adds " V2" to the
 * action or changes the label. A few methods skip the wrapper and push their own event names and
 * maps, such as crash reports, video events, tab clicks and the wallet tap.
 */
package `in`.redbus.android.homeV2

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.network.home.PersonalizationDataType
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.root.Vertical

/**
 * All behaviour lives in the companion object, so callers use HomePageEventsV2.sendX(...) without
 * creating an instance.
 */
class HomePageEventsV2 {

    companion object {
        /**
         * Category sent when isFromCommonHome is true; personalized_category below is sent when it
         * is false.
         */
        const val category = "Common Home"
        const val personalized_category = "Personalized Home"
        const val TAG_TODAY = "Today"
        const val TAG_TOMORROW = "Tomorrow"

        //Ads
        const val ADS_CARD_DISPLAY = "Ads Displayed"
        const val ADS_CARD_TAPPED = "Ad Tapped"

        //Recent search
        const val RECENT_SEARCH_CARD_DISPLAY = "Recent Search Card Displayed"
        const val RECENT_SEARCH_CARD_TAPPED = "Recent Search Card Tapped"

        //Upcoming trip
        const val UPCOMING_CARD_DISPLAY = "Upcoming Trip Card Displayed"
        const val UPCOMING_CARD_TAPPED = "Upcoming Trip Card Tapped"

        //Wallet
        const val WALLET_CARD_DISPLAY = "Wallet Card Displayed"
        const val WALLET_CARD_TAPPED = "Wallet Card Tapped"

        const val SOURCE_CITY_LOADS = "Source Selection Screen loads"
        const val DST_CITY_LOADS = "Destination Selection Screen loads"

        const val RESUME_BOOKING_CARD_DISPLAY = "Resume Booking Card Displayed"
        const val RESUME_BOOKING_CARD_TAPPED = "Resume Booking Card Tapped"

        const val RETURN_TRIP_CARD_DISPLAY = "Return Trip Booking Card Displayed"
        const val RETURN_TRIP_CARD_TAPPED = "Return Trip Booking Card  Tapped"

        //OFFER
        const val OFFER_CARD_DISPLAY = "Offer Cards Displayed"
        const val OFFER_CARD_TAPPED = "Offer Card Tapped"


        //WhatsNew
        const val WHAT_NEW_CARD_DISPLAY = "What's new section displayed"
        const val WHAT_NEW_CARD_TAPPED = "What's New Card tapped"

        @JvmField
        val busEventName = "bus_event"

        // Pushes a bus_event with the home category, the action and the "Home" page
        private fun sendBusEventWrapper(
            eventAction: String,
            label: Any? = null,
            uxEventType: String? = null,
            isFromCommonHome: Boolean = false
        ) {
            // The map has non-null values, so label and uxEventType are added only when given; a
            // missing value leaves the key out rather than storing null.
            val eventMap = hashMapOf<String, Any>().apply {
                // Every event sent through this wrapper gets one of two categories, picked only by
                // isFromCommonHome.
                if (isFromCommonHome) set("category", category) else set("category", personalized_category)
                set("action", eventAction)
                
                set("page", "Home")

                if (label != null) {
                    set("label", label)
                }
                if (uxEventType != null) {
                    set("uxEventType", uxEventType)
                }
            }

            AnalyticsEngine.getInstance().pushEvent(busEventName, eventMap)
        }

        /**
         * Sends only the action and an OnScreenLoad type, with no label, unlike the tap event
         * below, which labels with pos.
         */
        fun sendAddTechCardDisplayEvent(isFromCommonHome: Boolean, pos: Int) {
            sendBusEventWrapper(
                eventAction = ADS_CARD_DISPLAY,
                uxEventType = "OnScreenLoad",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * The label is the Int pos itself, so it goes into the map as a number, not as text.
         */
        fun sendAddTechCardTapEvent(isFromCommonHome: Boolean, pos: Int) {
            sendBusEventWrapper(
                eventAction = ADS_CARD_TAPPED,
                label = pos,
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        fun sendCalendarDateSelectedEvent(isFromCommonHome: Boolean) {
            // Only the common home reports date selection; on the personalized home this call does
            // nothing.
            if (isFromCommonHome) {
                sendBusEventWrapper(
                    eventAction = "Calendar",
                    label = "Date selected",
                    uxEventType = "OnClick",
                    isFromCommonHome = isFromCommonHome
                )
            }
        }

        /**
         * Common home sends a wrapper event labelled "Opened"; personalized home delegates
         * entirely to the dispatcher's calendar event, so no bus_event is pushed here.
         */
        fun sendCalendarOpenEvent(isFromCommonHome: Boolean) {
            if (isFromCommonHome) {
                sendBusEventWrapper(
                    eventAction = "Calendar",
                    label = "Opened",
                    uxEventType = "OnClick",
                    isFromCommonHome = isFromCommonHome
                )
            } else {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                    .personalizedBusHomeScreenEvents.sendBusHomeCalendarEvent()
            }
        }

        /**
         * Same split as the calendar: a wrapper event with no label for common home, otherwise the
         * dispatcher's city-toggle event.
         */
        fun sendCityToggleEvent(isFromCommonHome: Boolean) {
            if (isFromCommonHome) {
                sendBusEventWrapper(
                    eventAction = "S-D Interchanged",
                    uxEventType = "OnClick",
                    isFromCommonHome = isFromCommonHome
                )
            } else {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusCityToggleEvent()
            }
        }

        /**
         * This map allows null values, so "label" is always present even when key is null. A
         * vertical outside the matched cases leaves "action" unset. The event goes out under
         * BusScreenEvents.GENERIC_EVENT_NAME, not bus_event, and has no page key.
         */
        fun sendHomePageClickEvent(key: String?, vertical: Vertical) {
            val eventMap = hashMapOf<String, Any?>("category" to "New Home Page Exp")
            when (vertical) {
                Vertical.BUS -> eventMap["action"] = "Bus Tab Click-New"
                Vertical.RAILS -> eventMap["action"] = "SolviDor Tab Click-New"
                Vertical.BUS_HIRE, Vertical.RYDE -> eventMap["action"] = "rYDe Tab Click-New"
                else -> {}
            }
            eventMap["label"] = key
            AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, eventMap)
        }

        /**
         * On common home the given type becomes the label of a "Calendar" action. On personalized
         * home it is passed unchanged to the dispatcher.
         */
        fun sendHomeTodayEvent(isFromCommonHome: Boolean, type: String) {
            if (isFromCommonHome) {
                sendBusEventWrapper(
                    eventAction = "Calendar",
                    label = type,
                    uxEventType = "OnClick",
                    isFromCommonHome = isFromCommonHome
                )
            } else {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusHomeTodayEvent(type)
            }
        }

        /**
         * Always sent with the common-home category, whichever home is showing.
         */
        fun sendLobTapeEvent(productName: String) {
            sendBusEventWrapper(
                eventAction = "LOB Tile Tapped",
                label = productName,
                uxEventType = "OnClick",
                isFromCommonHome = true
            )
        }

        /**
         * Common home labels with offerCode and pos joined by an underscore, e.g. "SAVE10" and 2
         * give "SAVE10_2". A null offerCode becomes the text "null", as in "null_2". Personalized
         * home passes only scr to the dispatcher and drops offerCode and pos.
         */
        fun sendOfferCardDisplayEvent(
            isFromCommonHome: Boolean,
            offerCode: String?,
            pos: Int = 0,
            scr:String = ""
        ) {
            if (isFromCommonHome){
                sendBusEventWrapper(
                    eventAction = OFFER_CARD_DISPLAY,
                    label = "${offerCode}_$pos",
                    uxEventType = "OnScreenLoad",
                    isFromCommonHome = isFromCommonHome
                )
            } else {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                    .personalizedBusHomeScreenEvents.sendOfferCardDisplayEvent(scr)
            }
        }

        /**
         * On personalized home two events go out: the dispatcher's tap event with pos runs first
         * while the if-expression is evaluated, then the wrapper event below uses the action
         * "Offer Card Tapped- OfferCode".
         */
        fun sendOfferCardTapEvent(isFromCommonHome: Boolean, offerCode: String, pos: Int) {
            val action = if (isFromCommonHome) OFFER_CARD_TAPPED else {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents
                    .sendOffersTapEvent(pos)
                "Offer Card Tapped- OfferCode"
            }
            // Label is "code_pos" for common home (e.g. "SAVE10_2") but just the offer code for
            // personalized home.
            sendBusEventWrapper(
                eventAction = action,
                label = if (isFromCommonHome) "${offerCode}_$pos" else offerCode,
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Sends a separate event name with the enum constant name of dataType as "value" and the
         * raw response text. It has no category and no bus_event wrapper.
         */
        fun sendPerzApiCrashEvent(
            mriId: String,
            response: String,
            dataType: PersonalizationDataType,
        ) {
            AnalyticsEngine.getInstance().pushEvent(
                "PerzApiEmptyResponse",
                hashMapOf<String, Any>(
                    "mriID" to mriId,
                    "value" to dataType.name,
                    "response" to response,
                    "uxEventType" to "Api Response",
                    "page" to "Home"
                )
            )
        }

        /**
         * Personalized home gets the same action with " V2" added, e.g. "Recent Search Card
         * Displayed V2". The label is the Int card count.
         */
        fun sendRecentSearchCardDisplayEvent(isFromCommonHome: Boolean, cardsCount: Int) {
            sendBusEventWrapper(
                eventAction = if (isFromCommonHome) RECENT_SEARCH_CARD_DISPLAY else "$RECENT_SEARCH_CARD_DISPLAY V2",
                label = cardsCount,
                uxEventType = "OnScreenLoad",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Common home labels with the Int pos alone. Personalized home joins priorityOrder and pos
         * with a dash, e.g. "P1" and 3 give "P1-3".
         */
        fun sendRecentSearchCardTapEvent(
            isFromCommonHome: Boolean,
            priorityOrder: String,
            pos: Int,
        ) {
            sendBusEventWrapper(
                eventAction = if (isFromCommonHome) RECENT_SEARCH_CARD_TAPPED else "$RECENT_SEARCH_CARD_TAPPED V2",
                label = if (isFromCommonHome) pos else "$priorityOrder-$pos",
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * isFrmSrc picks between the source and destination screen-load actions. The uxEventType
         * is "OnClick" even though the action describes a screen load.
         */
        fun sendSrcOrDestScreenLoadEvents(isFromCommonHome: Boolean, isFrmSrc: Boolean) {
            sendBusEventWrapper(
                eventAction = if (isFrmSrc) SOURCE_CITY_LOADS else DST_CITY_LOADS,
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * expValue may be null; the map is typed Any? so the "expValue" key is kept with a null
         * value.
         */
        fun sendUpcomingCrashEvent(
            mriId: String,
            expValue: String?,
            dataType: PersonalizationDataType
        ) {
            AnalyticsEngine.getInstance().pushEvent(
                "UpcomingTripCrashEvent",
                hashMapOf<String, Any?>(
                    "mriID" to mriId,
                    "expValue" to expValue,
                    "value" to dataType.name,
                    "uxEventType" to "Crash Type",
                    "page" to "Home"
                )
            )
        }

        /**
         * Follows the same pattern as the recent-search display event: " V2" action suffix for
         * personalized home and the Int count as label.
         */
        fun sendUpcomingTripCardDisplayEvent(isFromCommonHome: Boolean, cardsCount: Int) {
            sendBusEventWrapper(
                eventAction = if (isFromCommonHome) UPCOMING_CARD_DISPLAY else "$UPCOMING_CARD_DISPLAY V2",
                label = cardsCount,
                uxEventType = "OnScreenLoad",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Common home labels with the time-difference string alone. Personalized home adds
         * priorityOrder, e.g. "P2" and "45" give "P2-45".
         */
        fun sendUpcomingTripCardTapEvent(
            isFromCommonHome: Boolean,
            priorityOrder: String,
            bpTimeDifferenecInMin: String,
        ) {
            sendBusEventWrapper(
                eventAction = if (isFromCommonHome) UPCOMING_CARD_TAPPED else "$UPCOMING_CARD_TAPPED V2",
                label = if (isFromCommonHome) bpTimeDifferenecInMin else "$priorityOrder-$bpTimeDifferenecInMin",
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * The Float balance is stored as the label as it is, not formatted as text.
         */
        fun sendWalletCardDisplayEvent(isFromCommonHome: Boolean, walletBalance: Float) {
            sendBusEventWrapper(
                eventAction = WALLET_CARD_DISPLAY,
                label = walletBalance,
                uxEventType = "OnScreenLoad",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Builds its map directly instead of using the wrapper, so this event carries no "page" or
         * "uxEventType" keys, only category, action and the Float balance.
         */
        fun sendWalletTapEvent(isFromCommonHome: Boolean, walletBalance: Float) {
            val eventMap = hashMapOf<String, Any>(
                "category" to if (isFromCommonHome) category else personalized_category,
                "action" to WALLET_CARD_TAPPED,
                "label" to walletBalance
            )
            AnalyticsEngine.getInstance().pushEvent(busEventName, eventMap)
        }

        /**
         * Sent with no label, only the action, the OnScreenLoad type and the category.
         */
        fun sendWhatsNewCardDisplayEvent(isFromCommonHome: Boolean) {
            sendBusEventWrapper(
                eventAction = WHAT_NEW_CARD_DISPLAY,
                uxEventType = "OnScreenLoad",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Common home adds the position after an underscore, e.g. "Offers" and 1 give "Offers_1".
         * Personalized home sends the card name alone.
         */
        fun sendWhatsNewCardTapEvent(isFromCommonHome: Boolean, cardName: String, pos: Int) {
            sendBusEventWrapper(
                eventAction = WHAT_NEW_CARD_TAPPED,
                label = if (isFromCommonHome) "${cardName}_$pos" else cardName,
                uxEventType = "OnClick",
                isFromCommonHome = isFromCommonHome
            )
        }

        /**
         * Pushes under an event name chosen by the caller, with only the video name and source; no
         * page, category or uxEventType is added.
         */
        fun sendHomePageVideoEvents(videoName: String, source: String, eventName: String) {
            AnalyticsEngine.getInstance().pushEvent(
                eventName,
                hashMapOf<String, Any>(
                    "videoName" to videoName,
                    "videoSource" to source
                )
            )
        }

        /**
         * isDisplayed chooses between a "video_displayed" and a "video_dismissed" event;
         * dismissType is read only on the dismissed path.
         */
        fun sendHomePageVideoEvents(
            videoName: String,
            source: String,
            isDisplayed: Boolean,
            dismissType: String = ""
        ) {
            if (isDisplayed) {
                AnalyticsEngine.getInstance().pushEvent(
                    "video_displayed",
                    hashMapOf<String, Any>(
                        "videoName" to videoName,
                        "videoSource" to source,
                        "uxEventType" to "Display",
                        "page" to "Home"
                    )
                )
            } else {
                AnalyticsEngine.getInstance().pushEvent(
                    "video_dismissed",
                    hashMapOf<String, Any>(
                        "videoName" to videoName,
                        "videoSource" to source,
                        "uxEventType" to "Dismissed",
                        "dismissType" to if (dismissType == "CLOSE") "user" else "auto",
                        "page" to "Home"
                    )
                )
            }
        }
    }
}
