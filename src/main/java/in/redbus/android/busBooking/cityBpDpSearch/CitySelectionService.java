package in.redbus.android.busBooking.cityBpDpSearch;

import com.lorralin.core.entities.common.CityData;

import in.redbus.android.data.objects.bpdSearch.BpDpResponse;
import in.redbus.android.data.objects.bpdSearch.NearByBp;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Location requests of the city selection screen, on the bus API (CitySelectionModule).
 */
public interface CitySelectionService {

    /**
     * Boarding points near the device's location, which the server takes from the request.
     */
    @GET("Bus/v1/NearbyBoardingPoints")
    Single<NearByBp> getNearbyBordingPoints();

    @GET
    Single<ArrayList<CityData>> getCityList(@Url String url);

    /**
     * url is the full location search address; queries carry cc, q, limit, location, channel,
     * locationType, locale, isPackageCity and vehicleType as CitySelectionNetworkService builds them.
     */
    @GET
    Single<BpDpResponse> getBpDpSearchResponse(@Url String url, @QueryMap Map<String, String> queries);
}
