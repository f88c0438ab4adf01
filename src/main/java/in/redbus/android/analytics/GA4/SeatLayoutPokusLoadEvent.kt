/*
 * Pushes one "sl_click_info" event marking the seat-layout experiment load, with the variant in
 * sl_values ("" when null), lob and sign-in status.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import `in`.redbus.android.util.AuthUtils

object SeatLayoutPokusLoadEvent {


    fun getSeatLayoutPokusABEvent(variant: String?){
     val map = hashMapOf<String, Any?>(
         "sl_clicks" to "ab_rubicon_load"
     )

        map.put("sl_values", variant ?: "")
        map.put("lob", "Bus")
        map.put("signin_status", AuthUtils.getUserLoginStatus())

        AnalyticsEngine.getInstance().pushEvent("sl_click_info", map)

    }


}
