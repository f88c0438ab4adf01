/*
 * Fetches the city list from a fixed URL with the injected API service, on an io thread, with
 * results back on the main thread. A non-empty list is put into MemCache, saved as JSON through
 * CountryServerConfigurationLocal and then reported with onCityListDownloaded. Every other outcome
 * reaches the listener through one of its error callbacks. Each instance runs one request at a
 * time, because starting a new one disposes the last.
 */
package in.redbus.android.appConfig;

import com.google.gson.Gson;
import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.busBooking.cityBpDpSearch.CitySelectionNetworkService;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.util.Constants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Downloads the city list of the app's country into the memory cache and tells the listener.
 */
public class CityListNetwork {

    /**
     * The value passed with onNoNetwork.
     */
    public static final int NO_NETWORK = -1;

    /**
     * Filled in by the inject call in the constructor, before getCityListDate can use it.
     */
    @Inject
    AllConfigAndCityListApiService cityListApiService;

    public final CitySelectionNetworkService.CityListCallback listener;
    /**
     * The running request, kept so that cancelRequest can dispose it.
     */
    public NetworkCallSingleObserver<ArrayList<CityData>> cityListObserver;

    public CityListNetwork(CitySelectionNetworkService.CityListCallback listener) {
        this.listener = listener;
        App.getAppComponent().inject(this);
    }

    /**
     * An empty answer counts as an error; the cache keeps the previous list then.
     */
    public void getCityListDate() {
        // Disposes a request that is still running, so only the newest one reaches the listener.
        cancelRequest();
        cityListObserver = cityListApiService.getCityList(Constants.URL_FETCH_ALL_CITIES_2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new NetworkCallSingleObserver<ArrayList<CityData>>() {
                    @Override
                    public void onCallSuccess(ArrayList<CityData> cityList) {
                        if (cityList == null || cityList.isEmpty()) {
                            // Reported with the ordinal of UNEXPECTED_ERROR, not a status code;
                            // MemCache and the saved list stay as they were.
                            listener.onCityDownloadError(NetworkErrorType.UNEXPECTED_ERROR.ordinal());
                            return;
                        }
                        MemCache.setCityList(cityList);
                        // Saved after MemCache is set, so the listener is told only once both hold
                        // the new list.
                        CountryServerConfigurationLocal.saveCountryCityList(new Gson().toJson(cityList));
                        listener.onCityListDownloaded();
                    }

                    @Override
                    public void onNetworkError(NetworkErrorType networkErrorType) {
                        listener.onCityDownloadErrorObject(networkErrorType.getStatusErrorCode(), networkErrorType.getErrorObject());
                    }

                    @Override
                    public void onNoInternet() {
                        // The listener gets NO_NETWORK, which is -1.
                        listener.onNoNetwork(NO_NETWORK);
                    }
                });
    }

    public void cancelRequest() {
        if (cityListObserver != null && !cityListObserver.isDisposed()) {
            cityListObserver.dispose();
        }
    }
}
