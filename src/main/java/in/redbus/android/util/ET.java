/*
 * Holds string constants for analytics event names and attribute keys, and static helpers that
 * send events. Most helpers pass a fixed category and action string to L.constructEvent, with
 * nulls or a caller value in the last two arguments. The remaining helpers send to AppsFlyer,
 * Tune, Branch or a Google Analytics tracker, using the context or tracker obtained from App.
 * Nothing here keeps mutable state, so the helpers can be called in any order.
 */
package in.redbus.android.util;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.tune.Tune;
import com.tune.TuneEventItem;

import in.redbus.android.App;

import io.branch.referral.util.BranchEvent;

import java.util.List;
import java.util.Map;

public class ET {

    /**
     * Payment attribute keys are written with capitals and spaces, unlike the camelCase keys in
     * the other groups, so a lookup must use exactly these strings.
     */
    public static class Payment {
        public static final String SOURCE = "Source";
        public static final String DESTINATION = "Destination";
        public static final String DOJ = "DOJ";
        public static final String FARE = "Fare";
        public static final String MODE = "Mode";
        public static final String SOURCE_ID = "Source ID";
        public static final String DESTINATION_ID = "Destination ID";
        public static final String OPERATOR_ID = "Operator ID";
        public static final String INSURANCE = "Insurance";
        public static final String CURRENCY = "Currency";
    }

    /**
     * Push separates event names (Event) from the keys of values sent with them (Variable), the
     * same split OTBEvent uses.
     */
    public static class Push {
        public static class Event{
            public static final String PUSH_RECEIVED = "pushReceived";
        }
        public static class Variable{
            /**
             * The key text "trackDd" does not spell out the constant's name, so searching the code
             * by the literal will not find uses made through PUSH_TRACKER_ID.
             */
            public static final String PUSH_TRACKER_ID = "trackDd";
        }
    }

    /**
     * Add-on keys are lowercase single words, so they cannot collide with the capitalised Payment
     * keys.
     */
    public static class Addon {
        public static final String TIN = "tin";
        public static final String DESTINATION = "destination";
        public static final String UUID = "uuid";
    }

    /**
     * Package keys all start with "package", which keeps them apart from the otb-prefixed and
     * capitalised keys in the other groups.
     */
    public static class Package{
        public static final String IS_PACKAGE = "isPackage";
        public static final String PACKAGE_DEPT_DATE = "packageDeptDate";
        public static final String PACKAGE_DEPT_TIME = "packageDeptTime";
        public static final String PACKAGE_ARRV_DATE = "packageArrvDate";
        public static final String PACKAGE_ARRV_TIME = "packageArrvTime";
        public static final String PACKAGE_NAME = "packageName";
        public static final String PACKAGE_ITINERARY_ID = "packageItineraryID";
        public static final String PACKAGE_DESTINATION_NAME = "packageDestinationName";
        public static final String PACKAGE_SOURCE_NAME = "packageSourceName";
        public static final String PACKAGE_NIGHTS = "packageNights";
        public static final String PACKAGE_DAYS = "packageDays";
        public static final String PACKAGE_INCLUSIONS = "packageInclusions";
        public static final String PACKAGE_PERSUASIONS = "packagePersuasions";
    }

    /**
     * Every OTB event name and variable key starts with "otb". Event holds the names of actions,
     * grouped by the screen section in the comments below, and Variable holds the keys for values
     * sent with them.
     */
    public static class OTBEvent
    {
        public static class Event{

            // View Section
            public static final String OTB_SUMMARY_VIEW = "otbSummaryView";
            public static final String OTB_SUMMARY_PROCEED = "otbSummaryProceed";
            public static final String OTB_SUMMARY_EDIT = "otbSummaryEdit";

            // BPDP View
            public static final String OTB_BPDP_CHANGE = "otbBpdpChange";

            // Seats View
            public static final String OTB_SEAT_CHANGE = "otbSeatChange";

            // Customer Info View
            public static final String OTB_CUSTINO_CHANGE = "otbCustinoChange";

            // Coupon Tap View
            public static final String OTB_COUPON_TAP = "otbCouponTap";
            public static final String OTB_COUPON_RESPONSE = "otbCouponResponse";

            // Card View
            public static final String OTB_SAVED_CARD_SHOWN = "otbSavedCardShown";

            // Payment View
            public static final String OTB_PAY = "otbPayTap";


            // Status
            public static final String OTB_BOOKING_SUCCESS = "otbBookingSuccess";
        }

        /**
         * Variable keys name the values attached to OTB events, such as section, route, date,
         * payment instrument and coupon data.
         */
        public static class Variable
        {
            // Ids
            public static final String OTB_SECTION = "otbSection";
            public static final String OTB_SOURCE = "otbSource";
            public static final String OTB_DEST = "otbDest";
            public static final String OTB_BO = "otbBo";
            public static final String OTB_DOJ = "otbDoj";
            public static final String OTB_PAYMENT_INSTR = "otbPaymentInstr";
            public static final String OTB_CARD_NUMBER = "otbCardNumber";
            public static final String OTB_COUPON_CODE = "otbCouponCode";
            public static final String OTB_CODE_RESPONSE = "otbCodeResponse";
        }
    }

    /**
     * The constant name mentions load speed, but the category string is "Bus Funnel", and that
     * string is what gets sent.
     */
    public static final String CATEGORY_BUS_LOAD_SPEED = "Bus Funnel";

    public static final String EVENT_LOGIN_SUCCESSFUL = "Android_Login_Successful";

    /**
     * Action labels are plain phrases with spaces and are used as given, so changing a string here
     * changes the reported action.
     */
    public static final String ACTION_SIGNUP = "Signup";
    public static final String ACTION_OTP_LOGIN = "OTP Login";
    public static final String ACTION_PASSWORD_LOGIN_OPENED = "Password Login Opened";
    public static final String ACTION_FORGOT_PASSWORD_LINK = "Forgot Password link";
    public static final String ACTION_SOCIAL_LOGIN = "Social Login";
    public static final String ACTION_OFFERS = "Offers";
    public static final String ACTION_LOGIN_PHONE_OPENED = "Phone Login Opened";
    public static final String ACTION_LOGIN_WITH_ACCOUNT = "Login with Account";

    public static final String ACTION_NO_INTERNET = "No Internet";

    public static final String ACTION_DEEP_LINK_SEARCH = "search";

    public static final String NORDALIA_EVENT_SCREEN_ERROR_THANKYOU = "Android_Thankyou_Launch_Error";

    // ------------------------ Branch custom Event Names -----------------------------
    public static final String BRANCH_CUSTOM_HOMEPAGE_LAUNCH = "HOMEPAGELAUNCH";

    /**
     * Branch event names are distinct literals. "NEW-SEARCH" and "CUSTOMSEARCH" are separate
     * names, and neither turns into the other.
     */
    public static final String BRANCH_CUSTOM_NEW_SEARCH = "NEW-SEARCH";

    public static final String BRANCH_CUSTOM_NEW_PURCHASE = "NEW-PURCHASE";

    public static final String BRANCH_CUSTOM_PURCHASE = "CUSTOMPURCHASE";

    public static final String BRANCH_CUSTOM_SEARCH = "CUSTOMSEARCH";


    ////////////////////////////// Live Tracking////////////////////////////////////////////////
    public static final String LIVE_TRACKING_EDU_TILE_DISPLAYED = "LiveTrackingEduDisplayed";

    /**
     * Live tracking names are camelCase strings and are independent of the Bus Buddy and Live
     * Tracking categories used by the helpers below.
     */
    public static final String CLOSE_LIVE_TRACKING_TILE = "CloseLiveTrackingTile";

    public static final String FILTER_APPLIED_IN_LIVE_TRACKING_TILE = "FilterAppliedInLiveTrackingEdu";

    /**
     * Each helper in this style fixes the category and action strings and passes null for the last
     * two arguments of L.constructEvent.
     */
    public static void trackTikcetDetailsReturnTicketBooking() {
        L.constructEvent("Ticket Details", "Book Return", null, null);
    }

    public static void trackSeatLayoutSelectSeatEvent() {
        L.constructEvent("Seat Layout", "Select Seat", null, null);
    }

    public static void trackSeatSelectionDoneClick() {
        // This helper sends category "Error" with action "Seat Selection", not the "Seat Layout"
        // category its neighbours use.
        L.constructEvent("Error", "Seat Selection", null, null);
    }

    public static void trackSeatLayoutBoardingPointEvent() {
        L.constructEvent("Seat Layout", "Boarding Loc", null, null);
    }

    /**
     * The event argument becomes the action under the fixed "Option Menu" category.
     */
    public static void trackOptionMenu(String event,String skuId){
        L.constructEvent("Option Menu", event, null, null);
    }

    public static void trackOverFlowOptionCallSupport() {
        L.constructEvent("Option Menu", "Call Support", null, null);
    }

    // Category/action guessed like the neighbours; the marker title is the label.
    public static void trackMapMarker(String title) {
        // Unlike the neighbouring helpers, this one passes the title as the third argument. A null
        // title sends null there, just as the other helpers do.
        L.constructEvent("Live Tracking", "Map Marker", title, null);
    }

    public static void trackOverFlowOptionMyTrips() {
        L.constructEvent("Option Menu", "My Bookings", null, null);
    }

    public static void trackOfferItemClicked(String slot) {
        // The slot is joined onto the action text. For example, slot "2" gives "offer clicked 2",
        // and a null slot gives "offer clicked null" through Java string concatenation.
        L.constructEvent("offers", "offer clicked " + slot, null, null);
    }

    public static void trackTicketCancellationEvent() {
        L.constructEvent("Bus Buddy", "Cancel", null, null);
    }

    // Category/action guessed like the cancel event above.
    public static void trackGetDirections() {
        L.constructEvent("Bus Buddy", "Get Directions", null, null);
    }

    public static void trackSeatLayoutProceedEvent() {
        L.constructEvent("Seat Layout", "Proceed", null, null);
    }

    public static void trackViewTicket() {
        L.constructEvent("Bus Buddy", "View Ticket", null, null);
    }

    /**
     * The label is sent as the action under the "Login Screen" category.
     */
    public static void trackLogin(String label, String details){
        L.constructEvent("Login Screen", label, null, null);
    }

    public static void trackSignUp(String label, String details){
        L.constructEvent("SignUp", label, null, null);
    }

    /**
     * Logs a named event with its values through AppsFlyer.
     */
    public static void trackEventAF(String eventName, Map<String, Object> eventValues) {
        // The event name and value map go to AppsFlyer unchanged, together with the application
        // context from App.
        AppsFlyerLib.getInstance().logEvent(App.getContext(), eventName, eventValues);
    }

    /** Sends a named event through Tune; the Tune stand-in measures the name only, so the items stay here. */
    public static void trackEventTune(String eventName, List<TuneEventItem> items) {
        // Only the event name reaches Tune.measureEvent.
        Tune.getInstance().measureEvent(eventName);
    }

    /**
     * Builds one Branch event, copies the caller's properties as strings, then adds country and
     * language and an optional alias before logging it.
     */
    public static void sendEventBranch(String eventName, Map<String, Object> properties, String alias)
    {
        BranchEvent evt = new BranchEvent(eventName);
        // A null or empty map skips the copy loop, but the event is still logged with country and
        // language.
        if(properties!=null && !properties.isEmpty())
        {
            for (Map.Entry<String, Object> entry : properties.entrySet())
            {
                String key = entry.getKey();
                Object valueObj =  entry.getValue();
                // Non-null values are turned into text with toString, so an Integer 500 becomes
                // "500". Null values are passed on as null, not as the text "null".
                String value = valueObj != null ? valueObj.toString() : null;
                evt.addCustomDataProperty(key, value);
            }
        }
        // Country and language are added after the caller's entries, so a caller key of "country"
        // or "language" is followed by a second call for the same key.
        evt.addCustomDataProperty("country", AppUtils.INSTANCE.getAppCountry());
        evt.addCustomDataProperty("language", AppUtils.INSTANCE.getAppLanguage());

        // The alias is only set when one is given. A null alias leaves the Branch event under
        // eventName alone.
        if(alias!=null)
            evt.setCustomerEventAlias(alias);
        // logEvent comes last so that every property and the alias are set before the event is
        // sent.
        evt.logEvent(App.getContext());
    }


    /**
     * Same pattern as trackOfferItemClicked: slot "3" gives action "offer seat selected 3".
     */
    public static final void trackPricePloySeatSelected(String slot) {
        L.constructEvent("Price ploy", "offer seat selected " + slot, null, null);
    }

    public static void trackSignOutYes() {
        L.constructEvent("Account Settings", "Signout", null, null);
    }

    public static void trackSucessOkGoogleSearch() {
        L.constructEvent("Status Ok Google Search", "Sucess OK Google Search", null, null);
    }

    public static void trackCancelClick() {
        L.constructEvent("Cancel Ticket", "Confirm Cancellation", null, null);
    }

    public static void trackBackButtonEvent() {
        L.constructEvent("Navigation", "Handset BackButton", null, null);
    }

    public static void trackError(String label,int reqID){
        // Context.getString throws Resources.NotFoundException when reqID is not a valid string
        // resource, and then no event is sent.
        String message = App.getContext().getString(reqID);
        L.constructEvent("Error", label, null, null);
    }

    public static void sendCampaignToTracker(String campaignName) {
        // The tracker comes from App for APP_TRACKER. setCampaignParamsFromUrl reads the string as
        // a URL carrying utm campaign parameters, not as a bare name, and attaches them to a
        // screen-view hit.
        Tracker tracker = App.getInstance().getTracker(App.TrackerName.APP_TRACKER);
        tracker.send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(campaignName).build());
    }

    public static void trackRemoveCard() {
        L.constructEvent("Account Settings", "Remove Card", null, null);
    }

    public static void trackAddEmergencyContact() {
        // Both emergency contact helpers use the same category literal, so their events group
        // together.
        L.constructEvent("emergecny contact", "emergency num add clicked", null, null);
    }

    public static void trackEmergencyContactAddSuccess() {
        L.constructEvent("emergecny contact", "emergency num addSuccess", null, null);
    }

    public static void trackPlayStoreRating() {
        L.constructEvent("Feedback Popup", "PlayStore", null, null);
    }

    public static void trackUnhappyFeedbackLater() {
        L.constructEvent("Feedback Popup", "UnHappy Later", null, null);
    }

    public static void trackUnhappyFeedbackApp() {
        L.constructEvent("Feedback Popup", "Complaint", null, null);
    }

    /**
     * Only tab indexes 0, 1 and 2 map to an action, so 1 sends "View Cancellation Policies". Any
     * other index leaves selectedTab null.
     */
    public static void trackAmenitiesCancellationAndReviewsGA(int tabIndex) {
        String selectedTab = null;
        switch (tabIndex) {
            case 0:
                selectedTab = "View Amenities";
                break;

            case 1:
                selectedTab = "View Cancellation Policies";
                break;

            case 2:
                selectedTab = "View Reviews";
                break;
        }
        // The null check means an unknown tab index sends no event at all.
        if (selectedTab != null)
            L.constructEvent("Service info", selectedTab, null, null);
    }

    public static void trackCalendarLaunchEvent(){
        L.constructEvent("Search", "Calendar Option", null, null);
    }

    public static void trackDeepLinking(String source, String deepLinkSource) {
        // The source becomes the action under the "Deep Linking" category.
        L.constructEvent("Deep Linking", source, null, null);
    }

    public static void trackGooglePlayServicesMissing() {
        L.constructEvent("Login Screen", "Missing Google Play Services", null, null);
    }

    public static void trackTruecallerInstalled() {
        L.constructEvent("Login Screen", "Truecaller Installed", null, null);
    }

    public static void trackFeedbackOverflowOption(int event) {
        // Only 0 ("Android App") and 1 ("Completed Trip") send an event. Any other value does
        // nothing.
        switch (event) {
            case 0:
                L.constructEvent("Feedback", "Android App", null, null);
                break;

            case 1:
                L.constructEvent("Feedback", "Completed Trip", null, null);
                break;
        }
    }

    /**
     * The Google and Facebook helpers share the "Login Screen" category with trackLogin and the
     * Play Services and Truecaller helpers, and differ only in the action.
     */
    public static void trackLoginGoogle() {
        L.constructEvent("Login Screen", "Google", null, null);
    }

    public static void trackLoginFacebook() {
        L.constructEvent("Login Screen", "Facebook", null, null);
    }

    /**
     * The feedback and about-us helpers share the "Option Menu" category with trackOptionMenu and
     * the call-support and my-bookings helpers.
     */
    public static void trackOverFlowOptionFeedback() {
        L.constructEvent("Option Menu", "Write Feedback", null, null);
    }

    public static void trackOverFlowOptionAboutUs() {
        L.constructEvent("Option Menu", "About Us", null, null);
    }
}
