/*
 * Declares the contract between a hotel customer-info view and its presenter. Presenter methods
 * take the inputs: hotel input with its Rpd, add-on fetch requests, offer codes and a
 * resume-booking request body. View methods take the results: an add-on list or an add-on error,
 * existing offers, offer-code outcomes, progress state and a login-dialog launch.
 */
package in.redbus.android.hotel.custinfo;

import in.redbus.android.data.objects.Offer;
import in.redbus.android.hotel.data.HotelInputData;
import in.redbus.android.hotel.model.AddOnData;
import in.redbus.android.hotel.model.Rpd;
import in.redbus.android.hotel.model.personalization.ResumeHotelReqBody;
import in.redbus.android.mvp.interfaces.CommonActions;
import in.redbus.android.mvp.interfaces.CommonPresenterActions;
import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

import java.util.ArrayList;
import java.util.List;

public interface HotelCustomerInfoViewPresenter {

    /**
     * View extends CommonActions, so an implementer must also provide those shared actions
     * alongside the ones declared here.
     */
    interface View extends CommonActions {

        void showAddOnError();

        void launchLoginDialog(String source);

        void showAddons(ArrayList<AddOnData> addOnList);

        void showExistingOfferCodes(List<Offer> offerslist);

        void showOrHideOfferProgressBar(boolean flag);

        void hideProgress();

        void showProgress();


        void onValidOfferCodeApplied(String offerCode);

        /**
         * The invalid case passes the full offer response together with an int request code, so
         * the view receives both the server result and the request code passed with it.
         */
        void onInvalidOfferCodeApplied(OfferCodeResponse offerCodeResponse, int requestCode);

        void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean isValidOffer);
    }

    interface Presenter extends CommonPresenterActions {

        void loadHotelInput(HotelInputData hotel, Rpd rpd);

        void fetchAddOns();

        void applyOfferCode(String offerCode);

        void resumeHotelBooking(ResumeHotelReqBody resumeHotelReqBody);
    }
}
