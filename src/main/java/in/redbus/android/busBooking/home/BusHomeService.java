/*
 * Declares Retrofit endpoints for bus-home data: banners, active offers, milestone scratch-card
 * offers, personalised preferences and search. Every call returns a Single of a raw retrofit
 * Response, so callers can check the status before reading the body.
 */
package in.redbus.android.busBooking.home;

import com.lorralin.core.entities.srp.searchV3.SearchRequest;
import com.lorralin.core.entities.srp.searchV3.SearchResponse;

import in.redbus.android.data.objects.Banner;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreferenceV2;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface BusHomeService {

    String BUHEADER = "BusinessUnit:BUS";

    @GET("OfferAPI/v1/GetAllBanners")
    @Headers(BUHEADER)
    Single<Response<List<Banner>>> getAllBanners();

    /**
     * Uses the same path and header as OffersListService.getAllActiveOffers.
     */
    @GET("OfferAPI/v2/GetAllActiveOffersWithTiles?AllBusinessUnit=true")
    @Headers("applyResponseCacheTime:3600")
    Single<Response<List<Offer>>> getAllActiveOffers();

    @GET("OfferAPI/v2/GetMilestoneCampaignOffers")
    Single<Response<GenericPromotion>> getScratchCardData();


    @GET
    Single<Response<PersonalizedBusPreferenceV2>> getBusPreference(@HeaderMap Map<String, String> headers, @Url String url);

    @GET
    Single<Response<PersonalizedBusPreferenceV2>> getBusPreferenceCache(@HeaderMap Map<String, String> headers, @Url String url);

    @POST
    Single<Response<SearchResponse>> getSearchResponse(@Url String url, @Body SearchRequest.Filters filters);
}
