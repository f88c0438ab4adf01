/*
 * Sends BCP analytics events to AnalyticsEngine. Each method pairs one BCPEventConstants name with
 * a fixed map of "uxEventType" and "page", so the events carry no runtime data and can be sent in
 * any order. @JvmStatic lets Java code call them as static methods on BCPGaEvents.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine

object BCPGaEvents {


    @JvmStatic
    fun sendBCPRenderedOnCustInfo(){
        val eventName = BCPEventConstants.BCP_RENDERED_ON_CUSTINFO
        val params = hashMapOf(
            "uxEventType" to "OnClick",
            "page" to "CustInfo",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    /**
     * This sends the BCP_OPT_ON_CUST_INO event, whose value is "BCPOptOutOnCustInfo", despite the
     * OptIn in the method name.
     */
    @JvmStatic
    fun sendBCPOptInCustInfo(){
        val eventName = BCPEventConstants.BCP_OPT_ON_CUST_INO
        val params = hashMapOf(
            "uxEventType" to "OnClick",
            "page" to "CustInfo",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    @JvmStatic
    fun sendBCPTncViewed(){
        val eventName = BCPEventConstants.BCP_TNC_VIEWED
        val params = hashMapOf(
            "uxEventType" to "OnClick",
            "page" to "CustInfo",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    @JvmStatic
    fun sendBCPPaymentPage(){
        // This is the only BCP event tagged OnScreenLoad. The others are OnClick.
        val eventName = BCPEventConstants.BCP_PAYMENT_PAGE
        val params = hashMapOf(
            "uxEventType" to "OnScreenLoad",
            "page" to "Payment",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

    @JvmStatic
    fun sendBCPUnchekcedPaymentPage(){
        val eventName = BCPEventConstants.BCP_UNCHECKED_PAYMENT_PAGE
        val params = hashMapOf(
            "uxEventType" to "OnClick",
            "page" to "Payment",
        )
        AnalyticsEngine.getInstance().pushEvent(eventName, params)
    }

}
