/*
 * Applies a login promo response to the screen. It stores the response on the fragment, where it
 * is later passed on to the OTP screen, and fills the promo card and subtitle. It hides the
 * toolbar close button when asked, sets up the WhatsApp consent switch and finally prefills the
 * referral code from the response.
 */
package `in`.redbus.auth.login

import android.widget.ImageView
import `in`.redbus.auth.login.dataobject.LoginPromoResponse
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal class ContextualSignUpLoginFragmentAddObservables14(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<LoginPromoResponse, Unit> {
    override fun invoke(loginPromoResponse: LoginPromoResponse) {
        loginPromoResponse.toString()
        fragment.promoResponse = loginPromoResponse
        fragment.binding!!
            .loginBanner.loginPromoCard
            .setData(loginPromoResponse)

        fragment.binding!!.loginBanner.labelVerifyDetail.text = loginPromoResponse.textSubTitle
        fragment.binding!!.loginBanner.labelVerifyDetail.contentDescription = loginPromoResponse.textSubTitle
        // This code only hides the button; a response with showCrossButton true does not make it
        // visible again.
        if (!loginPromoResponse.showCrossButton) {
            fragment.activity
                ?.findViewById<ImageView>(R.id.toolbarHomeButton)
                ?.gone()
        }
        if (loginPromoResponse.whatsAppConsent) {
            fragment.binding!!.switchConsent.visible()
            fragment.binding!!.switchConsentText.visible()
            fragment.binding!!.whatsappconsent.visible()
            // Each new response resets the switch to its default value, overriding any earlier
            // choice by the user.
            fragment.binding!!.switchConsent.isChecked =
                loginPromoResponse.whatsAppConsentDefaultValue
        } else {
            fragment.binding!!.switchConsent.gone()
            fragment.binding!!.switchConsentText.gone()
            fragment.binding!!.whatsappconsent.gone()
        }
        fragment.fillReferralCode(loginPromoResponse)
    }
}
