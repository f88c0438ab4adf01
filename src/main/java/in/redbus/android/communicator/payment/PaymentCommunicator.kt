/*
 * Chooses which payment activity to launch from in-memory feature flags and builds an Intent for
 * it. getNewPaymentIntent checks one more flag and an override argument than getPaymentIntent
 * does. openPaymentScreen starts the getNewPaymentIntent result with the override off.
 */
package `in`.redbus.android.communicator.payment

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.payment.ui.RPaymentV3Activity
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity

object PaymentCommunicator {
    @JvmStatic
    fun getNewPaymentIntent(activity: Activity, isFromActivity:Boolean = false): Intent {
        // Passing isFromActivity as true forces RPaymentV3Activity regardless of either flag.
        if (isFromActivity || MemCache.getFeatureConfig().isRubiconRedPayEnabled) {
            return Intent(activity, RPaymentV3Activity::class.java)
        } else if (MemCache.getFeatureConfig().isRedPayEnabled) {
            // The class is loaded by name at runtime, so if it is absent Class.forName throws
            // ClassNotFoundException to the caller.
            val paymentActivityClass =
                Class.forName("com.lorralin.payment.ui.PaymentActivity")
            return Intent(activity, paymentActivityClass)
        } else {
            return Intent(
                activity,
                PaymentV3Activity::class.java
            )
        }
    }

    @JvmStatic
    fun getPaymentIntent(activity: Activity): Intent {
        if (MemCache.getFeatureConfig().isRedPayEnabled) {
            val paymentActivityClass =
                Class.forName("com.lorralin.payment.ui.PaymentActivity")
            return Intent(activity, paymentActivityClass)
        } else {
            return Intent(activity, PaymentV3Activity::class.java)
        }
    }

    fun openPaymentScreen(activity: AppCompatActivity) {
        activity.startActivity(getNewPaymentIntent(activity, false))
    }
}
