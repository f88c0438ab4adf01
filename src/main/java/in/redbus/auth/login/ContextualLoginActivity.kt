/*
 * Hosts the login flow and picks one of three screens from the launching intent: an
 * account-deletion info screen when the account is flagged deleted, a login bottom sheet when the
 * feature config enables it and full-screen login is not forced (or when coming from
 * cancellation), or a full-screen login fragment otherwise. onCreate reads intent extras and
 * Branch referral params, sets the theme before super.onCreate, then attaches the chosen screen
 * and pushes a LoginDisplay analytics event. The close icon and closing the bottom sheet both go
 * through onBackPressed, which lets a visible fragment consume the press or else finishes.
 * Activity results are forwarded to the held fragment.
 */
package `in`.redbus.auth.login

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.AuthUtils
import io.branch.referral.Branch
import java.util.HashMap
import my.com.prilaria.databinding.ActivityContextualLoginBinding

/**
 * Implements the bottom-sheet and account-deletion callbacks so those screens can close this
 * activity or report the result of a reactivation.
 */
class ContextualLoginActivity : RedbusActionBarActivity(), LoginSignUpScreenBottomSheet.BottomSheetListener,
    AccountDeletionInfo.AccDelCallbacks {

    private lateinit var binding : ActivityContextualLoginBinding
    private var isFullScreenLogin = false
    private var isAccountDeleted = false

    /**
     * Holds whichever screen onCreate attached; it is lateinit, so onActivityResult checks
     * isInitialized before forwarding.
     */
    lateinit var fragment: Fragment
    /**
     * Set only when the account-deleted extra is true, and then passed to the account-deletion
     * screen.
     */
    lateinit var loginResp: RBLoginResponse
    /**
     * Filled from extras only for deleted accounts; calling toString() on a missing string extra
     * stores the text "null" rather than an empty value.
     */
    var suspendedOn = ""
    var daysRemaining = ""

    /**
     * Reads the flag from Branch's latest referring params; any exception while reading, such as a
     * missing key, gives false.
     */
    private fun isReferralOnboarding(): Boolean {
        return try {
            Branch.getInstance().latestReferringParams.getBoolean("isReferralOnboarding")
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * True only when the params show a clicked Branch link and also mark a special campaign; &&
     * skips the second read when the first is false, and any exception gives false.
     */
    private fun isSpecialReferralCampaign(): Boolean {
        return try {
            Branch.getInstance().latestReferringParams.getBoolean("+clicked_branch_link")
                    && Branch.getInstance().latestReferringParams.getBoolean(
                "isSpecialReferralCampaign"
            )
        }
        catch (ex : Exception){
            false
        }
    }

    /**
     * A null or empty feature name is reported as "generic".
     */
    private fun pushLoginDisplayEvent(featureName: String?, otpRequired: Boolean) {
        val map = HashMap<String, Any?>()
        if (featureName == null || featureName.isEmpty()) {
            map["FeatureName"] = "generic"
        } else {
            map["FeatureName"] = featureName
        }
        map["OtpRequired"] = otpRequired
        AnalyticsEngine.getInstance().pushEvent("LoginDisplay", map)
    }

    override fun closeIconVisibility() {
        binding.imgCloseButton.gone()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(this::fragment.isInitialized){
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        val referralFragment = supportFragmentManager.findFragmentByTag("ContextualSignUpLoginFragment")
        // The press is offered to the referral fragment only when it is visible and is also the
        // fragment currently in the container; it consumes the press by returning true.
        if(referralFragment != null && referralFragment.isVisible && supportFragmentManager.findFragmentById(R.id.login_activity_container) is ContextualSignUpLoginFragment){
            referralFragment as ContextualSignUpLoginFragment
            if (referralFragment.onBackPressFromReferralScreen()){
                return
            }
        }

        val ACDFragment =
            supportFragmentManager.findFragmentByTag("AccountDeletionInfo")
        // While the account-deletion screen is shown, back is swallowed entirely, so the user must
        // leave through its callbacks.
        if (ACDFragment != null && ACDFragment.isVisible &&
            supportFragmentManager.findFragmentById(R.id.login_activity_container) is AccountDeletionInfo
        ) {
            return
        }
        if(intent.getBooleanExtra("isOnBoardingOrigin", false)) {
            // For onboarding launches with an empty back stack, the home screen is started before
            // finishing so that closing login does not leave the app.
            if(supportFragmentManager.backStackEntryCount == 0){
                val i = Intent(this, Navigator.getHomeScreenClass())
                i.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                startActivity(i)
            }
        }
        finish()
    }

    override fun onBottomSheetClose() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both extras and the theme choice must be read before super.onCreate, because the theme
        // has to be set before the layout is inflated.
        isAccountDeleted = intent.getBooleanExtra("isAccountDeleted", false)
        isFullScreenLogin = (intent.getBooleanExtra("isOnBoardingOrigin", false) ||
                intent.getBooleanExtra("showFullScreenLogin", false) || isReferralOnboarding())
        // && binds tighter than ||, so isFromCancellation on its own selects the transparent theme
        // here.
        if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled && !isFullScreenLogin
                    || intent.getBooleanExtra("isFromCancellation",false) ) {
                setTheme(R.style.transparentV2)
        }
        if (isAccountDeleted) {
            suspendedOn = intent.getStringExtra("SuspendedOn").toString()
            daysRemaining = intent.getStringExtra("daysRem").toString()
            // The !! makes a LoginResp extra a precondition for the account-deleted path; without
            // it onCreate throws.
            loginResp = intent.getParcelableExtra("LoginResp")!!
            isFullScreenLogin = true
        }
        // This block always calls setTheme, so its choice is the one that takes effect. It runs
        // after account deletion has forced full-screen, and the dialog theme applies only when
        // the bottom sheet is disabled and the theme extra is "dialog".
        if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled && !isFullScreenLogin ){
            setTheme(R.style.transparentV2)
        } else {
            if (!MemCache.getFeatureConfig().isLoginBottomSheetEnabled && intent.getStringExtra(
                    "theme") == "dialog")
                setTheme(R.style.RatingDialog)
            else {
                setTheme(R.style.AppThemeV2_NoActionBar)
            }
        }
        super.onCreate(savedInstanceState)
        binding = ActivityContextualLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val isFromCancellation :Boolean=intent.getBooleanExtra("isFromCancellation",false)
        // Referral onboarding forces feature id 9; otherwise the extra is used, defaulting to -1.
        var featureId=if (isReferralOnboarding()) 9 else intent.getIntExtra("featureId",-1)
        if(!isFullScreenLogin && MemCache.getFeatureConfig().isLoginBottomSheetEnabled || isFromCancellation) {
            // On the bottom-sheet path only ids 10, 11, 12, 14 and 16 are kept, and every other id
            // becomes -1. For example, a referral's 9 becomes -1, while an extra of 12 stays 12.
            featureId= if(intent.getIntExtra("featureId",-1) == 10 || intent.getIntExtra("featureId",-1) == 11 || intent.getIntExtra("featureId",-1) == 16 || intent.getIntExtra("featureId",-1) == 12 ||intent.getIntExtra("featureId",-1) == 14 )intent.getIntExtra("featureId",-1) else -1
        }
        if(isAccountDeleted){
            binding.loginActivityContainer.visible()
            binding.imgCloseButton.gone()
            fragment = AccountDeletionInfo.newInstance(loginResp,suspendedOn,daysRemaining)

            val dialogFragmentTransaction: FragmentTransaction =
                supportFragmentManager.beginTransaction()
            // replace, rather than add, leaves the deletion screen alone in the container;
            // committing with state loss allowed avoids an exception if state was already saved.
            dialogFragmentTransaction.replace(
                R.id.login_activity_container, fragment, fragment.javaClass.simpleName
            ).commitAllowingStateLoss()
        }
        else if (!isFullScreenLogin && MemCache.getFeatureConfig().isLoginBottomSheetEnabled || isFromCancellation) {
            fragment = LoginSignUpScreenBottomSheet.newInstance(
                intent.getBooleanExtra("isOnBoardingOrigin", false),
                isSpecialReferralCampaign(),featureId,
                intent.getBooleanExtra("isFromBusPassOffline", false),
                intent.getBooleanExtra("setClmUserAlias", false),
                intent.getDoubleExtra("originalPrice", 0.0),
                intent.getDoubleExtra("discountedPrice", 0.0),
                intent.getBooleanExtra("isReturnTrip", false),
                intent.getStringExtra("rtoOffer")
            )
            // The container is hidden because the bottom sheet shows in its own dialog through
            // show() and does not use the container.
            binding.loginActivityContainer.gone()
            (fragment as LoginSignUpScreenBottomSheet).setBottomSheetListener(this)
            (fragment as LoginSignUpScreenBottomSheet).show(
                supportFragmentManager,
                "loginsignupbottomsheet"
            )
        } else {
            fragment = ContextualSignUpLoginFragment.newInstance(
                intent.getBooleanExtra("isOnBoardingOrigin", false),
                isSpecialReferralCampaign(),featureId,
                intent.getBooleanExtra("isFromBusPassOffline", false),
                intent.getDoubleExtra("originalPrice", 0.0),
                intent.getDoubleExtra("discountedPrice", 0.0),
                intent.getBooleanExtra("isReturnTrip", false),
                intent.getStringExtra("rtoOffer"),
                intent.getStringExtra("src"),
                intent.getStringExtra("dst")
            )

            val dialogFragmentTransaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // The fragment's simple class name is its tag, which is the tag that onBackPressed
            // searches for.
            dialogFragmentTransaction.add(
                R.id.login_activity_container,
                fragment,
                fragment.javaClass.simpleName).commitAllowingStateLoss()
        }
        // OtpRequired is true only when the user is signed in and wallet activation is required;
        // every other case reports false.
        if (AuthUtils.isUserSignedIn()) {
            val walletActivationRequired = App.isWalletActivationRequired()
            if (walletActivationRequired) {
                pushLoginDisplayEvent(intent.getStringExtra("featureName"), true)
            } else {
                pushLoginDisplayEvent(intent.getStringExtra("featureName"), false)
            }
        } else {
            pushLoginDisplayEvent(intent.getStringExtra("featureName"), false)
        }

       if(isReferralOnboarding()){
               RBAnalyticsEventDispatcher.getInstance().referNEarnScreenEvents.referNEarnLoginScreenViewForReferee()
       }

        //close icon
        binding.imgCloseButton.setOnClickListener {
            onBackPressed()
        }

    }

    override fun onStart() {
        super.onStart()
        // Records a screen-open event on every start, not only on the first creation.
        BusEvents.gaOpenScreen("ContextualLoginActivity")
    }

    override fun reactivateCallBack(flag: Boolean) {
        // On success the activity finishes and the app is relaunched; on failure a toast asks the
        // user to retry.
        if (flag) {
            finish()
            App.relaunch()
        } else if (!flag) {
            Toast.makeText(this, "Please try again later", Toast.LENGTH_SHORT).show()
        }
    }
}
