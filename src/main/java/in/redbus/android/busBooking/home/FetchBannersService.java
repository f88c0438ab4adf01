/*
 * Retrofit service with one GET to OfferAPI/v1/GetAllBanners; it sends the BusinessUnit:BUS header
 * and returns the full Response wrapping a Banner list.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.data.objects.Banner;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface FetchBannersService {
    String BUHEADER = "BusinessUnit:BUS";

    @GET("OfferAPI/v1/GetAllBanners")
    @Headers(BUHEADER)
    Single<Response<List<Banner>>> getAllBanners();

}
