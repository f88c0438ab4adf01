/*
 * Relays between a referral view and a network model. The view calls request methods here, which
 * go straight to ReferAndEarnNetworkModel. The model reports back through this presenter's
 * PresenterCallbacks methods, and each one forwards its result or failure to the matching
 * ViewCallbacks method. The presenter transforms no data; it only routes calls in both directions.
 */
package `in`.redbus.android.referral

import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.ReferAndEarnContract.PresenterCallbacks
import `in`.redbus.android.referral.ReferAndEarnContract.ViewCallbacks
import `in`.redbus.android.referral.latam.RbReferrerDetails

class ReferNEarnPresenter internal constructor(val viewCallbacks: ViewCallbacks) :
    PresenterCallbacks {
    /**
     * The model is built with this presenter as its callback target, so its progress, success,
     * no-network and failure results come back to the overrides below. Assigning a different model
     * changes where later requests go.
     */
    var referAndEarnNetworkModel: ReferAndEarnNetworkModel = ReferAndEarnNetworkModel(this)

    override fun showProgressBar() {
        viewCallbacks.showProgressBar()
    }

    override fun hideProgressBar() {
        viewCallbacks.hideProgressBar()
    }

    override fun getReferNEarnReferrerDetails(bookingType:String) {
        referAndEarnNetworkModel.getReferNEarnDetails(bookingType)
    }

    override fun getRbReferrerDetailsResponse(rbReferrerDetails: RbReferrerDetails) {
        viewCallbacks.setRbReferrerDetails(rbReferrerDetails)
    }

    override fun onNoNetwork() {
        viewCallbacks.setReferNEarnNoNetwork()
    }

    override fun onFailure(networkErrorType: NetworkErrorType) {
        viewCallbacks.setReferNEarnFailure(networkErrorType)
    }

    /**
     * All arguments are passed to the model unchanged, including a null businessUnit. The result
     * arrives later through getReferralDetailsResponse.
     */
    override fun getReferralDetails(
        businessUnit: String?,
        pageNum: String,
        filter: String,
        showReferralDetails: Boolean,
        bookingType: String,
    ) {
        referAndEarnNetworkModel.getReferralDetails(
            businessUnit,
            pageNum,
            filter,
            showReferralDetails,
            bookingType,
        )
    }

    override fun getReferralDetailsResponse(referralData: ReferralData) {
        viewCallbacks.showReferralData(referralData)
    }

    /**
     * The reminder result comes back through getRemindReferralResponse, which carries no payload.
     * The view is told only that the call finished.
     */
    override fun onRemindReferral(referredData: ReferredList, pageNum: String) {
        referAndEarnNetworkModel.onRemindReferral(referredData, pageNum)
    }

    override fun getRemindReferralResponse() {
        viewCallbacks.onRemindReferralResponse()
    }

}
