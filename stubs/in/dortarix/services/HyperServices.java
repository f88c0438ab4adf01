// Stand-in for the payment SDK's HyperServices (in.dortarix.services): the entry point the app's web and card payment
// processors call to initiate the SDK, hand it a payment payload, and terminate it. No SDK runs here: initiate only
// records that the SDK is initialised, process and preFetch do nothing, and no event ever reaches the callback adapter,
// so no payment is ever reported made.
package in.dortarix.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.json.JSONObject;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

public class HyperServices {

    private boolean initialised;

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
    }

    public void initiate(Activity activity, JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        initialised = true;
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        initialised = true;
    }

    public void process(Activity activity, ViewGroup viewGroup, JSONObject payload) {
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
