/*
 * Builds the request for the full hotel offers list as an RxJava Single. a() passes
 * Constants.GET_ALL_HOTEL_OFFERS as the whole url to the injected HotelOffersService and fixes
 * which threads run the call and receive its result. Nothing here subscribes, so no request starts
 * until a caller subscribes.
 */
package in.redbus.android.hotel.offers.network;

import in.redbus.android.data.objects.Offer;
import in.redbus.android.util.Constants;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.Response;

/**
 * Every method first asks EvdezoCrashReporter for a patch. When one exists and callSuper() is
 * false, the patch's result replaces the method body.
 */
@EvdezoInclude
public class HotelOffersNetworkManager {


    private final HotelOffersService service;

    public HotelOffersNetworkManager(HotelOffersService service) {
        this.service = service;
    }

    public Single<Response<List<Offer>>> a() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelOffersNetworkManager.class, "a", null);
        // The patch result is cast unchecked to the Single type, so a patch has to return a Single
        // or the caller gets a ClassCastException.
        if (patch != null && !patch.callSuper())
                return (Single<Response<List<Offer>>>) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint());
        else {
            // subscribeOn runs the request on the io scheduler and observeOn delivers the Response
            // on the Android main thread, so subscribers may update views directly.
            return service.fetchOffers(Constants.GET_ALL_HOTEL_OFFERS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }
    }
}
