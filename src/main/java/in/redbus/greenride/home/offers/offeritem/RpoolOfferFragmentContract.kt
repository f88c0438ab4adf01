package `in`.redbus.greenride.home.offers.offeritem

import `in`.redbus.greenride.models.Milestone
import `in`.redbus.greenride.models.RpoolOfferItem


/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolOfferFragmentContract {

    // The offer page's side, as RpoolOfferPresenter calls it.
    interface View {
        fun showProgress()
        fun hideProgress()
        fun showOfferDetails(offerItem: RpoolOfferItem)
        fun unableTogetOfferDetails()
        fun showRewardView(milestone: Milestone)
        fun showReferralProgress()
        fun hideReferralProgress()
        fun showRefferalView(referralCode: String, shareContent: String)
        fun hideReferralView()
    }

    interface Presenter {
        fun clearResources()
        fun getOfferDetails(offerId: String)
        fun getOfferRideForNonSignedUser(offerId: String)
    }
}
