/*
 * Runs the entry screen as a chain of activity results. onCreate either forwards to the history
 * screen or opens one of two first steps. onActivityResult then moves from the details screen to
 * login, and from login to the details load, by request code. The presenter reports back through
 * the ViewCallbacks members; of these only the loader, details and failure ones do anything here.
 */
package `in`.redbus.android.referral

import android.content.Intent
import android.os.Bundle
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.enums.Country
import `in`.redbus.android.R
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.data.objects.referral.ReferralData
import `in`.redbus.android.databinding.ActivityReferNearnBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.referral.latam.ReferAndEarnDetailActivity
import `in`.redbus.android.referral.latam.RbReferrerDetails
import `in`.redbus.android.referral.refer.ReferAndEarnActivity
import `in`.redbus.android.util.AuthUtils

/**
 * Refer and earn entry: shows the quotes loader while the referrer's details load, then opens the
 * details screen with them ("ReferNEarnDetails"; the LATAM one for Peru and Colombia). Signed out,
 * the details screen shows its sign-up teaser; its sign-up result opens login, and a successful
 * login loads the details. The referral history goes to ReferAndEarnActivity, which shows it.
 */
class ReferNEarnActivity : BaseActivityK(), ReferAndEarnContract.ViewCallbacks {

    private lateinit var binding: ActivityReferNearnBinding
    /**
     * Both are set in onCreate only after the history redirect; reading either before that throws,
     * since they are lateinit.
     */
    private lateinit var presenter: ReferNEarnPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole incoming intent, extras included, is handed on. This activity finishes before
        // its layout or presenter exists.
        if (intent.getBooleanExtra("isShowReferralHistoryFragment", false)) {
            startActivity(Intent(this, ReferAndEarnActivity::class.java).putExtras(intent))
            finish()
            return
        }
        binding = ActivityReferNearnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = ReferNEarnPresenter(this)
        if (AuthUtils.isUserSignedIn()) {
            getReferNEarnReferrerDetails()
        } else {
            // Signed out, the details screen opens with no extras but under the same request code
            // as a loaded one, so its RESULT_OK leads to login.
            startActivityForResult(Intent(this, ReferAndEarnRevampedActivity::class.java), DETAILS_REQUEST_CODE)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code together with RESULT_OK moves the flow on; any other pair finishes
        // this activity, including a cancelled login or a details screen closed without RESULT_OK.
        // Example: details (102) returns RESULT_OK, so login (101) opens; login returns RESULT_OK,
        // so the details load, and setRbReferrerDetails opens the details screen again under 102.
        if (requestCode == DETAILS_REQUEST_CODE && resultCode == RESULT_OK) {
            startActivityForResult(AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(this), LOGIN_REQUEST_CODE)
        } else if (requestCode == LOGIN_REQUEST_CODE && resultCode == RESULT_OK) {
            getReferNEarnReferrerDetails()
        } else {
            finish()
        }
    }

    override fun getReferNEarnReferrerDetails() {
        // The booking type is "BUSPASS" when the intent flags the bus pass flow, else "BUS"; a
        // missing extra reads as false, so it gives "BUS".
        presenter.getReferNEarnReferrerDetails(if (intent.getBooleanExtra("isBusPassReferralFlow", false)) "BUSPASS" else "BUS")
    }

    override fun setRbReferrerDetails(rbReferrerDetails: RbReferrerDetails) {
        val country = Country.getCountry(AppUtils.getAppCountryISO())
        // The country comes from the app's country ISO code; only Peru and Colombia pick the LATAM
        // screen, and every other country gets the revamped one.
        val detailsScreen = if (country == Country.PERU || country == Country.COLOMBIA)
            ReferAndEarnDetailActivity::class.java
        else
            ReferAndEarnRevampedActivity::class.java
        // Opened for a result under the details code, so RESULT_OK from it leads to login and any
        // other result finishes this activity.
        startActivityForResult(Intent(this, detailsScreen).putExtra("ReferNEarnDetails", rbReferrerDetails), DETAILS_REQUEST_CODE)
    }

    override fun setReferNEarnFailure(nEarnNoNetwork: NetworkErrorType) {
        // The error's own message is shown, or its default text when it has none; the screen then
        // closes with no retry.
        L.showShortToastAlways(this, nEarnNoNetwork.getErrorMessageOrDeafult(this))
        finish()
    }

    override fun setReferNEarnNoNetwork() {
        L.showShortToastAlways(this, getString(R.string.no_internet_connection))
        finish()
    }

    override fun showProgressBar() {
        binding.rbQuotesLoader.startQuotes(this)
    }

    override fun hideProgressBar() {
        binding.rbQuotesLoader.stopQuotes()
    }

    /**
     * The history members do nothing here, since ReferAndEarnActivity shows the history.
     */
    override fun showReferralData(referralData: ReferralData) {}

    override fun noReferralHistory() {}

    override fun onRemindReferralResponse() {}

    override fun onRpoolStatus(isEnable: Boolean) {}

    companion object {
        /**
         * The two codes only need to differ from each other, because onActivityResult tells the
         * flows apart by them alone.
         */
        private const val DETAILS_REQUEST_CODE = 102
        private const val LOGIN_REQUEST_CODE = 101
    }
}
