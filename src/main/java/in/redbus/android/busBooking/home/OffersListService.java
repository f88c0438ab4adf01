/*
 * Retrofit endpoint for all active offers across business units, returning the raw response.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.data.objects.Offer;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface OffersListService {
    @GET("OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true")
    @Headers("applyResponseCacheTime:3600")
    Single<Response<List<Offer>>> getAllActiveOffers();

}
