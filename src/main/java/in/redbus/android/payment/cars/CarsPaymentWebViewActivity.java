/*
 * Hosts a payment page inside an embedded browser fragment and sends the user to a booking
 * confirmation or a failure screen by watching the URLs that page loads. onCreate reads the intent
 * extras, starts the base timer and fills the args Bundle; once the fragment reports webviewReady,
 * the activity installs its own WebViewClient and starts the payment with those args. Each page
 * start goes to handleWebPageLoad, which matches markers in the uppercased URL and calls
 * sendToPaymentSuccess or sendToPaymentFailure, each of which launches the next activity and
 * finishes this one. Each method except the inner client's constructor first asks
 * EvdezoCrashReporter for a Patch, and when one is found with callSuper() false, applies it
 * instead of its own body.
 */
package in.redbus.android.payment.cars;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import com.calretec.gocars.payment.CarsBookingConfirmationActivity;

import in.dortarix.godel.browser.DortarixWebViewClient;
import in.dortarix.godel.ui.DortarixBrowserFragment;
import in.redbus.android.R;
import in.redbus.android.events.cars.CarEvents;
import in.redbus.android.payment.common.GenericPaymentData;
import in.redbus.android.payment.common.PaymentBaseActivity;
import in.redbus.android.payment.common.SelectedPaymentItemData;
import in.redbus.android.util.L;
import in.redbus.android.util.SharedPreferenceManager;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.net.URL;

import org.json.JSONObject;

@EvdezoInclude
public class CarsPaymentWebViewActivity extends PaymentBaseActivity {

    /**
     * Looked up in initDortarixBrowser and used again in webviewReady, so it must be set before
     * the fragment calls back.
     */
    private DortarixBrowserFragment browserFragment;
    /**
     * First taken from the layout in onCreate, then replaced in webviewReady by the fragment's own
     * WebView, which is the one that gets the custom client.
     */
    private WebView webView;
    private String orderId;
    private String formPostUrl;
    private String postData;
    private GenericPaymentData genericPaymentData;
    private String chosenFormPostData;
    /**
     * Filled in initDortarixBrowser but only consumed in webviewReady, so it carries the payment
     * parameters across the wait for the fragment.
     */
    private final Bundle args = new Bundle();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // When a patch exists and callSuper() is true, only super.onCreate runs; the layout,
        // bundle reading, timer and browser setup below run only when no patch is found.
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "onCreate", Bundle.class);
        if (patch != null) {
            if (patch.callSuper()) {
                super.onCreate(savedInstanceState);
            } else {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{savedInstanceState}).toPatchJoinPoint());
            }
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_pay_ubrowser);
            setTitle(R.string.title_payment_webview);
            // Must run before initDortarixBrowser, which copies formPostUrl, postData and orderId
            // into args.
            initFromBundle();
            startTimer();
            CarEvents.sendScreenOpenedEvent(getClass().getSimpleName());

            webView = (WebView) findViewById(R.id.webview);
            initDortarixBrowser();
        }
    }

    private void initDortarixBrowser() {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "initDortarixBrowser", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // The connection is opened before the fragment is looked up and given its ready
            // callback.
            DortarixBrowserFragment.openDortarixConnection(this);

            args.putString("url", formPostUrl);
            // A null, empty or whitespace-only postData leaves the "postData" key out of args
            // entirely rather than storing a blank value.
            if (postData != null && !postData.trim().isEmpty()) {
                args.putString("postData", postData);
            }
            args.putString("merchantId", "MERCHANT_ID_PLACEHOLDER");
            args.putString("clientId", "CLIENT_ID_PLACEHOLDER");
            args.putString("transactionId", orderId);
            args.putString("displayNote", "Booking your favourite seat at the best price");
            args.putBoolean("clearCookies", false);

            // Requires the layout set in onCreate to contain this fragment id; a missing fragment
            // leaves browserFragment null and the next line throws.
            browserFragment = (DortarixBrowserFragment) getSupportFragmentManager().findFragmentById(R.id.dortarix_browser_fragment);
            browserFragment.setupDortarixWebviewCallbackInterface(dortarixWebviewCallback);
        }
    }

    private final DortarixBrowserFragment.DortarixWebviewCallback dortarixWebviewCallback = new DortarixBrowserFragment.DortarixWebviewCallback() {
        @Override
        public void webviewReady() {
            // getClass() and this here refer to the anonymous callback, not the activity, so the
            // patch lookup and target are keyed on the callback object.
            final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "webviewReady", null);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
            } else {
                webView = browserFragment.getWebView();
                // Installing the client before starting the payment ensures the first page load
                // already reaches handleWebPageLoad.
                webView.setWebViewClient(new CustomWebViewClient(webView, browserFragment));
                browserFragment.setupDortarixBackButtonCallbackInterface(backButtonCallback);
                browserFragment.startPaymentWithArguments(args);
            }
        }
    };

    private final DortarixBrowserFragment.DortarixBackButtonCallback backButtonCallback = new DortarixBrowserFragment.DortarixBackButtonCallback() {
        @Override
        public void transactionCancelled(JSONObject responseJSON) {
            final Patch patch = EvdezoCrashReporter.getPatch(getClass(), "transactionCancelled", JSONObject.class);
            if (patch != null && !patch.callSuper()) {
                patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{responseJSON}).toPatchJoinPoint());
            } else {
                // The response JSON is not read; a cancellation from the browser's back button
                // just closes this screen.
                finish();
            }
        }
    };

    @EvdezoInclude
    private class CustomWebViewClient extends DortarixWebViewClient {

        private CustomWebViewClient (WebView webView, DortarixBrowserFragment dortarixBrowserFragment) {
            super(webView, dortarixBrowserFragment);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // With a patch whose callSuper() is true, only the parent onPageStarted runs and
            // handleWebPageLoad is skipped for that page.
            final Patch patch = EvdezoCrashReporter.getPatch(CustomWebViewClient.class, "onPageStarted", WebView.class, String.class, Bitmap.class);
            if (patch != null) {
                if (patch.callSuper()) {
                    super.onPageStarted(view, url, favicon);
                } else {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{view, url, favicon}).toPatchJoinPoint());
                }
            } else {
                super.onPageStarted(view, url, favicon);
                handleWebPageLoad(url);
            }
        }
    }

    private void handleWebPageLoad(String url) {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "handleWebPageLoad", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url}).toPatchJoinPoint());
        } else {
            url = url.toUpperCase();
            // Success is tested first, so a URL with both SUCCESS and a failure marker counts as
            // success; SUCCESS without ORDERID= falls through to the failure checks, and a URL
            // matching none of the markers leaves the page as it is.
            if (url.contains("SUCCESS") && url.contains("ORDERID=")) {
                sendToPaymentSuccess(url);

            } else if (url.contains("WFT_REBOOK")) {
                sendToPaymentFailure(url);

            } else if (url.contains("GFT_REFUND")) {
                sendToPaymentFailure(url);

            } else if (url.contains("GFT_REBOOK")) {
                sendToPaymentFailure(url);
            }
        }
    }


    @Override
    public void onTimeOut() {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "onTimeOut", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Only resets the displayed timer to zero; the page and activity stay open.
            setTimerTextView(0L);
        }
    }

    @Override
    public void onTimeOutInfoDialogClick(){
        // With no patch, or a patch whose callSuper() is true, this handler does nothing.
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "onTimeOutInfoDialogClick", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
    }


    private void sendToPaymentFailure(String url) {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "sendToPaymentFailure", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url}).toPatchJoinPoint());
        } else {
            Intent intent = new Intent(this, CarsPaymentFailureActivity.class);
            try {
                // new URL and toURI can throw on a malformed address, which is why parsing sits in
                // the try; a parsed URL without a STATUS or ORDERID parameter simply stores null
                // for that extra.
                URL urlAux = new URL(url);
                Uri uri = Uri.parse(urlAux.toURI().toString());
                intent.putExtra("payment_failure_reference", uri.getQueryParameter("ORDERID"));
                intent.putExtra("payment_failure_type", uri.getQueryParameter("STATUS"));
            } catch (Exception e) {
                L.logError("TAG", "ERROR IN PARSING");
                L.logError("TAG", e.getMessage());
                // Only reached when parsing fails, so the failure screen still gets a type even
                // without any query values.
                intent.putExtra("payment_failure_type", "payment_unknown");
            } finally {
                // In finally, so the failure screen is opened and this activity finished whether
                // or not parsing succeeded.
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }

    private void sendToPaymentSuccess(String url) {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "sendToPaymentSuccess", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{url}).toPatchJoinPoint());
        } else {
            // Runs before the confirmation screen is opened, so the preference is stored even if
            // URL parsing below fails.
            saveLastUsedPayment();
            Intent intent = new Intent(this, CarsBookingConfirmationActivity.class);
            try {
                URL urlAux = new URL(url);
                Uri uri = Uri.parse(urlAux.toURI().toString());
                // The order id reaches the confirmation screen as "TIN" and, because the URL was
                // uppercased, in uppercase form; on a parse error the extra is simply absent.
                intent.putExtra("TIN", uri.getQueryParameter("ORDERID"));
            } catch (Exception e) {
                L.logError("TAG", "ERROR IN PARSING");
                L.logError("TAG", e.getMessage());
            } finally {
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                finish();
            }
        }
    }

    private void saveLastUsedPayment() {
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "saveLastUsedPayment", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Saving needs the payment data and a non-empty chosen form post string; if any is
            // missing, nothing is stored.
            if (genericPaymentData != null && chosenFormPostData != null && !chosenFormPostData.equals("")) {
                if (genericPaymentData.isPaymentWithSubType()) {
                    // The cast relies on any data reporting isPaymentWithSubType() being a
                    // SelectedPaymentItemData; any other type would throw here.
                    SharedPreferenceManager.saveLastUsedPayment((SelectedPaymentItemData) genericPaymentData, chosenFormPostData);
                }
            }
        }
    }

    private void initFromBundle(){
        final Patch patch = EvdezoCrashReporter.getPatch(CarsPaymentWebViewActivity.class, "initFromBundle", null);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        } else {
            // Assumes the launching intent carries extras; a missing Bundle makes the first
            // getString throw, and a missing key leaves that field null.
            Bundle bundle = getIntent().getExtras();
            orderId = bundle.getString("order_id");
            formPostUrl = bundle.getString("form_post_url");
            postData = bundle.getString("post_data");
            // The parcelable is stored under the GenericPaymentData class name, so the sender must
            // use the same key.
            genericPaymentData = bundle.getParcelable(GenericPaymentData.class.getName());
            chosenFormPostData = bundle.getString("chosen_form_post");
        }
    }
}
