/*
 * Hotel analytics go out in three ways. SRP and search calls forward their arguments to
 * screen-event objects, bare events go by name through Events.sendEvent, and events with data go
 * through trackGaEvent with a small map. Event names start with "hotel", with sub-prefixes such as
 * "hotelHome" and "hotelRoom" for some events. The class keeps no state of its own.
 */
package in.redbus.android.analytics.hotels;

import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.events.Events;
import in.redbus.android.events.hotels.HotelAnalytics;

import java.util.HashMap;

/**
 * Events of the hotel screens (RBAnalyticsEventDispatcher.getHotelEvents()).
 */
public class HotelEvents {
    // The SRP, search and list-launch events are the ones HotelSRPScreenEvents, HotelSearchScreenEvents and
    // HotelAnalytics send. The other event names are GUESSED from the method names.
    private void send(String eventName, String key, Object value) {
        // Each send carries one key: the single pair is wrapped in a new map. For example,
        // sendOfferCodeAppliedEvent("SAVE10") tracks "hotelOfferCodeApplied" with
        // {offerCode=SAVE10}.
        HashMap<String, Object> valueDetails = new HashMap<>();
        valueDetails.put(key, value);
        Events.getInstance().trackGaEvent(eventName, valueDetails);
    }

    /**
     * The SRP screen-event object is fetched from the dispatcher singleton on every call rather
     * than kept in a field. Each call therefore reaches whatever instance the dispatcher holds at
     * that moment.
     */
    private HotelSRPScreenEvents srpEvents() {
        return RBAnalyticsEventDispatcher.getInstance().getHotelSrpScreenEvents();
    }

    /**
     * Passes errorType straight on; the string is not checked here.
     */
    public void sendHotelSrpErrorEvent(String errorType) {
        srpEvents().f(errorType);
    }

    public void sendLocationFilterSelectedEvent() {
        srpEvents().h();
    }

    public void trackLocationFilterClick() {
        srpEvents().g();
    }

    public void sendFilterEvent(String filterType) {
        srpEvents().b(filterType);
    }

    /**
     * Uses the no-argument overload, unlike sendHotelSrpErrorEvent, which passes a string.
     */
    public void sendFilterResetEvent() {
        srpEvents().f();
    }

    public void sendSortEvent(String sortOrder) {
        srpEvents().c(sortOrder);
    }

    public void trackHotelListLaunch(String cityName) {
        srpEvents().a(cityName);
    }

    /**
     * The counts are passed on unchanged. sendGuestDetailsEvent makes the identical call with the
     * same arguments.
     */
    public void trackGuestDetails(int rooms, int adults, int children) {
        srpEvents().a(rooms, adults, children);
    }

    public void sendGuestDetailsEvent(int rooms, int adults, int children) {
        srpEvents().a(rooms, adults, children);
    }

    /**
     * Creates a new search-screen event object on each call, unlike the SRP calls, which go
     * through the dispatcher.
     */
    public void sendSuggestionTypeEvent(String queryType) {
        new HotelSearchScreenEvents().a(queryType);
    }

    /**
     * A static call on HotelAnalytics that takes no arguments.
     */
    public void trackShortlistScreen() {
        HotelAnalytics.h();
    }

    /**
     * Bare events such as this one carry only their name, with no map.
     */
    public void sendViewAllHotelsEvent() {
        Events.getInstance().sendEvent("hotelViewAllHotels");
    }

    public void sendBackPressedEvent() {
        Events.getInstance().sendEvent("hotelBackPressed");
    }

    public void sendCallHotelEvent() {
        Events.getInstance().sendEvent("hotelCallHotel");
    }

    public void sendCancellationPolicyClickEvent() {
        Events.getInstance().sendEvent("hotelCancellationPolicyClick");
    }

    public void sendDateClickEvent() {
        Events.getInstance().sendEvent("hotelDateClick");
    }

    public void sendDestinationClickEvent() {
        Events.getInstance().sendEvent("hotelDestinationClick");
    }

    public void sendImageFilterOpenEvent() {
        Events.getInstance().sendEvent("hotelImageFilterOpen");
    }

    public void sendLoginForOfferEvent() {
        Events.getInstance().sendEvent("hotelLoginForOffer");
    }

    public void sendLoginPromptEvent() {
        Events.getInstance().sendEvent("hotelLoginPrompt");
    }

    public void sendLoginSuccessEvent() {
        Events.getInstance().sendEvent("hotelLoginSuccess");
    }

    public void sendPointOfInterestEvent() {
        Events.getInstance().sendEvent("hotelPointOfInterest");
    }

    public void sendPrintVoucherEvent() {
        Events.getInstance().sendEvent("hotelPrintVoucher");
    }

    public void sendRedSupportEvent() {
        Events.getInstance().sendEvent("hotelRedSupport");
    }

    public void sendResumeBookingBookNowEvent() {
        Events.getInstance().sendEvent("hotelResumeBookingBookNow");
    }

    public void sendSearchButtonClickEvent() {
        Events.getInstance().sendEvent("hotelSearchButtonClick");
    }

    public void sendSearchInitiatedEvent() {
        Events.getInstance().sendEvent("hotelSearchInitiated");
    }

    public void sendShortlistedCitiesScreenEvent() {
        Events.getInstance().sendEvent("hotelShortlistedCitiesScreen");
    }

    public void sendTopHotelDealClickedEvent() {
        Events.getInstance().sendEvent("hotelTopHotelDealClicked");
    }

    public void sendTravellerDetailsEvent() {
        Events.getInstance().sendEvent("hotelTravellerDetails");
    }

    public void sendRecentHotelClickEvent() {
        Events.getInstance().sendEvent("hotelRecentHotelClick");
    }

    public void sendHotelCardClickEvent() {
        Events.getInstance().sendEvent("hotelHotelCardClick");
    }

    /**
     * hotelType goes under the "hotelType" key, and a null is stored as a null value.
     */
    public void sendAlternateHotelTypeEvent(String hotelType) {
        send("hotelAlternateHotelType", "hotelType", hotelType);
    }

    public void sendImageSourceSelectedEvent(String imageSource) {
        send("hotelImageSourceSelected", "imageSource", imageSource);
    }

    public void sendImageTabSelectedEvent(String tabName) {
        send("hotelImageTabSelected", "tabName", tabName);
    }

    public void sendLoginFailedEvent(String reason) {
        send("hotelLoginFailed", "reason", reason);
    }

    public void sendOfferCodeAppliedEvent(String offerCode) {
        send("hotelOfferCodeApplied", "offerCode", offerCode);
    }

    public void sendOfferCodeEvent(String offerCode) {
        send("hotelOfferCode", "offerCode", offerCode);
    }

    public void sendPoiSelectedEvent(String poiName) {
        send("hotelPoiSelected", "poiName", poiName);
    }

    public void sendSectionSelectedEvent(String sectionName) {
        send("hotelSectionSelected", "sectionName", sectionName);
    }

    /**
     * position is boxed into the map as an Integer, so index 3 arrives as {position=3}. The caller
     * decides whether positions count from 0 or 1.
     */
    public void sendAlternateHotelPositionEvent(int position) {
        send("hotelAlternateHotelPosition", "position", position);
    }

    public void sendTopOfferClickEvent(int position) {
        send("hotelTopOfferClick", "position", position);
    }

    /**
     * The night count goes as an Integer under "numberOfNights".
     */
    public void trackCrossSellClick(int numberOfNights) {
        send("hotelCrossSellClick", "numberOfNights", numberOfNights);
    }

    /**
     * The three review filters are separate bare events rather than one event with a sentiment
     * key.
     */
    public void sendAllReviewsEvent() {
        Events.getInstance().sendEvent("hotelAllReviews");
    }

    public void sendPositiveReviewsEvent() {
        Events.getInstance().sendEvent("hotelPositiveReviews");
    }

    public void sendNegativeReviewsEvent() {
        Events.getInstance().sendEvent("hotelNegativeReviews");
    }

    /**
     * The map is built inline because send holds only one pair, so both keys land in one map, for
     * example {tagName=Clean, sentiment=positive}.
     */
    public void sendReviewTagClickEvent(String tagName, String sentiment) {
        HashMap<String, Object> valueDetails = new HashMap<>();
        valueDetails.put("tagName", tagName);
        valueDetails.put("sentiment", sentiment);
        Events.getInstance().trackGaEvent("hotelReviewTagClick", valueDetails);
    }

    /**
     * Has the same shape as sendReviewTagClickEvent, but the second key is reviewType and the
     * event name differs.
     */
    public void sendReviewTagSelectedEvent(String tagName, String reviewType) {
        HashMap<String, Object> valueDetails = new HashMap<>();
        valueDetails.put("tagName", tagName);
        valueDetails.put("reviewType", reviewType);
        Events.getInstance().trackGaEvent("hotelReviewTagSelected", valueDetails);
    }

    /**
     * These two use the "hotelHome" prefix rather than plain "hotel".
     */
    public void sendHotelsShortListTapEvent() {
        Events.getInstance().sendEvent("hotelHomeShortlistTap");
    }

    public void onTrendingDestinationClicked() {
        Events.getInstance().sendEvent("hotelHomeTrendingDestinationClick");
    }

    /**
     * Room events use the "hotelRoom" prefix, and the room type name goes under "roomTypeName" as
     * given.
     */
    public void sendRoomSelectedEvent(String roomTypeName) {
        send("hotelRoomSelected", "roomTypeName", roomTypeName);
    }

    /**
     * This is a separate event from sendRoomSelectedEvent, so a room's name and position arrive as
     * two events.
     */
    public void sendRoomPositionSelectedEvent(int position) {
        send("hotelRoomPositionSelected", "position", position);
    }

    public void sendPoliciesClickedEvent() {
        Events.getInstance().sendEvent("hotelRoomPoliciesClicked");
    }

    public void sendViewAllAmenitiesEvent() {
        Events.getInstance().sendEvent("hotelRoomViewAllAmenities");
    }
}
