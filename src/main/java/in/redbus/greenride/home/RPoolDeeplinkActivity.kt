/*
 * Handles an incoming ride deep link. Once the Branch session reports back, a signed-out user goes
 * to the login screen. A signed-in user goes through the presenter, which adds the ride user and
 * then fetches the user's status, and that status picks the next screen. The activity finishes
 * after launching login, photo, office or registration screens, but not after the home screen or
 * when the user is in review.
 */
package `in`.redbus.greenride.home

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToRideRegisterFlow

import io.branch.referral.Branch
import io.branch.referral.BranchError

import org.json.JSONObject

class RPoolDeeplinkActivity : SplitBaseActivity(), RPoolDeepLinkContract.View {
    override fun getViewContext(): RPoolDeeplinkActivity {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_rpool_deeplink)
        // The presenter is created before the Branch session starts because the init listener
        // calls navigate(), which uses it.
        presenter = RPoolDeepLinkPresenter(this)
        // The link's data URI is handed to Branch, and navigation waits for the listener's
        // callback instead of running here.
        Branch.getInstance().initSession(branchReferralInitListener, intent.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only replaces what later reads of intent return; no new Branch session is started from
        // here.
        setIntent(intent)
    }

    /**
     * Assigned in onCreate; being lateinit, reading it before then throws.
     */
    lateinit var presenter: RPoolDeepLinkPresenter

    private val branchReferralInitListener =
        Branch.BranchReferralInitListener { params: JSONObject?, error: BranchError? ->
            if (error == null) {
                navigate()

            } else if (error.getErrorCode() == -118) {
                // Error code -118 is not treated as a failure; the deep link still proceeds
                navigate()
            } else {
                // Any other error is only logged, so the user stays on this screen with no
                // navigation.
                L.e("BRANCH ERROR, " + error)
            }
        }

    private fun navigate() {
        if (AuthUtils.isUserSignedIn()) {
            presenter.addRideUser()
        } else {
            navigateToRedBusLogin()
        }
    }

    private fun navigateToProfileCompletionActivity(userStatusResponse: RpoolUserStatusResponse) {
        when {
            // A user in review gets no navigation and no finish(), so this screen remains.
            userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode -> return

            userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode -> {
                navigateToRPOOlHomeScreen(
                    this
                )
                // This return skips the finish() below, so this activity stays in the back stack
                // behind the home screen.
                return
            }

            userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode -> {
                // An unverified user with a photo goes to office registration, otherwise to the
                // photo step; both start from an empty CreateProfileData.
                if (userStatusResponse.isPhotoUpdated)
                    navigateToOfficeRegistration(this, CreateProfileData())
                else
                    navigateToPhotoActivity(this, CreateProfileData())
            }

            else -> navigateToRideRegisterFlow(
                this,
                userStatusResponse,
                true
            )

        }
        finish()
    }

    private fun navigateToRedBusLogin() {
        // The login screen is looked up by class name at runtime and receives IS_RIDE_FLOW set to
        // true.
        val intent = Intent(this, Class.forName("in.redbus.auth.login.LoginActivity"))
        intent.putExtra("IS_RIDE_FLOW", true)
        startActivity(intent)
        finish()
    }

    override fun addUserSuccess() {
        presenter.getUserStatus()
    }

    override fun setUserStatus(userStatus: RpoolUserStatusResponse) {
        navigateToProfileCompletionActivity(userStatus)
    }

    override fun noInternet() {
        // Shows the internet error inside the deeplink_layout container; onError uses the same
        // call with the message it is given.
        RbSnackbar.displaySnackbarError(
            findViewById<FrameLayout>(R.id.deeplink_layout),
            getString(R.string.wheels_internet_error), 0
        )
    }

    override fun unableToAddUser(msg: String) {
        // A failed add still fetches the user status, so the message is dropped and the flow
        // continues as it does on success.
        presenter.getUserStatus()
    }

    override fun onError(msg: String) {
        RbSnackbar.displaySnackbarError(
            findViewById<FrameLayout>(R.id.deeplink_layout),
            msg, 0
        )
    }
}
