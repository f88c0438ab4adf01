/*
 * Retrofit GET to a caller-supplied full URL, sending a buckettype header and returning the route
 * response.
 */
package in.redbus.android.busBooking.searchv3.model.network;

import com.lorralin.core.entities.common.RouteBpDpResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

public interface RoutesBpDpNetworkService {

    @GET
    Call<RouteBpDpResponse> getBpDpRotes(@Url String url, @Header("buckettype") String buckettype);
}
