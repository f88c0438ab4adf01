/*
 * Exposes a React Native module named ReactCancelModule whose cancelTicket method takes a journey
 * map from JavaScript, checks that seven keys are present, builds a JourneyFeatureData from them
 * and asks IsCancellable whether the ticket can be cancelled. If the check says yes, it opens
 * NewCancellationScreen for a result. The constructor registers the module with the wrapper as its
 * TicketCancellationCallback, so the screen's success, failure or back press comes back through
 * those methods. Every outcome, including network and data errors from the check, goes to the
 * callback and journey stored by the latest valid cancelTicket call, so that call must come before
 * any result method runs.
 */
package in.redbus.android.React.ReactNativeBridge;

import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;

import in.redbus.android.data.objects.ErrorObject;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.mvp.network.IsCancellable;
import in.redbus.android.myBookings.busBooking.NewCancellationScreen;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

@EvdezoInclude
public class ReactTicketCancellationPresenter extends ReactContextBaseJavaModule implements TicketCancellationCallback, IsCancellable.Callback {

    public static final int BACK_PRESS_RESULT = 1;

    public static final int CANCELLATION_RESULT = 2;
    /**
     * Keys expected in the map passed to cancelTicket; all seven must be present for a request to
     * go ahead.
     */
    private final String travelname = "travels";
    private final String seatnos = "seats";
    private final String tin = "tin";
    private final String source = "source";
    private final String destination = "destination";
    private final String email = "emailId";
    private final String phno = "phone";
    /**
     * Journey built from the latest valid request; it is read by the cancellability check and
     * again when the cancellation screen is launched.
     */
    private JourneyFeatureData journeyFeatureData1;
    private Callback callback;

    public ReactTicketCancellationPresenter(ReactApplicationContext reactContext, ActivityWrapper activityWrapper) {
        super(reactContext);
        // With a null wrapper the module is never registered, so only outcomes of the
        // cancellability check reach JavaScript.
        if (activityWrapper != null)
            activityWrapper.setTicketCancellationCallBack(this);
    }

    @ReactMethod
    public void cancelTicket(ReadableMap jsonObject, Callback callback) {
        // Missing keys fail at once with a null first argument, without replacing the stored
        // journey or callback of an earlier request.
        if (isJourneyDataValid(jsonObject)) {
            journeyFeatureData1 = composeMinJourneyFeatureData(jsonObject);
            this.callback = callback;
            isTicketCancellable();
        } else {
            callback.invoke(null, "Unable to cancel the ticket");
        }
    }

    private boolean isJourneyDataValid(ReadableMap jsonObject) {
        return jsonObject.hasKey(source) && jsonObject.hasKey(destination) && jsonObject.hasKey(email)
                && jsonObject.hasKey(phno) && jsonObject.hasKey(travelname) && jsonObject.hasKey(seatnos) && jsonObject.hasKey(tin);
    }

    /**
     * Sends the email and ticket number to IsCancellable; the answer comes back through
     * isTicketCancellable(boolean) or one of the error methods below.
     */
    private void isTicketCancellable() {
        IsCancellable ca = new IsCancellable(journeyFeatureData1.getEmailId(), journeyFeatureData1.getTicketNo(), this);
        ca.checkCancellable(12);
    }

    /**
     * Starts the cancellation screen for a result, with the ticket number and the whole journey as
     * extras; this needs a current activity.
     */
    private void cancelTicket() {
        Intent intent = new Intent(getCurrentActivity(), NewCancellationScreen.class);
        intent.putExtra("ticket_id", journeyFeatureData1.getTicketNo());
        intent.putExtra("JourneyDetails", journeyFeatureData1);
        getCurrentActivity().startActivityForResult(intent, CANCELLATION_RESULT);
    }

    /**
     * Copies each of the seven values into a new JourneyFeatureData as strings; it is only called
     * after isJourneyDataValid, so every key exists.
     */
    private JourneyFeatureData composeMinJourneyFeatureData(ReadableMap jsonObject) {
        JourneyFeatureData journeyDetails = new JourneyFeatureData();
        journeyDetails.setSource(jsonObject.getString(source));
        journeyDetails.setDestination(jsonObject.getString(destination));
        journeyDetails.setEmailId(jsonObject.getString(email));
        journeyDetails.setMobileNo(jsonObject.getString(phno));
        journeyDetails.setTravelsName(jsonObject.getString(travelname));
        journeyDetails.setSeatNos(jsonObject.getString(seatnos));
        journeyDetails.setTicketNo(jsonObject.getString(tin));
        return journeyDetails;
    }

    @Override
    public void onNetworkNotAvailable(int requestCode) {
        callback.invoke(null, "Network not available");
    }

    @Override
    public String getName() {
        return "ReactCancelModule";
    }

    @Override
    public void cancellationSuccess() {
        // Results for JavaScript: true means cancelled, false means the screen failed or was left,
        // and null means the request stopped before or at the check, with a message as the second
        // argument.
        callback.invoke(true, "");
    }

    @Override
    public void cancellationFailed() {
        callback.invoke(false, "Sorry redBus unable to cancel the ticket");
    }

    @Override
    public void onBackPressed() {
        callback.invoke(false, null);
    }

    /**
     * A false answer ends the request with a null result; a true answer opens the cancellation
     * screen and leaves the callback pending until the screen reports back.
     */
    @Override
    public void isTicketCancellable(boolean isCancellable) {
        if (isCancellable) {
            cancelTicket();
            return;
        }
        callback.invoke(null, "Sorry unable to cancel the ticket");
    }

    public void onError(int requestCode) {
        callback.invoke(null, "Sorry unable to cancel the ticket");
    }

    /**
     * Expects the response to be an ErrorObject or null; the server's detailed message is used
     * when it is non-blank after trimming, otherwise the generic text.
     */
    public void onDataErrorObject(int requestCode, Object response) {
        ErrorObject errorObject = (ErrorObject) response;
        if (errorObject != null && errorObject.getDetailedMessage() != null &&
                !errorObject.getDetailedMessage().trim().isEmpty()) {
            callback.invoke(null, errorObject.getDetailedMessage());
        } else {
            callback.invoke(null, "Sorry unable to cancel the ticket");
        }
    }
}
