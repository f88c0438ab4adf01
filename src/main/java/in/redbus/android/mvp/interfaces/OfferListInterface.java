/*
 * fetchAllOffers fills the view through setOfferAdapter, or reports failure as an int to
 * displayOffersFetchError. The content layout and the zero-offers layout each have their own show
 * and hide calls.
 */
package in.redbus.android.mvp.interfaces;

import in.redbus.android.data.objects.Offer;

import java.util.List;

/**
 * Contract of the offers list screen and its presenter.
 */
public interface OfferListInterface {

    interface View extends CommonActions {

        void setOfferAdapter(List<Offer> offers);

        void displayOffersFetchError(int error);

        void showContentLayout();

        void hideContentLayout();

        void showZeroOffersLayout();

        void hideZeroOffersLayout();
    }

    interface Presenter extends CommonPresenterActions {

        void fetchAllOffers();
    }
}
