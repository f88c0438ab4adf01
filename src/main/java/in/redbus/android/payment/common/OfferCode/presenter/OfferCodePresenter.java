/*
 * Input side of offer-code handling: apply a code, remove it and pass the wallet checkbox state.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

public interface OfferCodePresenter {
    void applyOffer(String offerCode);
    void onOfferCodeRemoved();
    void setIsWalletChecked(boolean isWalletChecked);

    /**
     * Result callbacks; ApplyOfferListener declares the same two methods.
     */
    interface OfferCodeListener {
        void onOfferCodeAppliedSuccessfully(OfferCodeResponse offerCodeResponse, boolean cashBackApplied);
        void launchLoginDialog(String code);
    }


}
