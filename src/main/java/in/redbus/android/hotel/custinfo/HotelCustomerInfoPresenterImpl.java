/*
 * Drives the customer-info screen of a hotel booking. Each public request method starts one
 * network call through an injected manager, subscribes an observer that reports to the view, and
 * adds that subscription to a shared CompositeDisposable so that cancelRequest can stop every call
 * in flight. Results go only to the view passed in at construction, which shows addons, offer
 * lists, progress and offer-code outcomes. Applying an offer code reads the booking request,
 * customer data and hotel detail from the HotelDataStore singleton, and on a valid reply writes
 * the response back into that store's order request.
 */
package in.redbus.android.hotel.custinfo;

import in.redbus.android.App;
import in.redbus.android.common.NetworkCallMaybeObserver;
import in.redbus.android.common.NetworkCallSingleObserver;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.hotel.HotelCustomerMeta;
import in.redbus.android.error.NetworkErrorType;
import in.redbus.android.hotel.data.HotelDataStore;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.di.HotelSubModule;
import in.redbus.android.hotel.model.AddonRPCResponse;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.hotel.network.manager.HotelHomeNetworkManager;
import in.redbus.android.hotel.offers.network.HotelOffersNetworkManager;
import in.redbus.android.payment.common.OfferCode.model.dto.OfferCodeRequest;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;
import in.redbus.android.payment.hotel.dto.HBR;
import in.redbus.android.util.L;
import in.redbus.android.util.Utils;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

@EvdezoInclude
public class HotelCustomerInfoPresenterImpl implements HotelCustomerInfoViewPresenter.Presenter {
    @Inject
    HotelOffersNetworkManager offersNetworkManager;
    @Inject
    HotelHomeNetworkManager homeNetworkManager;

    /**
     * Status codes compared against OfferCodeResponse.getStatusCode() in applyOfferCode; the value
     * 700 is checked separately inside isValidOfferResponse.
     */
    private final int loginRequiredStatus = 701;
    private final int unavailableStatus = 802;
    private final int noStatus = 0;
    private final int invalidStatus = 801;
    private HotelCustomerInfoViewPresenter.View view;
    /**
     * Holds every subscription this presenter starts; it is created once in the constructor and
     * never replaced.
     */
    private CompositeDisposable disposables;

    public HotelCustomerInfoPresenterImpl(HotelCustomerInfoViewPresenter.View view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // Fills offersNetworkManager and homeNetworkManager through the app's Dagger component
        // extended with HotelSubModule; this must finish before any request method runs, since
        // each one dereferences these fields.
        App.getAppComponent().plus(new HotelSubModule()).inject(this);
    }

    @Override
    public void cancelRequest() {
        if (!disposables.isDisposed()) {
            // clear() disposes the pending subscriptions but keeps the container usable, so
            // requests started later can still be added and cancelled; dispose() would instead
            // make every later add be disposed at once.
            disposables.clear();
        }
    }

    @Override
    public void loadHotelInput(HotelInputData hotelInputData, Rpd rpd) {
        // A network error and a missing connection both end in showAddOnError; only the network
        // error is also logged, by its enum name.
        disposables.add(homeNetworkManager.getAddonRpc(hotelInputData, rpd.getRpc()).subscribeWith(new NetworkCallSingleObserver<AddonRPCResponse>() {
            @Override
            public void onCallSuccess(@Nonnull AddonRPCResponse addonRPCResponse) {
                onAddonsLoaded(addonRPCResponse);
            }

            private void onAddonsLoaded(@Nonnull AddonRPCResponse addonRPCResponse) {
                view.showAddons(addonRPCResponse.getData());
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                view.showAddOnError();
                L.e(error.name());
            }

            @Override
            public void onNoInternet() {
                view.showAddOnError();
            }
        }));
    }

    @Override
    public void resumeHotelBooking(ResumeHotelReqBody body) {
        // No view callback is made on any outcome; a successful value is only cast to String and
        // then dropped.
        disposables.add(homeNetworkManager.resumeBooking(body).subscribeWith(new NetworkCallSingleObserver<Object>() {
            @Override
            public void onCallSuccess(Object response) {
                onResumeResponse((String) response);
            }

            private void onResumeResponse(String response) {
                // The response is not used.
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
            }

            @Override
            public void onNoInternet() {
            }

        }));
    }

    @Override
    public void fetchAddOns() {
        // The progress bar shown here is hidden again on each of the three outcomes: success,
        // network error and no internet.
        view.showOrHideOfferProgressBar(true);
        disposables.add(offersNetworkManager.a().subscribeWith(new NetworkCallSingleObserver<List<Offer>>() {
            @Override
            public void onCallSuccess(@NotNull List<Offer> offerList) {
                onOfferCodesLoaded(offerList);
            }

            private void onOfferCodesLoaded(@NotNull List<Offer> offerList) {
                view.showOrHideOfferProgressBar(false);
                view.showExistingOfferCodes(offerList);
            }

            @Override
            public void onNetworkError(NetworkErrorType errorType) {
                view.showOrHideOfferProgressBar(false);
            }

            @Override
            public void onNoInternet() {
                view.showOrHideOfferProgressBar(false);
            }
        }));
    }

    @Override
    public void applyOfferCode(String offerCode) {
        view.showProgress();
        OfferCodeRequest request = new OfferCodeRequest();
        OfferCodeRequest.Offer offer = new OfferCodeRequest.Offer();
        offer.setCode(offerCode);
        request.setOffer(offer);
        // The HBR object returned by the store gets a fresh customer meta, holding the
        // installed-apps flag map, before it is attached to the request.
        HBR hbr = HotelDataStore.getInstance().getHbr();
        HotelCustomerMeta hotelCustomMetaForPost = new HotelCustomerMeta();
        hotelCustomMetaForPost.setAppsInstalled(Utils.getMapOfInstalledAppsFlag(App.getContext(), true));
        hbr.setHotelCustomMetaForPost(hotelCustomMetaForPost);
        request.setHBR(hbr);
        request.setCustData(HotelDataStore.getInstance().getCustData());
        String rbPromotion = HotelDataStore.getInstance().getHotelDetailModel().getData().getPromo();
        // A null promo from the hotel detail is sent as an empty string.
        request.setRBPromotion(rbPromotion == null ? "" : rbPromotion);
        disposables.add(homeNetworkManager.submitOfferCode(request).subscribeWith(new NetworkCallMaybeObserver<OfferCodeResponse>() {
            @Override
            public void onCallSuccess(OfferCodeResponse response) {
                onOfferCodeResponse(response);
            }

            // A null response only hides the progress. The valid check runs first, so a VALID
            // message wins over any status code. Otherwise status 701 opens the login dialog with
            // the response's code, and 802, 0 and 801 report an invalid code together with that
            // status. Any other status shows nothing beyond hiding the progress.
            private void onOfferCodeResponse(OfferCodeResponse response) {
                view.hideProgress();
                if (response != null) {
                    if (isValidOfferResponse(response)) {
                        HotelDataStore.getInstance().getOrderRequest().setOfferCodeResponse(response);
                        // The code the user typed, not the hotel-detail promo sent in the request,
                        // is stored as the order's promotion.
                        HotelDataStore.getInstance().getOrderRequest().setRBPromotion(offerCode);
                        view.onValidOfferCodeApplied(response.getDescription());
                        view.onOfferCodeAppliedSuccessfully(response, false);
                    } else if (response.getStatusCode() == (loginRequiredStatus)) {
                        view.launchLoginDialog(response.getOfferCode());
                    } else if ((response.getStatusCode() == unavailableStatus) ||
                            (response.getStatusCode() == noStatus)) {
                        view.onInvalidOfferCodeApplied(response, response.getStatusCode());
                    } else if (response.getStatusCode() == (invalidStatus)) {
                        view.onInvalidOfferCodeApplied(response, response.getStatusCode());
                    }
                }
            }

            @Override
            public void onNetworkError(NetworkErrorType error) {
                view.hideProgress();
            }

            @Override
            public void onNoInternet() {
                view.hideProgress();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    private boolean isValidOfferResponse(OfferCodeResponse response) {

        // Example: message "valid" with status 801 passes. A null message with status 700 fails,
        // because the null check guards both branches; that response then falls through to the
        // status checks in onOfferCodeResponse and matches none of them.
        return (response.getMessage() != null && ((response.getMessage().equalsIgnoreCase("VALID")) ||  (response.getStatusCode() == 700)));
    }
}
