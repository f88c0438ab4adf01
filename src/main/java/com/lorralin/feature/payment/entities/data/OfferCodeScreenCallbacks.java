/*
 * Declares what an offer-code screen is told: progress shown or hidden, a valid code, or an
 * invalid one given as a full OfferCodeResponse or as a message, each with an error code.
 */
package com.lorralin.feature.payment.entities.data;

import com.lorralin.core.entities.payment.reqres.OfferCodeResponse;

public interface OfferCodeScreenCallbacks {
    void hideProgress();

    void onInvalidOfferCodeApplied(OfferCodeResponse offerCodeResponse, int errorCode);

    void onInvalidOfferCodeApplied(String message, int errorCode);

    void onValidOfferCodeApplied(String offerCode);

    void showProgress();
}
