/*
 * Translates home-screen analytics callbacks from the BaseEventProvider contract into calls on
 * HomePageEventsRDL or the core communicator. Most events are tagged with this provider's
 * eventName. Promo-page events use a fixed "RevampedPromoPage" tag instead, and ongoing-card
 * events use "ondc_event". Home load, language switch and product impressions skip
 * HomePageEventsRDL and go to the core communicator. The only state is eventName and
 * coreCommunicator, and no call order is required between the callbacks.
 */
package com.lorralin.feature.home.events

import com.lorralin.core.entities.common.EventType
import com.lorralin.core.entities.common.PromotionItem
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

/**
 * Bus flavour of the home event provider. Every overridden callback either forwards at once or has
 * an empty body, so nothing is buffered or batched here.
 */
class BusHomeEventProvider : BaseEventProvider {
    /**
     * Mutable tag passed as the first argument to most tracking calls. Reassigning it retags all
     * later events that read it. The promo-page events and ongoing-card events do not read it.
     */
    var eventName = "BUS_HOME"
    /**
     * Read once, when the provider is constructed. If the helper has no instance at that moment,
     * this stays null. The safe calls in sendHomeLoadEvent and sendLanguageSwitchEvent then drop
     * those events without any error.
     */
    var coreCommunicator: CommunicatorValueProvider? =
        AppCommunicatorHelper.coreCommunicatorInstance

    /**
     * A null lob or mainText is replaced by an empty string before forwarding, because the
     * tracking call is given non-null values. The clicked variant below does the same.
     */
    override fun awarenessBannerAnimationDisplayed(lob: String?, mainText: String?) {
        HomePageEventsRDL.awarenessBannerDisplayed(eventName, lob ?: "", mainText ?: "")
    }

    override fun awarenessBannerAnimationClicked(lob: String?, mainText: String?) {
        HomePageEventsRDL.awarenessBannerClicked(eventName, lob ?: "", mainText ?: "")
    }

    /**
     * Position is forwarded as given, including null, so the receiving call decides how a missing
     * position is recorded.
     */
    override fun onSocialProofingLoaded(position: Int?) {
        HomePageEventsRDL.SocialProofingLoaded(eventName, position)
    }

    override fun ratingDisplayed() {

    }

    override fun ratingTap() {

    }

    override fun playstoreRedirect(eventName: String) {

    }

    override fun nativeRatingPopupDisplayed(eventName: String) {

    }

    override fun ratingClicked(eventName: String, value: String) {

    }

    override fun redTvDisplayed() {
        HomePageEventsRDL.redTvDisplay(this.eventName)
    }

    override fun redTvTap(value: String) {
        HomePageEventsRDL.redTvTap(this.eventName, value)
    }

    override fun sendHomeLoadEvent() {
        // The tag is lowercased only for this event, so "BUS_HOME" is sent as "bus_home". Nothing
        // is sent when coreCommunicator was null at construction.
        coreCommunicator?.homeLoadEvent(eventName.lowercase())
    }

    override fun cardClickedEvent(
        value: String,
        position: Int,
        cardRank: Int,
        sectionName: String?,
    ) {
        // Forwards all four values plus the tag unchanged. sectionName may be null.
        HomePageEventsRDL.cardClickedEvent(eventName, value, position, cardRank, sectionName)
    }

    override fun womenToggleButtonEvent(value: String) {

    }

    override fun womenBottomSheetEvent(value: String?, eventDescription: String) {

    }

    /**
     * The extra type argument is accepted but not used.
     */
    override fun whatsNewCardClickedEvent(
        value: String,
        position: Int,
        cardRank: Int,
        sectionName: String?,
        type: String?,
    ) {
        // Emits the same tracking call as cardClickedEvent, so a what's-new card click records the
        // same fields as a regular card click.
        HomePageEventsRDL.cardClickedEvent(eventName, value, position, cardRank, sectionName)

    }

    override fun abExpWidgetShrink(abExpClicks: String, abExpVal: String?, isExpanded: String?, type: String?) {

    }

    override fun sectionLoadEvent(
        value: String,
        position: Int,
        cardRank: Int?,
        sectionName: String?,
        payload: Map<String, Any>?,
        lob: String,
    ) {
        // The argument order differs from this method's signature. Here lob comes before payload,
        // so keep that order if either parameter changes.
        HomePageEventsRDL.sectionLoadedEvent(
            eventName, value, position, cardRank, sectionName, lob, payload
        )

    }

    override fun onOngoingCardDisplayed(position: Int?) {
        // Tagged with a fixed event name rather than this provider's eventName, so these events do
        // not follow changes to eventName.
        HomePageEventsRDL.ongoingCardDisplayed(eventName = "ondc_event", position = position)

    }

    /**
     * Uses the same fixed tag as onOngoingCardDisplayed, so the display and click events for
     * ongoing cards share one event name.
     */
    override fun onOngoingCardClicked(position: Int?) {
        HomePageEventsRDL.ongoingCardClicked(eventName = "ondc_event", position = position)

    }

    override fun sendEvent(value: String, eventDescription: String, payload: Map<String, Any?>?) {
        // Generic pass-through for events that have no dedicated callback. Payload values may be
        // null and are forwarded as they are.
        HomePageEventsRDL.sendEvent(eventName, value, eventDescription, payload)
    }

    override fun sendLanguageSwitchEvent(name: String, payload: String?, once: Boolean) {
        // Goes to the core communicator rather than HomePageEventsRDL, and the name argument is
        // used in place of eventName. The once flag is passed through for the receiver to
        // interpret.
        coreCommunicator?.sendLanguageSwitchEvent(name, payload, once)
    }

    override fun sendAdEvent(label: String, value: String) {
        // Value and label are passed in the reverse order from this method's parameters: value
        // first, then label.
        HomePageEventsRDL.sendGarveVoEvent(eventName, value, label)
    }

    override fun sendProductImpressions(
        promotionItems: List<PromotionItem>, eventType: EventType,
    ) {
        // Reads the helper's current instance on every call instead of the coreCommunicator field.
        // An instance that appears after construction is therefore still used here. Nothing is
        // sent while it is null.
        AppCommunicatorHelper.coreCommunicatorInstance?.sendOfferPromotionEcomEvents(
            promotionItems,
            eventType
        )
    }

    override fun sourceTap() {

    }

    override fun destTap() {

    }

    override fun calendarTap() {

    }

    override fun todayClicked() {
        // Today and tomorrow date shortcuts each map to their own tracking call, both tagged with
        // eventName.
        HomePageEventsRDL.todayClicked(eventName)
    }

    override fun tomorrowClicked() {
        HomePageEventsRDL.tomorrowClick(eventName)

    }

    override fun toggleButtonTap() {

    }

    override fun walletCardDisplayed(amount: String) {
        HomePageEventsRDL.walletCardDisplayed(eventName, amount)

    }

    override fun walletCardTap() {

    }

    override fun searchClicked(SDPair: String) {
        // The source-destination pair string is forwarded unchanged. recentSearchTap and
        // returnTripTap below pass their pair the same way.
        HomePageEventsRDL.searchClicked(eventName, SDPair)
    }

    override fun toggleTap(value: String) {
        HomePageEventsRDL.toggleTap(eventName, value)
    }

    override fun recentSearchDisplay(categoryId: Int, value: String) {
        HomePageEventsRDL.recentSearchDisplay(eventName, categoryId, value)
    }

    override fun recentSearchTap(position: Int, SDPair: String, categoryId: Int) {
        HomePageEventsRDL.recentSearchTap(eventName, position, SDPair, categoryId)
    }

    override fun checkPnr(pnrNumber: String) {
        TODO("Not yet implemented")

    }

    override fun onPnrCloseClicked() {
        TODO("Not yet implemented")
    }

    override fun noPromoSearchClicked(screenName: String) {
        // The promo-page events from here through promoSectionDisplayed use the literal
        // "RevampedPromoPage" tag, except newPromoClicked. Changing eventName does not affect
        // them. The caller's screenName is passed alongside the tag.
        HomePageEventsRDL.noPromoSearchBusesClicked("RevampedPromoPage", screenName)
    }

    override fun noPromoDisplayed(screenName: String) {
        HomePageEventsRDL.noPromoAvailableDisplayed("RevampedPromoPage", screenName)
    }

    override fun checkForPromosClicked(source: String, destination: String, screenName: String) {
        // Unlike the neighbouring promo calls, source and destination come before the fixed tag in
        // this argument list.
        HomePageEventsRDL.checkForPromosClicked(source, destination, "RevampedPromoPage", screenName)
    }

    override fun redBusPromoSectionClicked(promo: String, screenName: String) {
        // The promo value sits between the tag and screenName.
        HomePageEventsRDL.redBusPromoSectionClicked(
            "RevampedPromoPage", promo, screenName
        )
    }

    override fun returnTripSectionClicked(boName: String, screenName: String) {
        HomePageEventsRDL.returnTripSectionClicked("RevampedPromoPage", boName, screenName)
    }

    override fun topShortRoutesSectionClicked(routeName: String, screenName: String) {
        HomePageEventsRDL.topShortRouteSectionClicked("RevampedPromoPage", routeName, screenName)

    }

    override fun topLongRoutesSectionClicked(routeName: String, screenName: String) {
        HomePageEventsRDL.topLongRouteSectionClicked("RevampedPromoPage", routeName, screenName)

    }

    override fun searchRouteClicked(sectionName: String, screenName: String) {
        HomePageEventsRDL.searchRouteSectionClicked("RevampedPromoPage", sectionName, screenName)

    }

    override fun recentlySearchedSectionClicked(boName: String, screenName: String) {
        HomePageEventsRDL.recentlySearchedSectionClicked("RevampedPromoPage", boName, screenName)

    }

    override fun newPromoClicked(type: String) {
        // Uses eventName rather than the fixed promo-page tag, even though it sits among the promo
        // events.
        HomePageEventsRDL.newPromoClicked(eventName, type)

    }

    override fun promoCalendarDisplayed(screenName: String) {
        HomePageEventsRDL.promoCalendarDisplayed("RevampedPromoPage", screenName)

    }

    override fun promoCalendarTapped(screenName: String) {
        HomePageEventsRDL.promoCalendarTapped("RevampedPromoPage", screenName)

    }

    override fun promoPageRTOffersDisplayed(screenName: String) {
        HomePageEventsRDL.promoPageRTOffersDisplayed("RevampedPromoPage", screenName)

    }

    override fun promoPageRecentOffersDisplayed(screenName: String) {
        HomePageEventsRDL.promoPageRecentOffersDisplayed("RevampedPromoPage", screenName)

    }

    override fun promoSectionDisplayed(sectionNameList: List<String?>, screenName: String) {
        // The list is forwarded whole, including any null entries. One event describes every
        // displayed section instead of one event per section.
        HomePageEventsRDL.promoSectionDisplayed("RevampedPromoPage", sectionNameList, screenName)

    }

    override fun upcomingTripDisplay(size: Int) {
        // The size argument is the count of displayed items. The other card display callbacks
        // below take a count the same way.
        HomePageEventsRDL.upcomingTripDisplayed(eventName, size)
    }

    override fun upcomingTripTap(serviceName: String?, position: Int) {
        HomePageEventsRDL.upcomingTripTap(this.eventName, serviceName, position)
    }

    override fun refundStatusCardDisplayed(size: Int) {
        HomePageEventsRDL.refundStatusCardDisplay(eventName, size)
    }

    override fun refundStatusCardTap(pos: Int, title: String) {
        HomePageEventsRDL.refundStatusCardTap(eventName, pos, title)
    }

    override fun returnTripDisplayed(size: Int) {
        HomePageEventsRDL.returnTripDisplay(eventName, size)
    }

    override fun returnTripTap(position: Int, SDPair: String) {
        HomePageEventsRDL.returnTripTap(eventName, position, SDPair)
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

    override fun campaignPromotionCardDisplayed(size: Int) {
        // Routed to the what's-new display call, so campaign promotion cards are recorded exactly
        // like whatsNewDisplayed.
        HomePageEventsRDL.whatsNewDisplay(eventName, size)
    }

    override fun campaignPromotionCardTap(pos: Int, title: String) {
        // Routed to the what's-new tap call, so it matches whatsNewTap for the same position and
        // title.
        HomePageEventsRDL.whatsNewTap(eventName, pos, title)

    }

    override fun whatsNewDisplayed(size: Int) {
        HomePageEventsRDL.whatsNewDisplay(eventName, size)
    }

    override fun whatsNewTap(pos: Int, title: String) {
        HomePageEventsRDL.whatsNewTap(eventName, pos, title)
    }

    override fun offerCardDisplayEvent(size: Int) {
        HomePageEventsRDL.offerCardDisplayEvent(eventName, size)
    }

    override fun offerCardTap(offerCode: String, position: Int) {
        // Forwards the offer code before the position, matching this method's parameter order.
        HomePageEventsRDL.offerCardTapEvent(eventName, offerCode, position)
    }

    override fun offersLobTap(lob: String) {
        HomePageEventsRDL.offersLobTap(eventName, lob)

    }

    override fun offersViewAllTap() {
        HomePageEventsRDL.offersViewAllTap(eventName)

    }

    override fun onSRTimeSlotViewDisplayed(sdPair: String?) {
        // The SR time slot callbacks all pass the nullable sdPair straight through with eventName,
        // each to a distinct tracking call.
        HomePageEventsRDL.onSRTimeSlotViewDisplayed(eventName, sdPair)
    }

    override fun onSRTimeSlotTapped(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotTapped(eventName, sdPair)
    }

    override fun onSRTimeSlotSelected(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotSelected(eventName, sdPair)
    }

    override fun onSRTimeSlotRedDealTapped(sdPair: String?) {
        HomePageEventsRDL.onSRTimeSlotRedDealTapped(eventName, sdPair)
    }

    override fun onSRViewAll(sdPair: String?) {
        HomePageEventsRDL.onSRViewAll(eventName, sdPair)
    }

    override fun uspCardDisplayed(title: String, position: Int?) {
        // The position is nullable and forwarded as given. uspCardClicked does the same.
        HomePageEventsRDL.uspCardDisplayed(eventName, title, position)

    }

    override fun uspCardClicked(title: String, position: Int?) {
        HomePageEventsRDL.uspCardClicked(eventName, title, position)

    }

    override fun errorMessageShown(msg: String) {
        // Forwards the shown message text under an error event tagged with eventName.
        HomePageEventsRDL.errorMessageThrown(eventName, msg)
    }

    override fun rtcDisplayEvent(rtcNames: String) {
        // rtcNames arrives as one string, however many names it contains, and is forwarded
        // unchanged.
        HomePageEventsRDL.rtcDisplayed(eventName,rtcNames)
    }

    override fun rtcClickedEvent(rtcName: String) {
        HomePageEventsRDL.rtcClickedEvent(eventName,rtcName)

    }
    override fun rtoPopupDisplayed(screenName: String, type: String) {
        // The three RTO popup callbacks share the same argument shape: tag, screenName and type,
        // in that order.
        HomePageEventsRDL.rtoPopupDisplayed(eventName,screenName,type)

    }

    override fun rtoPopupClosed(screenName: String, type: String) {
        HomePageEventsRDL.rtoPopupClosed(eventName,screenName,type)

    }

    override fun rtoPopupClicked(screenName: String, type: String) {
        HomePageEventsRDL.rtoPopupClicked(eventName,screenName,type)
    }

    override fun primoVideoDismissed() {
        // Dismissal and display of the video each send a single eventName-tagged event with no
        // other data.
        HomePageEventsRDL.primoVideoDismissed(eventName)
    }

    override fun primoVideoShown() {
        HomePageEventsRDL.primoVideoShown(eventName)
    }

}
