/*
 * Fetches all active offers through an injected OffersListService and delivers the result on the
 * Android main thread.
 */
package in.redbus.android.busBooking.home;

import in.redbus.android.App;
import in.redbus.android.data.objects.Offer;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Response;

public class OfferListManager {


    @Inject
    OffersListService offerListService;

    public OfferListManager() {
        // Injection runs in the constructor, so offerListService is set before any call to
        // getAllOffersAvailableCurrently.
        App.getAppComponent().inject(this);
    }

    public Single<Response<List<Offer>>> getAllOffersAvailableCurrently() {
        // Only the observing side is switched to the main thread; the subscribe scheduler is left
        // to the caller.
        return offerListService.getAllActiveOffers().observeOn(AndroidSchedulers.mainThread());
    }


}
