/*
 * Declares the two callback sets of the refer and earn flow. ReferNEarnActivity implements
 * ViewCallbacks, and ReferrerDetailsCallbacks implements PresenterCallbacks for callers that want
 * only the referrer details.
 */
package `in`.redbus.android.referral

import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.latam.RbReferrerDetails

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface ReferAndEarnContract {

    /**
     * onRpoolStatus is the only member with a default body, so an implementer may leave it out;
     * every other member must be written out, even as an empty body, as ReferNEarnActivity does
     * for the history members.
     */
    interface ViewCallbacks {
        fun getReferNEarnReferrerDetails()
        fun hideProgressBar()
        fun noReferralHistory()
        fun onRemindReferralResponse()
        fun onRpoolStatus(isEnable: Boolean) {}
        fun setRbReferrerDetails(rbReferrerDetails: RbReferrerDetails)
        fun setReferNEarnFailure(nEarnNoNetwork: NetworkErrorType)
        fun setReferNEarnNoNetwork()
        fun showProgressBar()
        fun showReferralData(referralData: ReferralData)
    }

    /**
     * No member here has a default body. ReferrerDetailsCallbacks forwards only
     * getRbReferrerDetailsResponse, onFailure and onNoNetwork and leaves the rest empty.
     */
    interface PresenterCallbacks {
        fun getRbReferrerDetailsResponse(rbReferrerDetails: RbReferrerDetails)
        fun getReferNEarnReferrerDetails(bookingType: String)
        fun getReferralDetails(businessUnit: String?, pageNum: String, filter: String, showReferralDetails: Boolean, bookingType: String)
        fun getReferralDetailsResponse(referralData: ReferralData)
        fun getRemindReferralResponse()
        fun hideProgressBar()
        fun onFailure(networkErrorType: NetworkErrorType)
        fun onNoNetwork()
        fun onRemindReferral(referredData: ReferredList, pageNum: String)
        fun showProgressBar()
    }
}
