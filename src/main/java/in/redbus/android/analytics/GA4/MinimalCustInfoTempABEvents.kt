/*
 * Pushes analytics events for two A/B experiments, the customer-info/payment experiment and the
 * redPass experiment, and only for users who have a variant. Each public method reads its variant
 * first and does nothing when the variant is null or empty. Otherwise it builds a fresh map of
 * dimensions and pushes it to AnalyticsEngine. Calls are independent: no state is kept between
 * them, and the private getView helper only supplies a fallback click label for redDealABEvent.
 */
package `in`.redbus.android.analytics.GA4

import com.lorralin.analytics.AnalyticsEngine
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils

object MinimalCustInfoTempABEvents {

    /**
     ** AB Exps- ab_exp_ci
     ** Dims- screenName, cust_info_clicks/payment_clicks, cust_info_values/payment_values,
        variantName, userType, number of seats, mobile pre filled, city state prefilled, source destination, stage carrier.
     ** Only pushed when a variant is assigned
     */
    fun minimalCustInfoABEvent(
        action: String,
        extras: String?,
        noOfSeats: String,
        isMobilePreFilled: Boolean,
        srcDst: String,
        isCityStatePrefilled: Boolean,
        isStageCarrier: Boolean) {
            val map = HashMap<String, Any?>()
            // A null or empty variant skips the whole block, so users outside the experiment send
            // nothing.
            val variant = Pokus.getMinimalCustInfoExpVariant()
            if (!variant.isNullOrEmpty()) {
                map["userType"] = AuthUtils.getUserType()
                map["variantName"] = variant
                // The match is exact and case-sensitive, so any other action, such as "continue
                // clicked", is filed under the cust info keys.
                if (action == "payment page launched") {
                    map["screenName"] = "Payment"
                    map["payment_clicks"] = action
                    // The values key is left out, rather than sent empty, when extras is null or
                    // "".
                    if (!extras.isNullOrEmpty()) map["payment_values"] = extras
                } else {
                    map["screenName"] = "cust info"
                    map["cust_info_clicks"] = action
                    if (!extras.isNullOrEmpty()) map["cust_info_values"] = extras
                }
                map["Number of seats"] = noOfSeats

                // Both prefill flags are sent as readable labels, while isStageCarrier below is
                // sent as a raw Boolean.
                if(isMobilePreFilled) {
                    map["isMobilePreFilled"] = "Mobile prefilled"
                }else {
                    map["isMobilePreFilled"] = "Mobile not prefilled"
                }

                if(isCityStatePrefilled) {
                    map["isCityStatePrefilled"] = "City state prefilled "
                }else {
                    map["isCityStatePrefilled"] = "City state not prefilled "
                }
                map["source_destination"] = srcDst
                map["isStageCarrier"] = isStageCarrier

                AnalyticsEngine.getInstance().pushEvent("ab_exp_ci", map)
            }
    }

    fun redDealABEvent(action: String?,optType: String?, isRedPassAvbl: Boolean) {
        val map = HashMap<String, Any?>()
        val variant = Pokus.redPassABVariant
        if (!variant.isNullOrEmpty()) {
            map["userType"] = AuthUtils.getUserType()
            map["variantName"] = variant
            // optType is stored as given, so the rtc dimension can be null.
            map["rtc"] = optType
            // Without an explicit action, report how the redPass option was shown
            val event = action?: getView(variant,isRedPassAvbl)
            map["ab_exp_clicks"] = event
            AnalyticsEngine.getInstance().pushEvent("ab_exp_redpass", map)
        }
    }

    /**
     * Picks the label from availability and variant. For example, available with variant "V1"
     * gives "redpass_avl_notdisplayed", and unavailable gives "redpass_notavl_notdisplayed"
     * whatever the variant.
     */
    private fun getView(variant: String, isRedPassAvbl: Boolean):String{
        if (isRedPassAvbl && variant == "V2") {
            return "redpass_avl_displayed"
        }else if (isRedPassAvbl && variant != "V2") {
            return "redpass_avl_notdisplayed"
        }else {
            return "redpass_notavl_notdisplayed"
        }
    }



}
