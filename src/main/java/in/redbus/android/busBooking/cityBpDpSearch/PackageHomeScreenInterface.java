/*
 * Contract between the package home screen and its presenter. PackageHomeView receives the
 * destination, advantage and offer lists to render, and Presnter exposes the two requests the view
 * can start. Both extend shared MVP interfaces, which supply the progress and message methods that
 * PackageHomePresenter calls on the view.
 */
package in.redbus.android.busBooking.cityBpDpSearch;

import in.redbus.android.busBooking.home.packageHomeDetails.models.Advantage;
import in.redbus.android.busBooking.home.packageHomeDetails.models.Destination;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.List;

public interface PackageHomeScreenInterface {
    interface PackageHomeView extends CommonActions {
        void showTrendingLocations(List<Destination> destinationList);

        void showAdvantages(List<Advantage> advantages);

        void showOffersOnHome(List<Offer> offers);

        boolean isPackageScreen();
    }

    interface Presnter extends CommonPresenterActions {
        void getPackageHomeDetails();

        void fetchAllActiveOffers();
    }
}
