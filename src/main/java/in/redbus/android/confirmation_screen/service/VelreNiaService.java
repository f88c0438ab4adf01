/*
 * Retrofit interface for two deprecated calls: a GET of offer categories on a fixed relative path,
 * and a POST with no body whose whole target URL the caller passes in through @Url.
 */
package in.redbus.android.confirmation_screen.service;

import in.redbus.android.confirmation_screen.service.model.GetOfferCategoryResponse;

import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

@Deprecated
public interface VelreNiaService {

    @GET("OfferAPI/v1/GetOfferCategory")
    Single<Response<List<GetOfferCategoryResponse>>> getOfferCategoryResponse();

    @POST
    Single<Response<Void>> removeObsoleteOtb(@Url String url);
}
