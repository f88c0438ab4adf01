package `in`.redbus.android.referral

import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.latam.RbReferrerDetails

/**
 * Presenter callbacks for a caller that asks only for the referrer details: their outcome goes to the
 * communicator (with none, it is dropped); the screen's other callbacks do nothing.
 */
class ReferrerDetailsCallbacks(private val apiCommunicator: ApiCommunicator<RbReferrerDetails>?) : ReferAndEarnContract.PresenterCallbacks {
    override fun getRbReferrerDetailsResponse(rbReferrerDetails: RbReferrerDetails) {
        apiCommunicator?.onSuccess(rbReferrerDetails)
    }

    override fun onFailure(networkErrorType: NetworkErrorType) {
        apiCommunicator?.onError(networkErrorType)
    }

    override fun onNoNetwork() {
        apiCommunicator?.onInternetFailure()
    }

    override fun getReferNEarnReferrerDetails(bookingType: String) {}
    override fun getReferralDetails(businessUnit: String?, pageNum: String, filter: String, showReferralDetails: Boolean, bookingType: String) {}
    override fun getReferralDetailsResponse(referralData: ReferralData) {}
    override fun getRemindReferralResponse() {}
    override fun hideProgressBar() {}
    override fun onRemindReferral(referredData: ReferredList, pageNum: String) {}
    override fun showProgressBar() {}
}
