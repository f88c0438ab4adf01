/*
 * Presenter for the profile screen: it decides which menu options show, renders the signed-in
 * user's details and routes each tap either to the view or to Navigator. The view must be attached
 * through setProfileView before any other call, since every method reads it. setupProfileScreen
 * renders the cached passenger data at once, then fetches the profile over the network, merges it
 * with the cached data, saves it and renders again. The fetch subscription is held in
 * compositeDisposable until onDestroy disposes it.
 */
package `in`.redbus.android.mvp.presenter

import android.app.Activity
import android.content.Context
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.communicator.appCommunicator.AppCommunicatorHelperImpl
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import `in`.redbus.android.login.network.UserProfileNetworkManager
import `in`.redbus.android.mvp.interfaces.ProfileScreenContract
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.Model
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Module
import `in`.redbus.android.util.Utils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class ProfileScreenPresenter : ProfileScreenContract.ProfileScreenPresenter {

    /**
     * Set only by setProfileView; as a lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ProfileScreenContract.ProfileScreenView

    /**
     * Filled by the inject call in init, so it is ready once the constructor returns.
     */
    @Inject
    lateinit var manager: UserProfileNetworkManager

    /**
     * Holds the profile fetch; once disposed by onDestroy, any subscription added later is
     * disposed immediately by RxJava.
     */
    var compositeDisposable = CompositeDisposable()

    init {
        App.getAppComponent().inject(this)
    }

    override fun setupProfileScreen() {
        if (AuthUtils.isUserSignedIn()) {
            // The phone verification banner is added on top of the normal signed-in layout, not
            // instead of it.
            val showVerifyPhone = App.isWalletActivationRequired()
            if (showVerifyPhone) {
                view.showVerifyPhoneBanner()
            }
            // Renders the cached copy first, so the screen is filled before the network call
            // returns.
            populateUserDetails()
            // Results are observed on the main thread because the success callback updates the
            // view.
            compositeDisposable.add(manager.getUserProfile()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : RBNetworkCallSingleObserver<RBLoginResponse>() {
                        override fun onCallSuccess(loginResponse: RBLoginResponse?) {
                            loginResponse?.apply {
                                // The transaction and region fields are copied from the stored
                                // data onto the fresh response, so the saved record keeps the
                                // cached values for them.
                                Model.getPrimaryPassengerData()?.let {
                                    busUserTxn = it.busUserTxn
                                    railsUserTxn = it.railsUserTxn
                                    rydeUserTxn = it.rydeUserTxn
                                    regionData = it.regionData
                                }
                                // Saves first, because populateUserDetails reads back from Model
                                // rather than from the response.
                                Model.savePrimaryPassengerData(this@apply)
                                populateUserDetails()
                            }
                        }

                        // Network errors and no-internet are ignored; the cached details shown
                        // earlier stay on screen.
                        override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        }

                        override fun onNoInternet() {
                        }

                    }))
            view.enableLogOut()
            view.enableCopassengers()
            view.decideUserSavedCards(App.getCountryFeatures().isSavedCardEnabled)
        } else {
            view.displaySignedOut()
        }
    }

    fun populateUserDetails() {
        val userData = Model.getPrimaryPassengerData()
        view.showUserSignedIn()
        // The wallet balance is updated only when the animation config exists and is enabled; a
        // missing balance shows as 0.0.
        AppCommunicatorHelperImpl.INSTANCE.getProfileWalletAnimationConfig()?.apply {
            if (enable)
                view.updateWalletBalance(userData?.walletModel?.totalBalance ?: 0.0)
        }

        val userNAme = userData?.displayName ?: null
        val userDob = userData?.dateOfBirth ?: null
        val userGender = userData?.gender

        // The details line starts with the gender text; the age is appended below only when a
        // birth date parses.
        val userDetails = StringBuilder(view.getGenderString(userGender?.toString()))

        try {
            if (!userDob.isNullOrEmpty()) {
                // Age from the birth year, one less while the birth month is still ahead
                var calculatedAge: Int
                // Two date shapes are handled: dash-separated with the year first and the month
                // second, otherwise slash-separated with the month first and the year second. For
                // "1990-08-15" in June 2024: 2024 - 1990 = 34, and 6 < 8, so the age is 33.
                if (userDob.split("-".toRegex()).dropLastWhile { it.isEmpty() }.size > 1) {
                    val age1 = userDob.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    calculatedAge = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(age1[0])
                    // Calendar.MONTH is zero-based, hence the + 1 before comparing with the parsed
                    // month.
                    if (Calendar.getInstance().get(Calendar.MONTH) + 1 < Integer.parseInt(age1[1])) {
                        calculatedAge--
                    }
                } else {
                    val age1 = userDob.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    calculatedAge = Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(age1[1])
                    if (Calendar.getInstance().get(Calendar.MONTH) + 1 < Integer.parseInt(age1[0])) {
                        calculatedAge--
                    }
                }
                // For example, 33 gives ", 33 " followed by the view's age text.
                userDetails.append(String.format(", %1\$d %2\$s", calculatedAge, view.getAgeString()))
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }


        view.displayUserDetails(userNAme, userDetails.toString(), userData?.primaryEmail, userData?.primaryMobile)
    }

    override fun onFeedBackClicked() {
        view.navigateToHelpTab()
    }

    override fun onMytripsClicked() {
        view.navigateToMyTripsTab()
    }

    override fun onWalletClicked() {
        Navigator.navigateToWalletActivity(view.context)
    }

    override fun onScratchCardClicked() {
        Navigator.navigateToScratchCard(view.context)
    }


    override fun onOffersSelected() {
        // Without a network the no-internet message is shown; with one, the promo tab comes first,
        // then the V2 offers screen, then the plain offers page.
        if (Utils.isNetworkAvailable(view.context)) {
            if (MemCache.getFeatureConfig().isPromoScreenEnabled) {
                view.navigateToPromosTab()
            } else if (MemCache.getFeatureConfig().isCompositeOfferEnabled) {
                view.openOffersV2Screen()
            } else Navigator.navigateToOffersPage(view.context)
            return
        }
        view.displayNoInternet()
    }

    override fun onOffersCopyClicked() {
        view.navigateToHomeTab()
    }

    override fun onProfileClicked() {
        Navigator.navigateToProfile(view.context)
    }

    override fun onLoyaltyPassClicked() {
        Navigator.navigateToLoyaltyPassScreen(view.context)
    }

    override fun onLoginClicked() {
        view.navigateToNativeLoginSignUp()
    }

    override fun onSignUpClicked() {
        view.navigateToNativeLoginSignUp()
    }

    override fun onLogOutClicked() {
        view.showSignOutDialog()
    }

    override fun onReferEarnClicked() {
        Navigator.navigateToReferAndEarn(view.context)
    }

    override fun onCallSupportClicked() {
        // The choice dialog opens only for more than one customer care entry; zero or one entry
        // goes straight to the call support screen.
        if (!MemCache.getCommonConfig().customerCareInfo.isNullOrEmpty() && MemCache.getCommonConfig().customerCareInfo.size > 1) {
            val customerCareOptions = MemCache.getCommonConfig().customerCareInfo
            val customerCareItems = customerCareOptions.map { it.value }
            view.openCallSupportDialog(ArrayList(customerCareItems))
        } else {
            Navigator.navigateToCallSupport(view.context)
        }
    }

    override fun onCoPasssengersClicked() {
        Navigator.navigateToCoPassengerScreen(view.context)
    }

    override fun onContactEmailSupportClicked() {
        Navigator.navigateToEmailSupport(view.context)
    }

    override fun onMyPassesClicked() {
        Navigator.navigateToMyPassesActivity(view.context)
    }

    override fun onVerifyPhoneClicked() {
        Navigator.navigateToLoginActivity(view.context,true)
    }

    override fun onCardsClicked() {
        Navigator.navigateToSavedCardsScreen(view.context)
    }

    override fun onDynamicMenuClicked() {
        // Login is requested only when the dynamic menu requires it and nobody is signed in;
        // otherwise the web view opens directly.
        if (MemCache.getCommonConfig().dynamicMenu.loginRequired && !AuthUtils.isUserSignedIn()) {
            view.openLoginScreen(371)
        } else {
            Navigator.navigateToGenericWebView(view.context)
        }
    }


    override fun onAboutUsSelected() {

        // The view's context must be an Activity here, since it is cast without a check.
        Module.Navigate.openAboutUsScreen(view.context as Activity)
    }

    override fun setupSuboptions() {
        view.decideUsertrips(App.getCountryFeatures().isMyTripsEnabled)
        view.decideUserWallet(App.getCountryFeatures().isRBWalletEnabled)
        view.decideUserReferEarn(App.getCountryFeatures().isReferNEarnEnabled)
        // Call support needs both telephony hardware and the feature flag.
        view.decideUserCallSupport(App.hasTelephony && MemCache.getFeatureConfig().isCallSupportEnabled)
        view.decideBookingProfilePreference()
        // Co-passengers are offered only to a signed-in user in a country that displays
        // co-travellers.
        view.decideUserCoPassengers(AuthUtils.isUserSignedIn() && App.getCountryFeatures().shouldDisplayCoTravellers())
        view.decideScratchCardDisplay(App.getCountryFeatures().isScratchCardEnabled)
        view.decideContactEmailSupportDisplay(App.getCountryFeatures().isEmailSupportEnabled)
        view.decideMyPassesSupport(App.getCountryFeatures().isBusPassEnabled)
        // The dynamic menu item shows whenever the common config carries a dynamic menu entry.
        view.decideDynamicMenuDisplay(MemCache.getCommonConfig().dynamicMenu != null)
    }


    override fun logOutUser() {
        // Logout runs before the jump to the home screen; the !! throws if the view has no
        // context.
        UserLogoutManager.User.logout(view.context!!)
        Navigator.navigateToHomeScreen(WeakReference<Context>(view.context))
    }

    override fun onBookingProfilePreferenceClick() {
        view.openBookingProfilePreferenceDialog()
    }

    override fun onEmailFeedbackClicked() {
        view.navigateToFeedbackShareIntent()
    }

    override fun onSettingsClicked() {
        Navigator.navigateToSettings(view.context)
    }

    override fun onNotificationPermissionClicked() {
        Navigator.navigateToNotificationPermissionPage(view.context)
    }

    override fun setProfileView(view: ProfileScreenContract.ProfileScreenView) {
        // Must be called before setupProfileScreen or any click handler.
        this.view = view
    }

    override fun onDestroy() {
        // The check makes repeated onDestroy calls harmless.
        if (!compositeDisposable.isDisposed)
            compositeDisposable.dispose()
    }
}
