/*
 * Declares the contract through which home-screen code reports user taps, displays, popups and
 * cards as analytics events. It has one method per event, plus the generic sendEvent and
 * sectionLoadEvent for free-form values. Implementations supply every method except two defaults,
 * onHomeLoaded and sendLobBannerClickEvent. Those two only forward to other members of this
 * interface, so overriding the methods they call also changes what they send. The interface itself
 * holds no state and imposes no call order.
 */
package com.lorralin.feature.home.events

import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem

interface BaseEventProvider {
    /**
     * payload defaults to null and its map values may be null, unlike the non-null values
     * sectionLoadEvent accepts. In Kotlin an override may not redeclare a default, so this
     * declaration's defaults apply to every implementation.
     */
    fun sendEvent(value: String, eventDescription: String, payload: Map<String, Any?>? = null)
    fun cardClickedEvent(value: String,position: Int,cardRank: Int,sectionName: String?)
    /**
     * cardRank is nullable here, while cardClickedEvent requires one. A caller that omits lob
     * passes the literal "BUS", and an omitted payload is null.
     */
    fun sectionLoadEvent(value: String,position: Int,cardRank: Int?,sectionName: String?,payload: Map<String, Any>? = null,lob: String = "BUS")
    fun rtoPopupDisplayed(screenName: String,type: String)
    fun rtoPopupClicked(screenName: String,type: String)
    fun rtoPopupClosed(screenName: String, type: String)

    fun calendarTap()
    fun sourceTap()
    fun destTap()
    fun tomorrowClicked()
    fun todayClicked()

    fun returnTripDisplayed(size: Int)
    fun recentSearchDisplay(categoryId: Int,value: String)

    fun returnTripTap(position: Int, source: String)
    fun recentSearchTap(position: Int,source: String,categoryId: Int)

    fun toggleTap(value: String)
    fun toggleButtonTap()
    fun checkPnr(pnrNumber: String)

    //UpcomingTrips
    fun upcomingTripTap(type: String?,position: Int)
    fun upcomingTripDisplay(size: Int)

    fun redTvTap(value: String)
    fun redTvDisplayed()

    fun primoVideoDismissed()

    fun womenToggleButtonEvent(value: String)
    fun womenBottomSheetEvent(value: String?, eventDescription: String)
    fun rtcDisplayEvent(rtcNames: String)
    fun rtcClickedEvent(rtcName: String)
    fun primoVideoShown()

    //  Ongoing Trip Card
    fun onOngoingCardDisplayed(position: Int?)
    fun onOngoingCardClicked(position: Int?)
    fun uspCardDisplayed(title: String,position: Int?)
    fun uspCardClicked(title: String,position: Int?)
    fun onPnrCloseClicked()

    fun playstoreRedirect(eventName: String)
    fun nativeRatingPopupDisplayed(eventName: String)
    fun ratingDisplayed()
    fun ratingTap()
    fun ratingClicked(eventName: String, value: String)
    fun sendHomeLoadEvent()

    /**
     * The home page has loaded; tag names the view model that loaded it (the event is the home load
     * event).
     */
    fun onHomeLoaded(tag: String) {
        // The tag is not forwarded, so every caller produces the same sendHomeLoadEvent call
        // whatever tag it gives. An implementation that needs the tag must override this method.
        sendHomeLoadEvent()
    }
    /**
     * once defaults to false and payload to null, so a plain sendLanguageSwitchEvent(name) call
     * passes both defaults to the implementation.
     */
    fun sendLanguageSwitchEvent(name: String, payload: String? = null, once: Boolean = false)
    fun errorMessageShown(msg: String)

    fun returnTripSectionClicked(boName: String, screenName: String)
    fun searchRouteClicked(sectionName: String, screenName: String)
    fun offersViewAllTap()
    fun offersLobTap(lob: String)
    fun promoCalendarTapped(screenName: String)
    fun promoCalendarDisplayed(screenName: String)
    fun noPromoSearchClicked(screenName: String)
    fun noPromoDisplayed(screenName: String)
    fun promoPageRTOffersDisplayed(screenName: String)
    fun promoPageRecentOffersDisplayed(screenName: String)
    fun campaignPromotionCardTap(pos: Int, title: String)
    fun campaignPromotionCardDisplayed(size: Int)
    fun offerCardTap(offerCode: String, position: Int)
    fun offerCardDisplayEvent(size: Int)
    fun walletCardTap()
    fun walletCardDisplayed(amount: String)
    fun paymentReminderCardTap(pos: Int,title: String)
    fun paymentReminderCardDisplayed(size: Int)
    fun busPassCardTap(pos: Int,title: String)
    fun busPassCardDisplayed(size: Int)
    fun refundStatusCardTap(pos: Int,title: String)
    fun refundStatusCardDisplayed(size: Int)
    fun whatsNewTap(pos: Int,title: String)
    fun whatsNewDisplayed(size: Int)
    fun whatsNewCardClickedEvent(value: String, position: Int, cardRank: Int, sectionName: String?, type: String?)
    fun promoSectionDisplayed(sectionNameList: List<String?>,screenName: String)
    fun onSRViewAll(sdPair: String?)
    fun onSRTimeSlotViewDisplayed(sdPair: String?)
    fun onSRTimeSlotTapped(sdPair: String?)
    fun onSRTimeSlotRedDealTapped(sdPair: String?)
    fun onSRTimeSlotSelected(sdPair: String?)
    fun onSocialProofingLoaded(position: Int?)
    /**
     * isExpanded has a default but the type parameter after it does not. A caller skipping
     * isExpanded must therefore pass type by name, for example abExpWidgetShrink(clicks, value,
     * type = t).
     */
    fun abExpWidgetShrink(abExpClicks: String,abExpVal: String?, isExpanded: String? = null,type: String?)
    fun searchClicked(searchName: String)
    fun topLongRoutesSectionClicked(routeName: String,screenName: String)
    fun topShortRoutesSectionClicked(routeName: String,screenName: String)
    fun redBusPromoSectionClicked(promo: String,screenName: String)
    fun recentlySearchedSectionClicked(boName: String,screenName: String)
    fun sendAdEvent(label: String,value: String)
    /**
     * The EventType argument is passed through with the whole list, so one call covers every item
     * in promotionItems under a single event type.
     */
    fun sendProductImpressions(promotionItems: List<PromotionItem>, eventType: EventType)
    fun checkForPromosClicked(source: String, destination: String,screenName: String)
    fun newPromoClicked(type: String)

    //awareness banner
    fun awarenessBannerAnimationDisplayed(lob: String?,mainText : String?)
    fun awarenessBannerAnimationClicked(lob: String?,mainText : String?)

    /**
     * The bottom cross-sell banner was tapped (the awareness banner click event).
     */
    fun sendLobBannerClickEvent(title: String, deeplink: String, lob: String) {
        // The argument order differs from this method's own: lob goes first and title becomes
        // mainText. For example, sendLobBannerClickEvent("Trains", link, "RAIL") calls
        // awarenessBannerAnimationClicked("RAIL", "Trains"). The deeplink is not forwarded.
        awarenessBannerAnimationClicked(lob, title)
    }
}
