/*
 * Forwards home-screen and promo-page analytics callbacks declared by BaseEventProvider to
 * HomePageEventsRDL, mostly one call per method with the arguments passed through unchanged. The
 * first argument to HomePageEventsRDL is a group label chosen per method: the eventName field for
 * most home events, the literal "RevampedPromoPage" for promo-page events, COHORT_FUNNEL for the
 * women toggle and bottom sheet, and "ondc_event" for ongoing cards. The home-load,
 * language-switch and product-impression events go to the core communicator instead. The only
 * state is three fields read at call time, so calls need no particular order.
 */
package com.lorralin.feature.home.events

import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import java.util.Locale

/**
 * Holds no per-event data, so one instance can serve any number of calls from any screen.
 */
class CommonHomeEventProvider: BaseEventProvider {
    /**
     * Declared var, so reassigning it changes the label on every later call that reads it. The
     * promo-page methods use a literal instead and keep "RevampedPromoPage" regardless.
     */
    var eventName = "COMMON_HOME"
    /**
     * Read only by womenToggleButtonEvent and womenBottomSheetEvent, which report under this label
     * instead of eventName.
     */
    var COHORT_FUNNEL = "Cohort_funnel"
    /**
     * The property initializer reads the helper's instance once, when this object is built. If
     * that instance is null then, this field stays null unless reassigned, and the safe calls in
     * sendHomeLoadEvent and sendLanguageSwitchEvent send nothing.
     */
    var coreCommunicator: CommunicatorValueProvider? = AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * categoryId and value reach HomePageEventsRDL untouched, with eventName as the leading label.
     */
    override fun recentSearchDisplay(categoryId: Int, value: String) {
        HomePageEventsRDL.recentSearchDisplay(eventName, categoryId, value)
    }

    override fun recentSearchTap(position: Int, SDPair: String, categoryId: Int) {
        HomePageEventsRDL.recentSearchTap(eventName, position, SDPair, categoryId)
    }

    override fun rtcDisplayEvent(rtcNames: String) {
        HomePageEventsRDL.rtcDisplayed(eventName, rtcNames)
    }

    override fun rtcClickedEvent(rtcName: String) {
        HomePageEventsRDL.rtcClickedEvent(eventName, rtcName)
    }

    override fun offerCardTap(offerCode: String, position: Int) {
        HomePageEventsRDL.offerCardTapEvent(eventName,offerCode,position)
    }

    override fun offerCardDisplayEvent(size: Int) {
        HomePageEventsRDL.offerCardDisplayEvent(eventName,size)
    }

    override fun searchClicked(SDPair: String) {
        HomePageEventsRDL.searchClicked(eventName, SDPair)
    }

    override fun cardClickedEvent(
        value: String,
        position: Int,
        cardRank: Int,
        sectionName: String?
    ) {
        HomePageEventsRDL.cardClickedEvent(eventName,value,position,cardRank,sectionName)
    }

    override fun whatsNewCardClickedEvent(
        value: String,
        position: Int,
        cardRank: Int,
        sectionName: String?,
        type: String?
    ) {
        HomePageEventsRDL.cardClickedEvent(eventName,value,position,cardRank,sectionName)
    }


    override fun sendHomeLoadEvent() {
        coreCommunicator?.homeLoadEvent(eventName.lowercase(Locale.ROOT))
    }

    override fun upcomingTripDisplay(size: Int) {
        HomePageEventsRDL.upcomingTripDisplayed(eventName, size)
    }
    override fun upcomingTripTap(pnr: String?, position: Int) {
        HomePageEventsRDL.upcomingTripTap(eventName, pnr, position)
    }

    override fun whatsNewDisplayed(size: Int) {
        HomePageEventsRDL.whatsNewDisplay(eventName,size)
    }

    override fun whatsNewTap(pos: Int, title: String) {
        HomePageEventsRDL.whatsNewTap(eventName, pos, title)
    }

    override fun redTvDisplayed() {
        HomePageEventsRDL.redTvDisplay(eventName)
    }
    override fun redTvTap(value: String) {
        HomePageEventsRDL.redTvTap(eventName, value)
    }

    override fun returnTripDisplayed(size: Int) {
        HomePageEventsRDL.returnTripDisplay(eventName, size)
    }

    override fun returnTripTap(position: Int, SDPair: String) {
        HomePageEventsRDL.returnTripTap(eventName, position, SDPair)
    }

    override fun returnTripSectionClicked(boName: String, screenName: String) {
        // Uses the fixed page label rather than eventName, so these promo-page events stay grouped
        // under "RevampedPromoPage" even if eventName is reassigned.
        HomePageEventsRDL.returnTripSectionClicked("RevampedPromoPage",boName, screenName)
    }

    override fun redBusPromoSectionClicked(promo: String, screenName: String) {
        HomePageEventsRDL.redBusPromoSectionClicked("RevampedPromoPage",promo, screenName)
    }

    override fun topLongRoutesSectionClicked(routeName: String, screenName: String) {
        HomePageEventsRDL.topLongRouteSectionClicked("RevampedPromoPage", routeName, screenName)
    }

    override fun topShortRoutesSectionClicked(routeName: String, screenName: String) {
        HomePageEventsRDL.topShortRouteSectionClicked("RevampedPromoPage", routeName, screenName)
    }

    override fun recentlySearchedSectionClicked(boName: String, screenName: String) {
        HomePageEventsRDL.recentlySearchedSectionClicked("RevampedPromoPage", boName, screenName)
    }

    override fun searchRouteClicked(sectionName: String, screenName: String) {
        HomePageEventsRDL.searchRouteSectionClicked("RevampedPromoPage", sectionName, screenName)
    }

    override fun newPromoClicked(type: String) {
        HomePageEventsRDL.newPromoClicked(eventName, type)
    }

    override fun todayClicked() {
        HomePageEventsRDL.todayClicked(eventName)
    }

    override fun tomorrowClicked() {
        HomePageEventsRDL.tomorrowClick(eventName)
    }

    /**
     * Unlike the other promo-page calls, the page label is the third argument here, after source
     * and destination. Callers adding arguments must keep this order.
     */
    override fun checkForPromosClicked(source: String, destination: String, screenName: String) {
        HomePageEventsRDL.checkForPromosClicked(source, destination, "RevampedPromoPage", screenName)
    }

    /**
     * The list can hold null entries, and it is passed as given without filtering.
     */
    override fun promoSectionDisplayed(sectionNameList: List<String?>, screenName: String) {
        HomePageEventsRDL.promoSectionDisplayed("RevampedPromoPage", sectionNameList, screenName)
    }

    override fun promoPageRTOffersDisplayed(screenName: String) {
        HomePageEventsRDL.promoPageRTOffersDisplayed("RevampedPromoPage", screenName)
    }

    override fun promoPageRecentOffersDisplayed(screenName: String) {
        HomePageEventsRDL.promoPageRecentOffersDisplayed("RevampedPromoPage", screenName)
    }

    override fun promoCalendarDisplayed(screenName: String) {
        HomePageEventsRDL.promoCalendarDisplayed("RevampedPromoPage", screenName)
    }

    override fun promoCalendarTapped(screenName: String) {
        HomePageEventsRDL.promoCalendarTapped("RevampedPromoPage", screenName)
    }
    override fun toggleTap(value: String) {
        HomePageEventsRDL.toggleTap(eventName, value)
    }
    override fun toggleButtonTap() {
        HomePageEventsRDL.toggleTap(eventName,"")
    }

    override fun womenToggleButtonEvent(value: String) {
        HomePageEventsRDL.womenToggleButtonEvent(COHORT_FUNNEL,value)
    }

    override fun womenBottomSheetEvent(value: String?, eventDescription: String) {
        HomePageEventsRDL.womenBottomSheetEvent(COHORT_FUNNEL,value,eventDescription)
    }

    override fun onSRViewAll(sdPair: String?) {
        HomePageEventsRDL.onSRViewAll(eventName,sdPair)
    }

    override fun onSocialProofingLoaded(position: Int?) {
        HomePageEventsRDL.SocialProofingLoaded(eventName,position)
    }

    override fun onSRTimeSlotSelected(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotSelected(eventName, sdPair)
    }

    override fun onSRTimeSlotTapped(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotTapped(eventName, sdPair)
    }

    override fun onSRTimeSlotRedDealTapped(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotRedDealTapped(eventName, sdPair)
    }

    override fun onSRTimeSlotViewDisplayed(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotViewDisplayed(eventName, sdPair)
    }


    /**
     * Ongoing-card events use the fixed label "ondc_event" instead of eventName. The nullable
     * position is forwarded as is.
     */
    override fun onOngoingCardDisplayed(position: Int?) {
        HomePageEventsRDL.ongoingCardDisplayed("ondc_event",position)
    }

    override fun onOngoingCardClicked(position: Int?) {
        HomePageEventsRDL.ongoingCardClicked("ondc_event",position)
    }

    /**
     * The receiver gets value as its second argument and label as its third, the reverse of this
     * method's parameter order.
     */
    override fun sendAdEvent(label: String,value: String) {
        HomePageEventsRDL.sendGarveVoEvent(eventName,value, label)
    }

    /**
     * No group label is added. Only the four caller-supplied strings are forwarded, and any of the
     * last three may be null.
     */
    override fun abExpWidgetShrink(abExpClicks: String, abExpVal: String?, isExpanded: String?, type: String?) {
        HomePageEventsRDL.railsShrinkWidgetEvent(abExpClicks, abExpVal, isExpanded, type)
    }

    /**
     * The parameter eventName shadows the field, so the caller's string is sent rather than
     * "COMMON_HOME". nativeRatingPopupDisplayed and ratingClicked shadow it the same way.
     */
    override fun playstoreRedirect(eventName: String) {
        HomePageEventsRDL.playstoreRedirect(eventName)
    }

    override fun offersViewAllTap() {
        HomePageEventsRDL.offersViewAllTap(eventName)
    }

    override fun offersLobTap(lob: String) {
        HomePageEventsRDL.offersLobTap(eventName,  lob)
    }

    override fun noPromoDisplayed(screenName: String) {
        HomePageEventsRDL.noPromoAvailableDisplayed("RevampedPromoPage",screenName)
    }

    override fun noPromoSearchClicked(screenName: String) {
        HomePageEventsRDL.noPromoSearchBusesClicked("RevampedPromoPage",screenName)
    }

    override fun nativeRatingPopupDisplayed(eventName: String) {
        HomePageEventsRDL.nativeRatingPopupDisplayed(eventName)
    }

    override fun primoVideoShown() {
        HomePageEventsRDL.primoVideoDismissed(eventName)
    }

    override fun primoVideoDismissed() {
        HomePageEventsRDL.primoVideoDismissed(eventName)
    }

    override fun rtoPopupDisplayed(screenName: String, type: String) {
        HomePageEventsRDL.rtoPopupDisplayed(eventName,screenName,type)
    }

    override fun rtoPopupClicked(screenName: String, type: String) {
        HomePageEventsRDL.rtoPopupClicked(eventName,screenName,type)
    }

    override fun rtoPopupClosed(screenName: String, type: String) {
        HomePageEventsRDL.rtoPopupClosed(eventName,screenName,type)
    }

    override fun refundStatusCardDisplayed(size: Int) {
        HomePageEventsRDL.refundStatusCardDisplay(eventName, size)
    }

    override fun refundStatusCardTap(pos: Int, title: String) {
        HomePageEventsRDL.refundStatusCardTap(eventName, pos, title)
    }

    override fun ratingDisplayed() {
        HomePageEventsRDL.ratingDisplay(eventName)
    }

    override fun ratingTap() {
        HomePageEventsRDL.ratingTap(eventName)
    }

    override fun ratingClicked(eventName: String, value: String) {
        HomePageEventsRDL.ratingClicked(eventName, value)
    }

    override fun busPassCardDisplayed(size: Int) {
        HomePageEventsRDL.busPassCardDisplay(eventName, size)
    }

    override fun busPassCardTap(pos: Int, title: String) {
        HomePageEventsRDL.busPassCardTap(eventName, pos, title)
    }

    override fun paymentReminderCardDisplayed(size: Int) {
        HomePageEventsRDL.paymentReminderCardDisplay(eventName, size)
    }

    override fun paymentReminderCardTap(pos: Int, title: String) {
        HomePageEventsRDL.paymentReminderCardTap(eventName, pos, title)
    }

    override fun uspCardDisplayed(
        title: String,
        position: Int?,
    ) {
        HomePageEventsRDL.uspCardDisplayed(eventName, title, position)
    }

    override fun uspCardClicked(title: String, position: Int?) {
        HomePageEventsRDL.uspCardClicked(eventName, title, position)
    }

    /**
     * Null lob or mainText are replaced with empty strings, so the receiver always gets non-null
     * Strings. For example, lob = null and mainText = "Hi" forwards ("COMMON_HOME", "", "Hi").
     */
    override fun awarenessBannerAnimationDisplayed(lob: String?, mainText: String?) {
        HomePageEventsRDL.awarenessBannerDisplayed(eventName,lob ?: "",mainText ?: "")
    }

    /**
     * Applies the same null-to-empty substitution as the display event, so displays and clicks
     * report matching values.
     */
    override fun awarenessBannerAnimationClicked(lob: String?, mainText: String?) {
        HomePageEventsRDL.awarenessBannerClicked(eventName,lob ?: "", mainText ?: "")
    }

    /**
     * Goes through coreCommunicator rather than HomePageEventsRDL. The once flag and the nullable
     * payload are passed unchanged, and nothing is sent if coreCommunicator is null.
     */
    override fun sendLanguageSwitchEvent(name: String, payload: String?, once: Boolean) {
        coreCommunicator?.sendLanguageSwitchEvent(name, payload, once)
    }

    /**
     * The amount is the first argument and eventName the second, the reverse of most calls in this
     * class.
     */
    override fun walletCardDisplayed(amount: String) {
        HomePageEventsRDL.walletCardDisplayed(amount, eventName)
    }

    /**
     * Reads AppCommunicatorHelper.coreCommunicatorInstance on every call rather than the
     * coreCommunicator field. It therefore uses an instance that was set after this object was
     * built, and sends nothing while that instance is null.
     */
    override fun sendProductImpressions(
        promotionItems: List<PromotionItem>,
        eventType: EventType
    ) {
        AppCommunicatorHelper.coreCommunicatorInstance?.sendOfferPromotionEcomEvents(promotionItems, eventType)
    }


    /**
     * The payload map may be null and is forwarded as received. Its values may also be null, per
     * the Map<String, Any?> type.
     */
    override fun sendEvent(value: String,eventDescription:String,payload:Map<String,Any?>?) {
        HomePageEventsRDL.sendEvent(eventName, value,eventDescription, payload)
    }

    override fun errorMessageShown(msg: String) {
        HomePageEventsRDL.errorMessageThrown(eventName,msg)
    }

    override fun destTap() {}

    /**
     * Unlike cardClickedEvent, cardRank is nullable here and the payload values are non-null.
     */
    override fun sectionLoadEvent(
        value: String,
        position: Int,
        cardRank: Int?,
        sectionName: String?,
        payload: Map<String, Any>?,
        lob: String
    ) {
        // The forwarded call takes lob before payload, which differs from this method's own
        // parameter order. A reordering here would silently swap the two arguments.
        HomePageEventsRDL.sectionLoadedEvent(eventName,value,position,cardRank,sectionName,lob,payload)
    }

    override fun calendarTap() {}

    override fun sourceTap() {}

    override fun walletCardTap() {}

    override fun checkPnr(pnrNumber: String) {
        TODO("Not yet implemented")
    }

    override fun campaignPromotionCardDisplayed(size: Int) {

    }

    override fun onPnrCloseClicked() {
        TODO("Not yet implemented")
    }

    override fun campaignPromotionCardTap(pos: Int, title: String) {

    }
}
