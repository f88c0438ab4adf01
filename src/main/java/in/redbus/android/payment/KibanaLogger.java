/*
 * Builds key/value maps and POSTs them to the error-log URL from MemCache.getURLConfig() through
 * PaymentApiService.sendLogsToKibana. It sends only when that URL is non-empty and the feature
 * flag is on. Each send subscribes a fresh observer on the main thread, and that observer calls
 * its own dispose() on success, network error or no internet. The resulting subscription is stored
 * in disposable, and each send overwrites the previous one. The user-cancellation event uses a
 * separate endpoint and skips the config check. The four string fields feed only execute.
 */
package in.redbus.android.payment;

import com.lorralin.core.utils.L;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallMaybeObserver;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.LoggerResponse;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import javax.inject.Inject;

public class KibanaLogger {
    private static final String TAG = KibanaLogger.class.getName();
    private Disposable disposable;
    /**
     * These start as "NA", and the four-argument constructor maps null or empty input to "NA" as
     * well, so execute never puts null into these keys.
     */
    private String orderID = "NA";
    private String url = "NA";
    private String logdata = "NA";
    private String useragent = "NA";
    private String paymentToken = "";

    @Inject
    PaymentApiService paymentApiService;

    public static final String AGENT_NAME = "APPLOGS";

    /**
     * Injection happens inside the constructor, so paymentApiService is set before any send method
     * can run.
     */
    public KibanaLogger(String orderID, String url, String logData, String useragent) {

        if (orderID == null || orderID.isEmpty()) orderID = "NA";
        if (url == null || url.isEmpty()) url = "NA";
        if (logData == null || logData.isEmpty()) logData = "NA";
        if (useragent == null || useragent.isEmpty()) useragent = "NA";

        this.orderID = orderID;
        this.url = url;
        this.logdata = logData;
        this.useragent = useragent;
        App.getAppComponent().inject(this);
    }

    /**
     * Leaves the four fields at "NA". That is fine for the senders that build their own maps;
     * execute would send "NA" for all four.
     */
    public KibanaLogger(){
        App.getAppComponent().inject(this);
    }

    /**
     * A new map is built on each call, so later changes to the fields are reflected at the next
     * execute.
     */
    private HashMap<String, Object> getPaymentLogRequest() {
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Agent", "AppWebView");
        map.put("os", "Android " + Utils.getDeviceOsVersion());
        map.put("appVersion", 235000);
        map.put("decviceId", Utils.getAndroidId());
        map.put("deviceName", Utils.getDeviceName());
        map.put("orderId", orderID);
        map.put("url", url);
        map.put("logData", logdata);
        map.put("userAgent", useragent);
        return map;
    }

    /**
     * Sends the caller's map as given, so the caller chooses every key.
     */
    public void  dynamicModuleLogToKibana(HashMap<String,Object> map)
    {
        String kibanaURL = MemCache.getURLConfig().getKibanaErrorLog();
            // The same three-part gate appears in every Maybe-based sender. When it fails, nothing
            // is sent, no callback runs and disposable keeps its old value.
            if (null!=kibanaURL && !kibanaURL.isEmpty() && MemCache.getFeatureConfig().isKibanaErrorLogEnabled()) {
                disposable = paymentApiService.sendLogsToKibana(kibanaURL, map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new NetworkCallMaybeObserver<Void>() {
                            @Override
                            public void onCallSuccess(Void response) {
                                L.d(TAG, "logs sent Successful ");
                                dispose();

                            }

                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onNetworkError(NetworkErrorType errorType) {
                                L.e(TAG, "Kibana logs failed");
                                dispose();
                            }

                            @Override
                            public void onNoInternet() {
                                dispose();
                            }
                        });
            }

    }

    /**
     * Sends the device details together with the order id, URL, log data and user agent held by
     * this instance.
     */
    public void execute() {
        String kibanaURL = MemCache.getURLConfig().getKibanaErrorLog();
        if (null!=kibanaURL && !kibanaURL.isEmpty() && MemCache.getFeatureConfig().isKibanaErrorLogEnabled()) {
            disposable = paymentApiService.sendLogsToKibana(kibanaURL, getPaymentLogRequest())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetworkCallMaybeObserver<Void>() {
                        @Override
                        public void onCallSuccess(Void response) {
                            L.d(TAG, "logs sent Successful ");
                            dispose();

                        }
                        @Override
                        public void onComplete() { }
                        @Override
                        public void onNetworkError(NetworkErrorType errorType) {
                            L.e(TAG, "Kibana logs failed");
                            dispose();
                        }

                        @Override
                        public void onNoInternet() {
                            dispose();
                        }
                    });
        }


    }


    /**
     * Sends a single-entry map; logToKibana("step", "otp") posts {"step": "otp"}.
     */
    public void logToKibana(String key, String value) {


        final HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);

        String kibanaURL = MemCache.getURLConfig().getKibanaErrorLog();
        if (null!=kibanaURL && !kibanaURL.isEmpty() && MemCache.getFeatureConfig().isKibanaErrorLogEnabled()) {
            disposable = paymentApiService.sendLogsToKibana(kibanaURL, map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetworkCallMaybeObserver<Void>() {
                        @Override
                        public void onCallSuccess(Void response) {
                            L.d(TAG, "logs sent Successful ");

                            dispose();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNetworkError(NetworkErrorType errorType) {
                            L.e(TAG, "Kibana logs failed");
                            dispose();
                        }

                        @Override
                        public void onNoInternet() {
                            dispose();
                        }
                    });
        }

    }

    /**
     * Uses the paymentToken argument, not the field. Unlike getPaymentLogRequest, it sends no
     * device id, and the speed is stored as a boxed double.
     */
    public void sendNWLogEvent(String paymentToken, double stateSpeed, String netType){
        final HashMap<String, Object> map = new HashMap<>();
        map.put("Agent", "AppWebView");
        map.put("os", "Android " + Utils.getDeviceOsVersion());
        map.put("appVersion", 235000);
        map.put("deviceName", Utils.getDeviceName());
        map.put("paymentToken",paymentToken);
        map.put("speed",stateSpeed);
        map.put("nwstate",netType);

        String kibanaURL = MemCache.getURLConfig().getKibanaErrorLog();
        if (null!=kibanaURL && !kibanaURL.isEmpty() && MemCache.getFeatureConfig().isKibanaErrorLogEnabled()) {
            disposable = paymentApiService.sendLogsToKibana(kibanaURL, map)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new NetworkCallMaybeObserver<Void>() {
                        @Override
                        public void onCallSuccess(Void response) {
                            L.d(TAG, "logs sent Successful ");
                            dispose();
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNetworkError(NetworkErrorType errorType) {
                            L.e(TAG, "Kibana logs failed");
                            dispose();
                        }

                        @Override
                        public void onNoInternet() {
                            dispose();
                        }
                    });
        }
    }

    /**
     * Runs without the URL or feature-flag check. The token is concatenated directly into the
     * query string, and the LoggerResponse body is not read.
     */
    public void sendUserCancellationEvent(String paymentToken){
        String kibanaURLCancel = "https://origin-payment.example/payment/UserCancellation?token=" + paymentToken;
        disposable = paymentApiService.postUserCancellation(kibanaURLCancel)
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribeWith(new NetworkCallSingleObserver<LoggerResponse>() {
                @Override
                public void onCallSuccess(LoggerResponse paymentLogResponse) {
                    dispose();
                }

                @Override
                public void onNetworkError(NetworkErrorType errorType) {
                    dispose();
                }

                @Override
                public void onNoInternet() {
                   dispose();
                }
            });
    }

}
