/*
 * Declares what the app needs from the auth module: intents, fragments and classes for its login,
 * location permission and phone code screens, and Rx requests for an OTP and for a login. Callers
 * get an implementation through AuthModuleHelper, so the app depends only on this interface.
 */
package `in`.redbus.android.auth

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.SignUpRequest
import `in`.redbus.android.login.OTPVerificationListener
import `in`.redbus.networkmodule.BaseDTO
import io.reactivex.Single

/**
 * What the app asks of the auth module: its screens and its sign-in requests.
 */
interface AuthCommunicator {

    fun getManualOtpVerificationFragment(listener: OTPVerificationListener): Fragment

    fun openOrganisationLoginBottomSheet(context: Context): BottomSheetDialogFragment

    fun getLocationPermissionIntent(context: Context): Intent

    fun getLoginActivityClass(): Class<*>

    fun getLoginAsDialogIntent(context: Context): Intent

    fun getLoginIntent(context: Context): Intent

    /**
     * The OTP request comes back as a Single wrapping a BaseDTO, so the caller decides when to
     * subscribe and on which thread.
     */
    fun getOtpRequest(
        phoneCode: String,
        phoneNumber: String,
        whatsAppOptIn: Boolean,
        retryAttempt: Int
    ): Single<BaseDTO<Any>>

    fun getPhoneCodeSelectorActivityIntent(context: Context): Intent

    fun getUserLoginRequest(loginRequest: SignUpRequest, loginType: String): Single<BaseDTO<RBLoginResponse>>

    fun initAuthDaggerComponent()
}
