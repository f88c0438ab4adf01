/*
 * Requests the country configuration through the injected API service on an io thread and passes
 * the outcome to a NetworkCallBack on the main thread. The service field is filled by the inject
 * call in the constructor. fetchConfiguration builds the query map, disposes any request this
 * instance still has running, and keeps the new one in configObserver for cancelRequest.
 */
package in.redbus.android.appConfig;

import android.text.TextUtils;

import com.lorralin.core.utils.data.CountryServerConfiguration;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import javax.inject.Inject;

/**
 * Downloads the country configuration; results arrive on the main thread.
 */
public class ConfigNetworkManager {

    @Inject
    AllConfigAndCityListApiService allConfigAndCityListApiService;

    public NetworkCallSingleObserver<CountryServerConfiguration> configObserver;

    public ConfigNetworkManager() {
        App.getAppComponent().inject(this);
    }

    /**
     * cachedConfigId, when not empty, lets the server answer with isCachedData instead of the
     * whole configuration.
     */
    public void fetchConfiguration(String cachedConfigId, final NetworkCallBack<CountryServerConfiguration> callBack) {
        HashMap<String, String> queries = new HashMap<>();
        // A null or empty id leaves the map empty, so no key is sent and the server returns the
        // whole configuration.
        if (!TextUtils.isEmpty(cachedConfigId)) {
            queries.put("key", cachedConfigId);
        }
        // Runs before the new subscription, so a second call replaces the first and the first
        // callBack gets no result.
        cancelRequest();
        configObserver = allConfigAndCityListApiService.getAllConfig(queries)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<CountryServerConfiguration>() {
                    @Override
                    public void onCallSuccess(CountryServerConfiguration response) {
                        // The response passes through unchanged; checking isCachedData is left to
                        // the caller.
                        callBack.onSuccess(response);
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        callBack.onError(networkErrorType);
                    }

                    @Override
                    public void onNoInternet() {
                        callBack.onNoInternet();
                    }
                });
    }

    public void cancelRequest() {
        if (configObserver != null && !configObserver.isDisposed()) {
            configObserver.dispose();
        }
    }
}
