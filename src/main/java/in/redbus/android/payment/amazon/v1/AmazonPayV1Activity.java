/*
 * Runs one payment through the PayWithAmazon SDK and sends the user on based on its outcome.
 * onCreate reads the order, amount, token and customer extras from the launching intent and calls
 * makePayment, which builds a signing backend from the feature config and hands pwainCallback to
 * the SDK. onNewIntent resumes the same flow when an intent arrives carrying a "data" bundle.
 * Success leads to hotel confirmation, the pub-sub screen, or an order lookup that opens the
 * ticket screen only when every trip has a ticket number. Failures and errors lead to the polling
 * time-out screen, and notable steps are logged remotely under the order id.
 */
package in.redbus.android.payment.amazon.v1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.amazon.pwain.sdk.PWAINCallback;
import com.amazon.pwain.sdk.PWAINException;
import com.amazon.pwain.sdk.PWAINMerchantBackend;
import com.amazon.pwain.sdk.PWAINProcessPaymentResponse;
import com.amazon.pwain.sdk.PayWithAmazon;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.orderdetails.OrderDetails;
import in.redbus.android.events.BusEvents;
import in.redbus.android.events.Events;
import in.redbus.android.hotel.bookingconfirmation.HotelBookingConfirmationActivity;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.payment.SDKPubSubScreen;
import in.redbus.android.payment.polling.PollingTimeOutActivity;
import in.redbus.android.persistance.MemCache;
import in.redbus.android.root.RedbusActionBarActivity;
import in.redbus.android.util.L;

import java.util.HashMap;

public class AmazonPayV1Activity extends RedbusActionBarActivity {

    /**
     * This value is compared with the EXTRA_LAUNCH_MODE extra; any other value, including the
     * default 0, takes the non-hotel paths.
     */
    public static final int HOTEL_PAYMENT = 2;
    /**
     * These are intent extra keys. EXTRA_TIME_LEFT is read as a long only on the pub-sub path, and
     * EXTRA_LAUNCH_MODE is also passed on to the time-out screen.
     */
    public static final String EXTRA_ORDER_ID = "extra_order_id";
    public static final String EXTRA_TOTAL_AMOUNT = "extra_total_amount";
    public static final String EXTRA_CURRENCY = "extra_currency";
    public static final String EXTRA_TIME_LEFT = "time_left";
    public static final String EXTRA_PAYMENT_TOKEN = "extra_payment_token";
    public static final String EXTRA_PID = "extra_bankID";
    public static final String EXTRA_NAME = "extra_name";
    public static final String EXTRA_EMAIL = "extra_email";
    public static final String EXTRA_PHONE = "extra_phone";
    public static final String EXTRA_LAUNCH_MODE = "extra_launch_mode";

    private TextView mPaymentStatusText;
    private String orderID;
    private String fare;
    private String currency;
    private String paymentToken;
    private String customerName;
    private String customerEmail;
    private String customerPhone;
    private int bankID;
    private int pubSubTime;
    private static final String TAG = "AmazonPayV1Activity";
    /**
     * The flag is static, so it outlives this instance and is seen by the next onCreate of this
     * activity, which clears it and finishes without paying.
     */
    private static Boolean isUserCancelled = false;
    /**
     * This is a per-launch switch from the intent; the success path uses the pub-sub screen if
     * either this or the feature config flag is on.
     */
    private boolean isPubSubEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Events.getInstance().pushEvent(AmazonPayV1Activity.class.getSimpleName());
        setContentView(R.layout.activity_amazon_pay_v1);
        mPaymentStatusText = (TextView) findViewById(R.id.payment_status_text);
        orderID = getIntent().getStringExtra(EXTRA_ORDER_ID);
        fare = getIntent().getStringExtra(EXTRA_TOTAL_AMOUNT);
        currency = getIntent().getStringExtra(EXTRA_CURRENCY);
        paymentToken = getIntent().getStringExtra(EXTRA_PAYMENT_TOKEN);
        // A missing bank id defaults to 0 and is still sent as "0" in the request params.
        bankID = getIntent().getIntExtra(EXTRA_PID, 0);
        customerName = getIntent().getStringExtra(EXTRA_NAME);
        customerEmail = getIntent().getStringExtra(EXTRA_EMAIL);
        customerPhone = getIntent().getStringExtra(EXTRA_PHONE);
        pubSubTime = getIntent().getIntExtra("PUB_SUB_POLLING_TIME", 0);
        isPubSubEnabled = getIntent().getBooleanExtra("PUB_SUB_POLLING_ENABLED", false);
        L.d(TAG, "onCreate");
        if (!isUserCancelled) {
            makePayment();
        } else {
            isUserCancelled = false;
            finish();
        }
    }

    /**
     * One callback is shared by makePayment and the resume in onNewIntent, so both routes end in
     * the same navigation.
     */
    private final PWAINCallback pwainCallback = new PWAINCallback() {

        @Override
        public void onPaymentSuccess(PWAINProcessPaymentResponse response) {
            sendErrorLog("Payment Successful");
            // Hotel mode is checked before pub-sub; the confirmation page URL is built by
            // appending the order id.
            if (isLaunchForHotelPayment()) {
                Intent callbackIntent = new Intent(AmazonPayV1Activity.this, HotelBookingConfirmationActivity.class);
                callbackIntent.putExtra("extra_url", "https://m.tickets.example/hotels/confirm?source=app&ourl=" + orderID);
                startActivity(callbackIntent);
                finish();
            } else if (MemCache.getFeatureConfig().isAmazonPubSubEnabled() || isPubSubEnabled){
                Intent intent = new Intent(AmazonPayV1Activity.this, SDKPubSubScreen.class);
                intent.putExtra("order_id", orderID);
                intent.putExtra("payment_token", paymentToken);
                intent.putExtra("remaining_time", getIntent().getExtras().getLong(EXTRA_TIME_LEFT));
                startActivity(intent);
            } else {
                mPaymentStatusText.setText("Payment Successful. Confirming your ticket. Please wait");
                // makePayment set customInformation to the order id in its params; the value
                // returned here is the key for the order lookup.
                if (response != null) {
                    fetchOrderDetails(response.getCustomInformation());
                }else if (!isFinishing()){
                    mPaymentStatusText.setText("Payment Successful. Could not confirm your ticket.");
                    sendErrorLog("Payment successful. Ticket not confirmed");
                }
                // This finish runs whether or not the lookup was started, so the lookup callbacks
                // open their screens from an activity that is already finishing.
                finish();
            }
        }

        @Override
        public void onPaymentFailure(PWAINProcessPaymentResponse response, PWAINException paymentException) {
            L.d(TAG, "Payment Failed");
            mPaymentStatusText.setText("Payment Failed. Please wait");
            // A failure still starts an order lookup, keyed by the seller order id; the lookup
            // opens the ticket screen only if every trip has a ticket number, and otherwise the
            // time-out screen.
            fetchOrderDetails(response.getSellerOrderId());
        }

        @Override
        public void onPaymentValidationFailure(PWAINProcessPaymentResponse response) {
            L.d(TAG, "Payment validation failure");
            mPaymentStatusText.setText("Payment Failed. Redirecting.");
            // Validation, SDK and backend errors all open the time-out screen and log the reason
            // text.
            openTimeOutScreen();
            sendErrorLog("onPaymentValidationFailure "+response.getDescription());
        }

        @Override
        public void onMobileSDKError(String error) {
            L.d(TAG, "Mobile sdk error");
            openTimeOutScreen();
            sendErrorLog("onMobileSDKError "+error);
        }

        @Override
        public void onMerchantBackendError(String error) {
            L.d(TAG, "Merchant backend error");
            openTimeOutScreen();
            sendErrorLog("onMerchantBackendError "+error);
        }

        @Override
        public void onCancel() {
            // The flag is set before navigating, so a later onCreate of this activity finishes at
            // once instead of starting a second payment.
            isUserCancelled = true;
            openTimeOutScreen();
            sendErrorLog("cancelled by user");
        }

        @Override
        public void onNetworkUnavailable() {
            // This handler only logs; the activity stays open with its current status text.
            sendErrorLog("Network not available");
        }
    };

    /**
     * The check tolerates a null intent and returns false unless the launch-mode extra equals
     * HOTEL_PAYMENT.
     */
    private boolean isLaunchForHotelPayment() {
        return getIntent() != null && getIntent().getIntExtra(EXTRA_LAUNCH_MODE, 0) == HOTEL_PAYMENT;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents with a "data" bundle resume the SDK flow; others are ignored. The backend
        // is rebuilt with an empty params map and the same config URLs as the first call.
        if (intent.getExtras() != null && intent.getExtras().containsKey("data")) {
            PWAINMerchantBackend.RequestMethod requestMethod = PWAINMerchantBackend.RequestMethod.POST;
            PWAINMerchantBackend obj = new PWAINMerchantBackend(Uri.parse(MemCache.getFeatureConfig().getAmazonSigningURL()), new HashMap<String, String>(), Uri.parse(MemCache.getFeatureConfig().getAmazonVerificationURL()), requestMethod);
            PayWithAmazon.resumeSignAndProcessPayment(intent.getExtras().getBundle("data"), pwainCallback, AmazonPayV1Activity.this, obj, new ResponseProcessor(), intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The order is looked up asynchronously. Every outcome except a complete order whose first
     * ticket number is non-empty ends on the time-out screen.
     */
    private void fetchOrderDetails(String orderId){
        // The third constructor argument is the intent's isOpenTicketBooking flag, which defaults
        // to false.
        new FetchOrderDetails(orderId, new FetchOrderDetails.FetchOrderDetailsCallback() {
            @Override
            public void orderDetailsResponse(int id, OrderDetails orderDetails) {
                L.d("********** order details confirmation *********"+App.provideGson().toJson(orderDetails));
                // Counts trips with a non-null ticket number. For example, 3 trips with 2 ticket
                // numbers gives a count of 2, which is not equal to 3, so the time-out screen
                // opens; 0 trips also fails because the count must be above 0.
                int tinCount = 0;
                if (orderDetails != null && orderDetails.getTrips() != null){
                    for (int i = 0; i < orderDetails.getTrips().size(); i++) {
                        if (orderDetails.getTrips().get(i).getTin() != null){
                            tinCount++;
                        }
                    }
                }
                if (orderDetails != null && orderDetails.getTrips() != null && tinCount>0 && tinCount == orderDetails.getTrips().size()){
                    BusEvents.gaOrderDetailsConfirmation();
                    // Only the first trip's ticket number is passed on; it is non-null here
                    // because every trip was counted.
                    launchVelreNia(orderDetails.getTrips().get(0).getTin());
                }else{
                    openTimeOutScreen();
                }
            }

            @Override
            public void orderDetailsError(int id, int error) {
                L.d("************** order details failure ********"+error);
                openTimeOutScreen();
            }

            @Override
            public void orderDetailsErrorObject(int id, Object errorMessage) {
                if (errorMessage != null && errorMessage instanceof ErrorObject)
                    L.d("************** order details failure ********"+((ErrorObject)errorMessage).getDetailedMessage());
                openTimeOutScreen();
            }

            @Override
            public void onNoNetwork(int id) {
                openTimeOutScreen();
            }
        }, getIntent().getBooleanExtra("isOpenTicketBooking", false)).getData(1);
    }

    private void launchVelreNia(String tin) {
        // An empty ticket number finishes without opening any screen.
        if (!tin.isEmpty()) {
            L.d(TAG,"Launching bus buddy");
            Navigator.navigateToVelreNiaScreen(AmazonPayV1Activity.this, tin, true, false, "", false, false);
            // The slide transition must follow the navigation call so that it applies to the
            // screen just started.
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }else
            finish();
    }

    private void makePayment() {
        sendErrorLog("Amazon Payment initiated ");
        mPaymentStatusText.setText("Payment Processing... Please wait");
        PWAINMerchantBackend.RequestMethod requestMethod  = PWAINMerchantBackend.RequestMethod.POST;
        PWAINMerchantBackend obj = null;
        // These are the request params for the signing backend, taken from the fields set in
        // onCreate; a missing string extra goes in as null. customInformation repeats the order id
        // so that the success path can read it back.
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("orderTotalAmount", fare);
                put("orderTotalCurrencyCode", currency);
                put("sellerOrderId", orderID);
                put("customInformation", orderID);
                put("token", paymentToken);
                put("bankId", Integer.toString(bankID));
                put("customerName", customerName);
                put("emailID", customerEmail);
                put("mobileNo", customerPhone);
            }
        };
        // Both config URLs are required; without them the payment is abandoned by finishing, with
        // no time-out screen.
        if((MemCache.getFeatureConfig().getAmazonSigningURL() != null) && MemCache.getFeatureConfig().getAmazonVerificationURL() != null ){
            obj = new PWAINMerchantBackend(Uri.parse(MemCache.getFeatureConfig().getAmazonSigningURL()), params, Uri.parse(MemCache.getFeatureConfig().getAmazonVerificationURL()), requestMethod);
            // Only exceptions thrown synchronously by the SDK call are caught here, then shown,
            // logged and routed to the time-out screen. Later outcomes arrive through
            // pwainCallback.
            try {
                PayWithAmazon.processPayment(obj, AmazonPayV1Activity.this, pwainCallback, new ResponseProcessor(), getIntent());
            } catch (Exception e) {
                mPaymentStatusText.setText("Payment Failed ... Redirecting");
                sendErrorLog("Exception: While executing processPayment api in SDK ");
                openTimeOutScreen();
            }
        } else {
            sendErrorLog("Exception: Config not available ");
            finish();
        }
    }

    private void openTimeOutScreen(){

        // A timeout analytics event is sent for every route that reaches this method, including
        // user cancel and SDK errors.
        RBAnalyticsEventDispatcher.getInstance().getBusPaymentScreenEvents().sendBusPaymentTimeoutEvent();
        Intent intent = new Intent(AmazonPayV1Activity.this, PollingTimeOutActivity.class);
        // Hotel mode is passed on to the time-out screen; other launches send no mode extra.
        if (isLaunchForHotelPayment()) {
            intent.putExtra(EXTRA_LAUNCH_MODE, HOTEL_PAYMENT);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Creates and runs a new logger for each message, tagged with the order id and fixed source
     * labels.
     */
    private void sendErrorLog(String errorLog)
    {
        KibanaLogger kibanaLogger = new KibanaLogger(orderID, "AmazonPay", errorLog, "Amazon_SDK");
        kibanaLogger.execute();
    }
}
