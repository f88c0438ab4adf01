/*
 * Declares the offer-code actions of a bus payment presenter, plus a nested listener for applying
 * and removing an offer.
 */
package in.redbus.android.payment.bus;

import in.redbus.android.payment.common.OfferCode.presenter.OfferData;

public interface OfferPresenter {

    void OfferApplied(OfferData offerData);

    String getOfferCode();

    void onApplyOfferCodeClick();

    void onOfferCodeRemoved();

    interface ApplyOfferListener {
        void onApplyOfferClick();

        void onOfferRemoved(String offerCode);
    }
}
