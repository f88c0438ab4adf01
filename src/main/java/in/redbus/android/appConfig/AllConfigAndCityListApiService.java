package in.redbus.android.appConfig;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.utils.data.CountryServerConfiguration;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The country configuration and the country's city list, on the bus API.
 */
public interface AllConfigAndCityListApiService {

    /**
     * queries carries "key", the cached configuration id, when one is stored; the server then
     * answers with isCachedData set when nothing changed.
     */
    @GET("Config/v1/AllConfig")
    Single<CountryServerConfiguration> getAllConfig(@QueryMap Map<String, String> queries);

    @GET
    Single<ArrayList<CityData>> getCityList(@Url String url);
}
