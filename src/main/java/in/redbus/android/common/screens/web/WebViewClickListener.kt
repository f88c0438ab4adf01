/*
 * Handles a tap on the web view screen by leaving it. Mode 0 starts the home screen in a new task.
 * Any other mode builds a deep link intent from the hosting activity's extras, logs an analytics
 * event and starts that intent. Both paths finish the activity after launching.
 */
package `in`.redbus.android.common.screens.web

import android.content.Intent
import android.view.View
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.deeplink.DeepLinkHelper
import `in`.redbus.android.navigate.Navigator

class WebViewClickListener(
    private val activity: WebViewV2Activity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Mode 0 returns to the home screen; any other mode opens the deep link flow
        when (mode) {
            0 -> {
                activity.startActivity(Intent(activity, Navigator.getHomeScreenClass()).apply {
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                activity.finish()
            }
            else -> {
                // This dispatch intent is kept only when the isShortUrl extra is true; otherwise
                // it is replaced below.
                var intent: Intent? =
                    DeepLinkHelper.getDeeplinkCommunicatorInstance()?.getDeepLinkDispatchActivityIntent(activity)
                    // Only the dispatch intent gets this flag; the full-URL intent built below is
                    // started without it.
                    intent?.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A missing isShortUrl extra counts as false. The same branchredBusUrl value is
                // then passed as fullUrl instead of shortUrl.
                if (!activity.intent.getBooleanExtra("isShortUrl", false)) {
                    intent = DeepLinkHelper.getDeeplinkCommunicatorInstance()?.getDeepLinkActivityIntent(activity)
                    intent?.putExtra("fullUrl", activity.intent.getStringExtra("branchredBusUrl"))
                    intent?.putExtra("userMobNo", activity.intent.getStringExtra("userMobNo"))
                } else {
                    intent?.putExtra("shortUrl",activity.intent.getStringExtra("branchredBusUrl"))
                    intent?.putExtra("userMobNo",activity.intent.getStringExtra("userMobNo"))
                }
                // The event goes out before the new screen starts. It carries the activity's
                // campaign name and the app country.
                val map: HashMap<String, Any?> = HashMap()
                map["campaignName"] = activity.getCampaignName()
                map["country"] = AppUtils.getAppCountry()
                AnalyticsEngine.getInstance().pushEvent("contextualOnBoardingCTA", map)
                activity.startActivity(intent)
                activity.finish()
            }
        }

    }
}
