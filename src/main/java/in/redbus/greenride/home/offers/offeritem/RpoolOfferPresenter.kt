/*
 * Loads an offer's details for the offer page and, when the offer calls for it, loads the user's
 * referral code as a second request. Each request shows progress first and hides it in every
 * callback. No internet and a network error both end in the same unable-to-load view call. The
 * interactor belongs to this presenter, and clearResources passes straight through to it, so the
 * view should call it when it goes away.
 */
package `in`.redbus.greenride.home.offers.offeritem

import `in`.redbus.android.common.ApiCommunicator
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.root.Model
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolOfferPresenter(private val view: RpoolOfferFragmentContract.View) :
    RpoolOfferFragmentContract.Presenter {
    private var interactor: RpoolOfferInteractor = RpoolOfferInteractor()
    override fun clearResources() {
        interactor.clearResources()
    }

    /**
     * Signed-in path: the details are shown first, and any referral offer then starts the referral
     * lookup.
     */
    override fun getOfferDetails(offerId: String) {
        view.showProgress()
        interactor.getOfferDetails(offerId, object : ApiCommunicator<RpoolOfferItem> {
            override fun onSuccess(dataResp: RpoolOfferItem) {
                view.showOfferDetails(dataResp)
                view.hideProgress()
                // The referral request runs only from this success callback, so it never starts if
                // loading the details failed.
                if (dataResp.isReferral) {
                    getReferralInfo()
                }
            }

            override fun onInternetFailure() {
                view.unableTogetOfferDetails()
                view.hideProgress()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.unableTogetOfferDetails()
                view.hideProgress()
            }
        })
    }

    /**
     * Unlike getOfferDetails, a milestone reward wins here. An offer with both offerMilestone and
     * isReferral shows only the reward view and requests no referral info.
     */
    override fun getOfferRideForNonSignedUser(offerId: String) {
        view.showProgress()
        interactor.getOfferDetailsForNonSignedUser(offerId, object : ApiCommunicator<RpoolOfferItem> {
            override fun onSuccess(dataResp: RpoolOfferItem) {
                view.showOfferDetails(dataResp)
                view.hideProgress()
                if (dataResp.offerMilestone != null) {
                    view.showRewardView(dataResp.offerMilestone)
                } else if (dataResp.isReferral) {
                    getReferralInfo()
                }
            }

            override fun onInternetFailure() {
                view.unableTogetOfferDetails()
                view.hideProgress()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                view.unableTogetOfferDetails()
                view.hideProgress()
            }
        })
    }

    private fun getReferralInfo() {
        // With no stored primary passenger, nothing is requested and no referral progress is
        // shown.
        val rbLoginResponse: RBLoginResponse? = Model.getPrimaryPassengerData()
        if (rbLoginResponse != null) {
            view.showReferralProgress()
            interactor.getReferralInfo(rbLoginResponse.userCountry, object : ApiCommunicator<RbReferrerDetails> {
                override fun onSuccess(dataResp: RbReferrerDetails) {
                    view.hideReferralProgress()
                    val shareContent = dataResp.shareContent
                    val referralCode = dataResp.referralCode
                    view.showRefferalView(referralCode, shareContent)
                }

                // Both failure callbacks hide the referral section instead of showing an error, so
                // the offer details stay usable.
                override fun onInternetFailure() {
                    view.hideReferralProgress()
                    view.hideReferralView()
                }

                override fun onError(networkErrorType: NetworkErrorType) {
                    view.hideReferralProgress()
                    view.hideReferralView()
                }
            })
        }
    }
}
