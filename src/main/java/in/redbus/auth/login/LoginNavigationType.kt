package `in`.redbus.auth.login

/** NavigateToHome sources that open the app's start instead of the home screen class. */
const val HOME_SCREEN_FROM_CONTEXT_LOGIN_TEXT = "contextLogin"
const val HOME_SCREEN_FROM_HOME_LOGIN_TEXT = "homeLogin"

/** Where a login step sends the user next (ContextualSignUpLoginFragment.onNavigate). */
sealed class LoginNavigationType {
    data class NavigateToHome(val source: String?) : LoginNavigationType()

    data class NavigateToOTP(
        val contact_hash: String?,
        val dialCode: String?,
        val first4MobileNo: String?,
        val otpType: Int,
        val encryptedMobNo: String?
    ) : LoginNavigationType()

    data class NavigateToSignUp(
        val phone_encr: String?,
        val isOnBoardingOrigin: Boolean?,
        val isOTPLogin: Boolean?,
        val isReturnTripOffer: Boolean?
    ) : LoginNavigationType()

    object NavigateToAgreement : LoginNavigationType()
}
