/*
 * Initialises the analytics engine's CLM SDK with a fixed config: an account key string, two
 * notification drawables, a data-center choice and two flags.
 */
package `in`.redbus.android

import com.DATACENTER
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.ClmSdkConfig

object AnalyticServant {
    fun initClmSdk() {
        AnalyticsEngine.instance.initClmSdk(
            ClmSdkConfig(
                "YOUR_CLM_SDK_ACCOUNT_KEY", true, R.drawable.ic_notification_small,
                R.drawable.ic_notification_large, DATACENTER.DATA_CENTER3, true
            )
        )
    }
}
