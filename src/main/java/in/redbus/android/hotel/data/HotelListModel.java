/*
 * Holds hotel search state for the process in one lazily built instance. It builds query
 * parameters from the input in HotelDataStore and fetches hotels through the injected network
 * manager. It keeps the last response, the full hotel list and the filtered list.
 * getAllHotelsList(Map) returns nothing: it stores the results and then posts an EventBus event,
 * so the getters reflect a fetch only after its download event has been posted. Filtering code
 * swaps the filtered list in through setFilteredHotelsList.
 */
package in.redbus.android.hotel.data;

import android.support.annotation.NonNull;

import de.greenrobot.event.EventBus;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallSingleObserver;
import com.lorralin.core.utils.data.DateOfJourneyData;
import in.redbus.android.data.objects.Events;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.hotel.model.CrossSellPushDetail;
import in.redbus.android.hotel.model.HotelsInCity;
import in.redbus.android.hotel.model.HotelsSearchResponse;
import in.redbus.android.hotel.srp.HotelsListNetworkManager;
import in.redbus.android.hotel.utils.HotelUtils;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;

@EvdezoInclude
public class HotelListModel {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static HotelListModel hotelListModel;

    private HotelsSearchResponse hotelSearchResponse;

    private List<HotelsInCity> allHotelsList;
    private List<HotelsInCity> filteredHotelsList;
    /**
     * Package-private so the members injector can assign it; it is filled during construction,
     * before any fetch can use it.
     */
    @Inject
    HotelsListNetworkManager hotelsListNetworkManager;

    /**
     * Private, so instances come only from getInstance; injecting here makes the network manager
     * available as soon as the object exists.
     */
    private HotelListModel() {
        App.getAppComponent().plus(new HotelSubModule()).inject(this);
    }

    /**
     * synchronized so two threads calling at once cannot both see null and each build a separate
     * instance.
     */
    public static synchronized HotelListModel getInstance() {

        if (hotelListModel == null)
            hotelListModel = new HotelListModel();

        return hotelListModel;
    }

    @NonNull
    public Map<String, String> getRequestQueryParams() {
        // A new map is built on every call; if HotelDataStore has no input yet, the map stays
        // empty and is returned as is.
        Map<String, String> requestQueryParams = new HashMap<>();

        HotelInputData hotelInputData = HotelDataStore.getInstance().getHotelInputData();

        if (hotelInputData != null) {
            requestQueryParams.put("CtId", hotelInputData.getCityId());
            DateOfJourneyData dateOfJourneyData = hotelInputData.getDateOfJourneyData();
            // Year, month and day are joined with hyphens and no padding is added here, so the
            // exact text depends on what the getters return.
            requestQueryParams.put("CkIn", dateOfJourneyData.getCheckIn_Year() + "-" + dateOfJourneyData.getCheckIn_Month() + "-" + dateOfJourneyData.getCheckIn_DayofMonth());
            requestQueryParams.put("CkOut", dateOfJourneyData.getCheckOut_Year() + "-" + dateOfJourneyData.getCheckOut_Month() + "-" + dateOfJourneyData.getCheckOut_DayofMonth());
            requestQueryParams.put("NR", String.valueOf(hotelInputData.getNoOfRooms()));
            requestQueryParams.put("SrNum", hotelInputData.getSrNum());
            requestQueryParams.put("ChNum", hotelInputData.getChNum());
            requestQueryParams.put("ChAge", hotelInputData.getChAge());
            // ApplyOffer is sent only when the country features enable it, and AuthToken only when
            // one is stored in the shared prefs; absent keys are simply left out of the map.
            if (App.getCountryFeatures().isApplyOffer())
                requestQueryParams.put("ApplyOffer", "true");
            String token = App.getCommonSharedPrefs().getString("AuthToken", null);
            if (token != null) {
                requestQueryParams.put("AuthToken", token);
            }
            if (hotelInputData.isFromCrossSellPush()) {
                CrossSellPushDetail crossSellPushDetail = hotelInputData.getCrossSellPushDetail();
                // Cross-sell values are added only when the input is flagged and also carries a
                // detail object; a flag without a detail sends just the base parameters.
                if (crossSellPushDetail != null) {
                    // cross sell push overrides the city id
                    requestQueryParams.put("CtId", crossSellPushDetail.hotelCityId);
                    // The push fields are sent as String.valueOf text, so for example a price of
                    // 250 goes out as "250".
                    requestQueryParams.put("dest", crossSellPushDetail.dest);
                    requestQueryParams.put("price", String.valueOf(crossSellPushDetail.price));
                    requestQueryParams.put("dur", String.valueOf(crossSellPushDetail.duration));
                    requestQueryParams.put("ac", String.valueOf(crossSellPushDetail.ac));
                    requestQueryParams.put("isCrossSell", String.valueOf(crossSellPushDetail.isCrossSell));
                    requestQueryParams.put("loc", String.valueOf(crossSellPushDetail.location));
                    requestQueryParams.put("lat", String.valueOf(crossSellPushDetail.lat));
                    requestQueryParams.put("lon", String.valueOf(crossSellPushDetail.lon));
                }
            }


        }

        return requestQueryParams;
    }


    public void getAllHotelsList(Map<String, String> queryParamMap) {

        // Each call gets its own container, so separate fetches do not share a disposable.
        final CompositeDisposable compositeDisposable = new CompositeDisposable();

        Single<Response<HotelsSearchResponse>> hotelsListByParams = hotelsListNetworkManager.fetchHotelsByParams(queryParamMap);

        // subscribeWith returns the observer itself, which is added to the container so it can be
        // disposed later; results arrive asynchronously in the callbacks below.
        compositeDisposable.add(hotelsListByParams.subscribeWith(new NetworkCallSingleObserver<HotelsSearchResponse>() {
                                                                     @Override
                                                                     public void onCallSuccess(HotelsSearchResponse hotelsSearchResponse) {
                                                                         L.info("HotelListModel getAllHotelsList Success");
                                                                         if (hotelsSearchResponse != null) {
                                                                             // The old list is replaced by a new empty list, so
                                                                             // the filtered list and the stored response keep
                                                                             // their own contents.
                                                                             HotelListModel.this.allHotelsList = new ArrayList<>();

                                                                             // If the response has no hotels, the lists are left
                                                                             // empty and the download event is still posted.
                                                                             if (hotelsSearchResponse.getHotelsInCity() != null && !hotelsSearchResponse.getHotelsInCity().isEmpty()) {
                                                                                 // The hotels are passed to HotelUtils.process before
                                                                                 // being stored, so the stored lists hold the
                                                                                 // processed entries.
                                                                                 HotelUtils.process(hotelsSearchResponse.getHotelsInCity());
                                                                                 HotelListModel.this.allHotelsList = hotelsSearchResponse.getHotelsInCity();
                                                                             }
                                                                             // The filtered list starts as the same list object
                                                                             // as the full list, not a copy, until
                                                                             // setFilteredHotelsList replaces it.
                                                                             HotelListModel.this.filteredHotelsList = HotelListModel.this.allHotelsList;
                                                                             HotelListModel.this.hotelSearchResponse = hotelsSearchResponse;

                                                                             // Posted only after all three fields are set, so
                                                                             // subscribers that read the getters on this event
                                                                             // see this response.
                                                                             EventBus.getDefault().post(new Events.onAllHotelsListDownloaded());

                                                                             // Once the result is stored, the subscription held
                                                                             // by this call's container is ended.
                                                                             if (!compositeDisposable.isDisposed()) {

                                                                                 compositeDisposable.dispose();
                                                                             }

                                                                         }


                                                                     }

                                                                     @Override
                                                                     public void onNetworkError(NetworkErrorType errorType) {
                                                                         L.error("getAllHotelsList Error");
                                                                         EventBus.getDefault().post(new Events.onAllHotelsListDownloadFailed());
                                                                     }

                                                                     @Override
                                                                     public void onNoInternet() {
                                                                         L.error("getAllHotelsList -> No Internet Error");
                                                                         EventBus.getDefault().post(new Events.onAllHotelsListDownloadFailed());
                                                                     }
                                                                 }

        ));
    }

    /**
     * Null until the first successful fetch that returns a non-null response.
     */
    public HotelsSearchResponse getHotelSearchResponse() {
        return hotelSearchResponse;
    }

    /**
     * Null until the first successful fetch; after that it may be an empty list if the response
     * had no hotels.
     */
    public List<HotelsInCity> getAllHotelsList() {
        return allHotelsList;
    }


    /**
     * While nothing is stored this returns a new empty list that is not kept, so adding to it does
     * not change the model.
     */
    public List<HotelsInCity> getFilteredHotelsList() {
        if (filteredHotelsList != null) {
            return filteredHotelsList;
        } else return new ArrayList<>();

    }

    /**
     * Stores the caller's list by reference; the full list and the stored response are untouched.
     */
    public void setFilteredHotelsList(List<HotelsInCity> filteredHotelsList) {
        this.filteredHotelsList = filteredHotelsList;
    }
}
