/*
 * Builds home-screen analytics events as string-keyed property maps and pushes them through
 * AnalyticsEngine, all from companion functions that share only constants. Most functions take
 * isFromCommonHome, which picks the "Common Home" or "Personalized Home" category. In some
 * functions the personalized case is handed to RBAnalyticsEventDispatcher's bus screen event
 * groups instead. Card events go under BUS_EVENT_NAME, mostly with an action, a label, a
 * uxEventType and page "Home". The tab-click, API, crash and video events use other event names
 * and keys, and each call builds a fresh HashMap, so calls are independent and may come in any
 * order.
 */
package `in`.redbus.android.commonhome

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.network.home.PersonalizationDataType
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.bus.BusScreenEvents
import `in`.redbus.android.root.Vertical

/**
 * Holds no instance state; every member lives in the companion object, so callers use it like a
 * static utility.
 */
class HomePageEvents {
    companion object {
        const val UPCOMING_CARD_DISPLAY = "Upcoming Trip Card Displayed"
        const val UPCOMING_CARD_TAPPED = "Upcoming Trip Card Tapped"
        const val RESUME_BOOKING_CARD_DISPLAY = "Resume Booking Card Displayed"
        const val RESUME_BOOKING_CARD_TAPPED = "Resume Booking Card Tapped"
        const val RETURN_TRIP_CARD_DISPLAY = "Return Trip Booking Card Displayed"
        const val RETURN_TRIP_CARD_TAPPED = "Return Trip Booking Card  Tapped"
        const val OFFER_CARD_DISPLAY = "Offer Cards Displayed"
        const val OFFER_CARD_TAPPED = "Offer Card Tapped"
        const val RECENT_SEARCH_CARD_DISPLAY = "Recent Search Card Displayed"
        const val RECENT_SEARCH_CARD_TAPPED = "Recent Search Card Tapped"
        const val SOURCE_CITY_LOADS = "Source Selection Screen loads"
        const val DST_CITY_LOADS = "Destination Selection Screen loads"
        @JvmField
        val BUS_EVENT_NAME: String = "bus_event"
        const val WALLET_CARD_DISPLAY = "Wallet Card Displayed"
        const val WALLET_CARD_TAPPED = "Wallet Card Tapped"
        const val WHAT_NEW_CARD_DISPLAY = "What's new section displayed"
        const val WHAT_NEW_CARD_TAPPED = "What's New Card tapped"
        const val ADS_CARD_DISPLAY = "Ads Displayed"
        const val ADS_CARD_TAPPED = "Ad Tapped"
        /**
         * Category value sent when isFromCommonHome is true.
         */
        const val category = "Common Home"

        /**
         * Category value sent when isFromCommonHome is false and the function builds its own map
         * rather than delegating.
         */
        const val personalized_category = "Personalized Home"
        const val TAG_TODAY : String = "Today"
        const val TAG_TOMORROW : String = "Tomorrow"
        /**
         * On the common home, pushes an "S-D Interchanged" click; otherwise builds no map and only
         * delegates to busScreenEvents.
         */
        fun sendCityToggleEvent(isFromCommonHome: Boolean) {
            if (isFromCommonHome) {
                val props = HashMap<String, Any?>()
                props["category"] = category
                props["action"] = "S-D Interchanged"
                props["uxEventType"] = "OnClick"
                props["page"] = "Home"
                AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
            } else {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusCityToggleEvent()
            }

        }

        /**
         * Only the common home path sends anything; with isFromCommonHome false this call does
         * nothing.
         */
        fun sendCalendarDateSelectedEvent(isFromCommonHome: Boolean) {
            if (isFromCommonHome) {
                val props = HashMap<String, Any?>()
                props["category"] = category
                props["action"] = "Calendar"
                props["label"] = "Date selected"
                props["uxEventType"] = "OnClick"
                props["page"] = "Home"
                AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
            }
        }
        /**
         * Same props as the date-selected event but labelled "Opened"; the personalized path
         * delegates to personalizedBusHomeScreenEvents instead.
         */
        fun sendCalendarOpenEvent(isFromCommonHome: Boolean) {
            if (isFromCommonHome) {
                val props = HashMap<String, Any?>()
                props["category"] = category
                props["action"] = "Calendar"
                props["label"] = "Opened"
                props["uxEventType"] = "OnClick"
                props["page"] = "Home"
                AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
            } else {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendBusHomeCalendarEvent()
            }

        }
        /**
         * The caller's type string becomes the label as given, e.g. "Tomorrow" gives label
         * "Tomorrow"; the personalized path passes type on to busScreenEvents.
         */
        fun sendHomeTodayEvent(isFromCommonHome: Boolean, type: String){
            if (isFromCommonHome) {
                val props = HashMap<String, Any?>()
                props["category"] = category
                props["action"] = "Calendar"
                props["label"] = type
                props["uxEventType"] = "OnClick"
                props["page"] = "Home"
                AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
            } else {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusHomeTodayEvent(type)
            }

        }

        /**
         * Has no isFromCommonHome flag, so the category is always "Common Home" and productName is
         * the label.
         */
        fun sendLobTapeEvent(productName:String){
            val props = HashMap<String, Any?>()
            props["category"] = category
            props["action"] = "LOB Tile Tapped"
            props["label"] = productName
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * pos defaults to 0 and scr to "" and each is read by one branch only: pos for the common
         * home label, scr for the personalized delegate. The map is built before the branch but is
         * filled and pushed only on the common home path.
         */
        fun sendOfferCardDisplayEvent(
            isFromCommonHome: Boolean,
            offerCode: String?,pos: Int = 0, scr: String =""
        ) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = OFFER_CARD_DISPLAY
                // String templates print a null offerCode as "null", so offerCode "X1" at pos 2
                // gives "X1_2" and a null code gives "null_2".
                props["label"] = "${offerCode}_$pos"
                props["uxEventType"] = "OnScreenLoad"
                props["page"] = "Home"
                AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
            } else {
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.personalizedBusHomeScreenEvents.sendOfferCardDisplayEvent(scr)
            }
        }

        /**
         * Both branches fall through to the shared push below, so the personalized path sends two
         * events: the delegated sendOffersTapEvent(pos) and this map.
         */
        fun sendOfferCardTapEvent(isFromCommonHome: Boolean,offerCode: String,pos: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = OFFER_CARD_TAPPED
                props["label"] = "${offerCode}_$pos"
            } else {
                props["category"] = personalized_category
                // Yields the action "Offer Card Tapped- OfferCode", and the label holds the bare
                // offerCode without the position.
                props["action"] = "$OFFER_CARD_TAPPED- OfferCode"
                props["label"] = offerCode
                RBAnalyticsEventDispatcher.getInstance().busHomeScreenEvents.sendOffersTapEvent(pos)
            }

            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)

        }

        /**
         * cardsCount is stored as an Int label, not a string; the personalized action gets a " V2"
         * suffix.
         */
        fun sendRecentSearchCardDisplayEvent(isFromCommonHome: Boolean,cardsCount: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = RECENT_SEARCH_CARD_DISPLAY
            } else {
                props["category"] = personalized_category
                props["action"] = "$RECENT_SEARCH_CARD_DISPLAY V2"
            }
            props["uxEventType"] = "OnScreenLoad"
            props["page"] = "Home"
            props["label"] = cardsCount
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)

        }

        /**
         * The common home label is the Int position alone; the personalized label joins both
         * values, e.g. priorityOrder "1" and pos 3 give "1-3".
         */
        fun sendRecentSearchCardTapEvent(isFromCommonHome: Boolean,priorityOrder: String, pos: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = RECENT_SEARCH_CARD_TAPPED
                props["label"] = pos
            } else {
                props["category"] = personalized_category
                props["action"] = "$RECENT_SEARCH_CARD_TAPPED V2"
                props["label"] = "$priorityOrder-$pos"
            }
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)

        }

        /**
         * The two flags are independent, so all four category and action combinations can be sent;
         * uxEventType is "OnClick" even though the actions name screen loads.
         */
        fun sendSrcOrDestScreenLoadEvents(isFromCommonHome: Boolean,isFrmSrc: Boolean) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
            } else {
                props["category"] = personalized_category
            }
            if (isFrmSrc) {
                props["action"] = SOURCE_CITY_LOADS

            } else {
                props["action"] = DST_CITY_LOADS

            }
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * Mirrors the recent search display event: cardsCount becomes an Int label and the
         * personalized action ends in " V2".
         */
        fun sendUpcomingTripCardDisplayEvent(isFromCommonHome: Boolean,cardsCount: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = UPCOMING_CARD_DISPLAY
            } else {
                props["category"] = personalized_category
                props["action"] = "$UPCOMING_CARD_DISPLAY V2"
            }
            props["label"] = cardsCount
            props["uxEventType"] = "OnScreenLoad"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)

        }

        /**
         * The time difference arrives already as a String and is used unchanged; the personalized
         * label prefixes priorityOrder, e.g. "2" and "45" give "2-45".
         */
        fun sendUpcomingTripCardTapEvent(
            isFromCommonHome: Boolean,
            priorityOrder: String,bpTimeDifferenecInMin: String) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["action"] = UPCOMING_CARD_TAPPED
                props["label"] = bpTimeDifferenecInMin

            } else {
                props["category"] = personalized_category
                props["action"] = "$UPCOMING_CARD_TAPPED V2"
                props["label"] = "$priorityOrder-$bpTimeDifferenecInMin"
            }
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)

        }

        /**
         * Only the category depends on the flag; the action is WALLET_CARD_DISPLAY in both cases
         * and the Float balance is the label.
         */
        fun sendWalletCardDisplayEvent(isFromCommonHome: Boolean,walletBalance: Float) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
            
            } else {
                props["category"] = personalized_category
            }
             props["action"] = WALLET_CARD_DISPLAY
            props["label"] = walletBalance
            props["uxEventType"] = "OnScreenLoad"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }


        /**
         * Unlike the other card events, only category, action and label are put in this map, with
         * no uxEventType or page keys.
         */
        fun sendWalletTapEvent(isFromCommonHome: Boolean,walletBalance: Float) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
            } else {
                props["category"] = personalized_category
            }
            props["action"] = WALLET_CARD_TAPPED
            props["label"] = walletBalance
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * Sends no label, so the event carries only category, action, uxEventType and page.
         */
        fun sendWhatsNewCardDisplayEvent (isFromCommonHome: Boolean) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
            } else {
                props["category"] = personalized_category
            }
            props["action"] = WHAT_NEW_CARD_DISPLAY
            props["uxEventType"] = "OnScreenLoad"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * The position appears only on the common home label, e.g. "Offers" at 1 gives "Offers_1";
         * the personalized label is the card name alone.
         */
        fun sendWhatsNewCardTapEvent(isFromCommonHome: Boolean,cardName: String, pos: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
                props["label"] = "${cardName}_$pos"
            } else {
                props["category"] = personalized_category
                props["label"] = cardName
            }
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            props["action"] = WHAT_NEW_CARD_TAPPED
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * The map gets no label, so pos does not appear in the pushed event.
         */
        fun sendAddTechCardDisplayEvent (isFromCommonHome: Boolean, pos: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category
            } else {
                props["category"] = personalized_category
            }
            props["action"] = ADS_CARD_DISPLAY
            props["uxEventType"] = "OnScreenLoad"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * Unlike the display event, the ad position is sent as an Int label.
         */
        fun sendAddTechCardTapEvent(isFromCommonHome: Boolean, pos: Int) {
            val props = HashMap<String, Any?>()
            if (isFromCommonHome) {
                props["category"] = category

            } else {
                props["category"] = personalized_category
            }
            props["label"] = pos
            props["action"] = ADS_CARD_TAPPED
            props["uxEventType"] = "OnClick"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent(BUS_EVENT_NAME, props)
        }

        /**
         * The category is fixed and the vertical picks the action; BUS_HIRE and RYDE both map to
         * "rYDe Tab Click-New", and any other vertical leaves "action" unset while the event is
         * still pushed.
         */
        fun sendHomePageClickEvent(key: String?,vertical:Vertical){
            val props = HashMap<String, Any?>()
            props["category"] = "New Home Page Exp"
            when (vertical) {
                Vertical.BUS -> props["action"] = "Bus Tab Click-New"
                Vertical.RAILS -> props["action"] ="SolviDor Tab Click-New"
                Vertical.BUS_HIRE -> props["action"] ="rYDe Tab Click-New"
                Vertical.RYDE -> props["action"] ="rYDe Tab Click-New"
                else->{}
            }
            // key is nullable and a null is stored as a null label instead of being left out.
            props["label"] = key
            // Pushed under BusScreenEvents.GENERIC_EVENT_NAME rather than BUS_EVENT_NAME, unlike
            // the card events.
            AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, props)
        }

        /**
         * Records the raw response string next to the id and the data type's name under the fixed
         * event "PerzApiEmptyResponse"; no category or action is set.
         */
        fun sendPerzApiCrashEvent(mriId: String,response: String,dataType:PersonalizationDataType){
            val props = HashMap<String, Any?>()
             props["mriID"] = mriId
            props["value"] = dataType.name
           props["response"] = response
            props["uxEventType"] = "Api Response"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent("PerzApiEmptyResponse", props)
        }
        /**
         * expValue may be null and is put into the map as null; dataType is reported by its name,
         * as in the API event.
         */
        fun sendUpcomingCrashEvent(mriId: String,
                                   expValue:String?,
                                   dataType:PersonalizationDataType){
            val props = HashMap<String, Any?>()
            props["mriID"] = mriId
            props["expValue"] = expValue
            props["value"] = dataType.name
            props["uxEventType"] = "Crash Type"
            props["page"] = "Home"
            AnalyticsEngine.getInstance().pushEvent("UpcomingTripCrashEvent", props)
        }


        /**
         * isDisplayed picks the event name, "video_displayed" or "video_dismissed", and
         * dismissType is read only on the dismiss path.
         */
        fun sendHomePageVideoEvents(videoName: String,source: String,isDisplayed:Boolean,dismissType:String=""){
            val props = HashMap<String, Any?>()
            props["videoName"] = videoName
            props["videoSource"] = source
            props["page"] = "Home"
            if (isDisplayed) {
                props["uxEventType"] = "Display"
                AnalyticsEngine.getInstance().pushEvent("video_displayed", props)
            } else{
                // The match is exact and case-sensitive, so only "CLOSE" counts as "user"; the
                // default "" or any other value, such as "close", is reported as "auto".
                props["dismissType"] = if (dismissType == "CLOSE") "user" else "auto"
                props["uxEventType"] = "Dismissed"
                AnalyticsEngine.getInstance().pushEvent("video_dismissed", props)
            }
        }

        /**
         * Overload that leaves the event name to the caller and sends only the video name and
         * source, with no page or uxEventType.
         */
        fun sendHomePageVideoEvents(videoName: String,source: String,eventName: String){
            val props = HashMap<String, Any?>()
            props["videoName"] = videoName
            props["videoSource"] = source
            AnalyticsEngine.getInstance().pushEvent(eventName, props)
        }
    }
}
