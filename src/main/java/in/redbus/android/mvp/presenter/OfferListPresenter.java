/*
 * Loads the bus offers list for an offers screen. It uses the BusOffersDataStore singleton's
 * cached list when that list is non-empty, and otherwise fetches from OfferListManager and caches
 * the result. Both paths go through onOffersListResponse, which shows the offer adapter or a
 * zero-offers layout, and then log an offer-page launch event with the comma-joined offer codes.
 * Network subscriptions are collected in disposables, which cancelRequest clears.
 */
package in.redbus.android.mvp.presenter;

import in.redbus.android.App;
import in.redbus.android.analytics.clm.CLMFunnelEvent;
import in.redbus.android.busBooking.home.OfferListManager;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.BusOffersDataStore;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.mvp.interfaces.OfferListInterface;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class OfferListPresenter implements OfferListInterface.Presenter {
    public final CompositeDisposable disposables;
    public final OfferListInterface.View view;
    @Inject
    OfferListManager offerListManager;

    public OfferListPresenter(OfferListInterface.View view) {
        this.view = view;
        App.getAppComponent().inject(this);
        // The composite is created after injection. Neither step depends on the other, but both
        // finish before any fetch.
        disposables = new CompositeDisposable();
    }

    @Override
    public void cancelRequest() {
        // clear stops pending requests but leaves the composite usable, so a later fetchAllOffers
        // can still add to it.
        if (!disposables.isDisposed())
            disposables.clear();
    }

    @Override
    public void fetchAllOffers() {
        // The content is hidden up front and shown again only when a non-empty list arrives.
        view.showProgressBar();
        view.hideContentLayout();
        List<Offer> offers = BusOffersDataStore.getInstance().getOffers();
        if (offers != null && offers.size() > 0) {
            onOffersListResponse(1, offers);
            CLMFunnelEvent.INSTANCE.onOfferPageLaunch(getOfferListString(offers));
        } else {
            Disposable disposable = offerListManager.getAllOffersAvailableCurrently().subscribeWith(new NetworkCallSingleObserver<List<Offer>>() {
                @Override
                public void onCallSuccess(List<Offer> data) {
                    // The fetched list is cached before display. A null or empty result is cached
                    // too, but the check above ignores it, so the next call fetches again.
                    BusOffersDataStore.getInstance().setOffers(data);
                    onOffersListResponse(1, data);
                    CLMFunnelEvent.INSTANCE.onOfferPageLaunch(getOfferListString(data));
                }

                @Override
                public void onNetworkError(NetworkErrorType e) {
                    // The error is passed to the view as a status code, and no zero-offers layout
                    // is shown here.
                    view.displayOffersFetchError(e.getStatusErrorCode());
                }

                @Override
                public void onNoInternet() {
                }
            });
            disposables.add(disposable);
        }
    }

    /**
     * Builds a comma-separated list of offer codes, skipping null codes. Offers with codes "A",
     * null and "B" give "A,B". A null list, an empty list or all-null codes give null, and any
     * exception while building also returns null.
     */
    public String getOfferListString(List<Offer> offers) {
        String list=null;
        try {
            StringBuilder stringBuilder = null;
            if (offers != null && offers.size() > 0) {
                stringBuilder = new StringBuilder();
                for (Offer offer : offers) {
                    String offerCode = offer.getOfferCode();
                    if (offerCode == null)
                        continue;
                    stringBuilder.append(offerCode).append(",");
                }
            }
            // At least one code must have been appended before the trailing comma is cut off, or
            // the substring bounds would go negative.
            if (stringBuilder != null && stringBuilder.length() != 0)//checking if any offers are there
                list = stringBuilder.substring(0, stringBuilder.length() - 1);

        }catch (Exception e){
            //ignored
        }
        return list;
    }

    /**
     * data must be a List of Offer, because the unchecked cast assumes it. Null and empty lists
     * both end in the zero-offers layout with the progress bar hidden.
     */
    public void onOffersListResponse(int requestCode, Object data) {
        List<Offer> offerList = (List<Offer>) data;
        if (offerList != null) {
            if (offerList.size() > 0) {
                view.setOfferAdapter(offerList);
                view.hideZeroOffersLayout();
                view.showContentLayout();
                view.hideProgressBar();
            } else {
                view.hideProgressBar();
                view.hideContentLayout();
                view.showZeroOffersLayout();
            }
        } else {
            view.hideProgressBar();
            view.hideContentLayout();
            view.showZeroOffersLayout();
        }
    }
}
