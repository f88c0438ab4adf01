package `in`.redbus.auth.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** What the sign-up screen is opened with (Navigator.navigateToSignUpScreen). */
@Parcelize
data class SignUpActivityIntent(
    val signUpType: String,
    val phoneEncr: String?,
    val isOnBoardingOrigin: Boolean,
    val isOTPLogin: Boolean,
    val isReturnTripOffer: Boolean
) : Parcelable
