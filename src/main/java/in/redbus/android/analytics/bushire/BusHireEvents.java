/*
 * Turns bus-hire screen views and user taps into analytics calls. Each public method builds its
 * own payload and sends it at once, so no state is kept between calls and no call order is needed.
 * Most tap methods create a new HashMap with a "fieldName" entry, and sometimes a "fieldValue"
 * entry. They pass it with an event name to pushEvent on the AnalyticsEngine instance reached
 * through its Companion. Payment taps and one home page tap use the one-argument pushEvent with no
 * map, screen views pass a fixed name to BusEvents.gaOpenScreen, and the last group of taps goes
 * through the private pushBusHireTap helper, which builds the same one-entry map.
 */
package in.redbus.android.analytics.bushire;

import com.lorralin.analytics.AnalyticsEngine;

import in.redbus.android.events.BusEvents;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no instance fields, so callers may share one instance or create one per call without
 * changing what is sent. Every method looks up the engine instance when it is called rather than
 * caching it.
 */
public class BusHireEvents {

    /**
     * Of these event-name constants, only LOCAL_FORM and OUTSTATION_FORM are read inside this
     * class. NEW_SRP has the same text as the "BusHire_New_SRP" literal that the SRP, cancellation
     * and quote-detail methods below write out by hand, so changing one without the other would
     * file those events under two names.
     */
    public static final String NEW_SRP="BusHire_New_SRP";
    public static final String LOCAL_FORM="Local_Form";
    public static final String OUTSTATION_FORM="Outstation_Form";
    public static final String AIRPORT_FORM="Airport_Form";
    public static final String SRP_SCREEN="SRPScreen";
    public static final String QUOTE_DETAIL_SCREEN="QuoteDetailsScreen";
    public static final String PAYMENT_SCREEN="PaymentScreen";

    /**
     * The event name is fixed to LOCAL_FORM and the argument becomes the "fieldValue". For
     * example, an argument of "8hrs" sends Local_Form with {fieldName=Package, fieldValue=8hrs}.
     * HashMap accepts a null value, so a null argument goes into the map as it is; this method
     * does not check it.
     */
    public void sendPackageLocalTap(String pep){
        // A new map is built on every call, so no entry from one event can carry into the next,
        // and concurrent callers never share a map.
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Package");
        dimensionValuesMap.put("fieldValue", pep);
        AnalyticsEngine.Companion.getInstance().pushEvent(LOCAL_FORM, dimensionValuesMap);
    }

    /**
     * Unlike sendPackageLocalTap, the argument here is the event name, not a value. The caller
     * decides which event the "Pax" entry is filed under, and the count that was entered is not
     * sent.
     */
    public void sendNumOfPassengersEnteredEvent(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Pax");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }

    /**
     * Same shape as the passenger method: the caller supplies the event name and only the field
     * label is sent. The customer's name itself never enters the map.
     */
    public void sendCustomerNameEnteredEvent(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "CustomerName");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }

    /**
     * Only the label "CustomerMobile" is sent under the caller's event name; the number that was
     * typed is not part of the payload.
     */
    public void sendCustomerNumberEnteredEvent(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "CustomerMobile");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }
    /**
     * As with the name and mobile methods, the email address itself is not sent, only the label.
     */
    public void sendCustomerEmailEnteredEvent(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "CustomerEmail");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }

    /**
     * The argument is the event name, so the same "Proceed" label can be recorded under whichever
     * form or screen the caller passes.
     */
    public void sendProceedTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Proceed");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }
    /**
     * The label sent is "Submit". Anyone searching the reports for this tap must look for that
     * string, not for the method name.
     */
    public void sendViewVehicleTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Submit");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }
    /**
     * The argument is the event name, and only a fixed label is set, so no OTP digits leave this
     * method.
     */
    public void sendResendOTPTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "otpSubmit");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }
    /**
     * Uses the same pattern as the resend method: a caller-chosen event name with a fixed
     * "fieldName" and no "fieldValue".
     */
    public void sendSubmitOTPTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "otpSubmit");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }


    /**
     * The label's spaces and letter case are sent exactly as written, so any report that matches
     * on "First backArrow" depends on this exact text.
     */
    public void sendTripDetailBackTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "First backArrow");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }
    /**
     * Pairs with sendTripDetailBackTap. Only the label text separates the two back taps, since
     * both take the event name from the caller.
     */
    public void sendTripSummaryBackTap(String pep){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "second backArrow");
        AnalyticsEngine.Companion.getInstance().pushEvent(pep, dimensionValuesMap);
    }

   /**
    * Both the event name and the chosen pickup text come from the caller. A null value is stored
    * in the HashMap as it is, because there is no check here.
    */
   public void sendPickupSelectEvent(String pepernerName,String value){
       Map<String, String> dimensionValuesMap = new HashMap<>();
       dimensionValuesMap.put("fieldName", "Pickup");
       dimensionValuesMap.put("fieldValue", value);
       AnalyticsEngine.Companion.getInstance().pushEvent(pepernerName, dimensionValuesMap);
   }

    /**
     * Mirrors sendPickupSelectEvent with the label "Destination". A caller that sends both events
     * for one trip must pass the same event name to both if they are to be grouped together.
     */
    public void sendDestinationSelectEvent(String pepernerName,String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Destination");
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent(pepernerName, dimensionValuesMap);
    }


    /**
     * The start date takes its event name from the caller, while sendDOJEndSelectEvent below
     * always uses OUTSTATION_FORM. An end date is therefore only recorded under the outstation
     * form, whatever form the start date was sent under.
     */
    public void sendDOJStartSelectEvent(String pepernerName,String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "DOJStart");
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent(pepernerName, dimensionValuesMap);
    }
    /**
     * The event name is fixed to OUTSTATION_FORM. For example, a value of "2 days" sends
     * Outstation_Form with {fieldName=DOJEnd, fieldValue=2 days}.
     */
    public void sendDOJEndSelectEvent(String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "DOJEnd");
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent(OUTSTATION_FORM, dimensionValuesMap);
    }

    /**
     * The three journey-type card taps share the literal event name "JourneyTypeCard" and differ
     * only in fieldName: Local, Outstation or Airport.
     */
    public void sendLocalCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Local");
        AnalyticsEngine.Companion.getInstance().pushEvent("JourneyTypeCard", dimensionValuesMap);
    }
    /**
     * Sends "Outstation" as the fieldName under the shared JourneyTypeCard event, so it is counted
     * alongside the local and airport taps.
     */
    public void sendOutstationCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Outstation");
        AnalyticsEngine.Companion.getInstance().pushEvent("JourneyTypeCard", dimensionValuesMap);
    }
    /**
     * Completes the journey-type trio. A new card type would need a new fieldName under the same
     * literal event name to be reported with these three.
     */
    public void sendAirportCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Airport");
        AnalyticsEngine.Companion.getInstance().pushEvent("JourneyTypeCard", dimensionValuesMap);
    }

   /**
    * Sent under the BusHire_NewHomePage event, with the fieldName text kept as it stands.
    */
   public void sendBusHireWYSIWYGTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_Homepage_GTEV");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * The same "Rate_Your_Trip" label is also sent by the my-booking, home page and GPS tracking
     * methods. Only the event name tells which screen the tap came from, so the event name must
     * not be changed to a shared one.
     */
    public void sendBusHireHomeRateYourTripTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rate_Your_Trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * Identical payload to the home page rating tap, but filed under BusHire_My_Booking.
     */
    public void sendBusHireMyBookingRateYourTripTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rate_Your_Trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * The local variable named fieldValue is stored under the "fieldName" key. No "fieldValue"
     * entry is sent.
     */
    public void sendBushireClickOfTripCardEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "BusHire_TripCard_Tap";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * Same pattern as the trip card tap: one "fieldName" entry under the BusHire_NewHomePage
     * event.
     */
    public void sendBushireClickOfQuoteCardEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "BusHire_QuoteCard_Tap";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * The three my-booking tab methods (upcoming, completed, cancelled) share the
     * BusHire_My_Booking event and differ only in the tab label.
     */
    public void sendBushireClickOfUpcomingTabEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "Bushire_UpcomingTrip_Tab";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * Its label follows the same "Bushire_" spelling as the upcoming tab. Reports that match these
     * labels exactly depend on that case.
     */
    public void sendBushireClickOfCompletedEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "Bushire_CompletedTrip_Tab";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * Last of the three tab taps, built in the same way.
     */
    public void sendBushireClickOfCancelledEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "Bushire_CancelledTrip_Tab";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * The label is sent exactly as written, spelling included, so reports must match this exact
     * string.
     */
    public void sendBushireQuoteReceivedViewALlClickEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldValue = "BusHire_QuoteRecived_ViewAll";
        dimensionValuesMap.put("fieldName", fieldValue);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }


    /**
     * The home page taps from here down to sendBusHireHomeBackTapEvent all use the
     * BusHire_NewHomePage event, each with its own "BusHire_Homepage_" or similar label.
     */
    public void sendBusHireOfferTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_Homepage_OfferTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * Same event as the other home page taps; only the guidelines label differs.
     */
    public void sendBusHireReadGuidelinesTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_Homepage_ReadGuidelines");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * A view-all tap for trip status, distinct from the quote view-all tap only by its label.
     */
    public void sendBusHireTripStatusViewAllClickEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_TripStatus_ViewAll");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * Only a first-step label is defined here; nothing in this class sends labels for any other
     * step.
     */
    public void sendIllustrationFirstCardTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_Homepage_Step1_Illustration");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * The back arrow on the home page is recorded as a tap label, not as a screen change.
     */
    public void sendBusHireHomeBackTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_Homepage_BackArrow");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    public void sendBusHireHireABtnClickEvent() {
        // Uses the one-argument pushEvent, so the tap is carried by the event name alone, with no
        // fieldName map.
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_HAV_NewHomePage");
    }






    /**
     * Sent under the shared home page event used by the three trip-card taps below. It carries the
     * same "Rate_Your_Trip" label as the other rating taps.
     */
    public void sendRedBusHomePageRateYourTripTapEvent() {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rate_Your_Trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-redBus_Homepage", dimensionValuesMap);
    }

    /**
     * The running, upcoming and completed card taps share one event name and are told apart only
     * by their "BH_..._Card_Tap" labels.
     */
    public void sendBusHireRunningTripCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BH_Running_Card_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-redBus_Homepage", dimensionValuesMap);
    }

    /**
     * Same event as the running card tap, with the upcoming-card label.
     */
    public void sendBusHireUpcomingTripCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BH_UC_Card_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-redBus_Homepage", dimensionValuesMap);
    }

    /**
     * Completes the set of three home page trip-card taps.
     */
    public void sendBusHireCompletedTripCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BH_Completed_Card_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-redBus_Homepage", dimensionValuesMap);
    }

    /**
     * The three rating and review methods share the "BH-Ratings&Review" event. Their labels
     * separate a rating given on the home page, a rating given from a push notification, and a tap
     * on that notification.
     */
    public void sendBusHireTripRatingGivenThroughHomePage(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rating_Given_Through_Homepage");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-Ratings&Review", dimensionValuesMap);
    }

    /**
     * Filed under BusHire_NewHomePage alongside the other home page taps. The '+' in the label is
     * part of the text sent.
     */
    public void sendSafetyPlusKnowMoreClick(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Bushire_SF+_KnowMore");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * Differs from sendBusHireTripRatingGivenThroughHomePage only in its label, so the two sources
     * of a rating can be counted separately.
     */
    public void sendRatingGivenThroughPushNotification(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rating_Given_Through_PN");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-Ratings&Review", dimensionValuesMap);
    }

    /**
     * Records the notification tap itself. A rating given afterwards is reported separately
     * through sendRatingGivenThroughPushNotification.
     */
    public void sendCompletedTripPushNotificationTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "PN_Clicked");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-Ratings&Review", dimensionValuesMap);
    }

    /**
     * The four my-trip card taps below share the BusHire_My_Booking event with the tab taps above.
     * Their "BusHire_MyTrip_" labels keep them apart from those tabs.
     */
    public void sendBusHireMyTripUpcomingCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_MyTrip_UPCCardTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * Running-card label under the my-booking event.
     */
    public void sendBusHireMyTripRunningCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_MyTrip_RUNNING_CardTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * Completed-card label, abbreviated as it stands.
     */
    public void sendBusHireMyTripCompletedCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_MyTrip_CMPTDCardTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /**
     * Cancelled-card label. Together with the three above it covers each card state this class
     * reports.
     */
    public void sendBusHireMyTripCancelledCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "BusHire_MyTrip_CANCLD_CardTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_My_Booking", dimensionValuesMap);
    }

    /*************** Tracking ACTION TRIGGERED *****************/

    public void sendCancelBookingTap(){
        // Every tap in this block uses the "BH-GPS_Tracking" event and differs only in fieldName,
        // so a new tracking-screen tap needs only a new label string.
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Cancel_Booking_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Takes no argument, so opening and closing the bubble send the same payload and cannot be
     * told apart from this event.
     */
    public void sendGPSTrackingBubbleToggleTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Tracking_Bubble");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Kept separate from sendGPSDownloadInvoiceTap by its label, so ticket and invoice downloads
     * are counted apart.
     */
    public void sendGPSDownloadTicketTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Download_Ticket");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * A driver call, told apart from the operator and customer-care calls below only by its label.
     */
    public void sendGPSCallDriverTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Call_Driver");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Filed under the tracking event like the other taps here, not under a separate event.
     */
    public void sendVaccinationCertificateTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Certificate_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Records opening the in-trip feedback. Its submission is a separate label in
     * sendGPSInTripFeedbackSubmitTap.
     */
    public void sendGPSInTripFeedbackTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "InTrip_Feedback");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The save of an alternate contact. Opening that entry is the "Alternate_contact" tap in the
     * next method.
     */
    public void sendGPSAlternateContactSaveTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Alternate_Save");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The label's lower-case "contact" is sent exactly as written.
     */
    public void sendGPSAlternateContactTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Alternate_contact");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Same "BH-GPS_Tracking" event; only the pay-now label is set.
     */
    public void sendGPSPayNowTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Pay_Now");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * One of three call taps on this screen, together with the driver and customer-care calls.
     */
    public void sendGPSCallOperatorTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Call_Operator");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Only the fare breakup label is sent; no amount is included.
     */
    public void sendGPSFareBreakupTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Fare_Breakup");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The back button here is a tap label, the same way the home page back arrow is recorded.
     */
    public void sendGPSBackTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Back_Button");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The label is abbreviated as "Call_CustCare" and sent exactly as written.
     */
    public void sendGPSCallCustomerCareTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Call_CustCare");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Records only that share was tapped, with no target.
     */
    public void sendGPSShareTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Share_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * Pairs with sendGPSInTripFeedbackTap: opening and submitting use different labels, so the two
     * can be counted separately.
     */
    public void sendGPSInTripFeedbackSubmitTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "InTrip_Feedback_Submit");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The invoice counterpart to the ticket download tap.
     */
    public void sendGPSDownloadInvoiceTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Download_Invoice");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /**
     * The fourth "Rate_Your_Trip" sender, this time under the tracking event.
     */
    public void sendGPSPageRateYourTripTapEvent(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Rate_Your_Trip");
        AnalyticsEngine.Companion.getInstance().pushEvent("BH-GPS_Tracking", dimensionValuesMap);
    }

    /*************** Cancellation flow *****************/

    public void sendSRPCallbackTap(){
        // The callback and cancellation taps are sent under the literal "BusHire_New_SRP", whose
        // text matches the NEW_SRP constant.
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Callback_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Confirmation of the callback request. The open and close taps sit on either side of it, so
     * the three can be compared as a flow.
     */
    public void sendSRPCallbackConfirmTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Call_back_confirm");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Closing the callback prompt is sent as "SRP_Callback_cross".
     */
    public void sendSRPCallbackCloseTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Callback_cross");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Back arrow from the cancel view, under the same SRP event.
     */
    public void sendSRPCancelBackArrowTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Cancel_back_arrow");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Its label begins with "SRP_", like the other taps in this block.
     */
    public void sendSRRCancelRequestButtonTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Cancel_request_button");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /*************** Quote Detail *****************/

    public void sendQuoteDetailBackArrowTap(){
        // Quote-detail taps also go to "BusHire_New_SRP". Their "QD_" label prefix is what
        // separates them from SRP taps under that shared event.
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_back_arrow");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Only the fact of a package selection is sent; which package was chosen is not included.
     */
    public void sendQuoteDetailPackageSelectionTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Package_selection_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The quote-detail chat tap. sendSRPLiveChatTap sends "SRP_ChatTap" for the same action on the
     * SRP screen.
     */
    public void sendQuoteDetailLiveChatTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_ChatTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * There are three banner variants, each with its own label: the combined banner here, the
     * premium banner and the WYSIWYG banner. The label text is kept exactly as written.
     */
    public void sendQuoteDetailPremiumWYSWYGBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_WSGIWYG+Pemium_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The premium-only banner label.
     */
    public void sendQuoteDetailPremiumBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Premium_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The WYSIWYG-only banner label.
     */
    public void sendQuoteDetailWYSWYGBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_WYSIWYG_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Tapping an image; leaving the gallery is a separate label in the next method.
     */
    public void sendQuoteDetailImageTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Image_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The gallery back arrow, under the same event as the other quote-detail taps.
     */
    public void sendQuoteDetailImageGalleryBackArrowTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Image_gallery_back_arrow");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Only the tap is recorded; no review count is sent.
     */
    public void sendQuoteDetailViewAllReviewTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_View_all_review");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The label describes an expand action. The method takes no state, so collapsing the summary,
     * if it calls this too, would send the same label.
     */
    public void sendQuoteDetailTripSumaryTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Summary_expand");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * FAQ tap, with the "QD_" prefix like the others.
     */
    public void sendQuoteDetailFAQTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_FAQ");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The quote-detail share. sendGPSShareTap sends "Share_Tap" under the tracking event instead.
     */
    public void sendQuoteDetailShareTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Share");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Reserve tap. sendBusHireQuoteDetailBookThisVehicleClick below reports to the separate
     * "BusHire_Quote_Detail" event.
     */
    public void sendQuoteDetailReserveTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "QD_Reserve");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /*************** SRP *****************/

    public void sendSRPV2ScreenView() {
        // Screen views go to BusEvents.gaOpenScreen rather than the AnalyticsEngine, and carry no
        // map. This name differs from sendBusHireSRPScreenView's "BH-SRPScreen" by its suffix, so
        // the two SRP screens are reported apart.
        BusEvents.gaOpenScreen("BH-SRPScreen_New");
    }

    public void sendQuoteDetailV2ScreenView() {
        // Paired with sendBusHireQuoteDetailsScreenView, which sends the same name without the
        // "_New" suffix.
        BusEvents.gaOpenScreen("BH-QuoteDetailsScreen_New");
    }

    /**
     * From here the SRP taps again use "BusHire_New_SRP" with mostly "SRP_"-prefixed labels.
     */
    public void sendSRPBackArrowTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Back_arrow");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Opening the passenger control. Its cross and update taps are separate labels further down.
     */
    public void sendSRPPaxTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Pax_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The label has no "SRP_" prefix, so a report that filters SRP taps by prefix would not
     * include it or "Edit_Proceed".
     */
    public void sendSRPEditTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Edit_Tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The SRP counterpart of the quote-detail combined banner, built in the same way with an
     * "SRP_" label.
     */
    public void sendSRPPremiumWYSWYGBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_WSGIWYG+Pemium_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * SRP WYSIWYG-only banner label.
     */
    public void sendSRPWYSWYGBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_WYSIWYG_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * SRP premium-only banner label.
     */
    public void sendSRPPremiumBannerTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Premium_banner_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The cancel-trip-request tap; the cancel view's own taps are in the cancellation block above.
     */
    public void sendSRPCancelTripRequestTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Cancel_Trip_Request_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The label repeats "SRP_" as written.
     */
    public void sendSRPCardTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_SRP_card_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Sends "Edit_Proceed" and pairs with sendSRPEditTap; like it, it has no "SRP_" prefix.
     */
    public void sendSRPEditUpdateTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Edit_Proceed");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * The SRP chat tap, the counterpart of sendQuoteDetailLiveChatTap.
     */
    public void sendSRPLiveChatTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_ChatTap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Image tap on the SRP, kept apart from the carousel image tap sent through pushBusHireTap
     * further down.
     */
    public void sendSRPOnlyImageTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Only_image_tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Closing the passenger control without updating; sendSRPPaxUpdateTap records the update
     * instead.
     */
    public void sendSRPPaxCrossTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Pax_cross");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Only the tap is sent; how many packages are shown is not part of the payload.
     */
    public void sendSRPShowMorePackagesTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Show_more_packages_click");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Completes the pax trio of open, cross and update.
     */
    public void sendSRPPaxUpdateTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "SRP_Pax_update");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * "Video_Tapped" has no "SRP_" prefix, although it is sent under the SRP event.
     */
    public void sendSRPVideoTap(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Video_Tapped");
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_New_SRP", dimensionValuesMap);
    }

    /**
     * Fixed to OUTSTATION_FORM, so the time error is always reported under the outstation form,
     * whatever screen shows the popup.
     */
    public void sendTimeErrorPopupDialogEvent(){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "TimeErrorPopup");
        AnalyticsEngine.Companion.getInstance().pushEvent(OUTSTATION_FORM, dimensionValuesMap);
    }

    /**
     * The caller picks the event and the value, while the label is always "NonServiceArea". For
     * example, ("Airport_Form", "X") sends Airport_Form with {fieldName=NonServiceArea,
     * fieldValue=X}.
     */
    public void sendNonServiceAreaDialogEvent(String eventName,String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldName = "NonServiceArea";
        dimensionValuesMap.put("fieldName", fieldName);
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, dimensionValuesMap);
    }

    /**
     * Although the method name speaks of changing the pickup location, the label sent is
     * "SpecifyLandMark". Event name and value come from the caller.
     */
    public void sendChangePickLocationTap(String eventName,String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        String fieldName = "SpecifyLandMark";
        dimensionValuesMap.put("fieldName", fieldName);
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, dimensionValuesMap);
    }

    /**
     * The caller's value goes with the "Offer_PageVisited" label under the home page event.
     */
    public void sendOfferCardTap(String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", "Offer_PageVisited");
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent("BusHire_NewHomePage", dimensionValuesMap);
    }

    /**
     * The only public method here whose "fieldName" comes from the caller, so the label text
     * depends entirely on the call site. The event is always "BH_WYSIWYG_Vehicles".
     */
    public void sendWYSIWYGVehicleInfo(String fieldName,String value){
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", fieldName);
        dimensionValuesMap.put("fieldValue", value);
        AnalyticsEngine.Companion.getInstance().pushEvent("BH_WYSIWYG_Vehicles", dimensionValuesMap);
    }

    /****************** Screen view events ***********/


    public void sendBusHireAirportFormScreenView() {
       // Screen names below are passed to gaOpenScreen as they stand. Each form, OTP, summary and
       // payment step has its own name, so a new step needs a new string.
       BusEvents.gaOpenScreen("BH-AirportForm");
    }

    public void sendBusHireJourneyTypeScreenScreenView() {
        // The journey-type screen, where the three card taps above are made.
        BusEvents.gaOpenScreen("BH-JourneyTypeScreen");
    }
    public void sendBusHireLocalFormScreenView() {
        // The local form screen, whose taps go to LOCAL_FORM.
        BusEvents.gaOpenScreen("BH-LocalForm");
    }
    public void sendBusHireOutstationFormScreenView() {
        // The outstation form screen, whose date and time-error taps go to OUTSTATION_FORM.
        BusEvents.gaOpenScreen("BH-OutstationForm");
    }

    public void sendBusHireOutstationOTPScreenView() {
        // Each journey type has its own OTP screen name: outstation, local and airport.
        BusEvents.gaOpenScreen("BH-OutstationOTP");
    }

    public void sendBusHireLocalOTPScreenView() {
        // The local OTP screen name.
        BusEvents.gaOpenScreen("BH-LocalOTP");
    }

    public void sendBusHireAirportOTPScreenView() {
        // The airport OTP screen name.
        BusEvents.gaOpenScreen("BH-AirportOTP");
    }

    public void sendBusHireSRPScreenView() {
        // The plain SRP screen name. sendSRPV2ScreenView sends the "_New" variant.
        BusEvents.gaOpenScreen("BH-SRPScreen");
    }
    public void sendEditSRPScreenView() {
        // The edit screen opened from the SRP, where the Edit_Tap and Edit_Proceed taps happen.
        BusEvents.gaOpenScreen("BH-Edit_Screen");
    }


    public void sendBusHireQuoteDetailsScreenView() {
        // The quote details name without the "_New" suffix used by sendQuoteDetailV2ScreenView.
        BusEvents.gaOpenScreen("BH-QuoteDetailsScreen");
    }



    public void sendBusHireQuotesListScreenView() {
        // The quotes list screen name.
        BusEvents.gaOpenScreen("BH-QuotesListScreen");
    }

    public void sendBusHireLocalSummaryScreenView() {
        // Like the OTP screens, summaries have one screen name per journey type.
        BusEvents.gaOpenScreen("BH-LocalSummary");
    }


    public void sendBusHireAirportSummaryScreenView() {
        // The airport summary screen name.
        BusEvents.gaOpenScreen("BH-AirportSummary");
    }


    public void sendBusHireOutstationSummaryScreenView() {
        // The outstation summary screen name.
        BusEvents.gaOpenScreen("BH-OutstationSummary");
    }


    public void sendBusHirePaymentScreenView() {
        // The payment steps are named separately: the payment screen, "BH-PGScreen" for choosing
        // the instrument, then confirmation or failure.
        BusEvents.gaOpenScreen("BH-PaymentScreen");
    }

    public void sendBusHirePaymentInstrumentScreenView() {
        // The instrument selection screen name.
        BusEvents.gaOpenScreen("BH-PGScreen");
    }

    public void sendBusHirePaymentConfirmationScreenView() {
        // The confirmation screen. Its taps are sent under "BusHire_Confirm_Screen" by the
        // helper-based methods at the end.
        BusEvents.gaOpenScreen("BH-ConfirmPageScreen");
    }

    public void sendBusHirePaymentFailureScreenView() {
        // The failure screen name, the alternative to the confirmation screen.
        BusEvents.gaOpenScreen("BH-PaymentFailureScreen");
    }

    public void sendBusHireMyBookingScreenView(){
        // The my-booking screen, where the tab and card taps above are made.
        BusEvents.gaOpenScreen("BH-MyBookingScreen");
    }

    public void sendBusHireHomePageScreenView() {
        // The bus-hire home page screen name.
        BusEvents.gaOpenScreen("BH-HomePageScreen");
    }

    public void sendTripCancellationScreenView() {
        // The cancel-trip screen name.
        BusEvents.gaOpenScreen("BH-CancelTripScreen");
    }



    public void sendOfferPageScreenView() {
        // Uses an underscore after "BH" instead of the hyphen used by the other screen names.
        BusEvents.gaOpenScreen("BH_OfferScreen");
    }

    public void sendImageGalleryV2ScreenView() {
        // The image gallery screen name.
        BusEvents.gaOpenScreen("BH-ImageGalleryScreen");
    }

    /*********Payment event tracking***/

    public void sendBusHireFrstScrn_Load() {
        // Payment taps use the one-argument pushEvent, so each tap is its own "NewPayment_" event
        // name with no fieldName map.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_FrstScrn_Load");
    }

    public void sendBusHireCustNameTap() {
        // The customer name tap on payment, reported as an event name rather than a label as
        // sendCustomerNameEnteredEvent does.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_CustName");
    }

    public void sendBusHireCustContactTap() {
        // The customer contact tap on payment.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_CustContact");
    }

    public void sendBusHireCustEmailTap() {
        // The customer email tap on payment.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_CustEmail");
    }

    public void sendBusHireSubtotalClickTap() {
        // Tap on the subtotal.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_SubTotalClick");
    }

    public void sendBusHireEditInfoTap() {
        // Edit and update of info are two separate events, so starting an edit and confirming it
        // can be told apart.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_EditInfo");
    }

    public void sendBusHireUpdateInfoTap() {
        // The update that follows an edit.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_UpdateInfo");
    }

    public void sendBusHireOfferBoxInputTap(){
        // Tapping the offer input box; applying the offer is the next method.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_OfferBoxInput");
    }

    public void sendBusHireOfferApplyClickTap(){
        // Only the apply tap is recorded; the offer entered is not sent.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_OfferApplyClick");
    }

    public void sendBusHirePGOptionBackArrowTap(){
        // The payment-option back arrow and pay-now taps are separate events.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_PGOptionBackArrow");
    }

    public void sendBusHirePGOptionPayNowTap(){
        // Pay now from the payment options.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_PGOptionPayNow");
    }

    public void sendBusHireSummaryBackArrowTap(){
        // The summary back arrow and pay-now taps are separate from the payment-option ones above.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_SummaryBackArrow");
    }

    public void sendBusHireSummaryPayNowTap(){
        // Pay now from the summary.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_SummaryPayNow");
    }

    public void sendBusHire_WYSWYG_SRP(){
        // The event name has no "NewPayment_" prefix, unlike the rest of this block.
        AnalyticsEngine.Companion.getInstance().pushEvent("WYSWYG_SRP");
    }

    public void sendBusHirePartialPayTap(){
        // Partial and full payment choices are separate events, so each choice is counted on its
        // own.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_PartialPayTap");
    }

    public void sendBusHireFullPayTap(){
        // The full-payment choice.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_FullPayTap");
    }

    public void sendBusHireInsuranceViewBenefitsTap(){
        // The digit in the event name is part of the literal text sent.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_Insurance6Benefits");
    }

    public void sendBusHireInsuranceTnCTap(){
        // The '&' is part of the event name as sent.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_InsuranceT&C");
    }

    public void sendBusHireInsuranceCheckTap(){
        // Takes no argument, so checking and unchecking the insurance box send the same event.
        AnalyticsEngine.Companion.getInstance().pushEvent("NewPayment_InsuranceCheck");
    }

    /**GPS Tracking Event**/
    public void sendGPSTrackingScreenView() {
        // The tracking screen view. Its taps all go to the "BH-GPS_Tracking" event above.
        BusEvents.gaOpenScreen("BH-GPSTrackingScreen");
    }







    // Taps of the my-trips card, confirmation, quote list and quote detail screens, sent like the home page taps.
    public void sendBushireClickOfPayButtonEvent() {
        // The second argument lands under "fieldName", giving the same payload as the hand-written
        // home page taps.
        pushBusHireTap("BusHire_My_Booking", "BusHire_PayButton_Tap");
    }

    public void sendBushireClickOfDriverCallEvent() {
        // Same my-booking event as the card and tab taps above, with a driver-call label.
        pushBusHireTap("BusHire_My_Booking", "BusHire_DriverCall_Tap");
    }

    public void sendBushireClickOfOngoingTripFeedbackEvent() {
        // A feedback tap under the my-booking event.
        pushBusHireTap("BusHire_My_Booking", "BusHire_OngoingTripFeedback_Tap");
    }

    public void sendBushireClickOfTicketDownloadEvent() {
        // A ticket download under the my-booking event, separate from sendGPSDownloadTicketTap's
        // tracking event.
        pushBusHireTap("BusHire_My_Booking", "BusHire_TicketDownload_Tap");
    }

    public void sendBusHireConfirmScreenPayClick() {
        // "BusHire_Confirm_Screen" is used only by these three confirmation taps.
        pushBusHireTap("BusHire_Confirm_Screen", "BusHire_Confirm_Pay_Tap");
    }

    public void sendBusHireConfirmScreenCustomerCareCallEvent() {
        // A customer-care call from the confirmation screen.
        pushBusHireTap("BusHire_Confirm_Screen", "BusHire_Confirm_CustomerCareCall_Tap");
    }

    public void sendBusHireConfirmScreenShareClick() {
        // A share from the confirmation screen.
        pushBusHireTap("BusHire_Confirm_Screen", "BusHire_Confirm_Share_Tap");
    }

    public void sendBusHireQuoteScreenBackArrowClick() {
        // These SRP-side taps join the literal "BusHire_New_SRP" event and use "BusHire_"-prefixed
        // labels, unlike the "SRP_" and "QD_" labels above.
        pushBusHireTap("BusHire_New_SRP", "BusHire_QuoteScreen_BackArrow_Tap");
    }

    public void sendQuoteDetailsButtonClick() {
        // Recorded under the SRP event, not the "BusHire_Quote_Detail" event used further down.
        pushBusHireTap("BusHire_New_SRP", "BusHire_QuoteDetails_Tap");
    }

    public void sendBusHire_WYSWYGDetailClick() {
        // A WYSIWYG detail tap under the SRP event.
        pushBusHireTap("BusHire_New_SRP", "BusHire_WYSWYG_Detail_Tap");
    }

    public void sendBusHireQuoteScreenImageClick() {
        // Kept apart from sendSRPOnlyImageTap by its label, although both are sent under the same
        // event.
        pushBusHireTap("BusHire_New_SRP", "BusHire_QuoteScreen_Image_Tap");
    }

    public void sendBusHire_WYSWYG_SRP_CarouselImageTap() {
        // A carousel image tap under the SRP event.
        pushBusHireTap("BusHire_New_SRP", "BusHire_WYSWYG_SRP_CarouselImage_Tap");
    }

    public void sendBusHireQuoteCallbackButtonClick() {
        // Sits next to the "SRP_Callback_tap" label from the cancellation block; the two labels
        // are counted separately.
        pushBusHireTap("BusHire_New_SRP", "BusHire_QuoteCallback_Tap");
    }

    public void sendBusHireQuoteDetailBackArrowClick() {
        // The "BusHire_Quote_Detail" event is used only by the six taps from here to the
        // vehicle-image tap. Quote-detail taps with "QD_" labels go to "BusHire_New_SRP" instead,
        // so the same screen reports under two event names.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_BackArrow_Tap");
    }

    public void sendBusHireQuoteDetailBookThisVehicleClick() {
        // The book-this-vehicle tap under the quote-detail event.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_BookThisVehicle_Tap");
    }

    public void sendBusHireQuoteDetailFareDetailTabClick() {
        // The fare detail, drivers and cancellation tabs each have their own label.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_FareDetailTab_Tap");
    }

    public void sendBusHireQuoteDetailDriversTabClick() {
        // The drivers tab label.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_DriversTab_Tap");
    }

    public void sendBusHireQuoteDetailCancellationTabClick() {
        // The cancellation tab label.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_CancellationTab_Tap");
    }

    public void sendBusHireQuoteDetailVehicleImageClick() {
        // A vehicle image tap under the quote-detail event.
        pushBusHireTap("BusHire_Quote_Detail", "BusHire_QuoteDetail_VehicleImage_Tap");
    }

    /**
     * Takes the event name and the text to store under "fieldName"; the parameter named fieldValue
     * never becomes a "fieldValue" entry. For example, ("BusHire_Confirm_Screen",
     * "BusHire_Confirm_Share_Tap") sends that event with {fieldName=BusHire_Confirm_Share_Tap}. It
     * is private, so only this class uses it.
     */
    private void pushBusHireTap(String eventName, String fieldValue) {
        Map<String, String> dimensionValuesMap = new HashMap<>();
        dimensionValuesMap.put("fieldName", fieldValue);
        // The engine instance is looked up on every call rather than stored, matching the public
        // methods above.
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName, dimensionValuesMap);
    }
}
