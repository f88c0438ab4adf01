/*
 * Defines the contract between the hotel home screen's view and its presenter, as two nested
 * interfaces. The presenter loads screen data and handles user actions such as sign-in, booking
 * and voucher clicks. The view switches among parent, progress, error and personalized layouts and
 * shows the data it is given. Several attach methods take an int position along with their data.
 */
package in.redbus.android.hotel.home;

import in.redbus.android.data.objects.hotel.HomePageStatics;
import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;
import in.redbus.android.hotel.model.CrossSellModel;
import in.redbus.android.hotel.model.personalization.HotelRunningOffers;
import in.redbus.android.hotel.model.voucherdetail.HotelVoucherDetail;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import in.redbus.android.persistance.RecentHotels;
import in.redbus.android.persistance.ResumeHotelBookingData;

import java.util.List;

/**
 * Package-private, so only classes in this package can implement or refer to these contracts.
 */
interface HotelHomePersonalizedInterface {

    /**
     * Methods come in pairs of show and hide for each layout, plus reset methods for whole groups,
     * so callers can set each section's visibility on its own.
     */
    interface View extends CommonActions {
        void showSignInButton();

        void hideSignInButton();

        void showParentLayout();

        void hideParentLayout();

        void showProgressLayout();

        void hideProgressLayout();

        void showErrorLayout();

        void hideErrorLayout();

        void resetLayouts();

        void showResumeBookingLayout();

        void showUpcomingHotelBookingLayout();

        void resetPersonalizedLayouts();

        void showUpcomingBusBookingLayout();

        void showToast(String error);

        /**
         * Receives the parsed list of top deals, which may be empty.
         */
        void onHotelDealsTListSuccess(List<HomePageStatics.Data.TopHotelDeals> data);

        void showResumeBookingData(ResumeHotelBookingData data);

        void attachTrendingDestination(int position);

        void onTrendingDestinationReceived(List<HomePageStatics.Data.Destinations> business);

        void attachCrossSellHotels(JourneyFeatureData book, CrossSellModel model, int position);

        void showBusBookingDetail(JourneyFeatureData item, String term);

        /**
         * pos is passed through with the recent hotels; the interface gives it no meaning beyond
         * the name.
         */
        void attachRecentHotels(RecentHotels hotels, int pos);

        void showFirstTimeOfferTile(boolean flag, String status, String amount);

        void showHotelPromos(List<HomePageStatics.Data.Carousel> data);

        void showHotelBookingDetail(HotelVoucherDetail hotelVoucherDetail);

        /**
         * Shares the pattern of the other attach methods, with a response object and an int
         * position.
         */
        void attachTopOffers(HotelRunningOffers response, int pos);
    }

    /**
     * Adds screen-specific actions on top of CommonPresenterActions.
     */
    interface Presenter extends CommonPresenterActions {
        void fetchDataFromNetwork();

        void onBookNowClicked();

        void onCallHotelClicked();

        void onPrintVoucherClicked();

        void onSuccessfulLogin();

        void onSignInClicked();

        void onRedSupportClicked();

        void loadHotelHomeScreenData();

        /**
         * Returns the presenter's held trending destinations, which the view can read back after
         * onTrendingDestinationReceived.
         */
        List<HomePageStatics.Data.Destinations> getmTrendingDestinations();

        void onViewAllHotelClicked(String extra);
    }
}
