/*
 * Shows a failed-booking screen with trip details and lets the user register a complaint. onCreate
 * injects the two network managers, starts the timer, binds views, then a() shows the failure card
 * and b() copies trip details from BookingDataStore.getInstance(). The retry button calls
 * navigateUserToCorrectPage. The let-us-know link runs c(), which shows progressDialog and asks
 * networkManager2 for an access token. a(String) then sends a complaint through networkManager
 * with that token, and a returned case id reaches b(String), which swaps in the success card. Each
 * method first asks EvdezoCrashReporter for a patch, which may replace its body.
 */
package in.redbus.android;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.sf.CaseRegistrationResponse;
import in.redbus.android.data.objects.sf.SFAComplaintRequest;
import in.redbus.android.data.objects.sf.SFAResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.payment.bus.BusPaymentFailureBaseActivity;
import in.redbus.android.rbfirebase.RbFirebaseRepo;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

@EvdezoInclude
public class PollingTimeOutActivity extends BusPaymentFailureBaseActivity implements View.OnClickListener {

    @BindView(R.id.retry_booking)
    public Button retryBooking;
    @BindView(R.id.let_us_know_link)
    public TextView letUsKnowLink;
    @BindView(R.id.failure_card)
    public RelativeLayout failureCard;
    @BindView(R.id.failure_card_api_success)
    public RelativeLayout failureCardApiSuccess;
    @BindView(R.id.src_dst_txt)
    public TextView srcDstTxt;
    @BindView(R.id.doj)
    public TextView dateOfJourney;
    @BindView(R.id.travel_name)
    public TextView travelsName;
    @BindView(R.id.travel_type_text)
    public TextView travelsType;
    @BindView(R.id.fare)
    public TextView fare;
    /**
     * Built non-cancelable in onCreate, so the back key cannot dismiss it while a request runs;
     * c() shows it and the token and complaint callbacks cancel it.
     */
    private ProgressDialog progressDialog;
    /**
     * Set in onCreate before b() runs; b() reads trip data from it and a(String) reads the first
     * passenger's contact fields.
     */
    private BookingDataStore bookingDataStore;

    /**
     * Package-private rather than private so PollingTimeOutActivity_ViewBinding can assign it
     * directly, the same way it fills the public view fields above.
     */
    @BindView(R.id.let_us_know_layout)
    RelativeLayout letUsKnowLayout;

    @BindView(R.id.failure_referenceno)
    TextView caseIdTv;

    /**
     * Filled by the inject(this) call in onCreate; PollingTimeOutActivity_MembersInjector writes
     * these two fields directly, so they cannot be private. This one registers complaints in
     * a(String).
     */
    @Inject
    PollingTimeoutNetworkManager networkManager;
    /**
     * Used by c() to request the access token that a(String) puts in the Authorization header.
     */
    @Inject
    PollingTimeoutNetworkManager2 networkManager2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A non-null patch whose callSuper() is false receives this activity and the arguments and
        // replaces the body. With callSuper() true, or with no patch, the same body runs in both
        // branches.
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "onCreate", new Class[]{Bundle.class});
        if (localPatch != null) {
            if (!localPatch.callSuper()) {
                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            } else {

                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_polling_time_out);
                App.getAppComponent().inject(this);
                initiateTimer();
                if (timer != null) {
                    timer.start();
                }
                progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.please_wait));
                progressDialog.setCancelable(false);
                ButterKnife.bind(this);
                retryBooking.setOnClickListener(this);
                letUsKnowLink.setOnClickListener(this);
                bookingDataStore = BookingDataStore.getInstance();
                a();
                b();

            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_polling_time_out);
            // Injection fills networkManager and networkManager2, which c() and a(String) use
            // later when the link is clicked.
            App.getAppComponent().inject(this);
            initiateTimer();
            // timer is not declared in this class; it is started only if initiateTimer() left it
            // non-null.
            if (timer != null) {
                timer.start();
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            // Binding must follow setContentView, which inflates the views it looks up, and
            // precede the listener calls, which need the bound fields; reordering these lines
            // leaves null fields.
            ButterKnife.bind(this);
            retryBooking.setOnClickListener(this);
            letUsKnowLink.setOnClickListener(this);
            // Must be assigned before b(), which dereferences it; a null store would only be
            // swallowed by b()'s catch and leave the trip fields empty.
            bookingDataStore = BookingDataStore.getInstance();
            // a() sets the starting card visibility, then b() fills that card's text.
            a();
            b();
        }
    }



    // Shows the failure card and hides the "let us know" layout
    private void a() {
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "a", null);
        if (localPatch != null) {
            if (!localPatch.callSuper()) {
                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            } else {

                failureCard.setVisibility(View.VISIBLE);
                letUsKnowLayout.setVisibility(View.GONE);

            }
        } else {
            // b(String) reverses this once a case id arrives, showing failureCardApiSuccess
            // instead.
            failureCard.setVisibility(View.VISIBLE);
            letUsKnowLayout.setVisibility(View.GONE);
        }
    }

    // Fills in the trip details of the current booking
    private void b() {
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "b", null);
        if (localPatch != null) {
            if (!localPatch.callSuper()) {
                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
            } else {
                try {
                    srcDstTxt.setText(bookingDataStore.getSourceCity().getName() + " " + getString(R.string.to_lower_case) + " " + bookingDataStore.getDestCity().getName());
                    dateOfJourney.setText(bookingDataStore.getDateOfJourneyData().getDateOfJourney(2));
                    travelsName.setText(bookingDataStore.getSelectedBus().getTravelsName());
                    travelsType.setText(bookingDataStore.getSelectedBus().getBusTravel());
                    fare.setText(App.getAppCurrencyUnicode() + " " + bookingDataStore.getTransactionFare().getTotalFare());
                } catch (Exception e) {
                }
            }
        } else {
            // Any exception, such as a null city, bus or fare object, is swallowed, so lines
            // before the failing one keep their new text and the rest keep the layout's text. For
            // example, a null getSelectedBus() leaves route and date set but travels name, type
            // and fare unchanged.
            try {
                // Route text joins the source name, the to_lower_case string and the destination
                // name with single spaces.
                srcDstTxt.setText(bookingDataStore.getSourceCity().getName() + " " + getString(R.string.to_lower_case) + " " + bookingDataStore.getDestCity().getName());
                dateOfJourney.setText(bookingDataStore.getDateOfJourneyData().getDateOfJourney(2));
                travelsName.setText(bookingDataStore.getSelectedBus().getTravelsName());
                travelsType.setText(bookingDataStore.getSelectedBus().getBusTravel());
                // Fare text is App.getAppCurrencyUnicode(), a space, then getTotalFare().
                fare.setText(App.getAppCurrencyUnicode() + " " + bookingDataStore.getTransactionFare().getTotalFare());
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View v) {
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "onClick", new Class[]{View.class});
        if (localPatch != null) {
            if (!localPatch.callSuper()) {
                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{v}).toPatchJoinPoint());
            } else {

                switch (v.getId()) {
                    case R.id.retry_booking:
                        navigateUserToCorrectPage();
                        break;
                    case R.id.let_us_know_link:
                        c();
                        break;
                }

            }
        } else {
            // Only the two ids given listeners in onCreate are handled; any other view id does
            // nothing.
            switch (v.getId()) {
                case R.id.retry_booking:
                    // navigateUserToCorrectPage is not declared in this class.
                    navigateUserToCorrectPage();
                    break;
                case R.id.let_us_know_link:
                    c();
                    break;
            }
        }
    }

    // Requests an access token and registers a complaint with it
    private void c(){
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "c", null);
        // The two checks are joined, so only a patch with callSuper() false replaces the body; a
        // patch with callSuper() true runs the body exactly as no patch does.
        if (localPatch != null && !localPatch.callSuper()) {
            localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
        } else {
            // The dialog goes up before the request starts; the failure callbacks below cancel it,
            // and on a token the complaint path in a(String) takes over closing it.
            if (progressDialog != null) {
                progressDialog.show();
            }

            // The callback supplies three a overloads, taking an SFAResponse, a NetworkErrorType,
            // or nothing; which one runs is left to PollingTimeoutNetworkManager2.
            networkManager2.requestAccessToken(new PollingTimeoutNetworkManager2.PollingTokenCallback() {
                @Override
                public void a(@Nullable SFAResponse response) {
                    // Inside the anonymous class getClass() is the callback's own class, not
                    // PollingTimeOutActivity, so the patch is looked up under that class and the
                    // callback object is passed as the target.
                    Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[]{SFAResponse.class});
                    if (localPatch != null) {
                        if (!localPatch.callSuper()) {
                            localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                        } else {
                            // Only a non-null token moves on to complaint registration; otherwise
                            // this callback closes the dialog.
                            if (response != null && response.getAccessToken() != null) {
                                PollingTimeOutActivity.this.a(response.getAccessToken());
                            } else if (progressDialog != null) {
                                progressDialog.cancel();
                            }
                        }
                    } else {
                        if (response != null && response.getAccessToken() != null) {
                            // On a token the dialog stays shown here, since a(String) and its
                            // callbacks close it.
                            PollingTimeOutActivity.this.a(response.getAccessToken());
                        } else if (progressDialog != null) {
                            progressDialog.cancel();
                        }
                    }
                }

                @Override
                public void a(@Nullable NetworkErrorType errorType) {
                    Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[]{NetworkErrorType.class});
                    if (localPatch != null) {
                        if (!localPatch.callSuper()) {
                            localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorType}).toPatchJoinPoint());
                        } else {
                            if (progressDialog != null) {
                                progressDialog.cancel();
                                if (PollingTimeOutActivity.this != null) {
                                    Toast.makeText(PollingTimeOutActivity.this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } else {
                        // The error message appears only when progressDialog is non-null, which
                        // holds once onCreate has run.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            if (PollingTimeOutActivity.this != null) {
                                Toast.makeText(PollingTimeOutActivity.this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                @Override
                public void a() {
                    Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", null);
                    if (localPatch != null) {
                        if (!localPatch.callSuper()) {
                            localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                        } else {

                            if (progressDialog != null) {
                                progressDialog.cancel();
                                if (PollingTimeOutActivity.this != null) {
                                    Toast.makeText(PollingTimeOutActivity.this, getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                                }
                            }

                        }
                    } else {
                        // Differs from the error callback only in showing the internet_error
                        // string.
                        if (progressDialog != null) {
                            progressDialog.cancel();
                            if (PollingTimeOutActivity.this != null) {
                                Toast.makeText(PollingTimeOutActivity.this, getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }
            });

        }
    }

    // Registers a complaint for the failed transaction, authorized with the given access token
    private void a(String accessToken){
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "a", new Class[]{String.class});
        if (localPatch != null && !localPatch.callSuper()) {
            localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{accessToken}).toPatchJoinPoint());
        } else {
            try {
                SFAComplaintRequest sfaComplaintRequest = new SFAComplaintRequest();
                // The key is looked up by the name "email" and cast to String; a value of another
                // type throws ClassCastException, which neither catch clause below handles.
                String emailKey = (String) RbFirebaseRepo.getPassengerFieldKeys().get("email");
                // Contact details come from the first passenger only. get(0) throws on an empty
                // list; that is caught below and closes the dialog.
                String email = bookingDataStore.getPassengerDatas().get(0).getPaxList().get(emailKey);
                String phoneKey = (String) RbFirebaseRepo.getPassengerFieldKeys().get("mobileno");
                // The phone number comes from the same first passenger, keyed by the "mobileno"
                // entry.
                String phoneNo = bookingDataStore.getPassengerDatas().get(0).getPaxList().get(phoneKey);
                sfaComplaintRequest.setEmailId(email);
                sfaComplaintRequest.setPhoneNo(phoneNo);
                // referenceNo is not declared in this class; it is sent as the trip id.
                sfaComplaintRequest.setTripId(referenceNo);
                // Issue and category are fixed strings, the same for every complaint sent from
                // this screen.
                sfaComplaintRequest.setIssue("eDNC Failed Transaction");
                sfaComplaintRequest.setCategory("eDNC Refund Request");
                new JSONObject(App.provideGson().toJson(sfaComplaintRequest));
                // The token goes in a header, not in the request body: a token abc becomes the
                // value "Bearer abc" under Authorization.
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", "Bearer " + accessToken);

                // The headers map is passed as the last argument; the three callbacks follow the
                // token callbacks but add isFinishing() checks.
                networkManager.registerComplaint(sfaComplaintRequest, new PollingTimeoutNetworkManager.PollingCallback() {
                    // Success closes the dialog, then shows the case id.
                    @Override
                    public void a(@Nullable CaseRegistrationResponse response) {
                        Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[]{CaseRegistrationResponse.class});
                        if (localPatch != null) {
                            if (!localPatch.callSuper()) {
                                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{response}).toPatchJoinPoint());
                            } else {
                                if (progressDialog!=null){
                                    progressDialog.cancel();
                                }
                                // The isFinishing() check keeps views untouched once the activity
                                // is closing; a null response leaves the failure card in place
                                // with the dialog already gone.
                                if(!isFinishing() && response != null){
                                    PollingTimeOutActivity.this.b(response.getCaseId());
                                }
                            }
                        } else {
                            if (progressDialog!=null){
                                progressDialog.cancel();
                            }
                            if(!isFinishing() && response != null){
                                PollingTimeOutActivity.this.b(response.getCaseId());
                            }
                        }
                    }

                    @Override
                    public void a(@Nullable NetworkErrorType errorType) {
                        Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", new Class[]{NetworkErrorType.class});
                        if (localPatch != null) {
                            if (!localPatch.callSuper()) {
                                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{errorType}).toPatchJoinPoint());
                            } else {
                                if(!isFinishing()){
                                    if (progressDialog!=null){
                                        progressDialog.cancel();
                                    }
                                    if(PollingTimeOutActivity.this!=null) {
                                        Toast.makeText(PollingTimeOutActivity.this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            // While finishing nothing is done, the dialog included; otherwise the
                            // dialog is cancelled and a generic error message is shown.
                            if(!isFinishing()){
                                if (progressDialog!=null){
                                    progressDialog.cancel();
                                }
                                if(PollingTimeOutActivity.this!=null) {
                                    Toast.makeText(PollingTimeOutActivity.this,getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void a() {
                        Patch localPatch = EvdezoCrashReporter.getPatch(getClass(), "a", null);
                        if (localPatch != null) {
                            if (!localPatch.callSuper()) {
                                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{}).toPatchJoinPoint());
                            } else {
                                if(!isFinishing()){
                                    if (progressDialog!=null){
                                        progressDialog.cancel();
                                    }
                                    if(PollingTimeOutActivity.this!=null) {
                                        Toast.makeText(PollingTimeOutActivity.this,getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }
                        } else {
                            // Same as the error callback, but with the internet_error message.
                            if(!isFinishing()){
                                if (progressDialog!=null){
                                    progressDialog.cancel();
                                }
                                if(PollingTimeOutActivity.this!=null) {
                                    Toast.makeText(PollingTimeOutActivity.this,getString(R.string.internet_error), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }, headers);

            } catch (JSONException e) {
                L.logException(e);
            } catch (IndexOutOfBoundsException e) {
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }

        }
    }

    // Shows the registered case id in place of the failure card
    private void b(String caseId){
        Patch localPatch = EvdezoCrashReporter.getPatch(PollingTimeOutActivity.class, "b", new Class[]{String.class});
        if (localPatch != null) {
            if (!localPatch.callSuper()) {
                localPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(localPatch.getClassForPatch()).setMethod(localPatch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{caseId}).toPatchJoinPoint());
            } else {

                letUsKnowLayout.setVisibility(View.GONE);
                caseIdTv.setText(getString(R.string.transaction_no, caseId));
                failureCardApiSuccess.setVisibility(View.VISIBLE);
                failureCard.setVisibility(View.GONE);

            }
        } else {
            // Its only caller, the complaint success callback, has already checked isFinishing()
            // and a non-null response.
            letUsKnowLayout.setVisibility(View.GONE);
            // caseId fills the format argument of the transaction_no string.
            caseIdTv.setText(getString(R.string.transaction_no, caseId));
            failureCardApiSuccess.setVisibility(View.VISIBLE);
            failureCard.setVisibility(View.GONE);
        }
    }
}
