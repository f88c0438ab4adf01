package `in`.redbus.auth.login

import android.content.Intent
import android.view.View
import com.google.android.gms.auth.api.Auth
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.RedbusActionBarActivity

/**
 * Click listener of the contextual login form ([kind] 1): the country code opens the phone code
 * picker (result 100), the OTP buttons request an OTP, the Google controls start Google sign-in
 * (result 101), the Facebook controls start Facebook login, "have a referral code" opens the
 * referral entry and a tap on the phone field focuses it with the keyboard.
 */
internal class ClickDispatcher(
    private val fragment: ContextualSignUpLoginFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (kind != 1) return
        val binding = fragment.binding ?: return
        when (v) {
            binding.textCountryCode, binding.imgDownMark -> fragment.startActivityForResult(
                Intent(fragment.requireContext(), PhoneCodeSelectorActivityAsDialog::class.java), 100
            )
            binding.layoutOtpWhatsApp, binding.layoutOtpSms -> fragment.requestOtp(v.id)
            binding.layoutGoogleButton, binding.imgGoogleButton, binding.labelGoogleVerification,
            binding.layoutGoogleButtonContent -> {
                val activity = fragment.activity as? RedbusActionBarActivity ?: return
                fragment.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(activity.mCredentialsApiClient), 101)
            }
            binding.imgFbButton, binding.labelFbVerification -> fragment.onFbLoginButtonClicked()
            binding.haveReferralCodeText -> {
                binding.editReferral.visible()
                binding.labelOr.gone()
                binding.layoutSocialLogin.gone()
                binding.txtTerms.gone()
                binding.borderReferral.gone()
                binding.haveReferralCodeText.gone()
                binding.editReferral.requestFocus()
            }
            binding.editPhoneNo -> fragment.focusPhoneField()
        }
    }
}
