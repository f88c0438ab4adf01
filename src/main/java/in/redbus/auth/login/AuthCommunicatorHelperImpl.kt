/*
 * Implements AuthCommunicatorHelper as one shared object that chooses login screens and starts OTP
 * requests. The lazy companion instance reads HOLDER.INSTANCE, which is created when HOLDER is
 * first used. Each intent method reads the contextual-login flag from MemCache's feature config at
 * call time: it picks ContextualLoginActivity when the flag is on, and the older login activity or
 * dialog when it is off.
 */
package `in`.redbus.auth.login

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.core.utils.communicator.AuthCommunicatorHelper
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.auth.login.network.LoginNetworkManager
import `in`.redbus.networkmodule.BaseDTO

import io.reactivex.Single

@StabilityInferred(parameters = 0)
class AuthCommunicatorHelperImpl : AuthCommunicatorHelper {

    companion object{
      val instance: AuthCommunicatorHelper
                by lazy {
                   HOLDER.INSTANCE

        }
    }

    override fun getOtpRequest(phoneCode: String, phoneNumber: String, whatsAppOptIn: Boolean, retryAttempt: Int): Single<BaseDTO<Any>> {
        // Makes a new LoginNetworkManager on each call and returns its Single to the caller
        // unchanged.
        return LoginNetworkManager().doOTPRequest(phoneCode, phoneNumber, whatsAppOptIn, retryAttempt)
    }

    override fun initAuthDaggerComponent() {
        // Add Implementation here
    }

    override fun getLoginIntent(context: Context): Intent {
        return if (MemCache.getFeatureConfig().isContextualLoginEnabled) {
            Intent(context, ContextualLoginActivity::class.java)
        } else {
            Intent(context, LoginActivity::class.java)

        }
    }

    override fun getLoginActivityClass(): Class<*> {
        return if (MemCache.getFeatureConfig().isContextualLoginEnabled) ContextualLoginActivity::class.java else LoginActivity::class.java
    }

    override fun getLoginAsDialogIntent(context: Context): Intent {
        if(MemCache.getFeatureConfig().isContextualLoginEnabled){
            // The contextual activity also serves as the dialog form; the theme extra set to
            // dialog tells it which form to use.
            return Intent(context,ContextualLoginActivity::class.java).putExtra("theme", "dialog")
        }
        else
            return Intent(context,LoginAsDialog::class.java)
    }

    override fun getPhoneCodeSelectorActivityIntent(context: Context): Intent {
        return Intent(context, PhoneCodeSelectorActivityAsDialog::class.java);
    }

    object HOLDER {
        val INSTANCE: AuthCommunicatorHelper = AuthCommunicatorHelperImpl()
    }
}
