/*
 * Declares the Retrofit endpoints for the hotel home screen. Each call returns a cold RxJava
 * Single or Maybe that sends its request when subscribed. Because results are wrapped in Response,
 * non-2xx statuses arrive as values, and callers must check isSuccessful themselves. Relative
 * paths resolve against the Retrofit base URL, while the @Url and absolute-URL methods bypass it.
 */
package in.redbus.android.hotel.network;

import in.redbus.android.data.objects.hotel.HomePageStatics;
import in.redbus.android.hotel.model.AddonRPCResponse;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.HotelSuggestionModel;
import in.redbus.android.hotel.model.personalization.HotelRunningOffers;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.hotel.model.personalization.UserHotelPersonalizedDetail;
import in.redbus.android.hotel.model.personalization.UserPersonalizationUpcomingBooking;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeRequest;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.Map;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HotelHomeService {

    @GET("GetRecommendedHotels")
    Single<Response<CrossSellModel>> getRecommendedHotels(@Query("dest") String cityId,
                                                          @Query("prc") String price,
                                                          @Query("dur") String duration,
                                                          @Query("ac") String numberOFGuest,
                                                          @Query("rat") String rating,
                                                          @Query("lid") String locationId,
                                                          @Query("lmt") int limit,
                                                          @Query("lat") String latitude,
                                                          @Query("lon") String longitude);

    /**
     * The whole request URL comes from the caller, so the base URL plays no part here.
     */
    @GET
    Single<Response<HomePageStatics>> getHomePageStatics(@Url String url);

    /**
     * The boolean is sent as the sendNotifications query parameter under the name the method gives
     * it.
     */
    @GET("bookingdetails")
    Single<Response<HotelVoucherDetail>> getBookingDetails(@Query("tin") String tinId, @Query("sendNotifications") boolean draft);

    @GET("personalization")
    Single<Response<UserHotelPersonalizedDetail>> getUserPersonalization(@Query("customer_meta") String customerMeta);

    @GET
    Single<Response<AddonRPCResponse>> getAddonRpc(@Url String url);

    /**
     * The absolute URL here overrides the base host. Each map entry becomes one query parameter.
     */
    @GET("https://voyager.search-partner.example/api/v1/hotels_search/find_node_by_name/")
    Single<Response<HotelSuggestionModel>> getHotelSuggestions(@QueryMap Map<String, String> params);

    /**
     * The static header marks this request with the HOTEL business unit, while upcoming bookings
     * below are sent as BUS.
     */
    @GET("personalization/offers")
    @Headers("BusinessUnit:HOTEL")
    Single<Response<HotelRunningOffers>> getRunningOffers();


    @GET("personalization/upcoming-bookings")
    @Headers("BusinessUnit:BUS")
    Single<Response<UserPersonalizationUpcomingBooking>> getUpcomingBookings();


    /**
     * The reply is read as a plain String rather than a model object.
     */
    @POST("personalization/booking")
    Single<Response<String>> resumeBooking(@Body ResumeHotelReqBody resumeHotelReqBody);

    /**
     * This is the only endpoint typed as Maybe, and it is a POST whose body is the offer code
     * request.
     */
    @POST("offer")
    Maybe<Response<OfferCodeResponse>> submitOfferCode(@Body OfferCodeRequest offerCodeRequest);
}
