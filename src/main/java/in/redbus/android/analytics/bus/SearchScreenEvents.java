/*
 * Turns search-results-screen interactions into analytics events: most methods build a fresh
 * HashMap of parameters, usually tagged with uxEventType and page Search, and hand it with a fixed
 * event name to the AnalyticsEngine singleton. Most methods push once through the default
 * pushEvent overloads, while sendAllEvent also pushes to EventSource.GA and the two-argument
 * sendEvent also pushes to EventSource.CLM. The only shared state is baseParams: init fills it
 * with the route, the date and the openScreen tag, and searchOpen and sendFilterBackEvent read it,
 * so init is expected to run before either. Composite values such as positionFilter, label and
 * source_destination are built by joining fields with underscores.
 */
package in.redbus.android.analytics.bus;

import com.google.android.gms.internal.firebase_auth_api.AuthComposables;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.persistance.AppMemCache;
import in.redbus.android.util.SharedPreferenceManager;


import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SearchScreenEvents {
    /**
     * Tuple layout versions. sendSRPTupleEvent compares against SRP_TUPLE_V3.
     */
    public static final int SRP_TUPLE_V2 = 2;
    public static final int SRP_TUPLE_V3 = 3;

    /**
     * Shared base map. init fills it and searchOpen sends it. If searchOpen runs before init, it
     * sends an empty map. sendFilterBackEvent sends a copy of this map with its own keys, so
     * later searchOpen events are unaffected.
     */
    public final HashMap baseParams = new HashMap();

    /**
     * Pushes by name alone, with no parameter map and no explicit EventSource. Unlike the
     * two-argument overload further down, it sends exactly one event, so each one-line wrapper in
     * this class that calls it reaches only the default destination.
     */
    public void sendEvent(String eventName) {
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName);
    }

    /**
     * Sends the same bare name twice, once through the default overload and once tagged
     * EventSource.GA, so one call yields two pushes.
     */
    public void sendAllEvent(String eventName) {
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName);
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, eventName);
    }

    /**
     * Reads both city names from the store, so a null store or a null source or destination city
     * throws NullPointerException before anything is pushed. uxEventType is fixed at OnApiFailure
     * whatever eventName the caller passes.
     */
    public void sendEventWithSourceDest(String eventName, BookingDataStore bookingDataStore) {
        HashMap hashMap = new HashMap();
        hashMap.put("source", bookingDataStore.getSourceCity().getName());
        hashMap.put("destination", bookingDataStore.getDestCity().getName());
        hashMap.put("uxEventType", "OnApiFailure");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, hashMap);
    }

    public void clearFilterTap() {
        sendEvent("otbClearFilterTap");
    }

    public void sendOopsClearFilterClickedEvent() {
        sendEvent("OopsClearAllClicked");
    }

    public void sendQuickFilterDisplayed() {
        sendEvent("QuickFilterDisplayed");
    }

    public void sendSeniorCitizenSelectedEvent() {
        sendEvent("seniorCitizenSelected");
    }

    public void sendCatCardSelectedEvent() {
        sendEvent("catCardSelected");
    }

    public void sendFlexiTicketBusSelectedEvent() {
        HashMap hashMap = new HashMap();
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
    }

    public void searchOpen() {
        // Hands over the shared map itself, not a fresh one, so whatever init last wrote goes out;
        // a second init for another route changes what the next searchOpen reports.
        AnalyticsEngine.Companion.getInstance().pushEvent("searchOpen", this.baseParams);
    }

    public void previouslyBookedBus(String sourceName, String destinationName, int routeId, String dateOfJourney, Boolean isPreviouslyBookedBus, float rating) {
        HashMap hashMap = new HashMap();
        // routeId and rating are boxed to Integer and Float. isPreviouslyBookedBus is a Boolean
        // object, so a null argument is stored as a null value rather than as false.
        hashMap.put("routeId", Integer.valueOf(routeId));
        hashMap.put("sourceName", sourceName);
        hashMap.put("destinationName", destinationName);
        hashMap.put("dateOfJourney", dateOfJourney);
        hashMap.put("isPreviouslyBookedBus", isPreviouslyBookedBus);
        hashMap.put("previouslyBookedBusRating", Float.valueOf(rating));
        hashMap.put("uxEventType", "OnApiSuccess");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("previouslyBookedBusDisplayed", hashMap);
    }

    /**
     * Carries route, operator and date but, unlike most events here, no uxEventType or page keys.
     */
    public void selectedBusEventFor555(String sourceName, String destinationName, int routeId, String operatorName, String dateOfJourney) {
        HashMap hashMap = new HashMap();
        hashMap.put("routeId", Integer.valueOf(routeId));
        hashMap.put("sourceName", sourceName);
        hashMap.put("destinationName", destinationName);
        hashMap.put("selectedBusOperatorName", operatorName);
        hashMap.put("dateOfJourney", dateOfJourney);
        AnalyticsEngine.Companion.getInstance().pushEvent("triple5Selected", hashMap);
    }

    public void selectedBusEventForPersuasion(String recomType) {
        // Collections.singletonMap is immutable, so it is copied into a HashMap; the event carries
        // only recomType.
        AnalyticsEngine.Companion.getInstance().pushEvent("perzRecomTapped", new HashMap<>(Collections.singletonMap("recomType", recomType)));
    }

    /**
     * attributes is sent under the single key attributes.
     */
    public void contextualFilterEvents(String eventName, String attributes) {
        // The singleton map is copied into a HashMap, giving pushEvent a mutable map with one
        // entry.
        HashMap hashMap = new HashMap<>(Collections.singletonMap("attributes", attributes));
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, hashMap);
    }

    public void sendBusSearchFiterEvent() {
        HashMap hashMap = new HashMap();
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchFilter", hashMap);
    }

    public void bestBusesContextualFilterClickEvent() {
        // The only parameters passed are the two standard tags, uxEventType OnClick and page
        // Search.
        AnalyticsEngine.Companion.getInstance().pushEvent("sort_by_contextual_clicked", AuthComposables.hashMapOf("uxEventType", "OnClick", "page", "Search"));
    }

    public void bestBusesContextualSortAppliedEvent(String sortType) {
        // The caller's sortType goes under the key type, and page is added after the pairs given
        // to hashMapOf.
        HashMap hashMap = AuthComposables.hashMapOf("type", sortType, "uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("sort_by_contextual_applied", hashMap);
    }

    public void sendOTGShownEvent() {
        HashMap hashMap = new HashMap();
        // OTG_Count is read from SharedPreferenceManager at send time, so it reports the stored
        // show count as it stands when this runs, not a value the caller passes.
        hashMap.put("OTG_Count", SharedPreferenceManager.getOtgBannerShowCount());
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchOtgShown", hashMap);
    }

    public void sendOTGTapEvent() {
        sendEvent("busSearchOtgTap");
    }

    public void sendOTGExpandedEvent() {
        sendEvent("busSearchOtgExpanded");
    }

    /**
     * Same shape as sendBusSearchError, but it is sent as busSeoOopsError and has no FilterStatus
     * key.
     */
    public void sendBusSeoError(String source, String destination, String doj) {
        HashMap hashMap = new HashMap();
        hashMap.put("source", source);
        hashMap.put("destination", destination);
        hashMap.put("doj", doj);
        hashMap.put("uxEventType", "OnApiFailure");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSeoOopsError", hashMap);
    }

    public void sendBusSearchError(String source, String destination, String doj) {
        HashMap hashMap = new HashMap();
        hashMap.put("source", source);
        hashMap.put("destination", destination);
        hashMap.put("doj", doj);
        hashMap.put("uxEventType", "OnApiFailure");
        hashMap.put("page", "Search");
        // The null check short-circuits, so when no filter object is cached the value is Filter
        // Not Applied instead of a NullPointerException. It reads Filter Applied only when filters
        // exist and isAnyFilterApplied returns true.
        hashMap.put("FilterStatus", (AppMemCache.getBusFilters() == null || !AppMemCache.getBusFilters().isAnyFilterApplied()) ? "Filter Not Applied" : "Filter Applied");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchOopsError", hashMap);
    }

    /**
     * Only the three route fields are sent, with no uxEventType, page or FilterStatus.
     */
    public void sendBusSearchExactMatchError(String source, String destination, String doj) {
        HashMap hashMap = new HashMap();
        hashMap.put("source", source);
        hashMap.put("destination", destination);
        hashMap.put("doj", doj);
        AnalyticsEngine.Companion.getInstance().pushEvent("busExactMatchOopsError", hashMap);
    }

    public void sendBusSearchRtrVelreNiaEvents(String sourceName, String destinationName, String operatorName, String doj) {
        // Key case differs from the other events: SourceName and DestinationName are capitalised
        // here, while operator and date use selectedBusOperatorName and doj.
        HashMap hashMap = AuthComposables.hashMapOf("SourceName", sourceName, "DestinationName", destinationName);
        hashMap.put("selectedBusOperatorName", operatorName);
        hashMap.put("doj", doj);
        hashMap.put("uxEventType", "OnScreenLoad");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("rtrThankyouUnlockSRPLoad", hashMap);
    }

    public void sendBusOperatorSelectEvent(String busOperatorName) {
        // The event is named selectedBusOperatorName, but the operator itself goes under
        // busOperatorName, not under that key as it does in sendBusSearchRtrVelreNiaEvents.
        HashMap hashMap = AuthComposables.hashMapOf("busOperatorName", busOperatorName, "uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("selectedBusOperatorName", hashMap);
    }

    public void sendPersuasionTagClickEvent(int routeId, String persuasionText) {
        HashMap hashMap = new HashMap();
        // RouteID is upper-case here, unlike routeId in previouslyBookedBus, so anything that
        // joins the two events must map the keys.
        hashMap.put("RouteID", Integer.valueOf(routeId));
        hashMap.put("persuasion_text", persuasionText);
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("persuasionTagTap", hashMap);
    }

    public void sendOperatorFilterApplied(boolean isSelected, int position, String operatorName) {
        HashMap hashMap = new HashMap();
        // All four parts go into one string value. For isSelected true, position 2, operator ABC
        // and no session id, this yields Select_2_ABC_, because a null session id becomes an empty
        // string and the trailing underscore stays. The String on the left makes each '_' append
        // as a character rather than add as a number.
        hashMap.put("positionFilter", (isSelected ? "Select" : "DeSelect") + '_' + position + '_' + operatorName + '_' + (App.getMriSessionId() != null ? App.getMriSessionId() : ""));
        AnalyticsEngine.Companion.getInstance().pushEvent("OperatorFilterApplied", hashMap);
    }

    public void sendOperatorFilterDisplayed() {
        sendEvent("OperatorFilterDisplayed");
    }

    public void sendQuickFilterApplied(int position, String filterName) {
        HashMap hashMap = new HashMap();
        // position and filterName join as one value, for example 1_AC for position 1 and filter
        // AC; a null filterName shows up as 1_null.
        hashMap.put("positionFilter", position + "_" + filterName);
        AnalyticsEngine.Companion.getInstance().pushEvent("QuickFilterApplied", hashMap);
    }

    public void sendInlineFilterApplied(String filterName) {
        HashMap hashMap = new HashMap();
        hashMap.put("filterName", filterName);
        AnalyticsEngine.Companion.getInstance().pushEvent("InlineFilterApplied", hashMap);
    }

    public void sendBottomFilterDisplayedEvent() {
        sendEvent("BottomPerzFilterDisplayed");
    }

    public void sendClearAllFilterDisplayEvent() {
        sendEvent("ClearAllDisplayed");
    }

    public void sendInlineFilterDisplayed(int position, String filterName) {
        HashMap hashMap = new HashMap();
        // Uses the same positionFilter format as sendQuickFilterApplied, so a display and a later
        // apply with the same position and name produce the same string.
        hashMap.put("positionFilter", position + "_" + filterName);
        AnalyticsEngine.Companion.getInstance().pushEvent("InlineFilterDisplayed", hashMap);
    }

    public void sendClearAllFilterClickedEvent() {
        sendEvent("ClearAllClicked");
    }

    public void sendBottomFilterApplyClickedEvent() {
        sendEvent("BottomPerzFilterApplyClicked");
    }

    public void sendBottomFilterClosedEvent() {
        sendEvent("BottomPerzFilterClosed");
    }

    /**
     * This writes into a copy of the shared baseParams map, so searchOpen keeps sending
     * uxEventType openScreen.
     */
    public void sendFilterBackEvent() {
        // Before init has run the copy is empty, so filterBack then carries only uxEventType and
        // page. After init it also carries src, dst and doj.
        HashMap hashMap = new HashMap(this.baseParams);
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("filterBack", hashMap);
    }

    public void sendConsentDialogShownEvent() {
        sendEvent("consentDialogShown");
    }

    public void sendLmtSearchEvent() {
        sendEvent("lmtResults");
    }

    public void sendLMTModifyEvent(float initialDistance, float targetDistance) {
        HashMap hashMap = new HashMap();
        // The float arguments are boxed to Float as they are stored, with no unit conversion or
        // rounding here.
        hashMap.put("initialDistance", initialDistance);
        hashMap.put("targetDistance", targetDistance);
        AnalyticsEngine.Companion.getInstance().pushEvent("lmtModify", hashMap);
    }

    public void init(String source, String destination, String doj) {
        // Writes into the shared map in place rather than replacing it, so a later call overwrites
        // these five keys while any other key already in baseParams stays.
        HashMap hashMap = this.baseParams;
        hashMap.put("src", source);
        hashMap.put("dst", destination);
        hashMap.put("doj", doj);
        hashMap.put("uxEventType", "openScreen");
        hashMap.put("page", "Search");
    }

    public void sendSearchPageCountEvent(int pageCount) {
        HashMap hashMap = new HashMap();
        // pageCount is boxed to Integer and sent as given, with no check for zero or negative
        // values.
        hashMap.put("pageCount", Integer.valueOf(pageCount));
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("searchPageCount", hashMap);
    }

    /**
     * sourceDestination is passed through unchanged as srcdst; no separator is added here.
     */
    public void sendNearByRouteSelected(int routeIndex, String sourceDestination) {
        HashMap hashMap = new HashMap();
        hashMap.put("nearByRouteIndex", Integer.valueOf(routeIndex));
        hashMap.put("srcdst", sourceDestination);
        // The event name is spelled nearByRouteSeleted; it must match that spelling exactly
        // wherever the event is queried.
        AnalyticsEngine.Companion.getInstance().pushEvent("nearByRouteSeleted", hashMap);
    }

    public void sendBusSelectedInNearBY() {
        sendEvent("nearByBusSelected");
    }

    public void sendNearByChangeCity() {
        sendEvent("nearByChangeCity");
    }

    public void sendEvent(String eventName, Map map) {
        // Unlike the one-argument sendEvent, this pushes the same name and the same map object
        // twice, the second time tagged EventSource.CLM.
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, map);
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.CLM, eventName, map);
    }

    public void sendBpFilterDisplayEvent(int position) {
        HashMap hashMap = new HashMap();
        // The display and tap events for the boarding-point position both send a single position
        // key and differ only in event name.
        hashMap.put("position", Integer.valueOf(position));
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchBpFilterDisplay", hashMap);
    }

    public void sendBpFilterTapEvent(int position) {
        HashMap hashMap = new HashMap();
        hashMap.put("position", Integer.valueOf(position));
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchBpFilterTap", hashMap);
    }

    /**
     * eventName is the event name, not a parameter. source and destination are joined as
     * "src_dst", for example "Pune_Goa".
     */
    public void overlayOrInterstitialCardDisplay(String overlayType, int maxCount, int position, String source, String destination, String doj, String eventName) {
        HashMap hashMap = new HashMap<>(Collections.singletonMap("overlayType", overlayType));
        // MaxCount and Position are boxed ints. A null source or destination is written as null in
        // the joined string, for example null_Goa.
        hashMap.put("MaxCount", Integer.valueOf(maxCount));
        hashMap.put("Position", Integer.valueOf(position));
        hashMap.put("overlaySourceDestination", source + '_' + destination);
        hashMap.put("Doj", doj);
        hashMap.put("uxEventType", "OnApiSuccess");
        hashMap.put("page", "Search");
        // The string passed to L.d is built from the finished map, so it includes every key the
        // event carries.
        L.d("OverlayEvents:", "key = " + eventName + " and value = " + hashMap.toString());
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, hashMap);
    }

    /**
     * eventName is the event name. source and destination form overlaySourceDestination the same
     * way as in the display event.
     */
    public void overlayOrInterstitialCardClicked(String overlayType, String filterType, String source, String destination, String doj, String eventName) {
        // The click event carries FilterType in place of MaxCount and Position, and it is tagged
        // OnClick where the display event uses OnApiSuccess.
        HashMap hashMap = AuthComposables.hashMapOf("overlayType", overlayType, "FilterType", filterType);
        hashMap.put("overlaySourceDestination", source + '_' + destination);
        hashMap.put("Doj", doj);
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        L.d("OverlayEvents:", "key = " + eventName + " and value = " + hashMap.toString());
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, hashMap);
    }

    /**
     * The parameter order does not follow the map keys: doj comes before doi, and source and
     * destination are joined as "src_dst".
     */
    public void sendPrimoAbSrpLoadEvent(String variantName, String doj, String doi, String source, String destination, boolean isFilterApplied, boolean isPrimoPresent) {
        HashMap hashMap = new HashMap();
        hashMap.put("variantName", variantName);
        hashMap.put("source_destination", source + '_' + destination);
        hashMap.put("doi", doi);
        hashMap.put("doj", doj);
        // is_primo is sent as a label, primoPresent or primoAbsent, while isFilterApplied is a
        // boxed Boolean, so the two flags arrive in different forms.
        hashMap.put("is_primo", isPrimoPresent ? "primoPresent" : "primoAbsent");
        hashMap.put("isFilterApplied", Boolean.valueOf(isFilterApplied));
        AnalyticsEngine.Companion.getInstance().pushEvent("PrimoAbSrpLoaded", hashMap);
    }

    /**
     * The int operatorId is reported under bus_operator. source and destination are joined as
     * "src_dst".
     */
    public void sendPrimoAbTupleClickEvent(String variantName, String tuplePosition, int operatorId, String doj, String doi, String source, String destination, boolean isPrimo) {
        HashMap hashMap = AuthComposables.hashMapOf("variantName", variantName, "tuple_position", tuplePosition);
        // operatorId is boxed to Integer, so bus_operator holds a number here, not a name.
        hashMap.put("bus_operator", Integer.valueOf(operatorId));
        hashMap.put("source_destination", source + '_' + destination);
        hashMap.put("doi", doi);
        hashMap.put("doj", doj);
        // The tuple click uses primo and nonPrimo, which are different strings from the load
        // event's primoPresent and primoAbsent.
        hashMap.put("is_primo", isPrimo ? "primo" : "nonPrimo");
        AnalyticsEngine.Companion.getInstance().pushEvent("PrimoAbTupleClick", hashMap);
    }

    public void sendSearchType(String typeName) {
        AuthComposables.hashMapOf("bus_category", "Search", "bus_action", "Search Type").put("bus_label", typeName);
    }

    public void sendShowOnlyFilterEvent(String name) {
        HashMap hashMap = AuthComposables.hashMapOf("filterOnlyShow", name, "uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchFilterOnlyShow", hashMap);
    }

    public void sendResumeBookingHide() {
        HashMap hashMap = new HashMap();
        hashMap.put("clickAction", "hideBook");
        // Shares the resumeBookingClick name with the click branches of sendResumeBooking, but it
        // sends only clickAction hideBook and no clickedAt key.
        AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingClick", hashMap);
    }

    /**
     * isResumeBooking picks the flow: resume booking or payment link when viewed, resume or book
     * when clicked. isViewed picks a view event over a click event. Each of the four combinations
     * pushes exactly one event.
     */
    public void sendResumeBooking(boolean isResumeBooking, boolean isViewed) {
        HashMap hashMap = new HashMap();
        if (isResumeBooking) {
            if (isViewed) {
                hashMap.put("viewedPage", "Srp");
                hashMap.put("viewedType", "resumeBooking");
                AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingView", hashMap);
                // This return keeps the resume-click lines below from also running. Without it, a
                // viewed resume booking would push both resumeBookingView and resumeBookingClick
                // from the same map.
                return;
            }
            hashMap.put("clickedAt", "Srp");
            hashMap.put("clickAction", "resume");
            AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingClick", hashMap);
        } else if (isViewed) {
            hashMap.put("viewedPage", "Srp");
            hashMap.put("viewedType", "paymentLink");
            AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingView", hashMap);
        } else {
            hashMap.put("clickedAt", "Srp");
            hashMap.put("clickAction", "book");
            AnalyticsEngine.Companion.getInstance().pushEvent("resumeBookingClick", hashMap);
        }
    }

    public void sendCurrencySelectionTapEvent() {
        HashMap hashMap = new HashMap();
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("currencySelectionTapEventSRP", hashMap);
    }

    public void sendCurrencySelectedOnSRP(String previousCurrency, String selectedCurrency) {
        HashMap hashMap = AuthComposables.hashMapOf("selectedCurrency", selectedCurrency, "previouslySelectedCurrency", previousCurrency);
        hashMap.put("uxEventType", "OnScreenLoad");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("sendCurrencySelectedOnSRP", hashMap);
    }

    public void sendExperimentVariant(String variant) {
        AnalyticsEngine.Companion.getInstance().pushEvent("PokusVariant", new HashMap<>(Collections.singletonMap("variant", variant)));
    }

    public void sendSrpSortExpLoadedEvent(String variantName, boolean isSameDaySearch, String sourceDestination, String routeId, String sortType, int prevViewedTupleCount, boolean isFilterApplied, boolean isCustomSortApplied) {
        HashMap hashMap = new HashMap<>(Collections.singletonMap("variantName", variantName));
        // same_day_search is sent as SameDay or NotSameDay text, while filterApplied and
        // sortApplied stay boxed Booleans. The String routeId goes under the key rtc.
        hashMap.put("same_day_search", isSameDaySearch ? "SameDay" : "NotSameDay");
        hashMap.put("source_destination", sourceDestination);
        hashMap.put("rtc", routeId);
        hashMap.put("sort_type", sortType);
        hashMap.put("countOfPrevViewed", Integer.valueOf(prevViewedTupleCount));
        hashMap.put("filterApplied", Boolean.valueOf(isFilterApplied));
        hashMap.put("sortApplied", Boolean.valueOf(isCustomSortApplied));
        AnalyticsEngine.Companion.getInstance().pushEvent("SortExp_SRP_Load", hashMap);
    }

    public void sendSrpSortExpTupleClickEvent(String variantName, boolean isSameDaySearch, String sourceDestination, boolean isRTC, String sortType, int seatAvailable, float rating, int position) {
        HashMap hashMap = new HashMap();
        String sameDaySearch = isSameDaySearch ? "SameDay" : "NotSameDay";
        // bus_operator here holds the operator type, RTC or PRIVATE, whereas
        // sendPrimoAbTupleClickEvent puts an int operator id under the same key.
        String operatorType = isRTC ? "RTC" : "PRIVATE";
        hashMap.put("variantName", variantName);
        hashMap.put("same_day_search", sameDaySearch);
        hashMap.put("bus_operator", operatorType);
        // position, rating and seatAvailable are boxed to Integer, Float and Integer, so they
        // arrive as numbers rather than text.
        hashMap.put("tuple_position", Integer.valueOf(position));
        hashMap.put("source_destination", sourceDestination);
        hashMap.put("bus_rating", Float.valueOf(rating));
        hashMap.put("available_seats", Integer.valueOf(seatAvailable));
        hashMap.put("sort_type", sortType);
        AnalyticsEngine.Companion.getInstance().pushEvent("SortExp_TupleClick", hashMap);
    }

    public void sendSrpSortRtcBannerExpandedEvent(String variantName, boolean isSameDaySearch, String sourceDestination, String routeId, String sortType) {
        // Sends a subset of the SortExp_SRP_Load keys, without countOfPrevViewed, filterApplied or
        // sortApplied.
        HashMap hashMap = new HashMap<>(Collections.singletonMap("variantName", variantName));
        hashMap.put("same_day_search", isSameDaySearch ? "SameDay" : "NotSameDay");
        hashMap.put("source_destination", sourceDestination);
        hashMap.put("rtc", routeId);
        hashMap.put("sort_type", sortType);
        AnalyticsEngine.Companion.getInstance().pushEvent("SortExp_RTCBannerExpand", hashMap);
    }

    // The action names the A/B arm and whether a primo bus was tapped.
    public void sendPrimoVsNonPrimoEvent(boolean isAbEnabled, boolean isPrimoSwitchChecked, int originId, int destId, String source, String destination, int tupleId, int mSelectedTuplePosition) {
        HashMap hashMap = new HashMap<>(Collections.singletonMap("category", "Primo A/B V2"));
        // Six fields join into one label: originId 10, destId 20, Pune, Goa, tupleId 5 and
        // position 3 give 10_20_Pune_Goa_5_3.
        hashMap.put("label", originId + "_" + destId + "_" + source + "_" + destination + "_" + tupleId + "_" + mSelectedTuplePosition);
        // isAbEnabled true maps to the SRP Original actions and false maps to SRP Variant.
        // isPrimoSwitchChecked then picks Primo or Non-Primo, so exactly one action is set before
        // the single push.
        if (isAbEnabled) {
            if (isPrimoSwitchChecked) {
                hashMap.put("action", "SRP Original - Primo Tapped");
            } else {
                hashMap.put("action", "SRP Original - Non-Primo Tapped");
            }
        } else if (isPrimoSwitchChecked) {
            hashMap.put("action", "SRP Variant - Primo Tapped");
        } else {
            hashMap.put("action", "SRP Variant - Non-Primo Tapped");
        }
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_event", hashMap);
    }

    public void sendPrimoBusSelectedEvent() {
        HashMap hashMap = new HashMap();
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("primo_tapped", hashMap);
    }

    public void sendTupleMergeSrpLoad() {
        sendEvent("TupleMergeSrpLoaded");
    }

    public void sendRecentlyViewedDisplayedEvent() {
        sendEvent("RecentlyViewedDisplayed");
    }

    public void sendLMBFlowRendered(String origin, String destination, String searchHour, int tuplesCount, int busOperatorCount, int enrouteTuplesCount, int nonEnrouteTuplesCount) {
        HashMap hashMap = AuthComposables.hashMapOf("LmbSourceCity", origin, "LmbDestinationCity", destination);
        hashMap.put("LmbSearchHour", searchHour);
        // The four counts are boxed to Integer as they are stored, and busOperatorCount goes under
        // LmbBpCount. uxEventType is openScreen, matching init rather than the OnScreenLoad used
        // by the launch events.
        hashMap.put("LmbServiceCount", tuplesCount);
        hashMap.put("LmbBpCount", busOperatorCount);
        hashMap.put("LmbServiceCountEnroute", enrouteTuplesCount);
        hashMap.put("LmbServiceCountNotEnroute", nonEnrouteTuplesCount);
        hashMap.put("uxEventType", "openScreen");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbFlowRendered", hashMap);
    }

    public void sendLMBProceedToSeat(int position, String origin, String destination, boolean isEnroute) {
        HashMap hashMap = new HashMap();
        // position and isEnroute are boxed, so the event pairs the tapped position with whether
        // that bus was en route.
        hashMap.put("LmbSrpTuplePosition", Integer.valueOf(position));
        hashMap.put("LmbSourceCity", origin);
        hashMap.put("LmbDestinationCity", destination);
        hashMap.put("LmbEnrouteBusSelected", Boolean.valueOf(isEnroute));
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbProceedToSeatLayout", hashMap);
    }

    public void sendLMBAppliedBpName(String busOperatorName, int rank, String origin, String destination) {
        // The singletonMap is copied into a HashMap so that the rank, cities and tags can be
        // added; rank is boxed to Integer.
        HashMap hashMap = new HashMap<>(Collections.singletonMap("LmbBpFilterAppliedName", busOperatorName));
        hashMap.put("LmbBpFilterAppliedRank", Integer.valueOf(rank));
        hashMap.put("LmbSourceCity", origin);
        hashMap.put("LmbDestinationCity", destination);
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbBpFilterApplied", hashMap);
    }

    public void sendLMBRemovedBpName(String busOperatorName) {
        HashMap hashMap = AuthComposables.hashMapOf("LmbBpFilterRemovedName", busOperatorName, "uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("LmbBpFilterRemoved", hashMap);
    }

    public void sendSameDaySearchEvent(String origin, String destination, String searchHour) {
        HashMap hashMap = AuthComposables.hashMapOf("SameDaySearchSource", origin, "SameDaySearchDestination", destination);
        hashMap.put("SameDaySearchHour", searchHour);
        // The string passed to L.d is built before uxEventType and page are added, so it holds
        // only the three SameDaySearch keys, while the pushed map also gets the two tags.
        L.d("bus_same_day_search:", " " + hashMap.toString());
        hashMap.put("uxEventType", "OnApiSuccess");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("bus_same_day_search", hashMap);
    }

    public void sendRedDealClick(String name) {
        HashMap hashMap = AuthComposables.hashMapOf("redDeals", name, "uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchRedDeals", hashMap);
    }

    public void sendRedDealsEvents(boolean isCampaign, String name) {
        HashMap hashMap = new HashMap();
        // isCampaign only picks filterType CAMPAIGN or TUPLE. The event is the generic filter,
        // with the deal name under filterName.
        if (isCampaign) {
            hashMap.put("filterType", "CAMPAIGN");
        } else {
            hashMap.put("filterType", "TUPLE");
        }
        hashMap.put("filterName", name);
        hashMap.put("uxEventType", "OnClick");
        hashMap.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("filter", hashMap);
    }

    public void sendLiveTrackingEduShownEvent() {
        sendEvent("LiveTrackingEduDisplayed");
    }

    public void sendLiveTrackingFilterAppliedEvent() {
        sendEvent("FilterAppliedInLiveTrackingEdu");
    }

    public void sendSRPLaunchEvent(String event) {
        // The event name comes from the caller, so one method serves several launch events that
        // all carry OnScreenLoad and Search.
        HashMap hashMap = AuthComposables.hashMapOf("uxEventType", "OnScreenLoad", "page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent(event, hashMap);
    }

    /**
     * Only SRP_TUPLE_V3 (3) yields SRPTupleV3. Every other value, including
     * SRP_TUPLE_V2, 0 or a negative number, is reported as SRPTupleV2.
     */
    public void sendSRPTupleEvent(int variate) {
        HashMap hashMap = AuthComposables.hashMapOf("uxEventType", "OnScreenLoad", "page", "Search");
        if (variate == SRP_TUPLE_V3) {
            AnalyticsEngine.Companion.getInstance().pushEvent("SRPTupleV3", hashMap);
        } else {
            AnalyticsEngine.Companion.getInstance().pushEvent("SRPTupleV2", hashMap);
        }
    }

    public void sendCloseLiveTrackingEvent() {
        sendEvent("CloseLiveTrackingTile");
    }

}
