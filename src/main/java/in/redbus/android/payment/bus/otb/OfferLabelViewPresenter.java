/*
 * Gives offers to a view, reading first from the shared BusOffersDataStore and going to the
 * network through OfferListManager only when that store holds nothing. A successful non-empty
 * response is written back into the store, so later calls reuse it instead of fetching again. The
 * view receives either onOfferLoaded with a list or onNoValidOffer.
 */
package in.redbus.android.payment.bus.otb;

import in.redbus.android.App;
import in.redbus.android.busBooking.home.OfferListManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BusOffersDataStore;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.error.NetworkErrorType;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.inject.Inject;

public class OfferLabelViewPresenter implements OfferCodeListInterface.Presenter {
    private CompositeDisposable compositeDisposable;
    @Inject
    OfferListManager offerListManager;
    private final OfferCodeListInterface.View view;

    public OfferLabelViewPresenter(OfferCodeListInterface.View view) {
        this.view = view;
        // Field injection fills offerListManager here; fetchOffers uses it on a cache miss, so the
        // presenter has to be built through this constructor.
        App.getAppComponent().inject(this);
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void applyOffer() {

    }

    @Override
    public void fetchOffers() {
        List<Offer> offerList = BusOffersDataStore.getInstance().getOffers();

        // A null or empty cached list both count as a miss; for example, a store holding zero
        // offers leads to a network fetch.
        if(offerList != null && offerList.size()>0)
            view.onOfferLoaded(offerList);
        else {
            // The result arrives asynchronously, so the view may be called back after fetchOffers
            // has already returned.
            compositeDisposable.add(offerListManager.getAllOffersAvailableCurrently().subscribeWith(new NetworkCallSingleObserver<List<Offer>>() {
                @Override
                public void onCallSuccess(List<Offer> offerSeatDetailsResponse) {
                    // An empty or null response is not cached, so the next fetchOffers goes to the
                    // network again.
                    if (offerSeatDetailsResponse != null && offerSeatDetailsResponse.size() > 0) {
                        BusOffersDataStore.getInstance().setOffers(offerSeatDetailsResponse);

                        view.onOfferLoaded(offerSeatDetailsResponse);
                    } else
                        view.onNoValidOffer();
                }

                @Override
                public void onNoInternet() {
                }

                @Override
                public void onNetworkError(NetworkErrorType networkErrorType) {
                    view.onNoValidOffer();
                }
            }));
        }
    }
}
