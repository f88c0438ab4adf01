/*
 * Runs an Amazon Pay payment for one bus order and then confirms the booking. onCreate reads the
 * order, amount, token and customer details from the launching intent and calls makePayment, which
 * builds a merchant backend from the signing and verification URLs held in MemCache and hands
 * control to PayWithAmazon together with pwainCallback. onNewIntent resumes the same flow when a
 * later intent carries a bundle under the key "data". Each callback outcome either fetches order
 * details, which open the ticket screen when every trip has a ticket number, or falls back to the
 * polling time-out screen. A static cancellation flag is shared between instances of this
 * activity.
 */
package in.redbus.android.payment.amazonPay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.pwain.sdk.PWAINCallback;
import com.amazon.pwain.sdk.PWAINException;
import com.amazon.pwain.sdk.PWAINMerchantBackend;
import com.amazon.pwain.sdk.PWAINProcessPaymentResponse;
import com.amazon.pwain.sdk.PayWithAmazon;

import in.redbus.android.App;
import in.redbus.android.PollingTimeOutActivity;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.orderdetails.OrderDetails;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.Events;
import in.redbus.android.myBookings.busBooking.NewVelreNiaActivity;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.persistance.MemCache;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.HashMap;

@EvdezoInclude
public class AmazonPayActivity extends RedbusActionBarActivity {
    /**
     * Intent extra keys that the launcher sets. EXTRA_PID is read as an int and defaults to 0 when
     * absent; the other keys are read as strings and become null when absent.
     */
    public static final String EXTRA_TOTAL_AMOUNT = "extra_total_amount";
    public static final String EXTRA_CURRENCY = "extra_currency";
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_PID = "extra_bankID";
    public static final String EXTRA_PAYMENT_TOKEN = "extra_payment_token";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_PHONE = "extra_phone";

    /**
     * Status line that each stage of the flow overwrites: processing, success, failure or
     * redirecting.
     */
    private TextView mPaymentStatusText;

    /**
     * Static, so it outlives this instance. onCancel sets it, and the next onCreate of any
     * instance sees true, clears it and finishes without paying. One cancellation therefore skips
     * exactly one later launch.
     */
    private static Boolean isUserCancelled = false;

    private String orderID;
    private String fare;
    private String currency;
    private String paymentToken;
    private int bankID;

    private String customerName;
    private String customerEmail;
    private String customerPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Events.getInstance().trackEvent(AmazonPayActivity.class.getSimpleName());
        setContentView(R.layout.amazon_pay);

        mPaymentStatusText = findViewById(R.id.payment_status_text);
        orderID = getIntent().getStringExtra(EXTRA_ORDER_ID);
        fare = getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT);
        currency = getIntent().getStringExtra(EXTRA_CURRENCY);
        paymentToken = getIntent().getStringExtra(EXTRA_PAYMENT_TOKEN);
        bankID = getIntent().getIntExtra(EXTRA_PID,0);

        customerName = getIntent().getStringExtra(EXTRA_NAME);
        customerEmail = getIntent().getStringExtra(EXTRA_EMAIL);
        customerPhone = getIntent().getStringExtra(EXTRA_PHONE);
        L.logTagged("AmazonPayActivity","onCreate");
        // On the normal path the payment starts at once. After a cancellation the flag is reset
        // before finishing, so the launch after that pays again.
        if (!isUserCancelled)
            makePayment();
        else {
            isUserCancelled = false;
            finish();
        }
    }

    /**
     * Receives the result of processing the payment request.
     */
    private final PWAINCallback pwainCallback = new PWAINCallback() {

        // Fetches order details with the value the response returns. A null response leaves the
        // ticket unconfirmed: the user is told to quote orderID to customer care and the activity
        // closes.
        @Override
        public void onPaymentSuccess(PWAINProcessPaymentResponse paymentResponse) {
            sendErrorLog("Payment Successful");
            mPaymentStatusText.setText("Payment Successful. Confirming your ticket. Please wait");
            Toast.makeText(getApplicationContext(), "Payment Successful", Toast.LENGTH_LONG).show();
            if (paymentResponse != null && paymentResponse != null)
                fetchOrderDetails(paymentResponse.g());
            else {
                Toast.makeText(getApplicationContext(), "Sorry. Something went wrong. Please contact" +
                        "customer care with the order id " + orderID, Toast.LENGTH_LONG).show();
                mPaymentStatusText.setText("Payment Successful. Could not confirm your ticket.");
                sendErrorLog("Payment successful. Ticket not confirmed");
                finish();
            }
        }

        // A failure still fetches order details by seller order id. The final screen therefore
        // depends on whether tickets were issued, and ends up as either the ticket screen or the
        // time-out screen.
        @Override
        public void onPaymentFailure(PWAINProcessPaymentResponse paymentResponse, PWAINException paymentException) {
            L.logTagged("AmazonPayActivity","Payment Failed");
            mPaymentStatusText.setText("Payment Failed. Please wait");
            fetchOrderDetails(paymentResponse.getSellerOrderId());
        }


        // Backend and SDK errors go straight to the time-out screen, which finishes this activity;
        // the log is sent afterwards.
        @Override
        public void onMerchantBackendError(String description) {
            L.logTagged("AmazonPayActivity","Merchant backend error");
            openTimeOutScreen();
            sendErrorLog("onMerchantBackendError " + description);
        }


        @Override
        public void onMobileSDKError(String description) {
            L.logTagged("AmazonPayActivity","Mobile sdk error");
            openTimeOutScreen();
            sendErrorLog("onMobileSDKError " + description);
        }


        // Only logs. No screen is opened, so the activity stays on its current status text.
        @Override
        public void onNetworkUnavailable() {
            sendErrorLog("Network not available");
        }

        @Override
        public void onCancel() {
            // User cancelled the purchase
            isUserCancelled = true;
            // Opens the time-out screen right away; the flag set above only takes effect on the
            // next onCreate.
            openTimeOutScreen();
            sendErrorLog("cancelled by user");
        }

        // The validation failure is logged with a value from the response, and the user is
        // redirected to the time-out screen.
        @Override
        public void onPaymentValidationFailure(PWAINProcessPaymentResponse paymentResponse) {
            L.logTagged("AmazonPayActivity","Payment validation failure");
            mPaymentStatusText.setText("Payment Failed. Redirecting.");
            openTimeOutScreen();
            sendErrorLog("onPaymentValidationFailure " + paymentResponse.a());
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents without a "data" bundle are ignored. Otherwise the backend is rebuilt with the
        // same MemCache URLs but an empty parameter map. The saved bundle, the same callback and
        // the new intent then go to resumeSignAndProcessPayment.
        if(intent.getExtras() != null && intent.getExtras().containsKey("data")) {

            PWAINMerchantBackend.RequestMethod requestMethod = PWAINMerchantBackend.RequestMethod.POST;
            PWAINMerchantBackend merchantBackend = new PWAINMerchantBackend(
                    Uri.parse(MemCache.getInstance().getAmazonSigningURL()),
                    new HashMap<String, String>(),
                    Uri.parse(MemCache.getInstance().getAmazonVerificationURL()),
                    requestMethod);

            PayWithAmazon.resumeSignAndProcessPayment(intent.getExtras().getBundle("data"), pwainCallback,
                    this,
                    merchantBackend,
                    new ResponseProcessor(),
                    intent
            );
        }
    }


    /**
     * Starts the Amazon Pay payment with the order and customer details.
     */
    private void makePayment() {
        // Get MerchantBackend
        sendErrorLog("Amazon Payment initiated ");
        mPaymentStatusText.setText("Payment Processing... Please wait");
        PWAINMerchantBackend.RequestMethod requestMethod = PWAINMerchantBackend.RequestMethod.POST;

        // An anonymous HashMap filled in its initializer. It reads the fields set in onCreate, so
        // it must run after the extras are read. The order id goes into both sellerOrderId and
        // customInformation. bankID becomes a decimal string, for example "0" when the extra was
        // missing.
        HashMap<String, String> postParameters = new HashMap<String, String>()
        {
            {
                put("orderTotalAmount", fare);
                put("orderTotalCurrencyCode", currency);
                put("sellerOrderId", orderID);
                put("customInformation", orderID);
                put("token",paymentToken);
                put("bankId", Integer.toString(bankID));

                put("customerName",customerName);
                put("emailID",customerEmail);
                put("mobileNo",customerPhone);
            }
        };

        // Both URLs must be present in MemCache. If either is null, the user is asked to retry or
        // use another option and the activity closes without calling the SDK.
        if ((MemCache.getInstance().getAmazonSigningURL() != null) && (MemCache.getInstance().getAmazonVerificationURL() != null)) {
            PWAINMerchantBackend merchantBackend = new PWAINMerchantBackend(
                    Uri.parse(MemCache.getInstance().getAmazonSigningURL()),
                    postParameters,
                    Uri.parse(MemCache.getInstance().getAmazonVerificationURL()),
                    requestMethod);
            try {
                // Passes the launching intent with the callback; results come back through
                // pwainCallback.
                PayWithAmazon.processPayment(merchantBackend, this, pwainCallback, new ResponseProcessor(), getIntent());
            } catch (Exception e) {
                mPaymentStatusText.setText("Payment Failed ... Redirecting");
                sendErrorLog("Exception: While executing processPayment api in SDK ");
            }
        }
        else {
            Toast.makeText(this, "Unable to connect to Amazon Pay now. Please try again after sometime " +
                    "or use other payment options", Toast.LENGTH_LONG).show();
            sendErrorLog("Exception: Config not available ");
            finish();
        }
    }

    /**
     * Opens the booking screen for this ticket number, marked as upcoming, slides it in and
     * finishes. An empty string shows a generic toast and finishes instead. The only caller passes
     * the first trip's tin, already checked non-null.
     */
    private void launchVelreNia(String ticketId) {
        if (!ticketId.isEmpty()){
            L.logTagged("AmazonPayActivity","Launching bus buddy");
            Intent velreNiaIntent = new Intent(AmazonPayActivity.this, NewVelreNiaActivity.class);
            velreNiaIntent.putExtra("ticket_id", ticketId);
            velreNiaIntent.putExtra("isUpcoming", true);
            startActivity(velreNiaIntent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }else{
            Toast.makeText(App.getContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * Requests order details for the given value and routes the result. Every error and no-network
     * path opens the time-out screen. A response opens the ticket screen only when all trips have
     * a ticket number.
     */
    private void fetchOrderDetails(String message) {
        FetchOrderDetails fetchOrderDetails = new FetchOrderDetails(message, new
                FetchOrderDetails.FetchOrderDetailsCallback() {
                    @Override
                    public void orderDetailsErrorObject(int requestId, Object errorObject) {
                        // The detailed message is logged only for an ErrorObject; any other error
                        // object just leads to the time-out screen.
                        if(errorObject !=null && errorObject instanceof ErrorObject)
                            L.log("************** order details failure **" +
                                    "******"+ ((ErrorObject)errorObject).getDetailedMessage());
                        openTimeOutScreen();
                    }

                    @Override
                    public void orderDetailsError(int requestId, int errorCode) {
                        L.log("************** order details failure **" +
                                "******"+errorCode);
                        openTimeOutScreen();
                    }
                    @Override
                    public void orderDetailsResponse(int requestId,
                                                     OrderDetails orderDetails) {
                        L.log("********** order details " +
                                "confirmation *********" + App.provideGson().toJson(orderDetails));
                        // Counts trips whose tin is non-null. For example, three trips with tins
                        // on two give 2, which does not equal 3, so the time-out screen opens.
                        int tticketIds = 0;
                        if(orderDetails !=null && orderDetails.getTrips()!=null){
                            for(int i =0 ;i<orderDetails.getTrips().size();i++){
                                if(orderDetails.getTrips().get(i).getTin() !=null) {
                                    tticketIds++;
                                }
                            }
                        }
                        // Requires at least one trip and a tin on every trip; an empty trip list
                        // gives 0 and fails tticketIds>0. Only the first trip's tin is passed on,
                        // and the confirmation event is sent before the launch.
                        if (orderDetails != null && orderDetails.getTrips()!=null && (tticketIds>0) && tticketIds==orderDetails.getTrips().size()) {
                            BusEvents.sendBookingConfirmedEvent();
                            launchVelreNia(orderDetails.getTrips().get(0).getTin());
                        } else {
                            openTimeOutScreen();
                        }
                    }

                    @Override
                    public void onNoNetwork(int requestId) {
                        openTimeOutScreen();

                    }
                });
        // The argument 1 is the request id the callbacks receive; none of them reads it.
        fetchOrderDetails.makeRequest(1);
    }

    /**
     * Shared fallback for every unresolved outcome. It records a polling time-out analytics event,
     * opens PollingTimeOutActivity and finishes this activity, so no further callback updates stay
     * on screen.
     */
    private void openTimeOutScreen() {
        RBAnalyticsEventDispatcher.getInstance().getPaymentEvents().trackPollingTimeOut();
        startActivity(new Intent(AmazonPayActivity.this, PollingTimeOutActivity.class));
        finish();
    }

    /**
     * Builds a new logger for each message, tagged with orderID and fixed source names, and
     * executes it. orderID is null if the extra was missing.
     */
    private void sendErrorLog(String message) {
        KibanaLogger log = new KibanaLogger(orderID, "AmazonPay", message, "Amazon_SDK");
        log.execute();
    }
}
