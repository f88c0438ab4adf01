/*
 * Presenter contract for an offer that has already been validated, plus ApplyOfferListener, which
 * holds the callbacks the bus presenter uses for success, failure, login, removal and PG-specific
 * offers.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

public interface OfferPresenter {
    void OfferApplied(OfferData offerData);
    String getOfferCode();
    void onOfferCodeRemoved();

    interface ApplyOfferListener {

        /**
         * Called after OfferApplied changes the fare break-up, with the code and offer value.
         */
        void onOfferAppliedAndFareBreakUpChanged(String offerCode, double amount);

        void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse,boolean cashBackApplied);

        void onOfferRemoved(String offerCode, boolean pgSpecific);

        void launchLoginDialog(String offerCode);

        void onOfferApplicationFailed();

        void onBinBasedOffer(String pgTypeId);
    }
}
