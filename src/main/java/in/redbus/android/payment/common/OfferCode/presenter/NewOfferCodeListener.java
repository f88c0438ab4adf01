/*
 * Joins OfferPresenter and OfferCodePresenter into the single type BusOfferCheckPresenter
 * implements.
 */
package in.redbus.android.payment.common.OfferCode.presenter;

public interface NewOfferCodeListener extends OfferPresenter, OfferCodePresenter {
}
