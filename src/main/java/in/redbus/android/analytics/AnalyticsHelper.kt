/*
 * Records a screen reopen under its screen name, then clears campaign tracking only when the
 * tvc_cp_present data layer property is the string "true".
 */
package `in`.redbus.android.analytics

import android.content.Context

import com.lorralin.analytics.AnalyticsEngine

import `in`.redbus.android.events.GaCampaignTracking

object AnalyticsHelper {
    fun pushOpenScreenReopenEvent(context: Context, screenName:String){
        val map: MutableMap<String, Any?> = HashMap()
        map["screenName"] = screenName
        AnalyticsEngine.getInstance().pushDataLayerEvent("openScreen_reopen",map,context)
        val campaignIdString =  AnalyticsEngine.getInstance()
            .getDataLayerProperty("tvc_cp_present", context) as? String
        // A missing property or a non-string value becomes null through the safe cast, so tracking
        // is left alone.
        if (campaignIdString != null) {
            if(campaignIdString  == "true"){
                GaCampaignTracking.clear(context)
            }
        }
    }
}
