/*
 * Callbacks a presenter uses to report an offer-code result and busy state to a view, with two
 * overloads for invalid codes.
 */
package in.redbus.android.payment.common.OfferCode.view;

import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

public interface OfferCodeScreen {
    void onValidOfferCodeApplied(String message);

    void onInvalidOfferCodeApplied(OfferCodeResponse invalidOfferCodeDetails, int offerCodeViewId);

    void onInvalidOfferCodeApplied(String message, int offerCodeViewId);

    void showProgress();

    void hideProgress();
}
