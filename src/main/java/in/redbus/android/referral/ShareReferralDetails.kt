/*
 * Singleton object that opens a share chooser for the user's referral. openSharePopupForReferral
 * stores the calling activity and booking type, then either starts login (when signed out or when
 * wallet activation is required) or asks ReferAndEarnNetworkModel for referrer details with itself
 * as callback. getRbReferrerDetailsResponse builds the share text and starts the chooser from the
 * stored activity. The activity, bookingType and referralDetails fields are shared across calls,
 * so openSharePopupForReferral must run before any callback. Most of the other callbacks are
 * empty.
 */
package `in`.redbus.android.referral

import android.content.Intent
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.data.objects.referral.ReferredList
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.util.AuthUtils

object ShareReferralDetails : AppCompatActivity(),ReferAndEarnContract.PresenterCallbacks {

    /**
     * Both login branches use this code, and the result goes to the stored activity, not to this
     * object.
     */
    private const val LOGIN_REQUEST_CODE = 104
    lateinit var referralDetails: RbReferrerDetails
    /**
     * Set only by openSharePopupForReferral; a callback that arrives before that throws.
     */
    lateinit var activity: AppCompatActivity
    /**
     * Stays empty until the first openSharePopupForReferral call, and is then overwritten by each
     * call.
     */
    private var bookingType: String = ""

    override fun onRemindReferral(referredData: ReferredList, pageNum: String) {}

    override fun getReferralDetails(
        businessUnit: String?,
        pageNum: String,
        filter: String,
        showReferralDetails: Boolean,
        bookingType: String
    ) {
    }

    override fun getRbReferrerDetailsResponse(rbReferrerDetails: RbReferrerDetails) {
        referralDetails = rbReferrerDetails
        // Appends query parameters to the share URL, for example
        // "?referralCode=AB12&referralAmount=50" for code AB12 and friend amount 50.
        val referralURLUpdated = referralDetails.shareUrl +
                "?referralCode=" + referralDetails.referralCode + "&referralAmount=" + referralDetails.campaignConfigData.friendCampaignAmount
        // Null shareContent or referralCode are turned into empty strings so they can be compared
        // and concatenated.
        val shareContent = referralDetails.shareContent ?: ""
        val referralCode = referralDetails.referralCode ?: ""
        // An empty referral code gives an empty link, which skips the chooser below.
        val shareLink =
            if (referralCode != "") {
                "$shareContent $referralURLUpdated".let {
                    // The placeholder is replaced anywhere in the combined content and URL text.
                    if (it.contains("<REFCODE>")) {
                        it.replace("<REFCODE>", referralCode)
                    } else {
                        it
                    }
                }
            } else {
                ""
            }
        if (!TextUtils.isEmpty(shareLink)) {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareLink)
                this.type = "text/plain"
            }
            // The chooser is launched from the stored activity, because this object is not itself
            // a started activity.
            activity.startActivity(Intent.createChooser(sendIntent, "Send Via"))
        }
    }

    override fun showProgressBar() {
    }

    override fun hideProgressBar() {
    }

    override fun getReferralDetailsResponse(referralData: ReferralData) {
    }

    /**
     * Failure and no-network show the same long toast through the stored activity.
     */
    override fun onFailure(networkErrorType: NetworkErrorType) {
        Toast.makeText(activity, activity.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun onNoNetwork() {
        Toast.makeText(activity, activity.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun getRemindReferralResponse() {
    }

    override fun getReferNEarnReferrerDetails(bookingType: String) {
    }

    fun openReferralScreenForSignedInUser() {
        // Passes this object as the callback, using the bookingType stored by the last
        // openSharePopupForReferral call.
        ReferAndEarnNetworkModel(this).getReferNEarnDetails(bookingType)
    }

    fun openSharePopupForReferral(activity: AppCompatActivity, bookingType: String) {
        this.activity = activity
        this.bookingType = bookingType
        val userSignedIn = AuthUtils.isUserSignedIn()
        if (!userSignedIn) {
            val loginIntent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(this.activity)
            // Signed-out users get featureId 5, while the activation branch below uses 8.
            loginIntent.putExtra("featureId", 5)
            // REORDER_TO_FRONT brings an existing login activity in the task forward instead of
            // stacking a new one.
            loginIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            this.activity.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)
        } else {
            // Even a signed-in user is sent to login when wallet activation is required.
            val isAccountActivationRequired = App.isWalletActivationRequired()
            if (isAccountActivationRequired) {
                val loginIntent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(this.activity)
                loginIntent.putExtra("featureId", 8)
                loginIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                this.activity.startActivityForResult(loginIntent, LOGIN_REQUEST_CODE)
            } else {
                openReferralScreenForSignedInUser()
            }
        }
    }
}
