/*
 * Turns user actions, screen changes, load times and booking milestones of the bus booking flow
 * into analytics events, and keeps no state of its own. Most methods build a fresh HashMap of
 * parameters and push it to the AnalyticsEngine singleton under a fixed event name, usually
 * tagging it with "uxEventType" and "page" keys. The timing methods go through trackTiming to the
 * app's Google Analytics tracker instead. The funnel methods read the shared BookingDataStore
 * singleton or their arguments and forward to CLMFunnelEvent, some on a new background thread.
 * Some methods catch and log exceptions while others let them reach the caller, so check each
 * method before assuming it cannot throw.
 */
package in.redbus.android.events;

import androidx.annotation.NonNull;

import com.google.android.gms.analytics.HitBuilders;
import com.lorralin.analytics.AnalyticsEngine;
import com.lorralin.analytics.EventSource;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import com.lorralin.core.entities.seat.SeatDataResponse;
import com.lorralin.core.entities.seat.SeatLayoutData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.App;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.data.objects.BookingDataStore;
import com.lorralin.core.entities.personalization.RBLoginResponse;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.util.AuthUtils;
import in.redbus.android.util.ET;
import in.redbus.auth.login.LoginEventResult;

import io.branch.referral.Branch;

import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so callers use the class directly and no instance is ever needed. The
 * two nested classes at the end carry login outcomes and add no analytics behaviour.
 */
public class BusEvents {
    /**
     * Each of the seven speed methods from here down passes its own fixed variable and label pair
     * to trackTiming. Any exception is logged through L.e rather than thrown. The value is passed
     * on unchanged: gaBusSeatFetchSpeedEvent(3) sends a timing of 3 with variable "Seat Fetch" and
     * label "SeatLayout load".
     */
    public static void gaBusLocationFetchSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Location Fetch", "LocationLayout load");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    public static void gaBusMPaxFetchSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Mpax Info", "Mpax load");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    public static void gaBusSeatFetchSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Seat Fetch", "SeatLayout load");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    public static void gaPaymentFetchSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Payment Fetch", "Payment load");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    public static void gaBookingConfirmSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Booking Confirm Fetch", "Booking confirm load");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    public static void gaBusHomeSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "Bus Home", "BusHome Fragment");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    /**
     * SRP timings are labelled with the bus list fetch, so this measures the result list loading
     * rather than the screen opening.
     */
    public static void gaBusSRPSpeedEvent(long fetchtimesecs) {
        try {
            trackTiming(fetchtimesecs, "SRP", "BusList-FetchBuses");
        } catch (Exception ex) {
            L.e(ex);
        }
    }

    // Sends a timing hit in the "Bus Funnel" category to the app tracker.
    public static void trackTiming(long fetchtimesecs, String variable, String label) {
        // The hit is sent without a try block, so a caller that uses trackTiming directly, not
        // through one of the wrappers above, receives any exception from App.getInstance() or the
        // tracker. No unit conversion happens here: the long goes out as given, whatever unit the
        // caller measured in.
        App.getInstance().getTracker(App.TrackerName.APP_TRACKER).send(new HitBuilders.TimingBuilder()
                .setCategory("Bus Funnel").setValue(fetchtimesecs).setVariable(variable)
                .setLabel(label).build());
    }

    /**
     * The checkbox state picks one of two event names, and neither carries parameters. Any
     * exception is swallowed with no log, so a failure here is silent.
     */
    public static void trackDropAlarmState(boolean isChecked) {
        try {
            if (isChecked) {
                AnalyticsEngine.Companion.getInstance().pushEvent("Drop_alarm_checked");
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("Drop_alarm_unchecked");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The same two-name pattern as the drop alarm. A failure is swallowed silently.
     */
    public static void gaEventForWakeUpCallStatus(boolean isChecked) {
        try {
            if (isChecked) {
                AnalyticsEngine.Companion.getInstance().pushEvent("Wake_up_call_checked");
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("Wake_up_call_unchecked");
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The screen name goes under both "screenName" and "page", and "openScreen" serves as both the
     * event name and the uxEventType. A null screenName is still sent, because HashMap accepts
     * null values. On failure only a fixed debug message is logged, without the exception.
     */
    public static void gaOpenScreen(String screenName) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("screenName", screenName);
            map.put("uxEventType", "openScreen");
            map.put("page", screenName);
            AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);
        } catch (Exception exception) {
            L.d("Open Screen event failed");
        }
    }

    /** The screen-start event of the home and bookings tabs: the open-screen event (same name guessed). */
    public static void sendScreenStartEvent(String screenName) {
        // Adds nothing of its own, so a change to the open-screen payload in gaOpenScreen reaches
        // these callers too.
        gaOpenScreen(screenName);
    }

    /**
     * Mirrors gaOpenScreen with "closeScreen", so the two events can be paired by the screenName
     * value they share.
     */
    public static void gaCloseScreen(String screenName) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("screenName", screenName);
            map.put("uxEventType", "closeScreen");
            map.put("page", screenName);
            AnalyticsEngine.Companion.getInstance().pushEvent("closeScreen", map);
        } catch (Exception exception) {
            L.d("Exit Screen event failed");
        }
    }

    /**
     * The event name is chosen by the OTB flag that BookingDataStore holds at call time, and the
     * same map goes out in both cases. For example, during an OTB booking a "UPI" option is sent
     * as "otb_paymentOptionSelected" with paymentOption "UPI". A failure inside
     * BookingDataStore.getInstance() is caught by the same block.
     */
    public static void gaPaymentOptionSelected(String paymentOption) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("paymentOption", paymentOption);
            map.put("uxEventType", "OnClick");
            map.put("page", "Payment");
            if (BookingDataStore.getInstance().isOTBBooking()) {
                AnalyticsEngine.Companion.getInstance().pushEvent("otb_paymentOptionSelected", map);
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("paymentOptionSelected", map);
            }
        } catch (Exception exception) {
            L.d("Payment Option event failed");
        }
    }

    /**
     * Unlike most events here, this one carries only the two city names, with no uxEventType or
     * page key.
     */
    public static void gaZeroSearchResult(String source, String destination) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("sourceName", source);
            map.put("destinationName", destination);
            AnalyticsEngine.Companion.getInstance().pushEvent("zeroSearchResult", map);
        } catch (Exception exception) {
            L.d("Zero search result event failed");
        }
    }

    /**
     * The int is boxed to an Integer in the map, so receivers see a number, not a string.
     */
    public static void gaPassengerCount(int passengerCount) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("passengerCount", passengerCount);
            map.put("uxEventType", "OnScreenLoad");
            map.put("page", "CustInfo");
            AnalyticsEngine.Companion.getInstance().pushEvent("passengerCount", map);
        } catch (Exception exception) {
            L.d("Passenger Count event failed");
        }
    }

    /**
     * offerStatus goes out as a Boolean value next to the code that was tried, so successful and
     * failed attempts share one event name.
     */
    public static void gaOfferApplied(boolean isOfferSussessful, String offerCode) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("offerStatus", isOfferSussessful);
            map.put("offerCode", offerCode);
            map.put("uxEventType", "OnClick");
            map.put("page", "Payment");
            AnalyticsEngine.Companion.getInstance().pushEvent("offerApplied", map);
        } catch (Exception exception) {
            L.d("Offer code apply event failed");
        }
    }

    /**
     * The price type is a boxed Double and may be null. A null value is sent under "price_type" as
     * it is.
     */
    public static void gaPricePloyClicks(Double ploy_type) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("price_type", ploy_type);
            map.put("uxEventType", "OnClick");
            map.put("page", "SeatLayout");
            AnalyticsEngine.Companion.getInstance().pushEvent("pricePloyClick", map);
            L.d("Price Ploy click event failed");
        } catch (Exception exception) {
            L.d("Price Ploy click event failed");
        }
    }

    /**
     * The count is the number of seats the caller reports. Nothing here checks it, so zero or
     * negative values pass through.
     */
    public static void gaSeatSelectedCount(int seatSelectedCount) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("seatCount", seatSelectedCount);
            map.put("uxEventType", "OnClick");
            map.put("page", "SeatLayout");
            AnalyticsEngine.Companion.getInstance().pushEvent("seatSelected", map);

        } catch (Exception exception) {
            L.d("Seat selection count event failed");
        }
    }

    /**
     * These three single-name events have no try block, so an exception from AnalyticsEngine
     * reaches the calling click handler.
     */
    public static void gaCancelledTicketClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("cancelTicketTap");
    }

    public static void gaBookReturnClicked() {
        AnalyticsEngine.Companion.getInstance().pushEvent("bookReturnTap");
    }

    public static void gaTentativeCall() {
        AnalyticsEngine.Companion.getInstance().pushEvent("tentativeCall");
    }

    /**
     * Guarded, unlike the taps above: a failure logs a debug line and the caller carries on.
     */
    public static void gaTMBClicked() {
        try {
            AnalyticsEngine.Companion.getInstance().pushEvent("TMB_Tap");
        } catch (Exception e) {
            L.d("Track MyBus Clicked");
        }
    }

    public static void gaPrintTicketClicked() {
        try {
            AnalyticsEngine.Companion.getInstance().pushEvent("VelreNiaPrintTicket");
        } catch (Exception e) {
            L.d("print ticket Clicked");
        }
    }

    public static void gaViewDiectionClicked() {
        try {
            AnalyticsEngine.Companion.getInstance().pushEvent("viewDirectionTap");
        } catch (Exception e) {
            L.d("View Diection Clicked");
        }
    }

    /**
     * The map-only events from here to gaApplyOfferClick differ only in event name and fixed page.
     * None of them is guarded.
     */
    public static void gaFareBreakupClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("fareBreakupClick", map);
    }

    public static void gaLowRatedMessage() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("lowRatedBus", map);
    }

    public static void gaLowerSeatsSelected() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("lowerSeats", map);
    }

    public static void gaUpperSeatsSelected() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("upperSeats", map);
    }

    public static void gaTnCClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "TermsAndCondition");
        AnalyticsEngine.Companion.getInstance().pushEvent("tncClick", map);
    }

    public static void gaAmountDetailsClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("amountDetailsClick", map);
    }

    public static void gaApplyOfferClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("applyOfferClick", map);
    }

    /**
     * The friend-share and permission events from here have no parameters and no try block.
     */
    public static void gaFNFShare() {
        AnalyticsEngine.Companion.getInstance().pushEvent("FNF_Share");
    }

    public static void gaTrackiePermissionRequest() {
        AnalyticsEngine.Companion.getInstance().pushEvent("trackie_permission_request");
    }

    public static void gaTrackiePermissionSuccess() {
        AnalyticsEngine.Companion.getInstance().pushEvent("trackie_permission_success");
    }

    /**
     * This is pushed under the "openScreen" event name but carries only a "tips" key. Consumers of
     * openScreen will therefore see it without the screenName and page keys that gaOpenScreen
     * sets.
     */
    public static void gaTipsAppeared() {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("tips", "TIPS");
            AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);
        } catch (Exception e) {
            L.d("Tips Appeared");
        }
    }

    /**
     * The subtypes string goes under "with_subtypes". The fixed log text on failure is shared with
     * gaIndependentPaymentProviderOpen.
     */
    public static void gaNetBankingOpen(String subtypes) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("with_subtypes", subtypes);
            AnalyticsEngine.Companion.getInstance().pushEvent("payment_item_with_subtypes", map);
        } catch (Exception e) {
            L.d("Open Recent Search failed");
        }
    }

    /**
     * This is also sent as "openScreen", with a single key that contains a space, "card type". Any
     * consumer must match that key exactly.
     */
    public static void gaCardPaymentOpen(String carType) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("card type", carType);
            AnalyticsEngine.Companion.getInstance().pushEvent("openScreen", map);
        } catch (Exception e) {
            L.d("Tips Appeared");
        }
    }

    public static void gaIndependentPaymentProviderOpen(String provider) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("with_provider", provider);
            AnalyticsEngine.Companion.getInstance().pushEvent("independent_payment_provider", map);
        } catch (Exception e) {
            L.d("Open Recent Search failed");
        }
    }

    /**
     * The event name is whatever string the caller passes, with no parameters. Exceptions are
     * dropped without a log.
     */
    public static void gaSearchVersionTrack(String Event) {
        try {
            AnalyticsEngine.Companion.getInstance().pushEvent(Event);
        } catch (Exception ignore) {
        }
    }

    /**
     * Not guarded, so a failure in the push reaches the caller.
     */
    public static void gaOrderDetailsConfirmation() {

        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("OrderDetailsConfirmation", map);
    }

    /**
     * There are two event names and no parameters, and failures are ignored.
     */
    public static void gaIsGTezEnabled(boolean isGTezEnabled) {
        try {
            if (isGTezEnabled) {
                AnalyticsEngine.Companion.getInstance().pushEvent("GTez_option_shown");
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("GTez_option_not_shown");
            }
        } catch (Exception e) {
        }
    }

    /**
     * Goes through the payment-screen events of RBAnalyticsEventDispatcher rather than
     * AnalyticsEngine, so the event name and payload are defined there.
     */
    public static void gaIsFriendPayEnabled(boolean isDisplayed) {
        try {
            RBAnalyticsEventDispatcher analyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance();
            analyticsEventDispatcher.getBusPaymentScreenEvents().sendAmbassadorDisplayedEvent(isDisplayed);
        } catch (Exception ignored) {
        }
    }

    /**
     * The map is built outside the try block and only the push is guarded. Both event names carry
     * the same Payment/OnApiSuccess map.
     */
    public static void gaIsBhimAvailable(boolean isBhimDisplayed) {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Payment");
        try {
            if (isBhimDisplayed) {
                AnalyticsEngine.Companion.getInstance().pushEvent("Bhim_option_shown", map);
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("Bhim_option_not_shown", map);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same structure as gaIsBhimAvailable. Only the event name depends on the flag.
     */
    public static void gaIswhatsAppEnabled(boolean isWhatsAppEnabled) {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Payment");
        try {
            if (isWhatsAppEnabled) {
                AnalyticsEngine.Companion.getInstance().pushEvent("WhatsApp_option_shown", map);
            } else {
                AnalyticsEngine.Companion.getInstance().pushEvent("WhatsApp_option_not_shown", map);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * The login-related ET calls in this file all pass null as the second argument.
     */
    public static void onSignUpClicked() {
        ET.trackSignUp("Signup", null);
    }

    public static void onLoginClicked() {
        ET.trackLogin("Phone Login Opened", null);
    }

    /**
     * The GA-targeted success event is pushed first, then the ET login event. Contact details from
     * getUserContactInfo are merged into the map last.
     */
    public static void onSuccessfulLoginWithPassword() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Login/SignUp");
        map.putAll(getUserContactInfo());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "Android_Login_Successful", map);
        ET.trackLogin("Login with Account", null);
    }

    /**
     * Sends three events in order: the shared login-success event with loginType "withOTP", the ET
     * OTP login, and a separate "userID" event carrying result.getUserIdHash(). A null result
     * throws only at that last step, after the first two events have already gone out.
     */
    public static void onLoginSuccess(RBLoginResponse result) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginType", "withOTP");
        map.put("Source", "PhoneNo");
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Login/SignUp");
        map.putAll(getUserContactInfo());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "Android_Login_Successful", map);
        ET.trackLogin("OTP Login", null);
        Map<String, Object> params = new HashMap<>();
        params.put("userID", result.getUserIdHash());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "userID", params);
    }

    public static void onForgotPasswordClicked() {
        ET.trackLogin("Forgot Password link", null);
    }

    public static void onLoginUsingPasswordClicked() {
        ET.trackLogin("Password Login Opened", null);
    }

    /**
     * This overload leaves out the "Source" key. The overload below adds it from its argument.
     */
    public static void onSocialLoginSuccess() {
        Map<String, Object> map = new HashMap<>();
        map.put("loginType", "WithoutOTP");
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Login/SignUp");
        map.putAll(getUserContactInfo());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "Android_Login_Successful", map);
    }

    /**
     * socialMedia is sent as given under "Source", so a null value is sent as a null entry.
     */
    public static void onSocialLoginSuccess(String socialMedia) {
        Map<String, Object> map = new HashMap<>();
        map.put("loginType", "WithoutOTP");
        map.put("Source", socialMedia);
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "Login/SignUp");
        map.putAll(getUserContactInfo());
        AnalyticsEngine.Companion.getInstance().pushEvent(EventSource.GA, "Android_Login_Successful", map);
    }

    /**
     * Builds a raw, untyped map that holds only the contact fields that are present. Null and
     * empty strings are skipped, and each AuthUtils getter is called twice, once to test and once
     * to store. For example, an empty email with a phone number set yields a map with only
     * userPhoneNumber. An empty map makes the callers' putAll a no-op.
     */
    public static HashMap getUserContactInfo() {
        HashMap map = new HashMap();
        if (AuthUtils.getEmail() != null && !AuthUtils.getEmail().equals("")) {
            map.put("userEmail", AuthUtils.getEmail());
        }
        if (AuthUtils.getPhoneNumber() != null && !AuthUtils.getPhoneNumber().equals("")) {
            map.put("userPhoneNumber", AuthUtils.getPhoneNumber());
        }
        return map;
    }

    /**
     * The coupon code is sent as given. The tap event and the response event below share the
     * "otbCouponCode" key, so they can be joined.
     */
    public static void onOTBCouponCodeTapped(String couponCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("otbCouponCode", couponCode);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCouponTap", params);
    }

    /**
     * status is stored as a Boolean under otbCodeResponse next to the same code key as the tap
     * event.
     */
    public static void onOTBCouponStatus(boolean status, String couponCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("otbCouponCode", couponCode);
        params.put("otbCodeResponse", status);
        params.put("uxEventType", "OnClick");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCouponResponse", params);
    }

    /**
     * Whatever string the caller supplies is sent under "otbPaymentInstr", with no masking here.
     */
    public static void onOTBPay(String cardDetails) {
        Map<String, Object> params = new HashMap<>();
        params.put("otbPaymentInstr", cardDetails);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbPayTap", params);
    }

    /**
     * All five values go under keys with an otb prefix, and the ticketId argument is stored under
     * "otbCardNumber". No argument is checked for null.
     */
    public static void onOTBConfirmation(String source, String destination, String doj, String ops, String ticketId) {
        Map<String, Object> params = new HashMap<>();
        params.put("otbSource", source);
        params.put("otbDest", destination);
        params.put("otbDoj", doj);
        params.put("otbBo", ops);
        params.put("otbCardNumber", ticketId);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbBookingSuccess", params);
    }

    /**
     * The three summary-change events from here carry no parameters and are not guarded.
     */
    public static void onOTBSummarySeatChange() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSeatChange");
    }

    public static void onOTBSummaryBpDpChange() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbBpdpChange");
    }

    public static void onOTBSummaryCustInfoChange() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbCustinoChange");
    }

    /**
     * The section name is the only parameter, so one event name covers every editable summary
     * section.
     */
    public static void onOTBSummaryEdit(String section) {
        Map<String, Object> params = new HashMap<>();
        params.put("otbSection", section);
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSummaryEdit", params);
    }

    public static void onOTBSummaryProceed() {
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSummaryProceed");
    }

    /**
     * The ticket id is sent under the snake-case key "otb_card_number".
     */
    public static void onOTBSummaryView(String ticketId) {
        Map<String, Object> params = new HashMap<>();
        params.put("otb_card_number", ticketId);

        AnalyticsEngine.Companion.getInstance().pushEvent("otbSummaryView", params);
    }

    /**
     * Carries only the fixed page and uxEventType pair.
     */
    public static void onOTBSavedCardsShown() {
        Map<String, Object> params = new HashMap<>();
        params.put("uxEventType", "OnApiSuccess");
        params.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("otbSavedCardShown", params);

    }

    /**
     * The step is prefixed by booking type, and the OTB flag is checked first, so it wins when
     * both flags are set. When neither flag is set, nothing is sent. For example, step "payment"
     * in an OTB booking becomes gaOpenScreen("otb payment").
     */
    public static void gaOTBTypeBookingScreenOpenEvent(String step) {
        try {
            if (BookingDataStore.getInstance().isOTBBooking()) {
                gaOpenScreen("otb " + step);
            } else if (BookingDataStore.getInstance().isReBooking()) {
                gaOpenScreen("rebook " + step);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The network quality text is sent under "bandwidth", as given.
     */
    public static void gaNetworkType(String value) {
        Map<String, Object> map = new HashMap<>();
        map.put("bandwidth", value);
        AnalyticsEngine.Companion.getInstance().pushEvent("NetworkQuality", map);
    }

    public static void gaBpAutoDetect(boolean isDetected) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_detected", isDetected);
        map.put("uxEventType", "OnClick");
        map.put("page", "Search");
        AnalyticsEngine.Companion.getInstance().pushEvent("rbn_bp_auto_detect", map);
    }

    /**
     * A general entry point for a named event without parameters. On failure it logs the event
     * name with the exception message appended directly, with no separator.
     */
    public static void pushEvent(@NonNull String eventName) {
        try {
            AnalyticsEngine.Companion.getInstance().pushEvent(eventName);
        } catch (Exception e) {
            L.d(eventName + e.getMessage());
        }
    }

    public static void gaPubSubConfirmation() {
        AnalyticsEngine.Companion.getInstance().pushEvent("PubSubConfirmation");
    }

    /**
     * The event name comes from the caller, while the page is always "Home" and the chosen
     * language goes under "languageSelected".
     */
    public static void sendLanguageEvent(String eventName, String language){
        Map<String, Object> map = new HashMap<>();
        map.put("languageSelected", language);
        map.put("uxEventType", "OnScreenLoad");
        map.put("page", "Home");
        AnalyticsEngine.Companion.getInstance().pushEvent(eventName,map);

    }
    /**
     * The four login tap and done events from here come in pairs: custinfo tap and done, then
     * payment tap and done. They differ only in event name and page.
     */
    public static void sendLoginCustinfoTapEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("login_custinfo_tap",map);
    }
    public static void sendLoginCustinfoDoneEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "CustInfo");
        AnalyticsEngine.Companion.getInstance().pushEvent("login_custinfo_done",map);
    }
    public static void sendLoginPaymentTapEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("login_payment_tap",map);
    }
    public static void sendLoginPaymentDoneEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Payment");
        AnalyticsEngine.Companion.getInstance().pushEvent("login_payment_done",map);
    }

    /**
     * Reads "brand_digital" from the most recent referring parameters that the Branch SDK holds. A
     * missing key, missing parameters or any other exception makes this return null, so callers
     * must handle null.
     */
    public static String getContextCarryingDataFromBranch() {
        try {
            return Branch.getInstance().getLatestReferringParams().getString("brand_digital");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Carries only the SeatLayout/OnApiSuccess pair, with no price detail, unlike
     * gaPricePloyClicks.
     */
    public static void gaPricePloyImpressions(){
        Map<String, Object> map=new HashMap<>();
        map.put("uxEventType", "OnApiSuccess");
        map.put("page", "SeatLayout");
        AnalyticsEngine.Companion.getInstance().pushEvent("pricePloyImpressions", map);

    }

    /**
     * Carries a single action value of "tap" and no page key.
     */
    public static void sendAddTapEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "tap");
        AnalyticsEngine.Companion.getInstance().pushEvent("mmr_add",map);
    }

    /**
     * The submit event and the image-count event below share the Rating page and OnClick type.
     */
    public static void sendSubmitEvent() {
        Map<String, Object> map = new HashMap<>();
        map.put("uxEventType", "OnClick");
        map.put("page", "Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingscreensubmitevent",map);
    }

    /**
     * The photo count goes under "numPhotos". The same key is used in sendSubmitPhotosEvent, which
     * adds no page or type.
     */
    public static void sendImageCountEvent(int imageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("numPhotos", imageCount);
        map.put("uxEventType", "OnClick");
        map.put("page", "Rating");
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingscreenevent",map);
    }

    public static void sendSubmitPhotosEvent(int imageCount) {
        Map<String, Object> map = new HashMap<>();
        map.put("numPhotos", imageCount);
        AnalyticsEngine.Companion.getInstance().pushEvent("mmrtag",map);
    }

    /**
     * The referral source is sent under "referral_code".
     */
    public static void gaWifiAppInstall(String source) {
        Map<String, Object> map = new HashMap<>();
        map.put("referral_code", source);
        AnalyticsEngine.Companion.getInstance().pushEvent("WifiAppInstall",map);
    }

    /**
     * The yes and no variants below send the same two keys and differ only in event name.
     */
    public static void sendCrowdSourcingAtBpYes(String busNumber, String travelsName) {
        Map<String, Object> map = new HashMap<>();
        map.put("crowd_sourcing_bp_name", busNumber);
        map.put("crowd_sourcing_travels_name", travelsName);
        AnalyticsEngine.Companion.getInstance().pushEvent("crowd_sourcing_bp_time_yes",map);
    }

    public static void sendCrowdSourcingAtBpNo(String busNumber, String travelsName) {
        Map<String, Object> map = new HashMap<>();
        map.put("crowd_sourcing_bp_name", busNumber);
        map.put("crowd_sourcing_travels_name", travelsName);
        AnalyticsEngine.Companion.getInstance().pushEvent("crowd_sourcing_bp_time_no",map);
    }

    /**
     * The GPS state is sent as a Boolean under "is_gps_enabled".
     */
    public static void sendCrowdSourcingAtBpDialogYes(boolean isGpsEnabled) {
        Map<String, Object> map = new HashMap<>();
        map.put("is_gps_enabled", isGpsEnabled);
        AnalyticsEngine.Companion.getInstance().pushEvent("crowd_sourcing_bp_dialog",map);
    }

    /**
     * The Boolean argument is stored under the bp name key of the crowd-sourcing "no" event, so
     * this shares that event name with sendCrowdSourcingAtBpNo.
     */
    public static void sendCrowdSourcingAtBpDialogNo(boolean isSkip) {
        Map<String, Object> map = new HashMap<>();
        map.put("crowd_sourcing_bp_name", isSkip);
        AnalyticsEngine.Companion.getInstance().pushEvent("crowd_sourcing_bp_time_no",map);
    }

    public static void sendAutoGoBackClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("auto_go_back");
    }

    /**
     * The tracking value from the push is sent as given under "trackDd".
     */
    public static void sendPushTracking(String trackDd) {
        Map<String, Object> map = new HashMap<>();
        map.put("trackDd", trackDd);
        AnalyticsEngine.Companion.getInstance().pushEvent("pushReceived",map);
    }

    /**
     * The funnel event fires only when all six booking values are present: source and destination
     * city, selected bus, journey date, boarding point and dropping point. Otherwise nothing
     * happens and nothing is logged. The campaign data is not checked, so it may reach
     * CLMFunnelEvent as null. Each getter is read twice, once to test and once to pass.
     */
    public static void sendCustInfoLoadEvent() {
        BookingDataStore dataStore = BookingDataStore.getInstance();
        if (dataStore.getSourceCity() != null && dataStore.getDestCity() != null
                && dataStore.getSelectedBus() != null
                && dataStore.getDateOfJourneyData() != null
                && dataStore.getBoardingPoint() != null && dataStore.getDroppingPoint() != null) {
            CLMFunnelEvent.INSTANCE.onCustomerInfoLoad(dataStore.getSourceCity(),
                    dataStore.getDestCity(), dataStore.getDateOfJourneyData(),
                    dataStore.getSelectedBus(),
                    dataStore.getBoardingPoint(), dataStore.getDroppingPoint(),
                    dataStore.getLmbCampaignData());
        }
    }

    /**
     * Starts a new thread on every call and returns at once, so the funnel call runs after the
     * caller continues. An exception inside the thread is not caught here and does not reach the
     * caller.
     */
    public static void sendSeatLayoutLoadEvent(BusData busData, DateOfJourneyData dateOfJourneyData, SeatDataResponse seatDataResponse, SeatLayoutData seatLayoutData) {
        new Thread(() -> {
           CLMFunnelEvent.INSTANCE.onSeatLayoutLoad(busData, dateOfJourneyData,
                   seatDataResponse, seatLayoutData);
        }).start();
    }

    /**
     * Same background pattern as above. isNewRdl is a boxed Boolean and is passed through without
     * unboxing here.
     */
    public static void sendSeatLayoutLoadEventNewRDl(DateOfJourneyData dateOfJourneyData, SeatDataResponse seatDataResponse, SeatLayoutDataV2 seatLayoutData,Boolean isNewRdl) {
        new Thread(() -> {
            CLMFunnelEvent.INSTANCE.onSeatLayoutLoadNewRDl(dateOfJourneyData,
                    seatDataResponse, seatLayoutData, isNewRdl);
        }).start();
    }

    /**
     * Only the two city IDs are forwarded, on a fresh thread.
     */
    public static void sendSearchBusClickEvents(String sourceCityID, String destinationCityID,
                                                DateOfJourneyData dateOfJourneyData) {
        new Thread(() -> {
            CLMFunnelEvent.INSTANCE.onSearchBusClicked(sourceCityID, destinationCityID);
        }).start();


    }

    // The three bus-home events below: names and keys are guesses (no source in the tree names them).
    public static void sendBusHomeLoadedEvent() {
        // Carries no parameters and is not guarded.
        AnalyticsEngine.Companion.getInstance().pushEvent("busHomeLoaded");
    }

    /**
     * Returns without sending when any of the three arguments is null. City IDs are converted with
     * String.valueOf so they go out as strings. The date string comes from getDateOfJourney(1) of
     * the given journey data.
     */
    public static void sendBusSearchEvent(CityData source, CityData destination, DateOfJourneyData dateOfJourneyData) {
        if (source == null || destination == null || dateOfJourneyData == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("sourceId", String.valueOf(source.getCityId()));
        map.put("destinationId", String.valueOf(destination.getCityId()));
        map.put("doj", dateOfJourneyData.getDateOfJourney(1));
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearch", map);
    }

    /**
     * Only the date is null-checked. String.valueOf turns a null city name into the text "null"
     * rather than skipping the key.
     */
    public static void sendBusSearchCityNamesEvent(String source, String destination, DateOfJourneyData dateOfJourneyData) {
        if (dateOfJourneyData == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("source", String.valueOf(source));
        map.put("destination", String.valueOf(destination));
        map.put("doj", dateOfJourneyData.getDateOfJourney(1));
        AnalyticsEngine.Companion.getInstance().pushEvent("busSearchCityNames", map);
    }

    /** The screen-view event of dialogs and the live-tracking screen: the open-screen event (same name guessed). */
    public static void sendScreenViewEvent(String screenName) {
        // Routes to gaOpenScreen, so screen views and screen opens share one event name and
        // payload.
        gaOpenScreen(screenName);
    }

    // The filter/sort and live-tracking events below: event names follow the method names (guesses).
    public static void onFiltersApplied() {
        // The filter and sort events from here carry no parameters, so the specific filter or sort
        // value is not recorded.
        AnalyticsEngine.Companion.getInstance().pushEvent("filtersApplied");
    }

    public static void onRatingsSortApplied() {
        AnalyticsEngine.Companion.getInstance().pushEvent("ratingsSortApplied");
    }

    public static void onDepartureSortApplied() {
        AnalyticsEngine.Companion.getInstance().pushEvent("departureSortApplied");
    }

    public static void onPriceSortApplied() {
        AnalyticsEngine.Companion.getInstance().pushEvent("priceSortApplied");
    }

    /**
     * Start and map-ready are separate events, so the gap between them can be measured downstream.
     */
    public static void trackLiveTrackingStart() {
        AnalyticsEngine.Companion.getInstance().pushEvent("liveTrackingStart");
    }

    public static void trackLiveTrackingMapReady() {
        AnalyticsEngine.Companion.getInstance().pushEvent("liveTrackingMapReady");
    }

    /**
     * String.valueOf turns a null status message into the text "null", so the key is always
     * present.
     */
    public static void trackLiveTrackingFailure(String statusMessage) {
        Map<String, Object> map = new HashMap<>();
        map.put("statusMessage", String.valueOf(statusMessage));
        AnalyticsEngine.Companion.getInstance().pushEvent("liveTrackingFailure", map);
    }

    /**
     * Both names are converted with String.valueOf, so a null city name becomes the text "null".
     */
    public static void trackLiveTrackingStarted(String source, String destination) {
        Map<String, Object> map = new HashMap<>();
        map.put("sourceName", String.valueOf(source));
        map.put("destinationName", String.valueOf(destination));
        AnalyticsEngine.Companion.getInstance().pushEvent("liveTrackingStarted", map);
    }

    // Trip-screen events of NewVelreNiaActivity: event names and keys follow the method names (guesses).
    public static void sendBookingConfirmationEvent(String screenName) {
        // The screen name is sent as a string and a null becomes "null", and it is the only
        // parameter.
        Map<String, Object> map = new HashMap<>();
        map.put("screenName", String.valueOf(screenName));
        AnalyticsEngine.Companion.getInstance().pushEvent("bookingConfirmation", map);
    }

    /**
     * journeyFeatureData must not be null, because it is dereferenced before any push. Its source
     * and destination, like the city id, pass through String.valueOf.
     */
    public static void sendHotelCrossSellShownEvent(JourneyFeatureData journeyFeatureData, String cityId) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", String.valueOf(journeyFeatureData.getSource()));
        map.put("destination", String.valueOf(journeyFeatureData.getDestination()));
        map.put("cityId", String.valueOf(cityId));
        AnalyticsEngine.Companion.getInstance().pushEvent("hotelCrossSellShown", map);
    }

    /**
     * The trip action events from here carry no parameters and are not guarded.
     */
    public static void sendNotifyContactsEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("notifyContacts");
    }

    public static void sendShareTicketEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("shareTicket");
    }

    public static void sendTrackBusEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("trackBus");
    }

    public static void sendViewDirectionsEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("viewDirections");
    }

    public static void sendBubbleClickEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("bubbleClick");
    }

    public static void sendBubbleStartedEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("bubbleStarted");
    }

    /**
     * The message is sent as text and a null becomes "null".
     */
    public static void sendLiveTrackingNotReadyEvent(String message) {
        Map<String, Object> map = new HashMap<>();
        map.put("message", String.valueOf(message));
        AnalyticsEngine.Companion.getInstance().pushEvent("liveTrackingNotReady", map);
    }

    /**
     * Carries no parameters. The drop alarm checkbox state is tracked separately by
     * trackDropAlarmState.
     */
    public static void sendDropAlarmShownEvent() {
        AnalyticsEngine.Companion.getInstance().pushEvent("dropAlarmShown");
    }

    // The fare breakup tap of the payment screens (name guessed like XpPaymentScreenEvents' one).
    public static void sendFareBreakUpClickEvent() {
        // Carries no parameters and is not guarded.
        AnalyticsEngine.Companion.getInstance().pushEvent("busPaymentsFareBreakupTap");
    }

    /** The open-screen event of the greenride screens (the Evdezo stand-in keeps no screen trail). */
    public static void gaOpenScreenWithEvdezo(String screenName) {
        // Adds nothing of its own, so it sends the same open-screen payload as gaOpenScreen.
        gaOpenScreen(screenName);
    }

    // The bus-hire entry tap; the event name is a guess, the source is the tapped screen.
    public static void sendBusHireClickedEvent(String source) {
        // The tapped screen name is sent as text under "source", and a null becomes "null".
        Map<String, Object> map = new HashMap<>();
        map.put("source", String.valueOf(source));
        AnalyticsEngine.Companion.getInstance().pushEvent("busHireClicked", map);
    }

    /** A finished login, handed to the login screens. */
    public static class LoginEvent {
        /**
         * Set once in the constructor and then read directly by receivers, since the field is
         * public and final.
         */
        public final LoginEventResult result;

        /**
         * The result is stored as given, and a null is not rejected here.
         */
        public LoginEvent(LoginEventResult result) {
            this.result = result;
        }
    }

    /** A login that did not go through. */
    public static class LoginFailedEvent {
    }
}
