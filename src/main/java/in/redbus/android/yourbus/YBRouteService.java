/*
 * Retrofit interface whose single call GETs a route response from a complete URL given by the
 * caller and returns it as an Rx Single.
 */
package in.redbus.android.yourbus;

import in.redbus.android.data.objects.yourbus.OSRMResponse;

import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface YBRouteService {
    @GET
    Single<Response<OSRMResponse>> getRouteFromUrl(@Url String url);

}
