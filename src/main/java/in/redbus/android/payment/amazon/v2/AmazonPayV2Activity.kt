/*
 * Opens an activity for an Amazon Pay flow, started for a result by the companion helper. The
 * helper passes a flag saying whether the flow is for wallet linking. The activity lazily reads
 * that flag from the intent and lazily builds a Custom Tab intent with the toolbar tinted in the
 * primary color. The companion also defines extra keys for auth code, code verifier, client ID and
 * redirect URI.
 */
package `in`.redbus.android.payment.amazon.v2

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid

class AmazonPayV2Activity : BaseActivityK(R.layout.activity_amazon_pay_v2) {

    private var codeVerifier: String? = null

    private val customTabsIntent by lazyAndroid {
        CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(this, R.color.primaryColor))
                .build()
    }

    /**
     * Read from the intent on first access; false when the extra is absent.
     */
    private val forWalletLinking by lazyAndroid {
        intent.getBooleanExtra(FOR_WALLET_LINKING, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {

        const val REQUEST_CODE = 113
        const val FOR_WALLET_LINKING = "forWalletLinking"
        const val AUTH_CODE = "authCode"
        const val CODE_VERIFIER = "codeVerifier"
        const val CLIENT_ID = "clientId"
        const val REDIRECT_URI = "redirectUri"

        /**
         * requestCode defaults to REQUEST_CODE, which the caller checks for in onActivityResult.
         */
        fun openAmazonPayForPayment(activity: Activity, requestCode: Int = REQUEST_CODE, forWalletLinking: Boolean) {
            val intent = Intent(activity, AmazonPayV2Activity::class.java)
            intent.putExtra(FOR_WALLET_LINKING, forWalletLinking)
            activity.startActivityForResult(intent, requestCode)
        }

    }

}
