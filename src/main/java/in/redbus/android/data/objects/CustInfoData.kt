package `in`.redbus.android.data.objects

import `in`.redbus.android.buspass.data.BusPassPoko
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest

/**
 * What the customer-info screen hands to the booking flow: the passengers of this booking and the
 * choices made on the screen. Every field other than the passengers starts at a fixed default until
 * set.
 */
class CustInfoData(var passengers: ArrayList<BusCreteOrderRequest.Passenger>) {
    var travelsName: String? = null
    var isRAPShown: Boolean = false
    var isEmailOptin: Boolean = false
    var dpIdentifier: String? = null
    var bpIdentifier: String? = null
    var bpIdentifierName: String? = null
    var dpIdentifierName: String? = null
    var isBusPassInFunnel: Boolean = false
    var isBusPassFunnel: Boolean = false
    var busPassPackage: BusPassPoko.Pass? = null
    var addonInFunnel: Boolean = false
    var isAddonSelected: Boolean = false
    var isAddonCoverGeniusPlanSelected: Boolean = false
    var isAddonTravelProtectionPlanSelected: Boolean = false
    var isAddonInsuranceSelected: Boolean = false
    var insuranceId: String = ""
    var genericPromotion: GenericPromotion? = null
    var isRefundInsuranceSelected: Boolean = false
    var isLoyaltyPass: Boolean = false
    var isStageCarrier: Boolean = false
    var isMobilePreFilled: Boolean = false
    var isCityStatePrefilled: Boolean = false
    var isCustInfoGuideLinesOptIn: Boolean = false
    var isBPDPCoupon: Boolean = false
    /** Starts as true, so the WhatsApp opt-in is on unless something clears it. */
    var isOptInForWhatsApp: Boolean = true
    /** A ferry booking pays as item type "FERRY", every other one as "BUS". */
    var isFerryFlow: Boolean = false
    val itemType: String get() = if (isFerryFlow) "FERRY" else "BUS"
    var journeyType: String? = "ONWARD"
    /** The seat preference chosen for a bus without a seat layout, passed on to payment. */
    var noSeatLayoutSeatPreference: String? = null
}
