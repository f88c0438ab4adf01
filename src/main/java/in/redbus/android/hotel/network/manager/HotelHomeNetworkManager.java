/*
 * Adapts HotelHomeService for callers on the Android main thread. Each method forwards to one
 * service method, sometimes fixing an argument: a limit of 20, a notifications flag of true, a set
 * statics URL or a built add-on URL. It then adds the same operator chain. The chain subscribes on
 * io, optionally times out, and then observes on the main thread. The injected service is the only
 * state.
 */
package in.redbus.android.hotel.network.manager;

import in.redbus.android.data.objects.hotel.HomePageStatics;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.AddonRPCResponse;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.HotelSuggestionModel;
import in.redbus.android.hotel.model.personalization.HotelRunningOffers;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.hotel.model.personalization.UserHotelPersonalizedDetail;
import in.redbus.android.hotel.model.personalization.UserPersonalizationUpcomingBooking;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.hotel.network.HotelHomeService;
import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeRequest;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import com.lorralin.core.utils.AppUrlUtil;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;

import retrofit2.Response;

/**
 * Wraps HotelHomeService so that each call subscribes on Schedulers.io() and delivers on
 * AndroidSchedulers.mainThread(). The timed calls fail with a TimeoutException once their limit passes.
 */
@EvdezoInclude
public class HotelHomeNetworkManager {


    /**
     * This one service serves every method. Since each returned stream is cold, subscribing twice
     * to one of them issues two requests.
     */
    private final HotelHomeService service;

    public HotelHomeNetworkManager(HotelHomeService service) {
        this.service = service;
    }

    public Single<Response<CrossSellModel>> getCrossSellHotels(String dest,
                                                               String prc,
                                                               String dur,
                                                               String ac,
                                                               String rat,
                                                               String lid,
                                                               String latitude,
                                                               String longitude) {
        // The limit is fixed at 20 and is not taken from the caller. The arguments keep the
        // service's order: dest, prc, dur, ac, rat, lid, limit, latitude, longitude.
        return service.getRecommendedHotels(dest,
                prc,
                dur,
                ac,
                rat,
                lid,
                20,latitude, longitude
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    /**
     * The statics URL is absolute and fixed. timeOut is in milliseconds, so 2000 fails the Single
     * with TimeoutException if no response arrives within 2 seconds of subscription.
     */
    public Single<Response<HomePageStatics>> getHomePageStatics(long timeOut) {
        return service.getHomePageStatics("https://www.bus-booking.example/hotels/api/homepageStatics")
                .subscribeOn(Schedulers.io())
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Response<HotelVoucherDetail>> getBookingDetails(@Nonnull final String tinId) {
        // sendNotifications is always sent as true here. The caller controls only the tin value.
        return service.getBookingDetails(tinId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This uses the same millisecond timeout pattern as getHomePageStatics, applied to a
     * caller-supplied customer_meta value.
     */
    public Single<Response<UserHotelPersonalizedDetail>> getUserPersonalization(String customerMeta, long timeOut) {
        return service.getUserPersonalization(customerMeta)
                .subscribeOn(Schedulers.io())
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<UserPersonalizationUpcomingBooking>> getUpcomingBookings(long timeOut) {
        return service.getUpcomingBookings()
                .subscribeOn(Schedulers.io())
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other personalization calls, this POST has no timeout, so it waits as long as the
     * HTTP client allows.
     */
    public Single<Response<String>> resumeBooking(ResumeHotelReqBody resumeHotelReqBody) {
        return service.resumeBooking(resumeHotelReqBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<HotelRunningOffers>> getRunningOffers(long timeOut) {
        return service.getRunningOffers()
                .subscribeOn(Schedulers.io())
                .timeout(timeOut, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Single<Response<AddonRPCResponse>> getAddonRpc(HotelInputData hotelInputData, String ratePlanCode) {
        // The format uses Locale.US so digits stay ASCII, and the values are inserted exactly as
        // given, without encoding.
        String url = String.format(Locale.US, AppUrlUtil.INSTANCE.getHotelsBaseUrl()
                        + "cities/%1$s/hotels/%2$s/rpc-addons?check_in=%3$s&check_out=%4$s&no_of_rooms=%5$d&rate_plan_code=%6$s",
                hotelInputData.getCityId(),
                hotelInputData.getHotelId(),
                hotelInputData.getDateOfJourneyData().getCheckInDateAsYYYYMMDD(),
                hotelInputData.getDateOfJourneyData().getCheckOutDateAsYYYYMMDD(),
                hotelInputData.getNoOfRooms(), ratePlanCode);
        // The 3000 ms limit is fixed here, unlike the other timed calls, whose limit comes from
        // the caller.
        return service.getAddonRpc(url).subscribeOn(Schedulers.io())
                .timeout(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<Response<HotelSuggestionModel>> getHotelSuggestions(Map<String, String> params) {
        // The params map is forwarded unchanged. Its keys and values become the query string of
        // the search request.
        return  service.getHotelSuggestions(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Maybe<Response<OfferCodeResponse>> submitOfferCode(OfferCodeRequest offerCodeRequest) {
        // The Maybe keeps the same scheduler pairing as the Single calls, but no timeout is
        // applied.
        return service.submitOfferCode(offerCodeRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
