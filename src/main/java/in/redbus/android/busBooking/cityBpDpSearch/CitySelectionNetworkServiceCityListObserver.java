/*
 * Observer for getCityList that, on success, persists and caches the downloaded cities before
 * notifying the CityListCallback. The list is written as JSON to CountryServerConfigurationLocal,
 * the city-list-change flag is cleared and MemCache receives the same list, so the listener sees
 * updated data wherever it reads it. Failures report the network status code, or a no-network
 * signal with position -1.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.CountryServerConfigurationLocal;
import com.lorralin.core.utils.data.MemCache;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.error.NetworkErrorType;

import java.util.ArrayList;

class CitySelectionNetworkServiceCityListObserver extends NetworkCallSingleObserver<ArrayList<CityData>> {
                                    public final CitySelectionNetworkService.CityListCallback callback;

                                    public CitySelectionNetworkServiceCityListObserver(CitySelectionNetworkService.CityListCallback callback) {
                                        this.callback = callback;
                                    }

                                    @Override
                                    public void onCallSuccess(ArrayList<CityData> cityList) {
                                        // The TypeToken subclass supplies the full
                                        // ArrayList<CityData> type so Gson serializes the elements
                                        // as CityData despite type erasure.
                                        CountryServerConfigurationLocal.saveCountryCityList(App.provideGson().toJson(cityList, new CitySelectionNetworkServiceCityListType().getType()));
                                        CountryServerConfigurationLocal.setCityListChange(false);
                                        MemCache.setCityList(cityList);
                                        callback.onCityListDownloaded();
                                    }

                                    @Override
                                    public void onNetworkError(NetworkErrorType networkErrorType) {
                                        // The status error code is passed where the interface
                                        // names a position.
                                        callback.onCityDownloadError(networkErrorType.getStatusErrorCode());
                                    }

                                    @Override
                                    public void onNoInternet() {
                                        callback.onNoNetwork(-1);
                                    }
                                }
