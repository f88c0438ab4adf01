/*
 * Builds and sends analytics events for the bus home screen, onboarding, language and country
 * selection, and several home-page cards. Each method stands alone. It fills a fresh attribute
 * map, usually with a uxEventType such as OnClick and a page such as Home, then passes it with an
 * event name to the shared AnalyticsEngine instance, or calls pushEvent with the name alone. No
 * method reads state left by another, so they can be called in any order. The only mutable state
 * is a PersonalizedBusHomeScreenEvents helper, created on first request.
 */
package in.redbus.android.analytics.bus;

import in.redbus.android.analytics.EventParams;

import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.data.DateOfJourneyData;

import java.util.HashMap;

/**
 * Callers need an instance even for the constant names, because EVENT_BUS_SEARCH and
 * EVENT_OFFERS_TAP are instance fields, not static.
 */
public class HomeScreenEvents {

    /**
     * Event name that sendBusHomeSDEvent sends.
     */
    public final String EVENT_BUS_SEARCH = "busSearch";
    /**
     * Public and null until getPersonalizedBusHomeScreenEvents first runs, so reading the field
     * directly before that call yields null.
     */
    public PersonalizedBusHomeScreenEvents personalizedBusHomeScreenEvents;
    /**
     * Event name that sendOffersTapEvent sends.
     */
    public final String EVENT_OFFERS_TAP = "busOffersTap";

    /**
     * Puts resumeType in as given, tagged as a Home click; a null resumeType is stored as a null
     * value, which HashMap accepts.
     */
    public void sendDetailedResumeBookingEvent(String resumeType) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("resumeType", resumeType);
        args.put("uxEventType", "OnClick");
        args.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingHomepage", args);
    }

    /**
     * The three rt methods send bare event names with no attribute map.
     */
    public void rtOfferDisplay() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rtOfferDisplayed");
    }

    public void rtBookClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rtBookClicked");
    }

    public void rtCopyClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("rtCopyClicked");
    }

    /**
     * isView picks the event name and isLast picks the attribute values. Last and view sends
     * resumeBookingView with viewedType resumeBooking. Last and click sends resumeBookingClick
     * with clickAction resume. Not last and view sends resumeBookingView with viewedType
     * paymentLink. Not last and click sends resumeBookingClick with clickAction book. In every
     * case the page is Home, stored under viewedPage or clickedAt.
     */
    public void sendResumeBooking(boolean isLast, boolean isView) {
        HashMap<String, Object> args = new HashMap<>();
        if (isLast) {
            if (isView) {
                args.put("viewedPage", "Home");
                args.put("viewedType", "resumeBooking");
                AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingView", args);
            } else {
                args.put("clickedAt", "Home");
                args.put("clickAction", "resume");
                AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingClick", args);
            }
        } else {
            if (isView) {
                args.put("viewedPage", "Home");
                args.put("viewedType", "paymentLink");
                AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingView", args);
            } else {
                args.put("clickedAt", "Home");
                args.put("clickAction", "book");
                AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingClick", args);
            }
        }

    }

    /**
     * Both scratch-card methods fill the map with double-brace initialization, an anonymous
     * HashMap subclass filled in its initializer. The view event carries the same OnClick and Home
     * attributes as the click event.
     */
    public void sendScratchCardHomePageEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("hpScratchCardView",new HashMap<String, Object>(){{
            put("uxEventType","OnClick");
            put("page","Home");
        }});
    }

    public void sendScratchCardClickEvent(){
        AnalyticsEngine.Companion.getInstance().pushEvent("hpScratchCardClicked",new HashMap<String, Object>(){{
            put("uxEventType","OnClick");
            put("page","Home");
        }});
    }

    /**
     * The position goes in unchanged, unlike sendSwipeEvent, which adds one.
     */
    public void sendQuizCardTapped(int position) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("position", position);
        prop.put("uxEventType", "OnClick");
        prop.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("QuizCardTap", prop);
    }

    /**
     * Starts from the map EventParams.of returns for category Ad Banner and the given action, then
     * adds label. The event name comes from BusScreenEvents, so banner events share that generic
     * name and are told apart only by their attributes.
     */
    public void sendAdEvent(String label, String action) {
        HashMap args = EventParams.of("category", "Ad Banner", "action", action);
        args.put("label", label);
        AnalyticsEngine.Companion.getInstance().pushEvent(BusScreenEvents.Companion.getGENERIC_EVENT_NAME(), args);
    }

    /**
     * The position is stored under the key homeRecentSearch, not position.
     */
    public void sendRecentAppearEvent(int position) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("homeRecentSearch", position);
        prop.put("uxEventType", "OnClick");
        prop.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeRecentSearchDisplay", prop);
    }

    public void sendBusHomeHotelsEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeHotels");
    }

    public void sendBusHomeCarsEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeCars");
    }

    /**
     * The first call builds the helper and later calls return the same object, so every caller
     * using one HomeScreenEvents shares it.
     */
    public PersonalizedBusHomeScreenEvents getPersonalizedBusHomeScreenEvents() {
        if (personalizedBusHomeScreenEvents == null) {
            personalizedBusHomeScreenEvents = new PersonalizedBusHomeScreenEvents();
        }
        return personalizedBusHomeScreenEvents;
    }

    /**
     * Adds one before sending, so a position of 0 is recorded as 1 and a position of 2 as 3.
     */
    public void sendSwipeEvent(int position) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("position", position + 1);
        AnalyticsEngine.Companion.getInstance().pushEvent("OnBoardingSwipe", prop);
    }

    /**
     * onBoardingSkip and onBoardingLogin differ only in event name; both tag the page as
     * OnBoarding rather than Home.
     */
    public void sendOnBoardingSkipEvent() {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("uxEventType", "OnClick");
        prop.put("page", "OnBoarding");
        AnalyticsEngine.Companion.getInstance().pushEvent("onBoardingSkip", prop);
    }

    public void sendOnBoardingLoginEvent() {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("uxEventType", "OnClick");
        prop.put("page", "OnBoarding");
        AnalyticsEngine.Companion.getInstance().pushEvent("onBoardingLogin", prop);
    }

    /**
     * pos goes in unchanged under the name held by EVENT_OFFERS_TAP.
     */
    public void sendOffersTapEvent(int pos) {
        HashMap<String, Object> prop = new HashMap<>();
        prop.put("position", pos);
        prop.put("uxEventType", "OnClick");
        prop.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent(EVENT_OFFERS_TAP, prop);
    }

    public void sendBusHomeBannerTapEvent(String offer) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("homeBannerTileOffer", offer);
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeBannerTap", eventAttrMap);
    }

    /**
     * The three caller strings go in as given, under voucherType, sourceDest and paymentMethod.
     */
    public void sendVoucherReminderEvent(String type, String locationPair, String payType) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("voucherType", type);
        eventAttrMap.put("sourceDest", locationPair);
        eventAttrMap.put("paymentMethod", payType);
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("voucherReminderHomepage", eventAttrMap);
    }

    public void busPassCategoryClickedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busPassCategoryClicked");
    }

    public void seatSelectionDisplayed() {
        AnalyticsEngine.Companion.getInstance().pushEvent("seatSelectionDisplayed");
    }

    /**
     * dayDiff is boxed to a Long, with no page or uxEventType attributes.
     */
    public void sendRoundTripDateSelectionEvent(long dayDiff) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("DOJDiff", dayDiff);
        AnalyticsEngine.Companion.getInstance().pushEvent("roundTripDOJClicked", eventAttrMap);
    }

    /**
     * The flag is stored as a Boolean under keyIpBasedBp and tagged OnScreenLoad, so true and
     * false both send isIpBasedBpEnabled and differ only in that attribute.
     */
    public void sendIpBasedBpABevent(boolean isIpBasedBpShown) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("keyIpBasedBp", isIpBasedBpShown);
        eventAttrMap.put("uxEventType", "OnScreenLoad");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("isIpBasedBpEnabled", eventAttrMap);
    }

    public void sendIpBasedBpSelectionEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("bpFromIpSelected");
    }

    /**
     * Unlike the other methods here it tags the page as Search; dayDiff is stored as a Long under
     * diffDates.
     */
    public void sendBusDiffEvent(long dayDiff) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("diffDates", dayDiff);
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("busUserSearchDiffDate", eventAttrMap);
    }

    /**
     * Tagged OnScreenLoad rather than OnClick.
     */
    public void sendAppLaunchLanguageSelected(String selectedLang) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("languageSelected", selectedLang);
        eventAttrMap.put("uxEventType", "OnScreenLoad");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("languageAppLaunch", eventAttrMap);
    }

    public void sendIMEIAgreeEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("imei_agree");
    }

    public void sendIMEIDisAgreeEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("imei_disagree");
    }

    /**
     * This, sendOnboardingJoinClickEvent and sendOnBoardingSignUpEvent use the same double-brace
     * map as the scratch-card methods, with page OnBoarding.
     */
    public void sendOnboardingSkipClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("OnboardingScreenSkipClicked", new HashMap<String, Object>() {{
            put("uxEventType", "OnClick");
            put("page", "OnBoarding");
        }});
    }

    public void sendOnboardingJoinClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("OnboardingScreenJoinClicked", new HashMap<String, Object>() {{
            put("uxEventType", "OnClick");
            put("page", "OnBoarding");
        }});
    }

    public void sendOnBoardingSignUpEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("onBoardingSignUp", new HashMap<String, Object>() {{
            put("uxEventType", "OnClick");
            put("page", "OnBoarding");
        }});
    }

    /**
     * searchMethod is always button, and inputType is stored under the selectedDate key; the event
     * name is EVENT_BUS_SEARCH.
     */
    public void sendBusHomeSDEvent(String originName, String destinationName, String inputType, DateOfJourneyData searchDate) {
        HashMap properties = new HashMap();
        properties.put("searchMethod", "button");
        properties.put("selectedDate", inputType);
        properties.put("sourceName", originName);
        properties.put("destinationName", destinationName);
        AnalyticsEngine.Companion.getInstance().pushEvent(EVENT_BUS_SEARCH, properties);
    }

    public void sendBusHomeCalendarEvent() {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeCalendar", eventAttrMap);
    }

    /**
     * The today, tomorrow and toggle events carry no attributes.
     */
    public void sendBusHomeTodayEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeToday");
    }

    public void sendBusHomeTomorrowEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeTomorrow");
    }

    public void sendBusHomeToggleEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeToggle");
    }

    /**
     * Shares the event name busHomeRecentSearchPostionTapped with
     * sendBusHomeRecentSearchPositionTappedEvent. The open action carries only the action key,
     * while a tap carries homepositionTapped, uxEventType and page.
     */
    public void sendBusHomeRecentSearchOpenEvent() {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("action", "open");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeRecentSearchPostionTapped", eventAttrMap);
    }

    public void sendBusHomeRecentSearchPositionTappedEvent(int pos) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("homepositionTapped", pos);
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeRecentSearchPostionTapped", eventAttrMap);
    }

    /**
     * The message goes in as errorDesc.
     */
    public void sendBusHomeErrorEvent(String message) {
        HashMap<String, Object> errorLogProperties = new HashMap<>();
        errorLogProperties.put("errorDesc", message);
        errorLogProperties.put("uxEventType", "OnClick");
        errorLogProperties.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeError", errorLogProperties);
    }

    /**
     * Each of the four city-select methods passes one key and value to EventParams.of and sends
     * the result. Source versus destination, and top versus non-top, each get their own key and
     * event name.
     */
    public void sendBusHomeNonTopCitySelectEvent(String searchCityName) {
        HashMap eventAttrMap = EventParams.of("homeSourceCitySelectNTop", searchCityName);
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeSourceCitySelectNTop", eventAttrMap);
    }

    public void sendBusHomeTopCitySelectEvent(String sourceName) {
        HashMap eventAttrMap = EventParams.of("homeSourceCitySelectTop", sourceName);
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeSourceCitySelectTop", eventAttrMap);
    }

    public void sendBusHomeDestinationNonTopCitySelectEvent(String destName) {
        HashMap eventAttrMap = EventParams.of("homeDestCitySelectNTop", destName);
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeDestCitySelectNTop", eventAttrMap);
    }

    public void sendBusHomeDestinationTopCitySelectEvent(String destNaneTop) {
        HashMap eventAttrMap = EventParams.of("homeDestCitySelectTop", destNaneTop);
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeDestCitySelectTop", eventAttrMap);
    }
    /**
     * The continue-booking view and click events differ only in event name and in uxEventType,
     * OnScreenLoad versus OnClick.
     */
    public void sendResumeBookingViewEvent() {
        HashMap eventAttrMap = new HashMap();
        eventAttrMap.put("uxEventType", "OnScreenLoad");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("home_continue_booking_view",eventAttrMap);
    }
    public void sendResumeBookingClickEvent() {
        HashMap eventAttrMap = new HashMap();
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("home_continue_booking_click",eventAttrMap);
    }


    /**
     * home_values joins the flavour and the app language with an underscore; for example, flavour
     * IN with language en gives IN_en. Every country selection goes out as COMMON_HOME and is told
     * apart by home_clicks and home_values.
     */
    public void sendCountrySelectionDoneEvent(String flavour) {
        HashMap eventAttrMap = new HashMap();
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        eventAttrMap.put("home_clicks", "Country selection");
        eventAttrMap.put("home_values", flavour + "_" + AppUtils.INSTANCE.getAppLanguage());
        AnalyticsEngine.Companion.getInstance().pushEvent("COMMON_HOME", eventAttrMap);
    }

    /**
     * Sends only country and language, without uxEventType or page.
     */
    public void sendLanguageEvent(String language, String country) {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("country", country);
        eventAttrMap.put("language", language);
        AnalyticsEngine.Companion.getInstance().pushEvent("languageSelectionScreen", eventAttrMap);

    }

    public void sendRTRCardClickEvent() {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("uxEventType", "OnClick");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("RTRCardClickedonHomepage", eventAttrMap);
    }

    /**
     * Tagged OnDisplay, a uxEventType no other method in this class uses.
     */
    public void sendRTRCardDisplayEvent() {
        HashMap<String, Object> eventAttrMap = new HashMap<>();
        eventAttrMap.put("uxEventType", "OnDisplay");
        eventAttrMap.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent("RTRCardDisplayedonHomepage", eventAttrMap);
    }
}
