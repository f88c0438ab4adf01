/*
 * Sends four travel-protection analytics events through the shared AnalyticsEngine instance. Each
 * event is a name plus a fresh map of string attributes. Every map carries a UX event type and a
 * page, and the terms and view-details events also carry an isRead value from the caller. All
 * names and keys come from the nested TPPConstants object, so changing a constant there changes
 * what every caller reports.
 */
package `in`.redbus.android.analytics.travelprotectionplan

import com.lorralin.analytics.AnalyticsEngine

class TravelPlanGaEvents {

    /**
     * The click event is tagged "OnClick" and the view event below is tagged "view". Both report
     * the Home page.
     */
    fun sendTppEventOnHomeCardClick() {
        AnalyticsEngine.getInstance().pushEvent(TPPConstants.ga_home_card_click, HashMap<String, String?>()
            .apply {
                put(TPPConstants.ga_uxEventTypeKey, TPPConstants.ga_uxEventTypeValueOnClick)
                put(TPPConstants.ga_page_key, TPPConstants.ga_page_key_home)
            })

    }

    fun sendTppEventOnHomeCardView() {
        AnalyticsEngine.getInstance().pushEvent(TPPConstants.ga_home_card_view, HashMap<String, String?>()
            .apply {
                put(TPPConstants.ga_uxEventTypeKey, TPPConstants.ga_uxEventTypeValue)
                put(TPPConstants.ga_page_key, TPPConstants.ga_page_key_home)
            })
    }

    /**
     * isRead is passed through unchanged as a string, so the caller decides its format.
     */
    fun sendTppEventOnTnCRead(isRead: String) {
        AnalyticsEngine.getInstance().pushEvent(
            TPPConstants.ga_custinfo_read_tnc, HashMap<String, String?>().apply {
                put(TPPConstants.isRead, isRead)
                put(TPPConstants.ga_uxEventTypeKey, TPPConstants.ga_uxEventTypeValueOnClick)
                put(TPPConstants.ga_page_key, TPPConstants.ga_page_key_custinfo)
            })
    }

    fun sendTppEventOnViewDetailsViewed(isRead: String) {
        AnalyticsEngine.getInstance().pushEvent(
            TPPConstants.ga_custinfo_view_details,
            HashMap<String, String?>().apply {
                put(TPPConstants.isRead, isRead)
                put(TPPConstants.ga_uxEventTypeKey, TPPConstants.ga_uxEventTypeValueOnClick)
                put(TPPConstants.ga_page_key, TPPConstants.ga_page_key_custinfo)
            })
    }

    companion object {
        /**
         * These are compile-time strings, so editing a value directly renames the event or
         * attribute recorded in analytics.
         */
        object TPPConstants {
            const val ga_home_card_view = "refund_feature_promo_view"
            const val ga_home_card_click = "refund_feature_promo_click"

            const val ga_custinfo_view_details = "bus_custinfo_viewdetails_travelprotection"
            const val ga_custinfo_read_tnc = "bus_custinfo_read_tnc_travelprotection"

            const val ga_uxEventTypeKey = "uxEventType"
            const val ga_uxEventTypeValue = "view"
            const val ga_uxEventTypeValueOnClick = "OnClick"

            const val ga_page_key = "page"
            const val ga_page_key_custinfo = "CustInfo"
            const val ga_page_key_home = "Home"

            const val isRead = "isRead"

        }
    }

}
