// Stand-in for the payment SDK's HyperServices (in.dortarix.services): the entry point the app's web and card payment
// processors call to initiate the SDK, hand it a payment payload, and terminate it. No SDK runs here: initiate records
// that the SDK is initialised and its callback, and answers (on the main thread, after the call returns, as the SDK
// does) with initiate_result: the SDK's own set-up, no payment. preFetch does nothing. A web payment (startDortarixSafe)
// puts a web view in the app's container and loads the page (which loads nothing here); when that web view goes to one
// of the payload's end URLs, process_result is sent with that URL. Nothing else sends an event, so no payment is ever
// reported made by the stand-in itself.
package in.dortarix.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

import in.dortarix.hypersdk.data.DortarixResponseHandler;
import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

public class HyperServices {

    private boolean initialised;
    private HyperPaymentsCallbackAdapter callback;

    public HyperServices(Context context) {
    }

    public HyperServices(Activity activity, ViewGroup viewGroup) {
    }

    public static void preFetch(Context context, JSONObject payload) {
    }

    // The SDK's delayed step that the app's deferred runnable posts; no SDK runs here, so it does nothing.
    public static void e(HyperServices services, long delay) {
    }

    public void initiate(Activity activity, ViewGroup viewGroup, JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        initialised = true;
        this.callback = callback;
        answerInitiate(payload, callback);
    }

    public void initiate(Activity activity, JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        initialised = true;
        this.callback = callback;
        answerInitiate(payload, callback);
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        initialised = true;
        this.callback = callback;
        answerInitiate(payload, callback);
    }

    /** initiate_result for the initiate payload: the SDK is set up (no error), with the request's id and service; none once terminated. */
    private void answerInitiate(JSONObject request, HyperPaymentsCallbackAdapter callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!initialised) {
                return;
            }
            try {
                JSONObject payload = new JSONObject().put("error", false).put("errorCode", "").put("errorMessage", "")
                        .put("payload", new JSONObject().put("action", "initiate")).put("requestId", request.optString("requestId"))
                        .put("service", request.optString("service"));
                callback.onEvent(new JSONObject().put("event", "initiate_result").put("error", false).put("errorCode", "")
                        .put("errorMessage", "").put("requestId", request.optString("requestId"))
                        .put("service", request.optString("service")).put("payload", payload), new DortarixResponseHandler() { });
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void process(Activity activity, ViewGroup viewGroup, JSONObject payload) {
        JSONObject request = payload.optJSONObject("payload");
        if (request == null || !"startDortarixSafe".equals(request.optString("action"))) {
            return;
        }
        // The SDK's browser (on the main thread, whichever thread hands the payload over): the page in a web view that
        // watches for the end URLs (regular expressions, any case).
        activity.runOnUiThread(() -> openPage(activity, viewGroup, payload, request));
    }

    private void openPage(Activity activity, ViewGroup viewGroup, JSONObject payload, JSONObject request) {
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                JSONArray endUrls = request.optJSONArray("endUrls");
                for (int i = 0; url != null && endUrls != null && i < endUrls.length(); i++) {
                    if (Pattern.compile(endUrls.optString(i), Pattern.CASE_INSENSITIVE).matcher(url).find()) {
                        view.stopLoading();
                        reportEndUrl(payload, url);
                        return;
                    }
                }
            }
        });
        viewGroup.removeAllViews();
        viewGroup.addView(webView);
        webView.loadUrl(request.optString("url"));
    }

    /** process_result for the web payment: the end URL the page went to. */
    private void reportEndUrl(JSONObject request, String url) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject result = new JSONObject().put("action", "startDortarixSafe").put("url", url).put("realtime", new JSONObject());
            JSONObject payload = new JSONObject().put("error", false).put("errorCode", "").put("errorMessage", "")
                    .put("payload", result).put("requestId", request.optString("requestId")).put("service", request.optString("service"));
            callback.onEvent(new JSONObject().put("event", "process_result").put("error", false).put("errorCode", "")
                    .put("errorMessage", "").put("requestId", request.optString("requestId"))
                    .put("service", request.optString("service")).put("payload", payload), new DortarixResponseHandler() { });
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public void process(Activity activity, JSONObject payload) {
    }

    public void process(JSONObject payload) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void resetActivity(Activity activity) {
    }

    public void terminate() {
        initialised = false;
    }

    public void terminate(JSONObject payload) {
        initialised = false;
    }

    /**
     * The SDK shows no screen of its own here, so a back press is never consumed.
     */
    public boolean onBackPressed() {
        return false;
    }
}
