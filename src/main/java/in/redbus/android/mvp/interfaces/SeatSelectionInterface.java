/*
 * Declares the contract for the seat selection screen. A Presenter fetches bus details, user
 * images and the seat layout, and handles clearing, refreshing and status checks. A View is driven
 * by that presenter to build deck views and to set legends, fares, promotions and errors, and it
 * hands back state the screen already holds. Both nested interfaces are implicitly public and
 * static, so implementers refer to them as SeatSelectionInterface.Presenter and
 * SeatSelectionInterface.View. Nothing here fixes a call order; that belongs to the implementing
 * classes.
 */
package in.redbus.android.mvp.interfaces;

import android.content.Context;
import android.widget.RelativeLayout;

import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.entities.seat.SeatLayoutHotDealsMeta;
import com.lorralin.core.entities.seat.SeatMetaInfo;
import com.lorralin.core.entities.seat.StaticOfferPoko;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.buspass.data.AutoSeatSelectionResponse;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.MMRUserResponse;
import in.redbus.android.data.objects.seat.OpenTktEducateResponse;
import in.redbus.android.data.objects.seat.SeatCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface SeatSelectionInterface {

    /**
     * Extends CommonPresenterActions, so an implementer must also supply every method declared
     * there besides the ones below.
     */
    interface Presenter extends CommonPresenterActions {

        void setupSeatLayout();

        void fetchBusDetails();

        void fetchUserImages();

        void fetchSeatLayout();

        List<String> getSeatInfoText();

        List<Integer> getSeatInfoImages();

        @Deprecated
        void bookOpenTicketClicked();

        void clearSeatSelection();

        void refreshSeatLayout();

        @Deprecated
        void fetchSeatLayoutResponseForSHortRoutes(boolean isFromOnCreate, boolean isBoardingPointOrDroppingPointUpdated, Integer bpid, Integer dpId);

        void getOfferValidity();

        void checkSeatStatus();

        @Deprecated
        void confirmOpenTicket();
    }

    /**
     * Extends CommonActions, so an implementing screen must supply those shared actions too.
     * Several members here are getters, which let the presenter read state back from the screen
     * rather than only push to it.
     */
    interface View extends CommonActions {

        void initViews();

        void displayToast(String msg);

        void displayLegend();

        String getSourceCity();

        String getDestinationCity();

        void showLowRatedSnackIfApplicable();

        /**
         * Upper and lower deck builders share one parameter shape: a main and a side list of
         * seats, a row and a column count, the layout params for the deck, a full seat list, a
         * maximum seat count, and seat labels keyed by Integer. Changing this signature means
         * changing createLowerSeatDeckView the same way to keep the two in step.
         */
        void createUpperSeatDeckView(List<SeatData> seatDataList, List<SeatData> seatDataListSide, int rows, int columns, RelativeLayout.LayoutParams seaSeatDeckParams, ArrayList<SeatData> seatDataArrayList, int maxSeats, HashMap<Integer, String> seatLabels);

        void createLowerSeatDeckView(List<SeatData> seatDataList, List<SeatData> seatDataListSide, int rows, int columns, RelativeLayout.LayoutParams seaSeatDeckParams, ArrayList<SeatData> seatDataArrayList, int maxSeats, HashMap<Integer, String> seatLabels);

        void setOperatorAndVehicleNo(String operatorName, String vehicleNumber);

        void setUpChildFareCallout();

        void setSeatSelectedTextView(String seatNo);

        void displayLadiesToggle();

        void displayLimbousineNoSLSelection();

        void displayNoSLSelection();

        void setSeatLegends(List<String> legends);

        void sendSlidToConfirmEvent();

        /**
         * getPreSelectedSeats, getPrevTotal and getPrevSeatNo are pulled by the presenter from the
         * view, which owns the earlier selection state.
         */
        ArrayList<SeatData> getPreSelectedSeats();

        float getPrevTotal();

        void createBusDetailsAdapter();

        void triggerSeatSelected();

        int getPrevSeatNo();

        GenericPromotion getGenericPromotion();

        void showGenericPromotionMsg(String msg);

        void hideGenericPromotionMsg();

        void redirectToSearch();

        void finishSeatScreenAndDisplayError();

        void displayPanoramaImage(String url);

        void displayInfoTab();

        @Deprecated
        void displayDealBusMsg();

        void showHideNoSmokingRoomView(boolean isValidLayout, boolean showNoSmokingLayout);

        void setMaxCF(Double maxCancellationCharge);

        void showLowerDeck();

        void showUpperDeck();

        /**
         * Takes one flag per deck, so lower-only, upper-only and two-deck cases can each be told
         * apart in one call.
         */
        void showSeatLayoutDeckToolTip(boolean isLowerDeck, boolean isUpperDeck);

        String getOpenPassId();

        void addPricePloyCat(List<Double> pricePolyCat);

        /**
         * Unlike addPricePloyCat, this receives the discounted list alongside the original one.
         */
        void addDiscountedPricePloyCat(List<Double> pricePolyCat, List<Double> discountedPricePolyCat);

        int getReschedulableMaxSeats();

        void setBottomSheetAndAppBarForSEA();

        void showBOImages(String url, int index);

        void showNonRefundableTagIfApplicable();

        Context getViewContext();

        void setBusDeckSelectionLayout(int id);

        void setActionBarTitle(int resourceId);

        boolean isActionBarNotNull();

        void setActionBarSubTitle(String subTitle);

        void setActionBarElevation(int subTitle);

        void setActionTextCaption(int i);

        /**
         * Deck seat lists come back as ArrayList, the same type the deck builders receive for
         * their full seat list.
         */
        ArrayList<SeatData> getLowerDeckSeats();

        ArrayList<SeatData> getHigherDeckSeats();

        void showToastAndFinishActivity();

        void setBackButtonOverRidenInSubClass(boolean b);

        void setSlidingPanelLayoutEnabled(boolean b);

        void hideGif_ProgressBar();

        void showGif_ProgessBar();

        boolean isReschedulable();

        boolean isRedDealBus();

        String getVehicleNo();

        @Deprecated
        boolean isOpenTicketService();

        @Deprecated
        boolean isOpenTicketBooking();

        void setLMRDPromoView(long price);

        void displayFareBreakupLayout();

        void showConfirmationDialog();

        /**
         * Both deck flags arrive together, so the view sets the two radio states in a single call.
         */
        void toggleRadioCheck(boolean lowerDeckChecked, boolean upperDeckChecked);

        void setErrorMessage(String errorMessage);

        /**
         * Visibility is passed as an int here, whereas setFareBrkUpImageVisiblity takes a boolean.
         */
        void setErrorLayoutVisiblity(int isErrorViewVisible);

        void setFareTextview(String fareText);

        void setPlaceHolderMessage(String placeholderMessage);

        void setFareBrkUpImageVisiblity(boolean isValue);

        DateOfJourneyData getOpenTktDoj();

        @Deprecated
        void showOpenTktDialog(OpenTktEducateResponse openTktEducateResponse);

        @Deprecated
        int getOpenTicketPaxCount();

        void seatMetaInfoData(List<SeatMetaInfo> seatMetaInfos);

        void showUpcomingBp(String newBpName);

        void navigateToVelreNiaActivity(String engagementId);

        void sendSeatLayoutLaunchEvent(String source, String destination, String date, String busId, String operatorId);

        void sendConfirmationScreenLaunchEvent();

        void setBusPassData(String mPassUserId, double mPassvalidTill, StaticOfferPoko data);

        void setUpDealsInfoView(SeatCard seatCard);

        void showOpenTicketErrorScreen();

        void setUpNitroOfferView(boolean shouldDisplay);

        void setUpHotDealsHeaderView(SeatLayoutHotDealsMeta seatLayoutHotDealsMeta, int hotDealsType);

        void onAutoSeatSelectSuccess(AutoSeatSelectionResponse body);

        /**
         * The boolean lets the presenter pass a response while still choosing whether the images
         * are shown.
         */
        void showUserImages(MMRUserResponse mmrUserResponse, boolean showUserImages);
    }
}
