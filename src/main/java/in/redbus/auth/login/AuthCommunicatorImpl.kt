/*
 * Provides the auth module's login screens, fragments and intents, and forwards OTP and sign-up
 * network calls to a new LoginNetworkManager on each call. The activity chosen for login reads the
 * contextual-login flag from MemCache's feature config on every call, so the flag's current value
 * picks ContextualLoginActivity over the older login screens. One shared instance is exposed
 * through the companion, created lazily from the nested holder object.
 */
package `in`.redbus.auth.login

import android.content.Context
import android.content.Intent

import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.auth.AuthCommunicator
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.data.objects.personalisation.SignUpRequest
import `in`.redbus.android.login.OTPVerificationListener
import `in`.redbus.auth.login.di.AuthAppModule
import `in`.redbus.auth.login.di.DaggerAuthAppComponent
import `in`.redbus.auth.login.di.DiHelper
import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.networkmodule.BaseDTO

import io.reactivex.Single

class AuthCommunicatorImpl : AuthCommunicator {

    override fun getManualOtpVerificationFragment(listener: OTPVerificationListener): ManualOTPVerificationFragment {
        val fragment = ManualOTPVerificationFragment()
        // The listener is attached before the fragment is returned, so callers receive it already
        // wired.
        fragment.setOTPVerificationListener(listener)
        return fragment
    }

    /**
     * The context argument is not used; a new OrganisationLoginDebugBuild is returned on every
     * call.
     */
    override fun openOrganisationLoginBottomSheet(context: Context): OrganisationLoginDebugBuild {
        return OrganisationLoginDebugBuild()
    }

    override fun getLocationPermissionIntent(context: Context): Intent {
       return Intent(context, LocationPermissionActivity::class.java)
    }

    override fun getLoginActivityClass(): Class<*> {
        if(MemCache.getFeatureConfig().isContextualLoginEnabled()){
            return ContextualLoginActivity::class.java
        }else{
            return LoginActivity::class.java
        }

    }

    override fun getLoginAsDialogIntent(context: Context): Intent {
        val intent = if (MemCache.getFeatureConfig().isContextualLoginEnabled()) {
            // With contextual login on, the dialog form is the same activity, marked only by the
            // "theme" extra set to "dialog".
            Intent(context, ContextualLoginActivity::class.java).putExtra("theme", "dialog")
        } else {
            Intent(context, LoginAsDialog::class.java)
        }
        return intent
    }

    override fun getLoginIntent(context: Context): Intent {
        return if(MemCache.getFeatureConfig().isContextualLoginEnabled()){
            Intent(context, ContextualLoginActivity::class.java)
        }else{
            Intent(context, LoginActivity::class.java)
        }
    }

    override fun getOtpRequest(
        phoneCode: String,
        phoneNumber: String,
        whatsAppOptIn: Boolean,
        retryAttempt: Int
    ): Single<BaseDTO<Any>> {
        return LoginNetworkManager().doOTPRequest(phoneCode, phoneNumber, whatsAppOptIn, retryAttempt)
    }

    override fun getPhoneCodeSelectorActivityIntent(context: Context): Intent {
        return Intent(context, PhoneCodeSelectorActivityAsDialog::class.java)
    }

    override fun getUserLoginRequest(loginRequest: SignUpRequest, loginType: String): Single<BaseDTO<RBLoginResponse>> {
        // The sign-up response is wrapped in a new BaseDTO with its response field set, so callers
        // get the same wrapper type as the OTP request.
        return LoginNetworkManager().signUpUser(loginRequest, loginType , false).map { BaseDTO<RBLoginResponse>().apply { response = it } }
    }

    override fun initAuthDaggerComponent() {
        // Each call builds a new component and replaces whatever DiHelper already held.
        DiHelper.authAppComponent = (
            DaggerAuthAppComponent.builder()
                .authAppModule(AuthAppModule()).build()
        )
    }



    companion object {
        /**
         * The lazy delegate synchronizes its first read by default, and later reads return the
         * same HOLDER.INSTANCE.
         */
        val instance: AuthCommunicator by lazy { HOLDER.INSTANCE }
    }

    object HOLDER {
        val INSTANCE: AuthCommunicator = AuthCommunicatorImpl()
    }
}
