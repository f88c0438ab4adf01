/*
 * Declares a Retrofit endpoint that fetches filter metadata with a GET to Bus/v3/ plus a
 * pre-encoded path, a bT query and a cache-time header.
 */
package in.redbus.android.busBooking.searchv3.model.network;

import com.lorralin.core.entities.srp.searchV3.FilterResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FiltersNetworkService {

    @GET("Bus/v3/{metaUrl}")
    Call<FilterResponse> getFilterResponse(@Header("applyResponseCacheTime") long applyCacheTime, @Path(encoded = true, value = "metaUrl") String url, @Query("bT") String bT);
}
