/*
 * Groups the MVP contract for the bus home screen. The presenter fetches offers, promotions,
 * scratch cards, urgency data, slots, personalised ordering and Firebase cards, then hands results
 * to the view's show* and inflate* methods. The view also receives restore-session callbacks that
 * take the user back into an earlier booking step. These include bus selection, seats, boarding
 * and dropping points, and payment by tin.
 */
package in.redbus.android.busBooking.home;

import androidx.annotation.Nullable;

import com.lorralin.core.entities.common.CityData;
import com.lorralin.core.entities.common.home.UrgencyData;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutDataV2;
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.busBooking.otbBooking.summary.OTBRequestParams;
import in.redbus.android.data.objects.Banner;
import in.redbus.android.data.objects.ErrorObject;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.Offer;
import in.redbus.android.data.objects.personalisation.PersonalizedBusPreference;
import in.redbus.android.data.objects.rbFb.cardService.Card;
import in.redbus.android.data.objects.rbnow.UserCityData;
import in.redbus.android.data.objects.search.BusData;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;

import java.util.ArrayList;
import java.util.List;

public class BusHomeFragmentInterface {
    /**
     * Display side of the contract. The presenter calls these methods after its fetches complete,
     * and they only render or navigate.
     */
    public interface BusHomeView extends CommonActions {
        void launchSearchScreen(CityData sourceCityData, CityData destinationCityData, DateOfJourneyData dateOfJourneyData, DateOfJourneyData returnDate);

        /**
         * Null urgency data is allowed, so the view must handle the case where there is nothing
         * urgent to show.
         */
        void showUrgencyInfo(@Nullable UrgencyData urgencyData);

        void showGenericPromotion(GenericPromotion genericPromotion);

        void showEmergencyCardTiles(List<Offer> offers,String message);

        void updateFireBaseCards();

        void showRecommendedBus();

        void showNormalSearch();

        void showBanner(Banner bannerData);

        /**
         * The slot list comes with the current position and the source and destination ids, so the
         * view can highlight one slot and tie the list to a route.
         */
        void showServiceTimeSlots(int currentPosition, ArrayList<ShortRouteShuttleMeta.ShortRouteSlotInfoList> items, String sourcId, String destId);

        void hideServiceTimeSlots();

        void onRestoreSessionBpDpSelected();

        void onRestoreSessionBusSelected(BusData currentSelectedBus);

        /**
         * The seat restore passes the layout, the chosen seats and the bus together, so the view
         * can rebuild the seat screen without another fetch.
         */
        void onRestoreSessionSeatSelected(SeatLayoutDataV2 currentSelectedSeat, ArrayList<SeatData> selectedSeatList, BusData currentSelectedBus);

        void onRestoreSessionLaunchPaymentScreen(String tin);

        /**
         * Inflate the personalised views in the order given by {@code preferenceOrder}.
         */
        void inflatePersonalizedViews(List<PersonalizedBusPreference> preferenceOrder, boolean animateView);

        void showOffersOnHome(List<Offer> offerList);

        void showScratchCardPromotion(GenericPromotion genericPromotion);
        void showOTBSummaryScreen(Card fbCard, OTBRequestParams otbRequestParams);
        void sendRestoreSessionClickEvent(int itemCount);

        boolean isPackageScreen();
    }

    /**
     * Data side of the contract. Most methods return nothing and report through the view, but the
     * Firebase card methods and getGenericPromotion return data directly.
     */
    public interface Presenter extends CommonPresenterActions {
        int getActiveFireBaseCardCount();

        void fetchAllEmergencyAlertCards(String sourceId, String destId);

        /**
         * The cached offers are passed in, so the presenter can show them before or instead of the
         * network result.
         */
        void fetchAllActiveOffers(List<Offer> cachedOffers);

        void fetchGenericPromotion();

        void fetchScratchCard();

        void getUrgencyInfo(List<UrgencyData> urgencyList, CityData sourceCity, CityData destinationCity, DateOfJourneyData dateOfJourneyData);

        /**
         * The flag is passed through to inflatePersonalizedViews as animateView once the
         * preference order is known.
         */
        void getPreferenceOrder(boolean shouldAnimateViews);

        GenericPromotion getGenericPromotion();
        void fetchSlots(CityData sourceCity, CityData destinationCity, DateOfJourneyData dateOfJourneyData);

        List<Card> fetchFireBaseCards();

        /**
         * Returns only the cards that apply to the given user city data, while fetchFireBaseCards
         * returns the full list.
         */
        ArrayList<Card> getActiveFireBaseCards(UserCityData userCityData);
        void removeFireBaseCard(Card selectedOffer);
        void getGarvevoCohortData();
        void onFireBaseCardSelected(String type, Card card);

        void checkIfNewUser();

        void restoreSearchInitiated(CityData sourceCityData, CityData destinationCityData, DateOfJourneyData dojData);

        void onSeatSelectionFailure(String message, ErrorObject errorObject);
    }
}
