/*
 * Pushes one of two fixed analytics events, with no data, recording whether a campaign context
 * submission succeeded or failed.
 */
package `in`.redbus.android.analytics.general

import com.lorralin.analytics.AnalyticsEngine

class AppLinkEvents {
    fun sendCampaignContextSubmitSuccess() {
        AnalyticsEngine.getInstance().pushEvent("CampaignContextSuccess")
    }

    fun sendCampaignContextSubmitFail() {
        AnalyticsEngine.getInstance().pushEvent("CampaignContextFail")
    }
}
