/*
 * Loads and shows a package home screen's trending destinations, advantages and offers. The view
 * calls getPackageHomeDetails or fetchAllActiveOffers, and the presenter passes itself as the
 * callback to the injected network service. The service's replies come back through
 * onPackageHomeResult, showOffers, onPackageHomeError or onNoNetwork, which forward the data or a
 * message to the view. The progress bar is shown only when a details request starts, and it is
 * hidden on that request's result, error, no-network reply or cancel. Offer fetching never touches
 * the progress bar.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import in.redbus.android.App;
import in.redbus.android.busBooking.home.packageHomeDetails.models.PackageHomeDetails;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.Offer;

import java.util.List;

import javax.inject.Inject;

public class PackageHomePresenter implements PackageHomeScreenInterface.Presnter, PackageHomeNetworkService.PackageHomeDetailsCallback, PackageHomeNetworkService.PackageOfferCallback {
    public final PackageHomeScreenInterface.PackageHomeView view;
    @Inject PackageHomeNetworkService packageHomeNetworkService;

    public PackageHomePresenter(PackageHomeScreenInterface.PackageHomeView view) {
        // Injection runs before anything else, so packageHomeNetworkService is set before any
        // request method can be called. The app component must already exist when a presenter is
        // constructed.
        App.getAppComponent().inject(this);
        this.view = view;
    }

    @Override
    public void onPackageHomeResult(PackageHomeDetails packageHomeDetails) {
        view.hideProgressBar();
        // Precondition: the result's getData() is non-null. Both lists are read from that same
        // data object.
        view.showTrendingLocations(packageHomeDetails.getData().getDestinations());
        view.showAdvantages(packageHomeDetails.getData().getAdvantages());
    }

    @Override
    public void getPackageHomeDetails() {
        view.showProgressBar();
        // The presenter registers itself as the details callback, so the reply arrives later
        // through one of the callback methods below.
        packageHomeNetworkService.getPackageHomeDetailsResponse(this);
    }

    /**
     * The progress bar is hidden here before the service is asked to cancel, so the screen leaves
     * its loading state whether or not a callback follows.
     */
    @Override
    public void cancelRequest() {
        view.hideProgressBar();
        packageHomeNetworkService.cancelPackageHomeRequest();
    }

    @Override
    public void fetchAllActiveOffers() {
        // Unlike getPackageHomeDetails, no progress bar is shown. The offers arrive through
        // showOffers.
        packageHomeNetworkService.fetchAllActiveOffers(this);
    }

    @Override
    public void showOffers(List<Offer> offers) {
        view.showOffersOnHome(offers);
    }

    @Override
    public void onPackageHomeError(ErrorObject errorObject) {
        view.hideProgressBar();
        view.showSnackMessage("");
    }

    /**
     * The no-network reply is handled the same way as an error: the progress bar is hidden and a
     * snack message is shown.
     */
    @Override
    public void onNoNetwork() {
        view.hideProgressBar();
        view.showSnackMessage("");
    }
}
