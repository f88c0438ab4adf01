/*
 * Defines the contract between the customer info screen and the logic that drives it, as a View
 * interface and a Presenter interface. The presenter asks for data through calls such as
 * getMPaxDetails, checkSeatStatus and getOfferDetails. The view shows results and state through
 * callbacks such as onMpaxResponse, showOfferView and the progress and snackbar methods. Presenter
 * extends CommonPresenterActions, so any implementation must also provide the methods declared
 * there.
 */
package in.redbus.android.busBooking.custInfo;

import android.content.Context;

import com.lorralin.core.entities.common.custinfo.AddOnsData;
import com.lorralin.core.entities.common.custinfo.AddonsResponse;
import com.lorralin.core.entities.custinfo.MealTypeResponse;
import com.lorralin.core.entities.seat.CancelPolicyV2;
import com.lorralin.core.entities.seat.SeatData;
import com.lorralin.core.utils.data.DateOfJourneyData;

import in.redbus.android.busBooking.custInfo.model.OfferResponse;
import in.redbus.android.common.NetworkCallBack;
import in.redbus.android.data.objects.AddOnDetails;
import in.redbus.android.data.objects.GenericPromotion;
import in.redbus.android.data.objects.MPaxResponse;
import in.redbus.android.data.objects.OptinFeatureDetails;
import in.redbus.android.data.objects.Value;
import in.redbus.android.data.objects.personalisation.MpaxInfo;
import in.redbus.android.error.NetworkError;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import in.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest;

import java.util.ArrayList;
import java.util.List;

public interface CustomerInfoScreenInterface {

    /**
     * Screen-side callbacks. They show data, prefill inputs and switch sections on or off.
     */
    interface View {
        /**
         * Gives the Context that the screen's work runs against.
         */
        Context getViewContext();

        void onMpaxResponse(MPaxResponse mPaxResponse);

        void enableCOtravellers();

        /**
         * One onMpaxError overload takes a Boolean and the other a NetworkError, so a call with a
         * null literal is ambiguous and must be cast.
         */
        void onMpaxError(Boolean hasmPax);

        void onMpaxError(NetworkError error);

        void onNoInternet();

        /**
         * Takes the list of MpaxInfo that describes the input fields for co-passengers.
         * inflateContactsLayout takes the same element type.
         */
        void inflateCoPassengersLayout(List<MpaxInfo> mPaxInputParams);

        void inflateTermsAndConditionLayout(String tnc, boolean isMsrtcBooking);

        void preFillCoTravellers(List<BusCreteOrderRequest.Passenger> passengerList);

        boolean isFlexiOperator();

        void hideFlexiOperatorCard();

        void showFlexiOperatorCard();

        void showProgressBar();

        void hideProgressBar();

        void showSnackMessage(String msg);

        /**
         * Overload of the String version that takes a NetworkError.
         */
        void showSnackMessage(NetworkError error);

        void showGenericPromotionMsg(String message);

        void hideGenericPromotionMsg();

        GenericPromotion getGenericPromotion();

        void prefilPrimaryPassengerInfo(BusCreteOrderRequest.Passenger passenger);

        void preFillContactsView(String name, String emailId, String mobileNo);

        void inflatePromoSubscription(OptinFeatureDetails optinFeatureDetails);

        void setCancellationPolicy(CancelPolicyV2 th);

        void hideInsurance();

        void onDetailResumeSeatUnavailable();

        void onDetailResumeSeatAvailable();

        void showInsuranceList(MPaxResponse mPaxResponse);

        void inflateAddOnDetails(AddOnDetails addOnDetails);

        void enableTermsLayout(boolean isCheck);

        void inflateContactsLayout(List<MpaxInfo> mPaxInputParams);

        void inflateSaveEmailCheckBox();

        void setMealPicker(List<MealTypeResponse.MealDetails> mealDetails);

        void showOfferView(OfferResponse offerResponse);
    }

    /**
     * Screen logic. Most of its methods return nothing, so any results have to reach the screen
     * through View callbacks or the given callbacks.
     */
    interface Presenter extends CommonPresenterActions {

        void getMPaxDetails();

        /**
         * Returns nothing; the passenger list goes to the given NetworkCallBack.
         */
        void getPassengersList(NetworkCallBack<List<BusCreteOrderRequest.Passenger>> networkCallBack);

        /**
         * Takes both the passenger list and a list of Value objects.
         */
        void savePassengerData(List<BusCreteOrderRequest.Passenger> passengerList, ArrayList<Value> values);

        /**
         * Takes the ticket count, the journey date and the selected seats.
         */
        void checkSeatStatus(int ticketCount, DateOfJourneyData dateOfJourney, ArrayList<SeatData> seatList);

        void getCancellationPolicy();

        /**
         * Unlike most methods here, this one returns its result directly: a list of AddOnsData
         * taken from the given response.
         */
        List<AddOnsData> getGenericAddonsIfAvailable(AddonsResponse addonresponselist);

        void updateProfileEmailId(String email, String phno);

        void getOfferDetails();

        /**
         * Returns an OfferResponse directly, whereas getOfferDetails returns nothing.
         */
        OfferResponse getAvailableOfferDetails();
    }

}
