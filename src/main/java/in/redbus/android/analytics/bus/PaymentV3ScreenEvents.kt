/*
 * Turns payment-screen moments (pay now, confirmation popup, gateway health, seat release, payment
 * status changes, offers, wallet balances, and Kredivo, Cred, tokenisation and login steps) into
 * analytics events. Every method is independent: it builds a fresh map of string keys and hands
 * it, with a fixed event name, to the shared AnalyticsEngine singleton, or sends a bare event with
 * no map. No state is kept between calls, so methods may be called in any order. Most payloads
 * carry "uxEventType" and "page" keys alongside event-specific fields.
 */
package `in`.redbus.android.analytics.bus

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.BusinessUnit
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Utils

/**
 * Holds no fields; each call reads only its arguments, the clock and the static helpers it names.
 */
class PaymentV3ScreenEvents {

    companion object {
        /**
         * Used as the "category" value by the category/action/label events below.
         */
        val NEW_PAYMENT = "New Payment"
        val NATIVE_TOKENIZATION = "Native Tokenisation"
        val LOGIN_STATUS = "Login Status"
        val PAY_NOW_EVENT_NAME = "final_payment"
        /**
         * Only sendNativeTokenizationEvents reads this; sendCredEvent and sendLoginStatusEvent
         * read BusScreenEvents.GENERIC_EVENT_NAME instead.
         */
        val GENERIC_EVENT_NAME = "bus_event"
    }

    /**
     * A null map sends the event through the no-parameter pushEvent overload rather than with an
     * empty map.
     */
    fun sendEvent(name: String, map: Map<String, Any>? = null) {
        map?.let {
            AnalyticsEngine.getInstance().pushEvent(name, it)
        } ?: run {
            AnalyticsEngine.getInstance().pushEvent(name)
        }
    }

    fun sendPayNowEvent(
        offerCode: String?,
        isInsuranceSelected: Boolean,
        selectedPaymentInstrument: GenericPaymentData?,
        orderInfoState: OrderInfoState, lob: BusinessUnit
    ) {
        // Only the first entry of itemInfo is read for route, bus and passenger fields. Any
        // missing link in a chain falls back to "" or 0, so every key in the payload is always
        // present.
        val srcName = orderInfoState.response?.itemInfo?.get(0)?.srcName ?: ""
        val dstName = orderInfoState.response?.itemInfo?.get(0)?.dstName ?: ""
        val data = hashMapOf<String, Any>().apply {
            put("payment_instrument", selectedPaymentInstrument?.paymentInstrumentName ?: "")
            put("offer_applied", offerCode ?: "No Coupon Applied")
            put("insurance", isInsuranceSelected)
            put("bus_type", orderInfoState.response?.itemInfo?.get(0)?.busType ?: "")
            put(
                "bus_operator",
                orderInfoState.response?.itemInfo?.get(0)?.travelsName ?: ""
            )
            // Joins the two names with an underscore: "A" and "B" give "A_B"; if both are missing
            // the value is "_".
            put("source_destination", srcName + "_" + dstName)
            // Sends the count of passengers on the first item, or 0 when there is no passenger
            // list.
            put("seats_selected", orderInfoState.response?.itemInfo?.get(0)?.passengers?.size ?: 0)
            put("red_deal_discount", orderInfoState.response?.redDealDiscount ?: 0)
            put(
                "total_fare",
                orderInfoState.response?.orderFareSplitResponse?.totalFare ?: 0
            )
            put(
                "RB_wallet_used",
                orderInfoState.response?.orderFareSplitResponse?.totalWalletUsed ?: 0
            )
            put(
                "RB_wallet_balance",
                orderInfoState.response?.walletResponse?.totalWalletBalance ?: 0
            )
            put("currency", orderInfoState.response?.walletResponse?.currency ?: "")
            put(
                "signin_status",
                AuthUtils.isUserSignedIn().ternary("LoggedIn") ?: "Guest"
            )
            put("user_id", Utils.getAndroidId())
            put("lob", lob.name)
            put("boardingTime", orderInfoState.response?.itemInfo?.get(0)?.bpTime ?: "")
            put("departureTime", orderInfoState.response?.itemInfo?.get(0)?.dpTime ?: "")
            put("doj", orderInfoState.response?.itemInfo?.get(0)?.doj ?: "")
        }

        AnalyticsEngine.getInstance().pushEvent(PAY_NOW_EVENT_NAME, data)
    }

    // type: 1 = popup displayed, 2 = confirmed, 3 = cancelled
    fun payNowConfirmation(instrumentName: String, type: Int) {
        val hashMap = hashMapOf<String, Any>().apply {
            put("instrumentName", instrumentName)
            put("uxEventType", "OnScreenLoad")
            put("page", "Payment")
        }

        // userType is added after the fixed keys; the map is then sent under one of three event
        // names chosen by type.
        val userType = AuthUtils.getUserType()
        hashMap["userType"] = userType

        // Any type other than 1, 2 or 3 matches no branch, so the map is built but nothing is
        // sent.
        when (type) {
            1 -> AnalyticsEngine.getInstance().pushEvent("PayNowPopupDisplayed", hashMap)
            2 -> AnalyticsEngine.getInstance().pushEvent("PayNowPopupConfirmed", hashMap)
            3 -> AnalyticsEngine.getInstance().pushEvent("PayNowPopupCancelled", hashMap)
        }
    }

    /**
     * isPreferredInstrument defaults to false, so callers that omit it report the instrument as
     * not preferred.
     */
    fun healthCheckEvent(instrumentName : String,healthStatus:String,isPreferredInstrument:Boolean = false){
        val hashMap = hashMapOf<String, Any>()
        hashMap["instrumentName"] = instrumentName
        hashMap["IsPreferredInstrument"] = isPreferredInstrument
        hashMap["healthStatus"] = healthStatus
        hashMap["uxEventType"] = "OnScreenLoad"
        hashMap["page"] = "Payment"
        AnalyticsEngine.getInstance().pushEvent("PG_Health", hashMap)
    }

    fun sendSeatReleaseEvent(isReleased: Boolean) {
        val hashMap = hashMapOf<String, Any>()
        // The Boolean is sent as the string "Yes" or "No", not as true/false.
        val value: String = if (isReleased) "Yes" else "No"
        hashMap["status"] = value
        AnalyticsEngine.getInstance().pushEvent("SeatRelease", hashMap)
    }

    fun sendPayAtBusDisplayEvent() {
        val hashMap = hashMapOf(
            "uxEventType" to "OnScreenLoad",
            "page" to "Payment",
        )
        AnalyticsEngine.getInstance().pushEvent("payAtBusOptionDisplay", hashMap)
    }

    /**
     * This method and the next two send the same five keys and differ only in event name.
     * timeStamp is epoch milliseconds at the moment of the call.
     */
    fun paymentStatusOnResumedEvent(orderId: String, paymentStatus: String) {
        val hashMap = hashMapOf<String, Any>().apply {
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("paymentStatus", paymentStatus)
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("paymentStatusOnResumed", hashMap)
    }

    fun paymentStatusOnStopEvent(orderId: String, paymentStatus: String) {
        val hashMap = hashMapOf<String, Any>().apply {
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("paymentStatus", paymentStatus)
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("paymentStatusOnStop", hashMap)
    }

    fun transactionFinalStatusEvent(orderId: String, paymentStatus: String) {
        val hashMap = hashMapOf<String, Any>().apply {
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("paymentStatus", paymentStatus)
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("transactionFinalStatus", hashMap)
    }

    /**
     * The map is created empty and then filled by apply on the same instance.
     */
    fun transactionProcessingScreenBackClickAction(orderId: String) {
        val hashMap = hashMapOf<String, Any>()
        hashMap.apply {
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance()
            .pushEvent("transactionProcessingBackClicked", hashMap)
    }

    /**
     * selectionType and selectedPaymentInstrumentName are passed through unchanged. The payload
     * has no paymentStatus key, unlike the status events above.
     */
    fun sendCancelTransactionClickAction(
        orderId: String,
        selectedPaymentInstrumentName: String,
        selectionType: String
    ) {
        val hashMap = hashMapOf<String, Any>()
        hashMap.apply {
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("uxEventType", "OnClick")
            put("page", "Payment")
            put("selectionType", selectionType)
            put("selectedPaymentInstrumentName", selectedPaymentInstrumentName)
        }

        AnalyticsEngine.getInstance()
            .pushEvent("userAbortedOngoingTransaction", hashMap)
    }

    fun sendPSEBrowserTypeEvent(orderId: String, url: String, extras: HashMap<String, Any>) {
        val hashMap = hashMapOf<String, Any>().apply {
            // extras are copied first, so the fixed keys written after them win. An extras entry
            // named "page" or "orderId" is overwritten by "Payment" or the orderId argument.
            putAll(extras)
            put("timeStamp", System.currentTimeMillis())
            put("orderId", orderId)
            put("url", url)
            put("uxEventType", "openScreen")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("PSEBrowserType", hashMap)
    }

    fun sendFpayAppNotInstalledEvent() {
        val hashMap = hashMapOf(
            "uxEventType" to "view",
            "page" to "Payment"
        )
        AnalyticsEngine.getInstance().pushEvent("fpayAppNotInstalledEvent", hashMap)
    }

    /**
     * The four Double amounts are sent as given, with no rounding or currency.
     */
    fun sendGftEventOnPaymentPageLoad(
        coreCashBalance: Double,
        offerCashBalance: Double,
        offerWalletUsable: Double,
        coreWalletUsable: Double
    ) {
        // Key names keep the exact spellings shown, camelCase for balances and snake_case for
        // usable amounts.
        val hashMap = HashMap<String, Any>()
        hashMap["coreCashBalance"] = coreCashBalance
        hashMap["offerCashBalance"] = offerCashBalance
        hashMap["offer_wallet_usable"] = offerWalletUsable
        hashMap["core_wallet_usable"] = coreWalletUsable
        hashMap["uxEventType"] = "OnScreenLoad"
        hashMap["page"] = "Payment"
        AnalyticsEngine.getInstance().pushEvent("gft_rebook_custinfo", hashMap)
    }

    fun sendRoundTripPaymentPageShown() {
        val hashMap = hashMapOf<String, Any>()
        // Always true; the event itself marks that the round-trip payment page was shown.
        hashMap["isPaymentPageShown"] = true
        AnalyticsEngine.getInstance().pushEvent("roundTripPaymentPageLaunched", hashMap)
    }

    @Deprecated("")
    fun dynamicOffersApplied(offerCode: String, status: String) {
        // hashMapOf with two String pairs makes a HashMap<String, String>, so only String values
        // can be added by the apply block.
        val hashMap = hashMapOf("OfferCode" to offerCode, "OfferStatus" to status).apply {
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("DynamicOffersApplyTap", hashMap)
    }

    @Deprecated("")
    fun dynamicOfferBackButtonOfferApplied(offerCode: String) {
        // Sends only the offer code, with no uxEventType or page keys.
        val hashMap = hashMapOf("OfferCode" to offerCode)
        AnalyticsEngine.getInstance().pushEvent("DynamicOfferBackButtonOfferApplied", hashMap)
    }

    @Deprecated("")
    fun dynamicOfferBackButtonOfferAvailable(offerCode: String) {
        val hashMap = hashMapOf("OfferCode" to offerCode)
        AnalyticsEngine.getInstance().pushEvent("DynamicOfferBackButtonOfferAvailable", hashMap)
    }

    @Deprecated("")
    fun dynamicOffersAvailable() {
        // Tagged OnApiSuccess rather than OnClick, marking offers reported after an API response.
        val hashMap = hashMapOf("uxEventType" to "OnApiSuccess", "page" to "Payment")
        AnalyticsEngine.getInstance().pushEvent("DynamicOffersAvailable", hashMap)
    }

    @Deprecated("")
    fun dynamicOffersBackButtonTap() {
        val hashMap = HashMap<String, Any>()
        hashMap.apply {
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("DynamicOfferBackButtonTap", hashMap)
    }

    @Deprecated("")
    fun dynamicOffersRemoved(offerCode: String) {
        val hashMap = hashMapOf("OfferCode" to offerCode).apply {
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("DynamicOffersRemoveTap", hashMap)
    }

    @Deprecated("")
    fun dynamicOffersTap(offerCodeList: String) {
        // The whole offerCodeList string goes into the single "OfferCode" key; it is not split.
        val hashMap = hashMapOf("OfferCode" to offerCodeList).apply {
            put("uxEventType", "OnClick")
            put("page", "Payment")
        }
        AnalyticsEngine.getInstance().pushEvent("ViewDynamicOffersTap", hashMap)
    }

    /**
     * A null response sends nothing.
     */
    fun onOfferResponseReceived(response: BusGetOrderV3Response.OfferResponse?) {
        if (response != null) {
            // applyStatus is taken from offerData.response, which is dereferenced without a null
            // check once response itself is non-null.
            val hashMap = hashMapOf("applyStatus" to response.offerData.response).apply {
                put("uxEventType", "OnApiCall")
                put("page", "Payment")
            }
            AnalyticsEngine.getInstance().pushEvent("OfferCodeApplyStatus", hashMap)
        }
    }

    fun kredivoCustViewed() {
        // This and the three Kredivo methods below send bare events with no parameters. The event
        // names are sent exactly as written.
        AnalyticsEngine.getInstance().pushEvent("KredivoCustViewed")
    }

    fun kredivoRegistrationNextClicked() {
        AnalyticsEngine.getInstance().pushEvent("KredivoCustNextClicked")
    }

    fun kredivoPlansViewed() {
        AnalyticsEngine.getInstance().pushEvent("kredivoPlansViewed")
    }

    fun kredivoPlansContinueClicked() {
        AnalyticsEngine.getInstance().pushEvent("KredivoPlansContinueClicked")
    }

    /**
     * Sends the shared category/action/label schema, with category fixed to NEW_PAYMENT and action
     * and label given by the caller.
     */
    fun sendCredEvent(action: String, label: String) {
        val hashMap = hashMapOf<String, Any>()
        hashMap.apply {
            put("category", NEW_PAYMENT)
            put("action", action)
            put("label", label)
        }
        AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, hashMap)
    }

    fun sendNativeTokenizationEvents(label: String?) {
        // The map allows null values, so a null label is sent as a null "label" entry rather than
        // being left out.
        val hashMap2 = hashMapOf<String, Any?>()
        hashMap2["category"] = NEW_PAYMENT
        hashMap2["action"] = NATIVE_TOKENIZATION
        hashMap2["label"] = label
        AnalyticsEngine.getInstance().pushEvent(GENERIC_EVENT_NAME, hashMap2)
    }

    /**
     * Same schema as sendNativeTokenizationEvents, with action fixed to LOGIN_STATUS and a
     * non-null label.
     */
    fun sendLoginStatusEvent(label: String) {
        val hashMap2 = hashMapOf<String, Any?>()
        hashMap2["category"] = NEW_PAYMENT
        hashMap2["action"] = LOGIN_STATUS
        hashMap2["label"] = label
        AnalyticsEngine.getInstance().pushEvent(BusScreenEvents.GENERIC_EVENT_NAME, hashMap2)
    }

    fun sendDateChangePaymentEvent() {
        val hashMap2 = hashMapOf<String, Any?>()
        hashMap2["uxEventType"] = "OnScreenLoad"
        hashMap2["page"] = "Payment"
        AnalyticsEngine.getInstance().pushEvent("reschedule_payment_launched", hashMap2)
    }

    fun exitDialogSelection(selectionType: String) {
        // Sends the chosen option under "exitDialogCTA" with no page or uxEventType keys.
        val hashMap2 = hashMapOf("exitDialogCTA" to selectionType)
        AnalyticsEngine.getInstance().pushEvent("ExitDialogSelection", hashMap2)
    }

    fun sendRailsPaymentSuccess(instrumentName: String?) {
        val hashMap = hashMapOf<String, Any?>(
            "uxEventType" to "OnScreenLoad",
            "page" to "Payment"
        )
        // paymode is added after construction and may be null, because the map is typed to allow
        // null values.
        hashMap["paymode"] = instrumentName
        AnalyticsEngine.getInstance().pushEvent("rail_payment_success", hashMap)
    }

    fun sendLMBInPayments() {
        // The payload has only the two fixed keys; the event name alone tells this event apart.
        val hashMap2 = hashMapOf(
            "uxEventType" to "OnScreenLoad",
            "page" to "Payment"
        )
        AnalyticsEngine.getInstance().pushEvent("LmbProceedToPayment", hashMap2)
    }

}
