/*
 * Declares a Retrofit call that returns the offers list as a Response wrapped in a Single.
 */
package in.redbus.android.hotel.offers.network;

import in.redbus.android.data.objects.Offer;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface HotelOffersService {

    @GET
    @Headers(value = {"applyResponseCacheTime:3600", "storeOfflineCache:true","BusinessUnit:HOTEL"})
    Single<Response<List<Offer>>> fetchOffers(@Url String url);
}
