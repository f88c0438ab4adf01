/*
 * Opens the OTP entry screen when an EnterOtpNavigation value is emitted; any other value is
 * ignored. For a signup with a featureId argument of 8, by a signed-in user whose wallet still
 * needs activation, it shows a wallet activation error sheet and stops there. Otherwise it builds
 * an EnterOtpFragment from the navigation data, the fragment arguments, a referral code and the
 * stored promo response. It adds that fragment over the login content frame on the back stack,
 * then may send an analytics event.
 */
package `in`.redbus.auth.login

import androidx.lifecycle.Observer
import `in`.redbus.android.App
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel

internal class ContextualSignUpLoginFragmentAddObservables10(
    private val fragment: ContextualSignUpLoginFragment,
) : Observer<Any> {
    override fun onChanged(data: Any) {
        if (data !is ContextualLoginViewModel.EnterOtpNavigation) {
            return
        }
        val bundle = fragment.arguments
        if (bundle != null && bundle.getInt("featureId") == 8 &&
            data.screenType == "signup" &&
            AuthUtils.isUserSignedIn() &&
            App.isWalletActivationRequired()
        ) {
            val walletActivationErrorBottomSheet = WalletActivationErrorBottomSheet(fragment)
            val supportFragmentManager = fragment.activity?.supportFragmentManager
            if (supportFragmentManager != null) {
                walletActivationErrorBottomSheet.show(supportFragmentManager, "walletActErrorBottomSheet")
            }
            return
        }

        // A referral code typed by the user takes priority; when the field is empty, the prefilled
        // referral code text is used.
        var referralCode: String = fragment.binding!!.editReferral.text.toString().ifEmpty {
            fragment.binding!!.prefillReferral.referralCodeText.text.toString()
        }
        val enterOtpFragment = EnterOtpFragment.newInstance(
            screenType = data.screenType,
            countryCode = data.countryCode,
            phoneNo = data.phoneNo,
            whatsAppOptIn = data.whatsAppOptIn,
            isOnBoardingOrigin = fragment.arguments?.getBoolean("isOnBoardingOrigin") ?: false,
            isSpecialReferralCampaign = fragment.arguments?.getBoolean("isSpecialReferralCampaign") ?: false,
            referralCode = referralCode,
            featureId = fragment.arguments?.getInt("featureId", -1) ?: -1,
            whatsAppConsentSelected = data.whatsAppConsentSelected,
            loginPromoResponse = fragment.promoResponse,
            hideTitle = data.hideTitle,
            campaignName = data.campaignName
        )
        fragment.activity?.supportFragmentManager
            ?.beginTransaction()
            ?.add(R.id.loginSignUpContentFrame, enterOtpFragment, enterOtpFragment::class.java.simpleName)
            ?.addToBackStack("EnterOtpFragment")
            ?.commitAllowingStateLoss()
        // The event fires only for a code typed into the field, not for one taken from the
        // prefill.
        if (fragment.binding!!.editReferral.text.toString().isNotEmpty()) {
            RBAnalyticsEventDispatcher.getInstance().getBusSignUpEvents().sendReferralCodeEnteredEvent()
        }
    }
}
