/*
 * Runs a bus payment session and decides which screen the user goes to when the payment gateway
 * returns. onCreate reads the launch extras in initFromBundle and starts the inherited session
 * timer. When isPollingRequired agrees, it also starts a one-second CountDownTimer that reopens a
 * PubSubClient web socket with a doubling back-off and, once time runs out, asks FetchOrderDetails
 * for a final ticket check. handleWebPageLoad sorts a gateway URL by uppercase substrings and
 * sends it to cash-on-delivery tracking, offline voucher, DBT, success, failure, bus pass or
 * open-ticket screens. The isRedirected flag limits the guarded success and failure paths to one
 * navigation, and the dialog callbacks are posted to the main looper.
 */
package in.redbus.android.payment.bus;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.network.connectionclass.ConnectionClassManager;
import com.facebook.network.connectionclass.ConnectionQuality;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo;
import com.lorralin.core.entities.orderdetails.OrderDetails;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity;
import in.redbus.android.analytics.RBAnalyticsEventDispatcher;
import in.redbus.android.busBooking.resume_detail.DetailResumeSession;
import in.redbus.android.busBooking.voucher_reminder.VoucherReminderSession;
import in.redbus.android.buspass.communicator.BusPassHelper;
import in.redbus.android.data.objects.BookingDataStore;
import in.redbus.android.data.objects.CODCustomerInfo;
import in.redbus.android.data.objects.CODDataStore;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.events.BusEvents;
import in.redbus.android.ferry.FerryHelper;
import in.redbus.android.navigate.Navigator;
import in.redbus.android.network.FetchOrderDetails;
import in.redbus.android.payment.KibanaLogger;
import in.redbus.android.payment.bus.buspaymentfailuregft.BusPaymentFailureGFTActivity;
import in.redbus.android.payment.bus.cod.CODLiveTrackingView;
import in.redbus.android.payment.bus.dbt.DBTActivity;
import in.redbus.android.payment.bus.voucher.OfflineVoucherActivity;
import in.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.payment.gft.ui.activity.PaymentGFTActivity;
import in.redbus.android.payment.polling.PollingTimeOutActivity;
import in.redbus.android.persistance.OfflineHelper;
import in.redbus.android.util.ET;
import in.redbus.android.util.PaymentUtils;
import in.redbus.android.util.SharedPreferenceManager;
import in.redbus.android.util.Utils;
import in.redbus.android.util.sslbypass.TripleDESedeEncryption;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.crypto.NoSuchPaddingException;
import javax.inject.Inject;
import javax.net.SocketFactory;
import javax.net.ssl.SSLContext;

import org.java_websocket.drafts.Draft_6455;

/**
 * Fields such as isRedirected, isVoucherPageLoaded and isStatic keep state between repeated URL
 * callbacks, so each is checked before any further navigation or reload.
 */
@Deprecated
public class BusPaymentWebViewActivity extends PaymentBaseActivity implements BusPaymentStatusDialog.UserOTPEnterListener, PubSubClient.PubSubClientListener {

    /**
     * Intent extra keys used by openVoucherScreen; createMobWebVoucherUrl reuses three of them as
     * query parameter names.
     */
    private static final String VoucherID = "VoucherId";
    private static final String OrderId = "OrderId";
    private static final String PaymentMethod = "PaymentMethod";
    private static final String BankCode = "BankCode";
    /**
     * Filled by initDortarixBrowser with the form URL, the optional post body, the transaction
     * token and the instrument name and type.
     */
    Bundle args = new Bundle();
    private GenericPaymentData genericPaymentData;
    private WebView webView;
    private ProgressBar progressBar;
    private AlertDialog dialog;
    private boolean isVoucherPageLoaded, isVoucherRedirect;
    /**
     * timeElapsed is recomputed on each polling tick. paymentPollingStartTime is the delay before
     * the first reconnect attempt: it comes from the extras and is scaled by 1000 in V3 mode, and
     * otherwise it is read from feature config.
     */
    private long timeElapsed, paymentPollingStartTime;
    /**
     * Request code for every failure screen; onActivityResult matches it to forward the result and
     * finish.
     */
    private int FAILURE_CODE = 12332;
    private int DEBIT_REQUEST_CODE = 133;
    private String orderId;
    /**
     * Voucher block time in minutes, since every use multiplies it by 60 * 1000 to get
     * milliseconds; 0 skips the voucher alarm and pending-ticket storage.
     */
    private long offlineBlockDuration;
    private String formPostUrl;
    private boolean isStatic;
    private boolean isURLLoaded;
    private ConnectionClassManager mConnectionClassManager;
    private boolean isDBTPageLoaded;
    private CountDownTimer paymentSessionTimer;
    private boolean isPollingEnabledForSelectedPayment;
    /**
     * Set by the first guarded success or failure redirect, so later page callbacks in the same
     * session cannot open a second screen.
     */
    private boolean isRedirected;
    /**
     * Back-off added to paymentPollingStartTime before a reconnect is tried; it doubles after each
     * attempt, giving thresholds of start+2000, start+4000, start+8000 ms and so on.
     */
    private int lastConnectionTryTime = 2000;
    private String paymentToken;
    private String postData;
    private String chosenFormPostData;
    private IntentFilter internetIntentFilter;
    private boolean isPubSubEnabled;
    private PubSubClient mWebSocketClient;
    private String piName;
    private String piType;
    private BusPaymentStatusDialog busPaymentStatusDialog;
    private final int isCOD = 59;
    /**
     * Set by the WFT_REBOOK branch of handleWebPageLoad and read by openFailureScreen; an empty or
     * null value means nothing is forwarded.
     */
    private String encErrorCode = "", errorCode = "";
    /**
     * Boxed flag set from the failure URL in sendToPaymentFailure and passed to the failure screen
     * as bus_pass_payment.
     */
    private Boolean isBusPass=false;
    @Inject
    DetailResumeSession detailResumeSession;

    @Inject
    VoucherReminderSession voucherReminderSession;
    /**
     * offerCode comes from genericPaymentData, while offerEligible and isScratchCardEarned are
     * read from the success URL and turned into booleans by isOfferApplicable and
     * isScratchCardEarned.
     */
    private String offerCode, offerEligible, isScratchCardEarned;

    private String insuranceOptIn;
    private String[] queryParams;

    private final String TAG=BusPaymentWebViewActivity.class.getSimpleName();

    /**
     * initFromBundle must run before isPollingRequired and initDortarixBrowser, because both read
     * the fields it fills from the extras.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);

        mConnectionClassManager = ConnectionClassManager.getInstance();
        Utils.setLanguage(this, PreferenceManager.getDefaultSharedPreferences(this).getString("pref_language", "en"));
        setContentView(R.layout.activity_pay_ubrowser);

        progressBar = (ProgressBar) findViewById(R.id.pbar);
        // 59 is the same type id that handleWebPageLoad routes to the cash-on-delivery tracking
        // screen; here it only changes the title to a wait message.
        if (getIntent().hasExtra("PgTypeId") && getIntent().getIntExtra("PgTypeId", 0) == 59) {
            setTitle(getString(R.string.please_wait));
        } else {
            setTitle(R.string.title_payment_webview);
        }

        initFromBundle();
        startTimer();

        if (isPollingRequired()) {
            startPaymentPollingTimer();
        }

        initDortarixBrowser();

        busPaymentStatusDialog = (BusPaymentStatusDialog) findViewById(R.id.payment_status_layout);
        internetIntentFilter = new IntentFilter();
        internetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // The country is matched by substring of its lowercased value, so any code containing "pe"
        // or "col" gets the processing toast; if reading the country throws, only the toast is
        // skipped.
        try {
            if (AppUtils.INSTANCE.getAppCountry().toLowerCase().contains("pe") || AppUtils.INSTANCE.getAppCountry().toLowerCase().contains("col")) {
                Toast.makeText(this, R.string.py_processing, Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {

        }


    }

    /**
     * Case-sensitive substring test; handleWebPageLoad passes the uppercased URL to
     * sendToPaymentFailure, so any casing of BUSPASS in the page URL matches.
     */
    private Boolean checkIsBusPassFlow(String url) {
        if (url.contains("BUSPASS")) return true;
        else return false;
    }

    @Override
    public void onStart() {
        super.onStart();

    }



    /**
     * Decides whether polling runs and sets paymentPollingStartTime as a side effect. In V3 mode
     * the extra value is multiplied by 1000 (10 becomes 10000 ms) and the pub/sub flag decides.
     * Otherwise the feature-config start time replaces it, and polling needs both a positive time
     * and a pgTypeId on the polling list. The V3 path scales the field in place, so it must run
     * only once per session.
     */
    private boolean isPollingRequired() {
        if (MemCache.isPaymentV3Enabled()) {
            paymentPollingStartTime = paymentPollingStartTime * 1000;
            return isPubSubEnabled;
        } else {
            paymentPollingStartTime = MemCache.getFeatureConfig().getPaymentPollingStartTime();
            return paymentPollingStartTime > 0 && isPollingEnabledForSelectedPayment;
        }

    }

    /**
     * Ticks every 1000 ms across remainingDuration. When elapsed time passes
     * paymentPollingStartTime plus the current back-off and there is no open socket, any old
     * client is closed and a new one is opened with paymentToken. Example: with a start of 10000,
     * the first attempt comes on the first tick after 12000 ms; the next comes after 14000 only if
     * the socket is still closed, then after 18000. If the countdown ends without being cancelled,
     * lastTicketConfirmationTry makes one final order lookup.
     */
    private void startPaymentPollingTimer() {
        paymentSessionTimer = new CountDownTimer(remainingDuration, 1000) {
            @Override
            public void onTick(long l) {
                timeElapsed = remainingDuration - l;
                if (timeElapsed > paymentPollingStartTime + lastConnectionTryTime) {
                    if (mWebSocketClient == null || !mWebSocketClient.getConnection().isOpen()) {
                        // The old client is closed before startWebSocket replaces the field, so
                        // its connection is not left open.
                        if (null != mWebSocketClient) closeSocket();
                        startWebSocket(paymentToken);
                        lastConnectionTryTime = lastConnectionTryTime * 2;
                    }
                }
            }

            @Override
            public void onFinish() {
                lastTicketConfirmationTry();
            }
        };
        paymentSessionTimer.start();
    }

    /**
     * Final order check after polling time runs out. Success needs at least one trip and a TIN on
     * every trip. Two trips with one TIN open the time-out screen; two TINs open confirmation with
     * the first trip's TIN and UUID. No network, an error code or an error object all lead to the
     * time-out screen.
     */
    private void lastTicketConfirmationTry() {
        L.d("*****************last ticket confirmation try");

        FetchOrderDetails fetchOrderDetails = new FetchOrderDetails(orderId, new FetchOrderDetails.FetchOrderDetailsCallback() {
            @Override
            public void orderDetailsResponse(int requestID, OrderDetails ticketDetails) {
                L.d("********** order details confirmation *********" + App.provideGson().toJson(ticketDetails));
                int pnrList = 0;
                if (ticketDetails != null && ticketDetails.getTrips() != null) {
                    for (int i = 0; i < ticketDetails.getTrips().size(); i++) {
                        if (ticketDetails.getTrips().get(i).getTin() != null) {
                            pnrList++;
                        }
                    }
                }
                if (ticketDetails != null && ticketDetails.getTrips() != null && pnrList > 0 && pnrList == ticketDetails.getTrips().size()) {
                    BusEvents.gaOrderDetailsConfirmation();
                    openTicketConfirmationScreen(ticketDetails.getTrips().get(0).getTin(), null, ticketDetails.getTrips().get(0).getUuid(), null);
                } else {
                    openTimeOutScreen();
                }
            }

            @Override
            public void onNoNetwork(int requestId) {
                openTimeOutScreen();
            }

            @Override
            public void orderDetailsError(int requestId, int errorCode) {
                L.d("************** order details failure ********" + errorCode);
                openTimeOutScreen();
            }

            @Override
            public void orderDetailsErrorObject(int requestId, Object genericErrorModel) {
                if (genericErrorModel != null && genericErrorModel instanceof ErrorObject) {
                    L.d("************** order details failure ********" + ((ErrorObject) genericErrorModel).getDetailedMessage());
                }
                openTimeOutScreen();
            }
        }, getIntent() != null ? getIntent().getBooleanExtra("isOpenTicketBooking", false) : false);
        fetchOrderDetails.getData(1);


    }

    /**
     * Reads the launch extras. Any exception, such as missing extras, is printed, and the fields
     * read before it keep their values while the rest stay at their defaults. pgTypeId falls back
     * to -1 when there is no genericPaymentData, and polling is enabled when its string form is on
     * the feature-config list.
     */
    private void initFromBundle() {
        try {
            Bundle bundle = getIntent().getExtras();
            offlineBlockDuration = bundle.getLong("offline_duration");
            orderId = bundle.getString("order_id");
            formPostUrl = bundle.getString("form_post_url");
            paymentPollingStartTime = bundle.getInt("PUB_SUB_POLLING_TIME");
            isPubSubEnabled = bundle.getBoolean("PUB_SUB_POLLING_ENABLED");
            postData = bundle.getString("post_data");
            paymentToken = bundle.getString("token");

            // The containsKey checks give "" instead of null for absent instrument names, so once
            // this line runs, piName and piType are non-null when args is filled.
            piName = bundle.containsKey("pi_name") ? bundle.getString("pi_name", "") : "";
            piType = bundle.containsKey("pi_type") ? bundle.getString("pi_type", "") : "";

            genericPaymentData = bundle.getParcelable(GenericPaymentData.class.getName());
            if (genericPaymentData != null) offerCode = genericPaymentData.getOfferCode();
            int pgTypeId = genericPaymentData != null ? genericPaymentData.getPgTypeId() : -1;
            chosenFormPostData = bundle.getString("chosen_form_post");
            if (MemCache.getFeatureConfig().getPollingEnabledPGTypeId().contains(String.valueOf(pgTypeId))) {
                isPollingEnabledForSelectedPayment = true;
            }

            // Becomes the string "false" when the extra is absent.
            insuranceOptIn = bundle.getString("Insurance", "false");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the payment form request into args; postData is added only when it contains non-blank
     * text, and the payment token also serves as transactionId.
     */
    private void initDortarixBrowser() {
        args.putString("url", formPostUrl);
        if (postData != null && !postData.trim().isEmpty())
            args.putString("postData", postData);
        args.putString("merchantId", "YOUR_MERCHANT_ID");
        args.putString("clientId", "YOUR_CLIENT_ID");
        args.putString("transactionId", paymentToken);
        args.putString("displayNote", "Booking your favourite seat at the best price");
        args.putBoolean("clearCookies", false);

        args.putString("pi_name", piName);
        args.putString("pi_type", piType);
    }

    /**
     * Sends the user-cancel event keyed by the payment token; the leave action of the back dialog
     * calls it.
     */
    private void sendCancellationLog() {
        KibanaLogger kibanaLogger = new KibanaLogger();
        kibanaLogger.sendUserCancellationEvent(paymentToken);
    }

    @Override
    public void onClose(boolean isOfferApplied) {

    }

    /**
     * Cancelling the timer stops both further reconnects and the final order lookup. The listener
     * is detached before finishing so the dialog holds no reference back to this activity.
     */
    @Override
    public void onOTPNotEntered() {
        if (paymentSessionTimer != null)
            paymentSessionTimer.cancel();

        if (busPaymentStatusDialog != null) {
            busPaymentStatusDialog.setListener(null);
        }
        finish();
    }

    /**
     * True only when there is an active network that reports itself connected.
     */
    private boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //should check null because in airplane mode it will be null
        return (netInfo != null && netInfo.isConnected());
    }

    /**
     * Splits on '&', then on the first '=' of each pair. "amount=100&currency=INR" gives
     * {amount=100, currency=INR}. Values are not URL-decoded, a later duplicate key replaces an
     * earlier one, and a pair without '=' makes substring throw.
     */
    private Map<String, String> parsePostData(String postData) {
        HashMap<String, String> hashMap = new HashMap<>();
        String[] values = postData.split("&");

        for (String val : values) {
            hashMap.put(val.substring(0, val.indexOf("=")), val.substring(val.indexOf("=") + 1));
        }

        return hashMap;
    }

    /**
     * Clears the whole task and starts home fresh, so no payment screen stays below it in the back
     * stack.
     */
    private void launchHomeScreen() {

        Intent intent = new Intent(this, Navigator.getHomeScreenClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Unlike launchHomeScreen, this only clears activities above an existing home instance and
     * keeps the rest of the task.
     */
    private void openHomeScreen() {
        Intent intent = new Intent(this, Navigator.getHomeScreenClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Passes the remaining session time to the time-out screen, then finishes this one so back
     * does not return here.
     */
    private void openTimeOutScreen() {
        Intent intent = new Intent(this, PollingTimeOutActivity.class);
        intent.putExtra("remaining_time", getDurationInMilliSeconds());
        startActivity(intent);
        finish();
    }

    /**
     * Opens the pub/sub socket for the given id, which polling passes as paymentToken. The id is
     * URI-encoded, while the client also receives the orderId field. The TLS context is
     * initialised with nulls, so the platform default key managers, trust managers and random
     * source are used. Exceptions during setup are only logged, and an Error closes the socket.
     */
    private void startWebSocket(String orderId) {
        try {
            URI uri = new URI("wss://pubsub.booking.example/api/WebSocket?id=" + Uri.encode(orderId));
            L.d("********************uri " + uri);
            Map httpHeaders = new HashMap();
            httpHeaders.put("Sec-WebSocket-Version", "13");
            mWebSocketClient = new PubSubClient(uri, new Draft_6455(), httpHeaders, Integer.MAX_VALUE, this.orderId, this);
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
                SocketFactory factory = sslContext.getSocketFactory();
                mWebSocketClient.setSocket(factory.createSocket());
                mWebSocketClient.connect();
            } catch (Exception error) {
                L.e(error);
            } catch (Error error) {
                closeSocket();
            }
        } catch (Exception error) {
            L.e(error);
        }
    }

    /**
     * Listener hook for socket failures. Cancelling the polling timer here also stops onFinish, so
     * after this neither reconnects nor the final order lookup take place.
     */
    @Override
    public void closeSocketOnException() {
        if (null != mWebSocketClient) {
            if (paymentSessionTimer != null)
                paymentSessionTimer.cancel();
            closeSocket();
        }
    }

    /**
     * Null-safe close; an exception is recorded to Firebase Crashlytics instead of thrown, so
     * destruction and reconnection can carry on.
     */
    private void closeSocket() {
        try {
            if (mWebSocketClient != null) {
                mWebSocketClient.close();
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Stores the chosen payment only when data exists, chosenFormPostData is non-empty and the
     * payment has a sub-type; only in that case is the cast to SelectedPaymentItemData made.
     */
    private void saveLastUsedPayment() {
        if (genericPaymentData != null) {
            if (chosenFormPostData != null && !chosenFormPostData.equals("")) {
                if (genericPaymentData.isPaymentWithSubType()) {
                    SharedPreferenceManager.saveLastUsedPayment((SelectedPaymentItemData) genericPaymentData, chosenFormPostData);
                }
            }
        }
    }

    /**
     * Session time-out from the base class: sets the timer display to zero before showing the
     * message.
     */
    @Override
    public void onTimeOut() {
        setTimerTextView(0);
        showTimeOutDialog(R.string.bus_time_out_message);
    }

    /**
     * Acknowledging the time-out info dialog sends the user back to seat selection.
     */
    @Override
    public void onTimeOutInfoDialogClick() {
        launchSeatSelection();
    }

    /**
     * Opens ticket confirmation with the TINs, the UUIDs and the offer and scratch-card flags that
     * sendToPaymentSuccess parsed, records success and the offer code for analytics, then
     * finishes.
     */
    @Override
    public void openTicketConfirmationScreen(String tin, String rtin, String onwardUuid, String returnUuid) {
        Navigator.navigateToVelreNiaScreen(this,
                new VelreNiaV3LaunchInfo(tin, true, false, AppUtils.INSTANCE.getAppCountryISO(),
                        isOfferApplicable(), isScratchCardEarned(), rtin, false, "payments", "", onwardUuid, returnUuid));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPaymentScreenStatus("Success");
        RBAnalyticsEventDispatcher.getInstance().getEnhancedEcomEvents().saveOfferCode(offerCode);
        finish();

    }

    /**
     * Chooses the failure screen in this order. WFT v2 needs reason WFT_REBOOK, the WFT v2 and V3
     * flags and a non-empty orderId. GFT v2 has the same conditions with GFT_REBOOK. GFT v3 needs
     * only that reason and its own flag, and everything else gets the generic screen. Example:
     * GFT_REBOOK with V3 off but GFT v3 on reaches PaymentGFTActivity. reason must not be null.
     */
    @Override
    public void openFailureScreen(String orderId, String reason, String itemUuid) {
        Intent intent;
        RBAnalyticsEventDispatcher.getInstance().getBusScreenEvents().sendPaymentScreenStatus("Reject");
        if ((reason.equalsIgnoreCase("WFT_REBOOK") && MemCache.getFeatureConfig().isPaymentWFTV2Enabled() && MemCache.isPaymentV3Enabled() && orderId!=null && !orderId.isEmpty())) {//code for WFT v2
            intent = new Intent(this, BusPaymentFailureWFTActivity.class);
            // Error code precedence: errorCode taken from the WFT URL, then the item UUID,
            // otherwise an empty string.
            if (errorCode != null && !errorCode.isEmpty())
                intent.putExtra("EXTRAERRORCODE", errorCode);
            else if (itemUuid != null && !itemUuid.isEmpty())
                intent.putExtra("EXTRAERRORCODE", itemUuid);
            else {
                intent.putExtra("EXTRAERRORCODE", "");
            }
        } else if (reason.equalsIgnoreCase("GFT_REBOOK") && MemCache.getFeatureConfig().isPaymentGFTV2Enabled() && MemCache.isPaymentV3Enabled() && orderId!=null && !orderId.isEmpty()) {
            intent = new Intent(this, BusPaymentFailureGFTActivity.class);
            if (errorCode != null && !errorCode.isEmpty())
                intent.putExtra("EXTRAERRORCODE", errorCode);
            else if (itemUuid != null && !itemUuid.isEmpty())
                intent.putExtra("EXTRAERRORCODE", itemUuid);
            else {
                intent.putExtra("EXTRAERRORCODE", "");
            }
        } else if (reason.equalsIgnoreCase("GFT_REBOOK") && MemCache.getFeatureConfig().isGftV3Enabled()) {
            intent = new Intent(this, PaymentGFTActivity.class);
            intent.putExtra("payment_failure_reference", orderId);
            // payment_failure_reference is written again below with the same orderId, so the value
            // stays the same.
            intent.putExtra("payment_itemuid","");
        } else {
            intent = new Intent(this, BusPaymentFailureActivity.class);
        }
        // Extras shared by every target. The screen is started for result so onActivityResult can
        // pass its outcome on to this screen's caller.
        intent.putExtra("bus_pass_payment", isBusPass);
        intent.putExtra("remaining_time", getDurationInMilliSeconds());
        intent.putExtra("payment_failure_reference", orderId);
        intent.putExtra("payment_failure_type", reason);
        if (encErrorCode != null && !encErrorCode.isEmpty()) intent.putExtra("EncError", encErrorCode);

        startActivityForResult(intent, FAILURE_CODE);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Opens the native offline voucher screen and finishes, so back does not return to the gateway
     * page.
     */
    private void openVoucherScreen(String voucherId, String orderId, String paymentMethod, String bankCode) {
        Intent intent = new Intent(this, OfflineVoucherActivity.class);
        intent.putExtra(OrderId, orderId);
        intent.putExtra(VoucherID, voucherId);
        intent.putExtra(PaymentMethod, paymentMethod);
        intent.putExtra(BankCode, bankCode);
        startActivity(intent);
        finish();
    }

    private void dismissAlert() {
        if (dialog != null) {
            if (dialog.isShowing())
                dialog.dismiss();
        }
    }

    /**
     * Compares names case-insensitively and returns the value of the first match, or an empty
     * string when nothing matches, so callers get "" rather than null. This lets the branches read
     * mixed-case names such as DBTId from the original URL.
     */
    private String getQueryParameterValue(Uri uri, String queryParameterName){
        Set<String> queryNames = uri.getQueryParameterNames();
        String queryParameterNameLower;
        String value = "";
        for (String name : queryNames ) {
            queryParameterNameLower = name;
            if( queryParameterNameLower.equalsIgnoreCase(queryParameterName)
            ){
                value = uri.getQueryParameter(name);
                return value;
            }
        }
        return value;
    }

    /**
     * Routes one gateway page URL. Matching uses an uppercased copy, so keys and values read from
     * it are uppercase (REDIRECT, STATIC, TRUE); values that must keep their case are read from
     * the original url through getQueryParameterValue. The cash-on-delivery check can finish early
     * and the static reload does not return. After those, the branches are tested in order and
     * only the first match runs.
     */
    private void handleWebPageLoad(String url) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {

        String tempUrl = url.toUpperCase();
        String pgTypeId, displayType;

        // Bandwidth and URL logging run first, and their failures are swallowed so routing still
        // happens.
        try {
            ConnectionQuality mConnectionClass = ConnectionClassManager.getInstance().getCurrentBandwidthQuality();
            double bandwidth = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond();
            sendNetworkStrengthLog(paymentToken, bandwidth, mConnectionClass.name());
            if (webView != null && webView.getSettings() != null && webView.getSettings().getUserAgentString() != null)
                sendUrlLog(url, "", webView.getSettings().getUserAgentString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String voucherUrl = null;

        try {
            // Cash-on-delivery case: a REDIRECT with PGTYPEID 59 records a reminder when booking
            // and COD data exist. It then stores the pending ticket with the block time in ms (30
            // minutes gives 1,800,000), opens live tracking and returns. Any exception in this
            // block is ignored and routing falls through to the checks below.
            Uri uri = Uri.parse((new URL(tempUrl)).toURI().toString());
            if (uri.toString().contains("PGTYPEID") && uri.toString().contains("DISPLAYTYPE")) {
                pgTypeId = uri.getQueryParameter("PGTYPEID");
                displayType = uri.getQueryParameter("DISPLAYTYPE");

                if (displayType.equals("REDIRECT") && pgTypeId.equals("59")) {
                    BookingDataStore dataStore = BookingDataStore.getInstance();
                    CODCustomerInfo customerInfo = CODDataStore.getInstance().getCodCustomerInfo();
                    if (dataStore != null && dataStore.getSourceCity() != null && dataStore.getDestCity() != null && customerInfo != null) {
                        // The amount here comes from the COD customer info, not from postData.
                        voucherReminderSession.onVoucherTicketConfirmed(dataStore.getSelectedBus(),dataStore.getSourceCity().getName(),dataStore.getDestCity().getName(), dataStore.getDateOfJourneyData(),dataStore.getSelectedSeats(),
                                String.valueOf(CODDataStore.getInstance().getCodCustomerInfo().getTotalPayable()), AppUtils.INSTANCE.getAppCurrencyName(),
                                null,0,System.currentTimeMillis(),displayType, getString(R.string.cash_on_delivery),
                                pgTypeId,true,orderId,"","",pgTypeId,piName,paymentToken,"",isBusPass || BookingDataStore.getInstance()!=null && BookingDataStore.getInstance().getBusPassDataForInFunnel() != null,null);

                    }
                    OfflineHelper.getInstance().storePendingTicket(orderId, orderId,
                            offlineBlockDuration * 60l * 1000l, pgTypeId);
                    Intent intent = new Intent(this, CODLiveTrackingView.class);
                    intent.putExtra("order_id", orderId);
                    startActivity(intent);
                    clearDetailResumeSession();
                    Toast.makeText(this,"Case 0",Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
            }
        } catch (Exception e) {

        }
        // After a static voucher has been seen, later pages without hideLayout are reloaded with
        // layout, locale and tracking parameters added. There is no return, so the checks below
        // still run on the original URL.
        if (isStatic && !url.contains("hideLayout")) {
            url += "&hideLayout=true&locale=" + AppUtils.INSTANCE.getAppLanguage() + "&utm_campaign=Android&utm_medium=Android&utm_source=Android";
            hideTimerTextView();
            setTitle(getString(R.string.voucher_text));
            webView.loadUrl(url);
            Toast.makeText(this,"Case 1",Toast.LENGTH_SHORT).show();
        }

        // Voucher branch: needs TICKET/VOUCHER, VOUCHERID, ORDERID and DISPLAYTYPE, and takes
        // priority over the DBT branch below when both would match.
        if (tempUrl.contains("TICKET/VOUCHER") && tempUrl.contains("VOUCHERID") && tempUrl.contains("ORDERID") && tempUrl.contains("DISPLAYTYPE")) {
            try {
                Uri uri = Uri.parse((new URL(tempUrl)).toURI().toString());
                displayType = uri.getQueryParameter("DISPLAYTYPE");
                // STATIC marks the session so the reload above applies to later pages, then hands
                // off to the native offline payment screen unless the activity is already
                // finishing.
                if (displayType.equals("STATIC")) {
                    isStatic = true;
                    if (!isFinishing()) {
                        clearDetailResumeSession();
                        Toast.makeText(this,"Case 3",Toast.LENGTH_SHORT).show();
                        sendToOfflinePaymentScreen(tempUrl);
                    }
                    Toast.makeText(this,"Case 4",Toast.LENGTH_SHORT).show();
                    webView.loadUrl(voucherUrl);
                } else if (displayType.equals("REDIRECT")) {
                    clearDetailResumeSession();
                    isVoucherRedirect = true;
                    countDownTimer.cancel();
                    hideTimerTextView();
                    setTitle(getString(R.string.voucher_text));

                    Uri uriO = Uri.parse(url);
                    String paymentMethod = getQueryParameterValue(uriO,"PAYMENTMETHOD");
                    String voucherId = getQueryParameterValue(uriO,"VOUCHERID");
                    String blockDuration = uri.getQueryParameter("BLOCKDURATION");
                    String orderId = uri.getQueryParameter("ORDERID");
                    String bankCode = uri.getQueryParameter("BANKCODE");
                    String pgTypeId1 = uri.getQueryParameter("PGTYPEID");
                    String dbtId = getQueryParameterValue(uriO, "DBTId");

                    // Mobile-web mode: isVoucherPageLoaded prevents a second load when the voucher
                    // page itself calls this handler again. Instruments that
                    // isValidOfflineVoucherInstrument rejects get a built web voucher URL, and the
                    // rest open the native voucher screen.
                    if (MemCache.getFeatureConfig().shouldShowMobWebPage()) {

                        if (isVoucherPageLoaded) return;

                        if (!PaymentUtils.INSTANCE.isValidOfflineVoucherInstrument(paymentMethod)) {
                            Toast.makeText(this,"Case 6",Toast.LENGTH_SHORT).show();
                            voucherUrl = createMobWebVoucherUrl(voucherId, orderId, blockDuration, paymentMethod, displayType);
                            webView.loadUrl(voucherUrl);
                        } else {
                            Toast.makeText(this,"Case 5",Toast.LENGTH_SHORT).show();
                            openVoucherScreen(voucherId, orderId, paymentMethod, bankCode);
                        }
                    } else if (!paymentMethod.toUpperCase().contentEquals("PAGOEFECTIVO_API")) {
                        if (MemCache.getURLConfig().getPaymentOfflineBaseURL().get(paymentMethod) != null) {
                            voucherUrl = MemCache.getURLConfig().getPaymentOfflineBaseURL().get(paymentMethod) + voucherId;
                        } else {
                            voucherUrl = url + "&hideLayout=true" + "&lang=" + AppUtils.INSTANCE.getAppLanguage() + "&utm_campaign=Android" + "&utm_medium=Android" + "&utm_source=Android"; // is to utilise default layout
                            if (isVoucherPageLoaded) return;
                        }
                        Toast.makeText(this,"Case 8",Toast.LENGTH_SHORT).show();
                        webView.loadUrl(voucherUrl);

                    } else {
                        Toast.makeText(this,"Case 7",Toast.LENGTH_SHORT).show();
                        openDBTScreen(orderId, paymentMethod, pgTypeId1, dbtId);
                    }
                    // Set after any of the three routes, so the next callback skips reloading and
                    // back goes home instead of asking the user to stay.
                    isVoucherPageLoaded = true;

                    // With a positive block time, the status-check alarm and pending ticket are
                    // stored under this.orderId, the field, not the ORDERID read from the URL; 45
                    // minutes gives 2,700,000 ms.
                    if (offlineBlockDuration > 0) {
                        L.d("Offline", "Setting alarm Redirect");
                        OfflineHelper.getInstance().setVoucherStatusCheckAlarm(offlineBlockDuration * 60 * 1000, this.orderId);
                        OfflineHelper.getInstance().storePendingTicket(voucherId, this.orderId, offlineBlockDuration * 60 * 1000, voucherUrl);
                    }

                }

                // Reminder bookkeeping runs for both STATIC and REDIRECT. Amount and currency stay
                // "0" and "" unless postData contains them.
                BookingDataStore dataStore = BookingDataStore.getInstance();
                String amount = "0", currency = "";


                if (postData != null && !postData.trim().isEmpty()) {
                    Map<String, String> postDataMap = parsePostData(postData);
                    if (postDataMap.containsKey("amount"))
                        amount = postDataMap.get("amount");
                    if (postDataMap.containsKey("currency"))
                        currency = postDataMap.get("currency");
                }
                pgTypeId = uri.getQueryParameter("PGTYPEID");
                Uri uriO = Uri.parse(url);
                String orderId = uri.getQueryParameter("ORDERID");

                String voucherId = getQueryParameterValue(uriO,"VOUCHERID");
                String paymentMethod = getQueryParameterValue(uriO,"PAYMENTMETHOD");

                String blockDuration = uri.getQueryParameter("BLOCKDURATION");
                String cip = uri.getQueryParameter("CIP");
                String bankCode = uri.getQueryParameter("BANKCODE");
                // BLOCKDURATION is in minutes, so "30" gives 1,800,000 ms. A missing or
                // non-numeric value throws into the catch below, which skips the reminder and the
                // events.
                long blockDurationMillis = Long.parseLong(blockDuration) * 60 * 1000;
                SharedPreferenceManager.saveVoucherSessionTime(blockDurationMillis,AppUtils.INSTANCE.getAppCountry(),AppUtils.INSTANCE.getAppCurrencyName());

                // A non-empty CIP replaces the voucher id; otherwise the id is cut before its
                // first Y, so "123Y45" becomes "123". The _API suffix is removed from the method,
                // so "X_API" becomes "X".
                voucherId = !TextUtils.isEmpty(cip) ? cip : voucherId.contains("Y") ? voucherId.substring(0, voucherId.indexOf("Y")) : voucherId;
                paymentMethod = !TextUtils.isEmpty(paymentMethod) && paymentMethod.contains("_API") ? paymentMethod.replace("_API", "") : paymentMethod;

                // Needs booking data with source and destination cities; a null there also ends in
                // the catch.
                voucherReminderSession.onVoucherTicketConfirmed(dataStore.getSelectedBus(),dataStore.getSourceCity().getName(),dataStore.getDestCity().getName(), dataStore.getDateOfJourneyData(),dataStore.getSelectedSeats(),
                        amount, currency, null,blockDurationMillis,System.currentTimeMillis(),displayType, paymentMethod,
                        voucherId, !TextUtils.isEmpty(cip),orderId,voucherUrl,bankCode,pgTypeId,piName,paymentToken,"", isBusPass || BookingDataStore.getInstance()!=null && BookingDataStore.getInstance().getBusPassDataForInFunnel() != null,null);
                sendVoucherPurchaseEvent(orderId, paymentMethod);
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent("fb_mobile_initiated_checkout");

            } catch (Exception e) {
                // Logs the URL together with the parse error when the web view has a user agent,
                // so a failed voucher URL can be traced.
                if (webView != null && webView.getSettings() != null && webView.getSettings().getUserAgentString() != null)
                    sendUrlLog(url, "Exception in parsing url " + e.getMessage(), webView.getSettings().getUserAgentString());
                L.e(e);
            }

        }else if(tempUrl.contains("TICKET/VOUCHER") && tempUrl.contains("ORDERID") && tempUrl.contains("DISPLAYTYPE") && tempUrl.contains("ISDBT")) {//handling redirect case
            {
                clearDetailResumeSession();
                countDownTimer.cancel();

                BookingDataStore dataStore = BookingDataStore.getInstance();
                String amount = "0", currency = "";
                if (postData != null && !postData.trim().isEmpty()) {
                    Map<String, String> postDataMap = parsePostData(postData);
                    if (postDataMap.containsKey("amount"))
                        amount = postDataMap.get("amount");
                    if (postDataMap.containsKey("currency"))
                        currency = postDataMap.get("currency");
                }

                Uri uriO = Uri.parse(url);
                String paymentMethod = getQueryParameterValue(uriO,"PAYMENTMETHOD");
                String orderId = getQueryParameterValue(uriO, "ORDERID");
                String pgTypeId1 = getQueryParameterValue(uriO, "PGTYPEID");
                String dbtId = getQueryParameterValue(uriO,"DBTId");

                sendVoucherPurchaseEvent(orderId, paymentMethod);

                String blockDuration = "40";
                long blockDurationMillis = Long.parseLong(blockDuration) * 60 * 1000;
                SharedPreferenceManager.saveVoucherSessionTime(blockDurationMillis,AppUtils.INSTANCE.getAppCountry(),AppUtils.INSTANCE.getAppCurrencyName());
                paymentMethod = !TextUtils.isEmpty(paymentMethod) && paymentMethod.contains("_API") ? paymentMethod.replace("_API", "") : paymentMethod;

                voucherReminderSession.onVoucherTicketConfirmed(dataStore.getSelectedBus(),dataStore.getSourceCity().getName(),dataStore.getDestCity().getName(), dataStore.getDateOfJourneyData(),dataStore.getSelectedSeats(),
                        amount, currency, null,blockDurationMillis,System.currentTimeMillis(),"REDIRECT", paymentMethod,
                        "", false,orderId,"","DBT",pgTypeId1,piName,paymentToken,dbtId,
                        isBusPass || BookingDataStore.getInstance()!=null && BookingDataStore.getInstance().getBusPassDataForInFunnel() != null,null);

                Toast.makeText(this,"Case 9",Toast.LENGTH_SHORT).show();
                openDBTScreen(orderId,paymentMethod,pgTypeId1,dbtId);
            }
        } else if (tempUrl.contains("SHOWTICKET") && tempUrl.contains("TIN=")) {
            // Success pages carry a TIN. The product is chosen by substring, airport transfer
            // before ferry, and only the bus path also increments the successful transaction
            // count.
            Toast.makeText(this, getString(R.string.payment_success), Toast.LENGTH_LONG).show();
            clearDetailResumeSession();
            if (tempUrl.contains("AIRPORTTRANSFERS")) {
                Toast.makeText(this,"Case 10",Toast.LENGTH_SHORT).show();
                sendToAirportTransferSuccess(tempUrl);
            } else if (tempUrl.contains("FERRY")) {
                Toast.makeText(this,"Case 11",Toast.LENGTH_SHORT).show();
                sendToFerrySuccess(tempUrl);
            } else {
                Toast.makeText(this,"Case 12",Toast.LENGTH_SHORT).show();
                SharedPreferenceManager.incrementSuccessfulTransactionCount();
                sendToPaymentSuccess(tempUrl);
            }
        } else if (tempUrl.contains("WFT_REBOOK")) {
            // The failure branches are checked in order, so a URL containing both WFT_REBOOK and
            // GFT_REBOOK takes the WFT path; each clears the resume session before routing.
            clearDetailResumeSession();
            // A non-empty EncError parameter is decrypted into encErrorCode with the configured
            // key. EXTRAERRORCODE is stored in errorCode even when absent; it is then null and
            // openFailureScreen falls back to the item UUID.
            if (tempUrl.contains("EncError".toUpperCase())) {
                Uri uriO = Uri.parse(url);
                String encErrorValue = uriO.getQueryParameter("EncError");
                errorCode = uriO.getQueryParameter("EXTRAERRORCODE");
                if (encErrorValue != null && !encErrorValue.isEmpty()) {
                    TripleDESedeEncryption tripleDESedeEncryption = new TripleDESedeEncryption(RBUrlProvider.INSTANCE.getUrl("ENCRYPTION_KEY"));
                    encErrorCode = tripleDESedeEncryption.decrypt(encErrorValue);
                }
            }
            Toast.makeText(this,"Case 13",Toast.LENGTH_SHORT).show();
            sendToPaymentFailure(tempUrl);
        } else if (tempUrl.contains("GFT_REFUND")) {
            Toast.makeText(this,"Case 14",Toast.LENGTH_SHORT).show();
            clearDetailResumeSession();
            sendToPaymentFailure(tempUrl);
        } else if (tempUrl.contains("GFT_REBOOK")) {
            Toast.makeText(this,"Case 15",Toast.LENGTH_SHORT).show();
            clearDetailResumeSession();
            sendToPaymentFailure(tempUrl);
        } else if (tempUrl.contains("BUSPASS")) {
            // Bus pass success is checked after the failure markers, so a bus pass failure URL
            // takes the failure path, where checkIsBusPassFlow flags it.
            Toast.makeText(this,"Case 16",Toast.LENGTH_SHORT).show();
            clearDetailResumeSession();
            sendToBuPassSuccess(tempUrl);
        } else if (tempUrl.contains("ADDONORDERID=")) {
            // Open-ticket add-on confirmation is the last branch; a URL that matches none of the
            // branches is not routed.
            Toast.makeText(this,"Case 17",Toast.LENGTH_SHORT).show();
            clearDetailResumeSession();
            launchOpenTktConfirmationActivity(tempUrl);
        }
    }
    /**
     * Does nothing when detailed resume booking is off; otherwise saves -1 as the detail session
     * time and clears the stored session.
     */
    private void clearDetailResumeSession() {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled()) {
            return;
        }
        SharedPreferenceManager.saveDetailSessionTime(-1,AppUtils.INSTANCE.getAppCountry());
        detailResumeSession.clearSession(null);
    }

    private String createMobWebVoucherUrl(String voucherId, String orderId, String blockDuration, String paymentMethod, String displayType) {
        // Uri.Builder encodes each query value, so ids and methods containing reserved characters
        // reach the voucher page intact.
        return new Uri.Builder()
                .scheme("https")
                .authority("m.booking.example")
                .appendPath("Ticket")
                .appendPath("Voucher")
                .appendQueryParameter(VoucherID, voucherId)
                .appendQueryParameter(OrderId, orderId)
                .appendQueryParameter("BlockDuration", blockDuration)
                .appendQueryParameter(PaymentMethod, paymentMethod)
                .appendQueryParameter("DisplayType", displayType)
                .appendQueryParameter("hideLayout", "true")
                .appendQueryParameter("locale", AppUtils.INSTANCE.getAppLanguage())
                .appendQueryParameter("utm_campaign", "Android")
                .appendQueryParameter("utm_medium", "Android")
                .appendQueryParameter("utm_source", "Android")
                .build().toString();
    }

    /**
     * Removes _API again, which changes nothing for values already stripped, and passes the
     * payment token; finishes so back skips the gateway page.
     */
    private void openDBTScreen(String orderId, String paymentMethod, String pgTypeId, String dbtId) {
        Intent intent = new Intent(this, DBTActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("PaymentMethod", !TextUtils.isEmpty(paymentMethod) && paymentMethod.contains("_API") ? paymentMethod.replace("_API", "") : paymentMethod);
        intent.putExtra("pgtype_id", pgTypeId);
        intent.putExtra("payment_token", paymentToken);
        intent.putExtra("dbtId", dbtId);

        startActivity(intent);
        finish();
    }

    /**
     * In its only caller the orderId argument is the payment token.
     */
    private void sendNetworkStrengthLog(String orderId, double bandwidth, String networkStrength) {
        KibanaLogger kibanaLogger = new KibanaLogger();
        kibanaLogger.sendNWLogEvent(orderId, bandwidth,  networkStrength);
    }

    /**
     * isRedirected is set before parsing, so even a failed parse blocks later redirects; a parse
     * failure is only logged and leaves this screen open.
     */
    private void sendToAirportTransferSuccess(String url) {
        if (isRedirected)
            return;
        isRedirected = true;
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String tin = uri.getQueryParameter("TIN");

            Intent intent = new Intent(this, AirportTransferTicketDetailsActivity.class);
            intent.putExtra("tin", tin);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } catch (Exception e) {
            L.d("TAG", "ERROR IN PARSING");
            L.d("TAG", e.getMessage());
        }
    }

    /**
     * Returns ORDERID, EXTRAERRORCODE and DEFAULTPI to the caller with RESULT_OK and finishes; if
     * the URL cannot be parsed, the failure route runs instead.
     */
    private void sendToAppropriatePage(String url) {
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String orderId = uri.getQueryParameter("ORDERID");
            String extraErrorCode = uri.getQueryParameter("EXTRAERRORCODE");
            String defaultPi = uri.getQueryParameter("DEFAULTPI");
            Intent intent = new Intent();
            intent.putExtra("ORDERID", orderId);
            intent.putExtra("EXTRAERRORCODE", extraErrorCode);
            intent.putExtra("DEFAULTPI", defaultPi);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            sendToPaymentFailure(url);
        }
    }

    /**
     * Same guard as airport transfers; the ticket intent comes from the ferry communicator and
     * gets the TIN as an extra.
     */
    private void sendToFerrySuccess(String url) {
        if (isRedirected)
            return;
        isRedirected = true;
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String tin = uri.getQueryParameter("TIN");

            Intent intent = FerryHelper.Companion.getBusPassCommunicatorInstance().getFerryTicketDetailsIntent(this);
            Bundle bundle = new Bundle();
            bundle.putString("tin", tin);
            intent.putExtras(bundle);

            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } catch (Exception e) {
            L.d("TAG", "ERROR IN PARSING");
            L.d("TAG", e.getMessage());
        }
    }

    /**
     * ADDONORDERID is used as the pass order id. The details screen starts only when a
     * communicator exists, but this activity finishes either way.
     */
    private void sendToBuPassSuccess(String url) {
        if (isRedirected)
            return;
        isRedirected = true;
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String tin = uri.getQueryParameter("ADDONORDERID");
            Bundle bundle = new Bundle();
            bundle.putBoolean("redirectedFromPayment", true);
            if (uri.getQueryParameter("Message") != null) {
                bundle.putString("inFunnelFlowCheck", uri.getQueryParameter("Message"));
            }
            if (BusPassHelper.Companion.getBusPassCommunicatorInstance() != null) {
                BusPassHelper.Companion.getBusPassCommunicatorInstance().startPassOrderDetailsActivity(tin, this, null, bundle);
            }
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        } catch (Exception e) {
            L.d("TAG", "ERROR IN PARSING");
            L.d("TAG", e.getMessage());
        }
    }

    /**
     * Has no isRedirected guard. It opens the open-ticket screen with the add-on order id and the
     * current time as text, sends the analytics event and finishes.
     */
    private void launchOpenTktConfirmationActivity(String url) {

        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String tin = uri.getQueryParameter("ADDONORDERID");
            Navigator.navigateToOpenTicketSRPScreen(this,tin , getClass().getSimpleName(), new Date().toString(), true);
            sendOpenTktPaymentDoneEvent(tin);
            finish();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads cities and journey date from BookingDataStore, so they must be set; an exception here
     * reaches the caller's catch, which skips its finish.
     */
    private void sendOpenTktPaymentDoneEvent(String tin) {
        RBAnalyticsEventDispatcher.getInstance().getOpenTktNordaliaScreenEvents().openTktPaymentDoneEvent(tin, ActivityDetailsUtils.getSourceCityName(), BookingDataStore.getInstance().getSourceCity().getCityIdStr(), BookingDataStore.getInstance().getDestCity().getName(), BookingDataStore.getInstance().getDestCity().getCityIdStr(), BookingDataStore.getInstance().getDateOfJourneyData().getDate().toString(), BookingDataStore.getInstance().getDateOfJourneyData().getDateOfJourney(11));
    }

    /**
     * Saves the used payment before parsing. OFFERELIGIBLE and ISSCRATCHCARDEARNED are copied into
     * fields first, because openTicketConfirmationScreen reads them through isOfferApplicable and
     * isScratchCardEarned.
     */
    private void sendToPaymentSuccess(String url) {
        if (isRedirected)
            return;
        isRedirected = true;
        saveLastUsedPayment();
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String tin = uri.getQueryParameter("TIN");
            String rtin = uri.getQueryParameter("RTIN");
            String olUuid = uri.getQueryParameter("ONWARDITEMUUID");
            String rlUuid = uri.getQueryParameter("RETURNITEMUUID");
            if (url.contains("OFFERELIGIBLE=")) {
                offerEligible = uri.getQueryParameter("OFFERELIGIBLE");
            }
            if (url.contains("ISSCRATCHCARDEARNED=")) {
                isScratchCardEarned = uri.getQueryParameter("ISSCRATCHCARDEARNED");
            }
            openTicketConfirmationScreen(tin, rtin, olUuid, rlUuid);

        } catch (Exception e) {
            L.d("TAG", "ERROR IN PARSING");
            L.d("TAG", e.getMessage());
        }
    }

    /**
     * True only for the exact text TRUE, which an uppercased URL yields for true; null, empty or
     * any other value gives false.
     */
    private boolean isOfferApplicable() {
        return this.offerEligible != null && !this.offerEligible.isEmpty() && this.offerEligible.equals("TRUE") ? true : false;
    }

    private boolean isScratchCardEarned() {
        return this.isScratchCardEarned != null && !this.isScratchCardEarned.isEmpty() && this.isScratchCardEarned.equals("TRUE") ? true : false;
    }

    /**
     * Only URL parse errors are caught here. With a positive block time, the remaining_time extra,
     * the status alarm and the pending ticket are set (20 minutes gives 1,200,000 ms); with 0 the
     * voucher screen gets no remaining_time.
     */
    private void sendToOfflinePaymentScreen(String url) {
        try {
            Uri uri = Uri.parse((new URL(url)).toURI().toString());
            String voucherCode = uri.getQueryParameter("VOUCHERID");
            String orderId = uri.getQueryParameter("ORDERID");
            String offlinePaymentMethod = uri.getQueryParameter("PAYMENTMETHOD");
            String blockDuration = uri.getQueryParameter("BLOCKDURATION");

            Intent intent = new Intent(this, OfflinePaymentVoucherActivity.class);
            if (offlineBlockDuration > 0) {
                Bundle bundle = new Bundle();
                bundle.putLong("remaining_time", offlineBlockDuration * 60 * 1000);
                intent.putExtras(bundle);
                L.d("Offline", "Setting alarm for " + offlineBlockDuration * 60 * 1000);
                OfflineHelper.getInstance().setVoucherStatusCheckAlarm(offlineBlockDuration * 60 * 1000, orderId);
                L.d("Offline", "Storing ticket static :Voucher " + voucherCode + " Order " + orderId);
                OfflineHelper.getInstance().storePendingTicket(voucherCode, orderId, offlineBlockDuration * 60 * 1000, offlinePaymentMethod);
            }
            intent.putExtra("offline_voucher_code", voucherCode);
            intent.putExtra("offline_payment_method", offlinePaymentMethod);
            intent.putExtra("offline_order_number", orderId);
            intent.putExtra("isFromMyTrips", false);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            finish();

        } catch (MalformedURLException e) {
            L.e(e);
        } catch (URISyntaxException e) {
            L.e(e);
        }

    }

    /**
     * Lowercases the URL and reads order_id, falling back to orderid, plus status. Any exception,
     * including a null status reaching equalsIgnoreCase in openFailureScreen, ends in a generic
     * payment_unknown failure with empty ids.
     */
    private void sendToPaymentFailure(String url) {
        if (isRedirected)
            return;
        isRedirected = true;
        boolean isBusPass = checkIsBusPassFlow(url);
        this.isBusPass = isBusPass;
        try {
            String tmpUrl = url.toLowerCase();
            Uri uri = Uri.parse((new URL(tmpUrl)).toURI().toString());
            String orderId = uri.getQueryParameter("order_id") == null ? uri.getQueryParameter("orderid") : uri.getQueryParameter("order_id");
            String onwardItemUuid = uri.getQueryParameter("onwardItemuuId") == null ? "" : uri.getQueryParameter("onwardItemuuId");
            String status = uri.getQueryParameter("STATUS".toLowerCase());
            openFailureScreen(orderId, status, onwardItemUuid);
        } catch (Exception e) {
            L.d("TAG", "ERROR IN PARSING");
            L.d("TAG", e.getMessage());
            //handle exception case
            openFailureScreen("", "payment_unknown", "");
        }
    }

    /**
     * Sends only when genericPaymentData exists, keyed by the orderId field.
     */
    private void sendUrlLog(String url, String exception, String useragent) {
        if (null != genericPaymentData) {
            KibanaLogger kibanaLogger = new KibanaLogger(orderId, url, exception, useragent);
            kibanaLogger.execute();
        }
    }

    /**
     * The timer is cancelled before the socket is closed, so a pending tick cannot open a new
     * connection during teardown.
     */
    @Override
    public void onDestroy() {
        if (paymentSessionTimer != null)
            paymentSessionTimer.cancel();
        closeSocket();
        super.onDestroy();
    }

    /**
     * Failure screens report back here. Their result is passed on, with data only when it carries
     * isFromWFT, and this screen finishes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FAILURE_CODE) {
            if (data != null && data.hasExtra("isFromWFT")) setResult(resultCode, data);
            else setResult(resultCode);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {


        // Once a voucher page has been loaded, back clears the task to home; otherwise a confirm
        // dialog lets the user leave or stay.
        if (isVoucherPageLoaded) {
            launchHomeScreen();
        } else {
            dialog = new AlertDialog.Builder(BusPaymentWebViewActivity.this)
                    .setTitle("Are you sure to go back?")
                    .setMessage("To complete this booking, you need to make payment on this page")
                    .setNegativeButton("Leave Page", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dismissAlert();
                            resumeBackHandling();
                            sendCancellationLog();
                        }
                    })
                    .setPositiveButton("Stay here", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dismissAlert();
                        }
                    }).create();
            if (dialog != null)
                dialog.show();

        }
    }


    /**
     * If the status dialog is in PAYMENT_STATUS, leaving switches it to the OTP layout instead of
     * exiting. Otherwise polling stops and the base back handling runs directly, skipping this
     * class's confirm dialog.
     */
    private void resumeBackHandling() {
        if (busPaymentStatusDialog.getState() == BusPaymentStatusDialog.State.PAYMENT_STATUS) {
            busPaymentStatusDialog.showOTPLayout();
        } else {
            if (paymentSessionTimer != null)
                paymentSessionTimer.cancel();

            super.onBackPressed();
        }
    }


    /**
     * Every menu item, the toolbar back button included, goes through the back flow; returning
     * false does not mark the item as consumed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Method to override back button on the toolbar

        onBackPressed();
        return false;
    }

    /**
     * Sends the event after 5000 ms on a Handler bound to the calling thread's looper, so it must
     * be called from a looper thread such as the UI thread. The orderId argument is stored under
     * the key voucherId.
     */
    private void sendVoucherPurchaseEvent(String orderId, String paymentMethod) {
        try {
            final Map<String, Object> eventData = new HashMap<>();
            eventData.put("voucherId", orderId);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ET.sendEventBranch("Voucher payment", eventData,null);

                }
            }, 5000);

        } catch (Exception e) {
            L.d("SEND VOUCHER GENERATED EVENT FAILED");
            L.e(e);
        }
    }

    /**
     * Listener callbacks are posted to the main looper because views may only change on the UI
     * thread; this one registers the activity as OTP listener before showing the status.
     */
    @Override
    public void showPaymentStatusView() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                busPaymentStatusDialog.setListener(BusPaymentWebViewActivity.this);
                busPaymentStatusDialog.showPaymentStatus();
            }
        });
    }

    /**
     * The null check covers a layout without the status view; the text update runs on the main
     * looper.
     */
    @Override
    public void updateStatus(final String status) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (busPaymentStatusDialog != null) {
                    busPaymentStatusDialog.updatePaymentStatusText(status);
                }
            }
        });
    }

    /**
     * Warning dialog: OK clears the task to home, and the stay button only dismisses.
     */
    private void showDialogToUser() {
        dialog = new AlertDialog.Builder(BusPaymentWebViewActivity.this)
                .setTitle(getResources().getString(R.string.important_note))
                .setMessage(getResources().getString(R.string.go_back_message_payment))
                .setNegativeButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                        launchHomeScreen();
                    }
                }).setPositiveButton(getResources().getString(R.string.stay_here), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlert();
                    }
                }).create();

        if (dialog != null) {
            dialog.show();
        }
    }
}
