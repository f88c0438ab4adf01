/*
 * Reports the offer-discovery A/B funnel, a customer-info A/B test and loyalty pass events to the
 * analytics engine. Most offer-discovery methods read the current variant from Pokus with the same
 * OFFER_DISCOVERY_AB_RTC key and the user type from AuthUtils, so their events can be split by
 * variant and user type. Two methods also read the selected bus operator from the BookingDataStore
 * singleton, and they fill that field only when a selected bus can be read. The class keeps no
 * state of its own.
 */
package `in`.redbus.android.analytics.bus

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.analytics.AnalyticsEngine
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.util.AuthUtils

@StabilityInferred(parameters = 0)
class OfferDiscoveryFunnelABEvents {
    fun sendSrpOfferDiscoveryEvent(tvs: String) {
        val params = hashMapOf<String, Any?>()
        // The variant is read on each call and is not held in the class, so a change between
        // funnel steps shows up in the next event.
        val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
        params["userType"] = AuthUtils.getUserType()
        params["variantName"] = variantValue
        // Here the caller supplies the operator name, while the copy and proceed events read it
        // from the booking data store.
        params["operator_name"] = tvs
        AnalyticsEngine.getInstance().pushEvent("srpOfferDiscovery", params)
    }

    fun sendSlOfferDiscoveryEvent(tvs: String) {
        val params = hashMapOf<String, Any?>()
        val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
        params["userType"] = AuthUtils.getUserType()
        params["variantName"] = variantValue
        params["operator_name"] = tvs
        AnalyticsEngine.getInstance().pushEvent("slOfferDiscovery", params)
    }

    fun sendCustInfoOfferDiscoveryEvent(tvs: String) {
        val params = hashMapOf<String, Any?>()
        val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
        params["userType"] = AuthUtils.getUserType()
        params["variantName"] = variantValue
        params["operator_name"] = tvs
        AnalyticsEngine.getInstance().pushEvent("custinfoOfferDiscovery", params)
    }

    fun sendOfferAppliedOfferDiscoveryEvent(offerCode: String, status: String) {
        val params = hashMapOf<String, Any?>()
        val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
        params["userType"] = AuthUtils.getUserType()
        params["offerCode"] = offerCode
        params["OfferCodeAppliedStatus"] = status
        params["variantName"] = variantValue

        AnalyticsEngine.getInstance().pushEvent("offerAppliedOfferDiscovery", params)
    }

    /**
     * This event, the back-button and payment-loaded events, and all CIAB events carry no
     * variantName, only the user type and their own fields.
     */
    fun sendPayNowClickOfferDiscoveryEvent(offerAppliedStatus: String) {
        val params = hashMapOf<String, Any?>()
        params["userType"] = AuthUtils.getUserType()
        params["Offer_Applied"] = offerAppliedStatus
        AnalyticsEngine.getInstance().pushEvent("paynowclickOfferDiscovery", params)
    }

    fun sendBackButtonClickOfferDiscoveryEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("backbuttonclickOfferDiscovery", params)
    }

    fun sendOfferDiscoveryCopyEvent(page: String) {
        val params = hashMapOf<String, Any?>()

        params["userType"] = AuthUtils.getUserType()
        params["funnelStep"] = page
        // If getting the store, the selected bus, its operator name or the variant throws, the
        // Throwable is swallowed and the event is still pushed. Keys set before the failure stay,
        // so the map may hold operatorName without variantName, or only userType and funnelStep.
        try {
            val bookingDataStore = BookingDataStore.getInstance()
            val selectedBus = bookingDataStore.selectedBus
            val selectedBusOperatorName = selectedBus.travelsName
            params["operatorName"] = selectedBusOperatorName
            val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
            params["variantName"] = variantValue
        } catch (_: Throwable) {
        }

        AnalyticsEngine.getInstance().pushEvent("offerDiscoveryCopy", params)
    }

    fun sendOfferDiscoveryCustInfoProceedEvent(version: String) {
        val params = hashMapOf<String, Any?>()
        params["userType"] = AuthUtils.getUserType()
        params["version"] = version
        // Uses the same guarded lookup as sendOfferDiscoveryCopyEvent, with version in place of
        // funnelStep.
        try {
            val bookingDataStore = BookingDataStore.getInstance()
            val selectedBus = bookingDataStore.selectedBus
            val selectedBusOperatorName = selectedBus.travelsName
            params["operatorName"] = selectedBusOperatorName
            val variantValue = Pokus.isOfferDiscoveryRtcEnable("OFFER_DISCOVERY_AB_RTC")
            params["variantName"] = variantValue
        } catch (_: Throwable) {
        }
        AnalyticsEngine.getInstance().pushEvent("offerDiscoverycustInfoProceed", params)
    }

    fun sendOfferDiscoveryPaymentLoadedEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("offerDiscoveryPaymentLoaded", params)
    }

    /**
     * Apart from userType, the only field sent is the caller's error description, passed as given.
     */
    fun sendCustInfoABErrorEvent(errorDesc: String) {
        val params = hashMapOf<String, Any?>()
        params["userType"] = AuthUtils.getUserType()
        params["errorDesc"] = errorDesc
        AnalyticsEngine.getInstance().pushEvent("CIAB_CIValidationError", params)
    }

    fun sendCustInfoABLoadEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("CIAB_CILoaded", params)
    }

    fun sendCustInfoABPaymentEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("CIAB_PaymentLoaded", params)
    }

    fun sendCustInfoABProceedEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("CIAB_CIProceed", params)
    }

    /**
     * Sent under the CIAB_WhatsappToggleoff name. The method does not check the toggle state
     * itself.
     */
    fun sendCustInfoABWhastappEvent() {
        val params = hashMapOf<String, Any?>("userType" to AuthUtils.getUserType())
        AnalyticsEngine.getInstance().pushEvent("CIAB_WhatsappToggleoff", params)
    }

    /**
     * Loyalty pass events send no userType. The display event sends only src, and the three click
     * events below push the event name alone.
     */
    fun sendLoyaltyPassDisplayEvent(src: String) {
        val params = hashMapOf("src" to src)
        AnalyticsEngine.getInstance().pushEvent("redpassdisplay", params)
    }

    fun sendLoyaltyPassKnowMoreClickEvent() {
        AnalyticsEngine.getInstance().pushEvent("redpassknowmoreclick")
    }

    fun sendLoyaltyPassBuyNowEvent() {
        AnalyticsEngine.getInstance().pushEvent("redpassbuynow")
    }

    fun sendLoyaltyPassBuyNowBottomSheetEvent() {
        AnalyticsEngine.getInstance().pushEvent("redpassbottomsheetbuynow")
    }
}
