/*
 * Runs the mobile recharge payment page inside an embedded payment browser fragment and turns its
 * outcome into a move to the recharge confirmation screen. onCreate reads the intent extras into
 * fields, starts the countdown, and fills the fragment arguments. When the fragment reports that
 * its web view is ready, webviewReady installs CustomWebViewClient and starts the payment. Each
 * page start then passes through handleRedirectUrl, which opens the success or failure screen.
 * Alongside this, the countdown's ticks open a PubSub WebSocket keyed by the payment token, with a
 * doubling retry interval, and status pushes from that socket update BusPaymentStatusDialog on the
 * main thread. Nearly every method first asks EvdezoCrashReporter for a replacement patch before
 * running its own body.
 */
package in.redbus.android.mobileRecharge;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import com.crashlytics.android.Crashlytics;

import in.dortarix.godel.browser.DortarixWebViewClient;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.dortarix.godel.ui.DortarixWebView;
import in.redbus.android.R;
import in.redbus.android.data.objects.recharge.MobileRechargeRequest;
import in.redbus.android.events.BusEvents;
import in.redbus.android.payment.bus.BusPaymentStatusDialog;
import in.redbus.android.payment.bus.PubSubClient;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.json.JSONObject;

/**
 * Holds the state of one payment attempt: the values read from the intent, the browser fragment,
 * the countdown and its retry schedule, and the current WebSocket client.
 */
@EvdezoInclude
public class MobileRechargeWebViewActivity extends PaymentBaseActivity implements BusPaymentStatusDialog.UserOTPEnterListener, PubSubClient.PubSubClientListener {

    /**
     * Filled once by setupDortarixFragment and handed to startPaymentWithArguments only later, in
     * webviewReady, so both must see the same instance.
     */
    private final Bundle fragmentArguments = new Bundle();

    private String formPostUrl;
    private String postData;
    private String orderId;
    private DortarixBrowserFragment dortarixBrowserFragment;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds since the countdown started. onTick recomputes it on every tick as the
     * activity's remainingDuration minus the tick's remaining time.
     */
    private long elapsedTime;
    private WebSocketClient webSocketClient;
    /**
     * Minimum elapsed time before the next WebSocket attempt. It starts at 5000 ms and doubles
     * after each attempt, so attempts open up at more than 5 s, 10 s, 20 s, 40 s, and so on.
     */
    private long retryInterval = 5 * 1000;
    private MobileRechargeRequest rechargeRequest;
    /**
     * The transaction id sent to the payment fragment, used as the WebSocket id query parameter,
     * and forwarded to the confirmation screen.
     */
    private String paymentToken;
    /**
     * Bound by view id after setContentView, so it stays null until onCreate has reached that
     * point.
     */
    private BusPaymentStatusDialog paymentStatusDialog;
    private String piName;
    private String piType;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // When EvdezoCrashReporter returns a patch, the patch replaces this body. If callSuper()
        // is true, only the superclass method runs instead. The same pattern guards every method
        // below.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState})
                        .toPatchJoinPoint());
            } else {
                super.onCreate(savedInstanceState);
            }
            return;
        }
        super.onCreate(savedInstanceState);
        // Reports the screen as created before the content view and language are set up.
        // screenLaunched is reported after the timer has started.
        BusEvents.screenCreated(getClass().getSimpleName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Falls back to "en" when no language has been stored, and the locale is applied before
        // setContentView inflates any text.
        String language = preferences.getString(getString(R.string.pref_key_language), "en");//no I18N
        Utils.setLanguage(this, language);

        // The layout must contain both dortarix_browser_fragment and payment_status_layout,
        // because setupDortarixFragment and the next lines look them up by id and use them without
        // null checks.
        setContentView(R.layout.activity_pay_ubrowser);
        setTitle(R.string.title_payment_webview);

        // Intent extras must be read before setupDortarixFragment, which copies formPostUrl,
        // postData, paymentToken, piName and piType into the fragment arguments.
        readIntentExtras();
        startTimer();
        BusEvents.screenLaunched(getClass().getSimpleName());
        // The countdown's ticks drive WebSocket connection attempts. paymentToken is therefore
        // already set from the extras by the time the first tick can connect.
        runCountDown();
        // webviewCallback and backButtonCallback are final fields set during construction, so they
        // are non-null when they are registered here.
        setupDortarixFragment();
        paymentStatusDialog = (BusPaymentStatusDialog) findViewById(R.id.payment_status_layout);
        IntentFilter sniffFilter = new IntentFilter();
        sniffFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");//no I18N
    }

    /**
     * Copies the launch extras into fields. If there are no extras, the first getString throws,
     * the catch swallows it, and every field keeps its default of null. Any field assigned before
     * a failure keeps its value.
     */
    private void readIntentExtras() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "a", null);
        // Unlike onCreate, this guard form falls through to the normal body when the patch asks
        // for callSuper, because there is no superclass version to run. Most private methods and
        // callbacks below use this form.
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            Bundle extras = getIntent().getExtras();
            orderId = extras.getString("order_id");
            formPostUrl = extras.getString("form_post_url");
            postData = extras.getString("post_data");
            paymentToken = extras.getString("token");
            // rechargeRequest is passed on unchanged to both confirmation paths, so a missing
            // value reaches RechargeConfirmationActivity as null.
            rechargeRequest = extras.getParcelable("recharge_payment_data");
            // When the key is absent, the value becomes an empty string rather than null, so the
            // fragment always receives a string for pi_name and pi_type.
            piName = extras.containsKey("pi_name") ? extras.getString("pi_name","") : "";
            piType = extras.containsKey("pi_type") ? extras.getString("pi_type","") : "";
            L.debug("********************paymentToken******");
        } catch (Exception ignore) {
        }
    }

    /**
     * Wraps the fragment's own client so that every navigation still goes through
     * DortarixWebViewClient and is then checked for a recharge redirect.
     */
    @EvdezoInclude
    private class CustomWebViewClient extends DortarixWebViewClient {

        private CustomWebViewClient(WebView webView, DortarixBrowserFragment dortarixBrowserFragment) {
            super(webView, dortarixBrowserFragment);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Patch patch = EvdezoCrashReporter.getPatch(CustomWebViewClient.class, "onPageStarted", WebView.class,
                    String.class, Bitmap.class);
            if (patch != null) {
                if (!patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                            .setMethod(patch.getMethodForPatch()).setTarget(this)
                            .setArguments(new Object[]{view, url, favicon}).toPatchJoinPoint());
                } else {
                    super.onPageStarted(view, url, favicon);
                }
                return;
            }
            // The superclass handler runs first, so the fragment sees the page start even when
            // handleRedirectUrl then leaves this activity.
            super.onPageStarted(view, url, favicon);
            // This runs on every page start, so one payment flow can pass through
            // handleRedirectUrl many times as the gateway redirects.
            handleRedirectUrl(url);
        }
    }

    private void setupDortarixFragment() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The browser connection is opened before the fragment is looked up and configured. The
        // web view is only used later, when webviewReady fires.
        DortarixBrowserFragment.openDortarixConnection(this);

        fragmentArguments.putString("url", formPostUrl);
        // A null, empty or whitespace-only body is left out entirely, so in that case the fragment
        // gets only the url key.
        if (postData != null && !postData.trim().isEmpty()) {
            fragmentArguments.putString("postData",postData);
        }
        fragmentArguments.putString("merchantId", "YOUR_MERCHANT_ID");
        fragmentArguments.putString("clientId", "YOUR_CLIENT_ID");
        fragmentArguments.putString("transactionId", paymentToken);
        fragmentArguments.putString("displayNote", "Mobile recharge");
        // clearCookies is false, so cookies already in the web view are kept for this payment.
        fragmentArguments.putBoolean("clearCookies", false);
        fragmentArguments.putString("pi_name", piName);
        fragmentArguments.putString("pi_type", piType);

        FragmentManager fragMgr = getSupportFragmentManager();
        // The fragment comes from the inflated layout, so setContentView must run before this
        // method. A missing fragment would fail at the next line.
        dortarixBrowserFragment = (DortarixBrowserFragment) fragMgr.findFragmentById(R.id.dortarix_browser_fragment);
        dortarixBrowserFragment.setupDortarixWebviewCallbackInterface(webviewCallback);
        dortarixBrowserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback);
    }

    /**
     * Decides the outcome from a URL. Only URLs that contain "recharge" in any case, anywhere in
     * the string, are acted on. Others are ignored and the browser keeps going.
     */
    private void handleRedirectUrl(String url) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url})
                    .toPatchJoinPoint());
            return;
        }
        if(url!=null && url.toLowerCase().contains("recharge")){ //no I18N
            Uri backUrl = Uri.parse(url);
            String status = backUrl.getQueryParameter("status");//no I18N
            // The comparison ignores case. For example, ".../recharge?status=SUCCESS" opens
            // confirmation, while ".../recharge?status=failed" or ".../Recharge/done" with no
            // status opens the failure screen with type "WFT".
            if (status != null && !TextUtils.isEmpty(status) && status.equalsIgnoreCase("success")) {//no I18N
                openTicketConfirmationScreen(orderId);
            } else {
                openFailureScreen(orderId, "WFT");
            }
        }

    }

    /**
     * Called by the fragment once its web view exists. This is the earliest point at which the web
     * view client can be replaced and the payment started.
     */
    private final DortarixBrowserFragment.DortarixWebviewCallback webviewCallback = new DortarixBrowserFragment.DortarixWebviewCallback() {

        @Override
        public void webviewReady() {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "webviewReady", null);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
                return;
            }
            DortarixWebView webView = dortarixBrowserFragment.getWebView();
            CustomWebViewClient cusClient = new CustomWebViewClient(webView, dortarixBrowserFragment);

            // Replacing the client here is what routes page starts into handleRedirectUrl. Without
            // it, redirects would never leave the browser.
            webView.setWebViewClient(cusClient);
            dortarixBrowserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback);

            // Starts the payment with the arguments prepared in setupDortarixFragment, including
            // the form URL and the optional POST body.
            dortarixBrowserFragment.startPaymentWithArguments(fragmentArguments);
        }
    };

    /**
     * Apart from a patch hook, transactionCancelled has no body, so a cancellation reported by the
     * fragment does not move this screen.
     */
    private final DortarixBrowserFragment.DortarixBackButtonCallback backButtonCallback = new DortarixBrowserFragment.DortarixBackButtonCallback() {

        @Override
        public void transactionCancelled(JSONObject data) {
            Patch patch = EvdezoCrashReporter.getPatch(getClass(), "transactionCancelled", JSONObject.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{data})
                        .toPatchJoinPoint());
            }
        }
    };

    @Override
    protected void onStart() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onStart", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        super.onStart();
    }

    @Override
    public void onTimeOut() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onTimeOut", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // Shows a remaining time of zero on the timer display when the base activity reports a
        // timeout.
        setTimerTextView(0l);
    }

    @Override
    public void onTimeOutInfoDialogClick() {
        // Does nothing unless a patch is present.
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onTimeOutInfoDialogClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }

    @Override
    public void openFailureScreen(String orderId, String failureType) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "openFailureScreen", String.class, String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{orderId, failureType})
                    .toPatchJoinPoint());
            return;
        }
        Intent intent = new Intent(this, RechargeConfirmationActivity.class);
        intent.putExtra("payment_failure_reference", orderId);
        intent.putExtra("payment_failure_type", failureType);
        intent.putExtra("recharge_payment_data",rechargeRequest);
        startActivity(intent);
        // finish runs before the transition override here, while the success path below overrides
        // the transition first and then finishes.
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onActivityResult", int.class, int.class, Intent.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{requestCode, resultCode, data}).toPatchJoinPoint());
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void openTicketConfirmationScreen(String orderId) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "openTicketConfirmationScreen", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{orderId})
                    .toPatchJoinPoint());
            return;
        }
        Intent paymentIntent = new Intent(this, RechargeConfirmationActivity.class);
        paymentIntent.putExtra("order_id", orderId);
        paymentIntent.putExtra("token",paymentToken);
        paymentIntent.putExtra("recharge_payment_data",rechargeRequest);
        paymentIntent.putExtra("is_pub_sub_req", true);

        startActivity(paymentIntent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    /**
     * With no patch, any menu item, including home/up, behaves as a back press, and the method
     * reports it as not consumed by returning false.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onOptionsItemSelected", MenuItem.class);
        if (patch != null) {
            if (!patch.callSuper()) {
                return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                        .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                        .setArguments(new Object[]{item}).toPatchJoinPoint()));
            }
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return false;
    }

    @Override
    public void onBackPressed() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onBackPressed", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        // The Dortarix fragment is always told about the back press first. While the status dialog
        // shows payment status, back switches it to the OTP layout instead of leaving.
        dortarixBrowserFragment.dortarixBackPressedHandler(false);

        // Pressing back again from the OTP layout falls to super.onBackPressed, so leaving from
        // the status view takes two presses.
        if(paymentStatusDialog.getState() == BusPaymentStatusDialog.State.PAYMENT_STATUS){
            paymentStatusDialog.showOTPLayout();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * Builds the countdown over the activity's remainingDuration with one-second ticks. The ticks
     * schedule WebSocket attempts, and the finish goes to handleTimerFinished.
     */
    private void runCountDown() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        countDownTimer = new CountDownTimer(remainingDuration, 1000) {
            @Override
            public void onTick(final long remainingDuration) {
                Patch tickPatch = EvdezoCrashReporter.getPatch(getClass(), "onTick", long.class);
                if (tickPatch != null && !tickPatch.callSuper()) {
                    tickPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(tickPatch.getClassForPatch()).setMethod(tickPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[]{remainingDuration}).toPatchJoinPoint());
                    return;
                }
                // For example, with a start value of 600000 and a tick reporting 594000,
                // elapsedTime is 6000. That exceeds the first 5000 ms interval, so an attempt is
                // made and the interval becomes 10000.
                elapsedTime = MobileRechargeWebViewActivity.this.remainingDuration - remainingDuration;
                if(elapsedTime > retryInterval) {
                    // A new attempt is made only when there is no client yet, or when the current
                    // one is neither connecting nor open. A live or pending connection is never
                    // replaced.
                    if(webSocketClient == null || (webSocketClient.getConnection().getReadyState() != WebSocket.READYSTATE.CONNECTING && !webSocketClient.getConnection().isOpen())) {
                        if (webSocketClient != null) {
                            // The old client is closed before connectWebSocket replaces the field,
                            // so at most one client is kept.
                            closeWebSocket();
                        }
                        connectWebSocket(paymentToken);
                        // The interval doubles only when an attempt is actually made. Ticks
                        // skipped because the socket is busy leave it unchanged.
                        retryInterval *= 2;
                    }
                }
            }

            @Override
            public void onFinish() {
                Patch finishPatch = EvdezoCrashReporter.getPatch(getClass(), "onFinish", null);
                if (finishPatch != null && !finishPatch.callSuper()) {
                    finishPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(finishPatch.getClassForPatch()).setMethod(finishPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                // handleTimerFinished has only a patch hook, so without a patch, the end of the
                // countdown changes nothing on screen.
                handleTimerFinished();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onOTPNotEntered() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onOTPNotEntered", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if(countDownTimer != null) countDownTimer.cancel();
        if(paymentStatusDialog != null){
            paymentStatusDialog.setListener(null);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "onDestroy", null);
        if (patch != null) {
            if (!patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                        .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0])
                        .toPatchJoinPoint());
            } else {
                super.onDestroy();
            }
            return;
        }
        // Cancelling the countdown stops onTick from opening a new socket after the activity is
        // gone. The socket is then closed before the base teardown runs.
        if(countDownTimer != null) countDownTimer.cancel();
        closeWebSocket();
        super.onDestroy();
    }

    /**
     * Closes the current client but keeps the reference. onTick therefore sees a closed connection
     * and may open a new one on a later tick. Failures while closing are logged to Crashlytics,
     * not thrown.
     */
    private void closeWebSocket() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        try {
            if(webSocketClient != null) {
                webSocketClient.close();
            }
        } catch(Exception e) {
            Crashlytics.logException(e);
        }
    }

    private void handleTimerFinished(){
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "e", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }


    /**
     * The transaction id is URI-encoded into the id query parameter. A null id, as when the token
     * extra is missing, goes through Uri.encode as passed.
     */
    private void connectWebSocket(String transaction_id) {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{transaction_id})
                    .toPatchJoinPoint());
            return;
        }
        try {
            URI uri =  new URI("wss://pubsub.example/api/WebSocket?id="+ Uri.encode(transaction_id));//no I18N
            L.debug("********************uri "+uri.getHost());
            Map<String, String > headers = new HashMap<>();
            // Sets the protocol version header to 13, the version that Draft_6455 (RFC 6455)
            // speaks.
            headers.put("Sec-WebSocket-Version", "13");
            // The client is stored in the field before connecting, so onTick and closeWebSocket
            // can reach it even if connect fails below. This activity is passed as the listener
            // for status and error callbacks.
            webSocketClient = new PubSubClient(uri, new Draft_6455(), headers, Integer.MAX_VALUE, orderId,MobileRechargeWebViewActivity.this);
            try
            {
                SSLContext sslContext;
                sslContext = SSLContext.getInstance("TLS");//no I18N
                // Null arguments make the TLS context use the platform's default key managers,
                // trust managers and random source.
                sslContext.init(null, null, null);
                SSLSocketFactory factory = sslContext.getSocketFactory();
                // An unconnected TLS socket is supplied before connect, so the wss connection runs
                // over TLS.
                webSocketClient.setSocket(factory.createSocket());
                // connect in this library starts the handshake on its own thread and returns
                // without waiting. The later callbacks can therefore arrive off the main thread.
                webSocketClient.connect();
            } catch(Exception exception) {
                Crashlytics.logException(exception);
            }catch (Error error){
                closeWebSocket();
            }
        } catch(Exception exception) {
            Crashlytics.logException(exception);
            exception.printStackTrace();
        }
    }

    @Override
    public void closeSocketOnException() {
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "closeSocketOnException", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        if(null != webSocketClient) {
            if(null != countDownTimer) countDownTimer.cancel();
            closeWebSocket();
        }
    }

    @Override
    public void showPaymentStatusView(){
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "showPaymentStatusView", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            return;
        }
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Patch runPatch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (runPatch != null && !runPatch.callSuper()) {
                    runPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(runPatch.getClassForPatch()).setMethod(runPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                // Registering this activity as the dialog's listener is what lets the dialog later
                // report onOTPNotEntered back here.
                paymentStatusDialog.setListener(MobileRechargeWebViewActivity.this);
                paymentStatusDialog.showPaymentStatus();
            }
        });
    }


    @Override
    public void updateStatus(String status){
        Patch patch = EvdezoCrashReporter.getPatch(MobileRechargeWebViewActivity.class, "updateStatus", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{status})
                    .toPatchJoinPoint());
            return;
        }
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                Patch runPatch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (runPatch != null && !runPatch.callSuper()) {
                    runPatch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                            .setClassOfMethod(runPatch.getClassForPatch()).setMethod(runPatch.getMethodForPatch())
                            .setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
                    return;
                }
                if(paymentStatusDialog != null){
                    paymentStatusDialog.updatePaymentStatusText(status);
                }
            }
        });
    }
}
