/*
 * Looks up refund status for a reference and a contact value. getData records a request code and
 * makes the request: a background thread builds the URL, performs a GET with fixed headers, parses
 * the body into a RefundStatusData list with Gson and posts the outcome to the main thread.
 * cancelRequest nulls the outer callback and sets a cancel flag, and the posted result checks both
 * before delivering anything. The onData methods parse or report results handed in by other code
 * instead.
 */
package in.redbus.android.mvp.network;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorralin.core.networkcommon.networkUtil.RBUrlProvider;
import com.lorralin.core.utils.AppUtils;
import com.lorralin.core.utils.L;

import in.redbus.android.App;
import com.lorralin.core.entities.home.RefundStatusData;
import in.redbus.android.network.RestClient;
import in.redbus.android.util.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RefundStatus {
    /**
     * This class is responsible for getting the refund status data from API.
     */

    public static final String refundStatusBaseUrl = RBUrlProvider.INSTANCE.getUrl("REFUND_STATUS_BASE_URL");
    /**
     * Read fresh inside each posted result runnable; cancelRequest nulls it so that a late result
     * is not delivered.
     */
    public volatile Callback callback;
    public boolean cancelled;
    public final Type listType;
    public int requestCode;
    public final API api;

    public RefundStatus(String pnrNo, String mobOrEmail, Callback callback) {
        this.callback = callback;
        listType = new TypeToken<List<RefundStatusData>>() {}.getType();
        // The API keeps its own callback copy, used only for the no-network report, and
        // cancelRequest does not clear that copy.
        api = new API(pnrNo, mobOrEmail, callback);

    }
    public void cancelRequest() {
        callback = null;
        cancelled = true;
    }
    /**
     * Call to make object API request.
     *
     * @param requestCode This code is to differentiate between requests since there exist
     *                    multiple requests possible for an activity and its important to know
     *                    which data has arrived for which request.
     */
    public void getData(int requestCode) {
        // Must be set before makeRequest, because the no-network report reads this shared field.
        this.requestCode = requestCode;
        api.makeRequest();
    }

    public void onDataErrorObject(int taskCode, Object errorData) {
    }

    public void onDataError(int responseCode) {
        if (cancelled)
            return;
        callback.onRefundStatusError(responseCode);
    }

    public void onProgress() {
    }

    public void onDataRetrieved(Object result) {
        if (cancelled)
            return;
        // Gson builds a List type as an ArrayList, which this cast relies on.
        List<RefundStatusData> refundStatusDataObject = new Gson().fromJson(result.toString(), listType);
        callback.onRefundStatusSucess((ArrayList<RefundStatusData>) refundStatusDataObject);
    }

    public void onNetworkUnavailable() {
        callback.onNoNetwork(requestCode);
    }

    public interface Callback {
        void onNoNetwork(int requestCode);

        void onRefundStatusError(int responseCode);

        void onRefundStatusSucess(List<RefundStatusData> dataList);
    }

    public class API {
        public final String reference;
        public final String mobileOrEmail;
        public final Callback callback;

        public API(String reference, String mobileOrEmail, Callback callback) {
            this.reference = reference;
            this.mobileOrEmail = mobileOrEmail;
            this.callback = callback;
        }

        public void makeRequest() {
            // With no network, the callback runs synchronously on the caller's thread and no
            // thread is started.
            if (!Utils.isNetworkAvailable(App.getContext())) {
                callback.onNoNetwork(requestCode);
                return;
            }
            Runnable runnable = new Runnable() {
                @Override
                public void run() {

                    // The reference and contact values are URL-encoded before they are appended.
                    String requestURL = refundStatusBaseUrl + Uri.encode(reference) + "&mobileOremail=" + Uri.encode(mobileOrEmail);

                    // The response stays empty unless the status is 200. Gson returns null for
                    // empty input, so a failed status leads to a null list.
                    String response = "";
                    List<RefundStatusData> list = null;
                    try {
                        RestClient restClient = new RestClient(requestURL);
                        restClient.AddHeader("auth_key", "YOUR_AUTH_KEY");
                        restClient.AddHeader("Channel_Name", "MOBILE_APP");
                        restClient.AddHeader("BusinessUnit", "BUS");
                        restClient.AddHeader("Country_Name", AppUtils.INSTANCE.getAppCountryISO());
                        restClient.Execute(RestClient.RequestMethod.GET);
                        if (restClient.getResponseCode() == 200) {
                            response = restClient.getResponse();
                        }
                        Type type = new TypeToken<List<RefundStatusData>>() {}.getType();
                        list = new Gson().fromJson(response, type);

                        final List<RefundStatusData> finalList = list;
                        // Any status other than 200 is reported as 404, for example a 503. A 200
                        // whose body parses to null is reported as 500, and otherwise the parsed
                        // list is delivered.
                        final boolean notFound = restClient.getResponseCode() != 200;


                        //Switching back to the UI thread to update the UI.
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Results are posted to the main looper so they run on the UI thread. The
                        // cancel flag and callback are checked at delivery time, not when the
                        // request starts.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                Callback callback = RefundStatus.this.callback;
                                if (!cancelled && null != callback) {
                                    if (notFound)
                                        callback.onRefundStatusError(404);
                                    else if (finalList != null)
                                        callback.onRefundStatusSucess(finalList);
                                    else
                                        callback.onRefundStatusError(500);
                                }
                            }
                        });

                    } catch (Exception e) {
                        // Network and parse exceptions are logged and reported as 500, under the
                        // same cancel and null checks as a normal result.
                        L.e(e);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Callback callback = RefundStatus.this.callback;
                                if (!cancelled && null != callback)
                                    callback.onRefundStatusError(500);
                            }
                        });
                    }
                }
            };
            // Each makeRequest starts a new plain thread that nothing joins or interrupts, so
            // cancelling only stops the result from being delivered.
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }
}
