package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.streaks.StreakItemResponse

/**
 * Gson fills these private fields by reflection, so no getters are needed for parsing. If a key is
 * missing, the primitive fields keep JVM defaults: health reads 0 and status reads false. A
 * non-integral health such as 1.5 makes the parse fail instead of being truncated.
 */
data class Audit(
    @SerializedName("health")
    private val health: Int,
    @SerializedName("message")
    private val message: String,
    @SerializedName("status")
    private val status: Boolean
)

/**
 * None of these constructor parameters has a default, so Kotlin creates no no-arg constructor and
 * Gson allocates the object without running any constructor. A key missing from the JSON leaves
 * its field null even though the Kotlin type is non-null. The first read of that field then
 * throws. The same holds for every non-null field in this file whose class lacks all-default
 * parameters.
 */
data class BoardingAddress(
    @SerializedName("LatLong")
    private val latLong: String,
    @SerializedName("LocationId")
    private val locationId: String,
    @SerializedName("LocationName")
    private val locationName: String,
    @SerializedName("LocationTime")
    private val locationTime: String,
    @SerializedName("PrimoBookingId")
    private val primoBookingId: String,
    @SerializedName("PrimoRouteId")
    private val primoRouteId: String,
    @SerializedName("PrimoStageId")
    private val primoStageId: String,
    @SerializedName("isPrimoBoardingPoint")
    private val isPrimoBoardingPoint: Boolean,
    @SerializedName("LandMark")
    private val landMark: String
)

data class Card(
    @SerializedName("addOnType")
    private val addOnType: String,
    @SerializedName("card_redirection_title")
    private val cardRedirectionTitle: String,
    @SerializedName("card_redirection_url")
    private val cardRedirectionUrl: String,
    @SerializedName("card_title")
    private val cardTitle: String,
    @SerializedName("cta_redirection_url")
    private val ctaRedirectionUrl: String,
    @SerializedName("cta_text")
    private val ctaText: String,
    @SerializedName("description")
    private val description: String,
    @SerializedName("direction")
    private val direction: String,
    @SerializedName("display_text")
    private val displayText: String,
    @SerializedName("grad1")
    private val grad1: String,
    @SerializedName("grad2")
    private val grad2: String,
    val uuid: String
)

/**
 * The key "Polices" is matched exactly as written. errors is typed Any?, so Gson builds a map,
 * list, string, boolean or Double from whatever arrives. Any number becomes a Double, so an error
 * code of 404 reads back as 404.0.
 */
data class CancellationPolicy(
    @SerializedName("ResponseCode")
    private val responseCode: Int,
    @SerializedName("Polices")
    private val polices: List<PolicyPoko>,
    @SerializedName("Errors")
    private val errors: Any? = null
)

/**
 * cta is matched by its field name "cta". The null default of operatorNo only applies to Kotlin
 * callers. With cta required there is no no-arg constructor, so Gson leaves a missing OperatorNo
 * null by skipping the constructor, not through the default.
 */
data class Contact(
    @SerializedName("ButtonName")
    private val buttonName: String,
    val cta: String,
    @SerializedName("OperatorNo")
    private val operatorNo: String? = null
)

data class CsgBpOptedFlag(
    @SerializedName("velreNiaCsgOptedInFlag")
    private val velreNiaCsgOptedInFlag: Boolean,
    @SerializedName("oneWayCsgOptedInFlag")
    private val oneWayCsgOptedInFlag: Boolean
)

data class Details(
    @SerializedName("boarding_point_address")
    private val boardingPointAddress: String,
    @SerializedName("callUrl")
    private val callUrl: String,
    @SerializedName("jp_text")
    private val jpText: String,
    @SerializedName("jp_url")
    private val jpUrl: String
)

data class DropPoint(
    @SerializedName("Address")
    private val address: String,
    @SerializedName("arrTime")
    private val arrTime: String,
    @SerializedName("dateDisplay")
    private val dateDisplay: String,
    @SerializedName("dateTitle")
    private val dateTitle: String,
    @SerializedName("formattedTime")
    private val formattedTime: String,
    @SerializedName("ID")
    private val iD: String,
    @SerializedName("LandMark")
    private val landMark: String,
    @SerializedName("LocationName")
    private val locationName: String,
    @SerializedName("LocationTime")
    private val locationTime: String,
    @SerializedName("Num")
    private val num: String,
    @SerializedName("PrimoBookingId")
    private val primoBookingId: String,
    @SerializedName("PrimoRouteId")
    private val primoRouteId: String,
    @SerializedName("PrimoStageId")
    private val primoStageId: String,
    @SerializedName("isPrimoDroppingPoint")
    private val isPrimoDroppingPoint: Boolean
)

data class InsuranceCardPoko(
    @SerializedName("policyHoldersPOSPManual")
    private val policyHoldersPOSPManual: List<String>,
    @SerializedName("title")
    private val title: String
)

/**
 * Every parameter has a default, so Kotlin also emits a no-arg constructor and Gson builds this
 * class through it. Missing keys therefore get the declared nulls.
 */
data class NavigateBPDetails(
    @SerializedName("broadcastReceiver")
    private val broadcastReceiver: RedBroadcastReceiver? = null,
    @SerializedName("intent")
    private val intent: IntentNavigation? = null,
    @SerializedName("scheme")
    private val scheme: String? = null
)

/**
 * An annotation argument must be a compile-time constant, so KEY_NAVIGATE_BP_INTENT_URL has to
 * stay const. Its value is the JSON key. If that key is absent, deeplink is null despite its
 * non-null type.
 */
data class NavigateBPIntentPoko(
    @SerializedName(KEY_NAVIGATE_BP_INTENT_URL)
    val deeplink: String
)

data class NoLegs(
    @SerializedName("BookingId")
    private val bookingId: String,
    @SerializedName("BpCancellationDesc")
    private val bpCancellationDesc: String,
    @SerializedName("BpCancellationTitle")
    private val bpCancellationTitle: String,
    @SerializedName("SBRefundStatus")
    private val sBRefundStatus: String
)

/**
 * addAmountToWallet and paymentMode have no defaults, so there is no no-arg constructor and Gson
 * bypasses the other defaults. They are null anyway, so parsed results match what Kotlin callers
 * get. Only textForAddingAmountToWallet is readable from outside.
 */
data class PaymentInfo(
    @SerializedName("addAmountToWallet")
    private val addAmountToWallet: String?,
    @SerializedName("dateTimeStamp")
    private val dateTimeStamp: String? = null,
    @SerializedName("paymentMode")
    private val paymentMode: String?,
    @SerializedName("paymentStatus")
    private val paymentStatus: String? = null,
    @SerializedName("textForAddingAmountToWallet")
    val textForAddingAmountToWallet: String? = null
)

/**
 * StartMinute and EndMinute are Ints that default to 0 when missing, and Charge defaults to 0.0. A
 * missing value cannot be told apart from a real zero.
 */
data class PolicyPoko(
    @SerializedName("BPType")
    private val bPType: String,
    @SerializedName("Bpremarks")
    private val bpremarks: String,
    @SerializedName("Charge")
    private val charge: Double,
    @SerializedName("Dptremarks")
    private val dptremarks: String,
    @SerializedName("EndMinute")
    private val endMinute: Int,
    @SerializedName("IsPercentage")
    private val isPercentage: Boolean,
    @SerializedName("StartMinute")
    private val startMinute: Int
)

data class PrimoVideo(
    @SerializedName("url")
    private val url: String
)

/**
 * cta is read from the key "cta" by field name. The rules stated above Contact apply here too.
 */
data class Share(
    @SerializedName("ButtonName")
    private val buttonName: String,
    val cta: String,
    @SerializedName("IconURL")
    private val iconURL: String? = null
)

data class ShowFreebies(
    @SerializedName("Freebie")
    private val freebie: String,
    @SerializedName("IconId")
    private val iconId: Int,
    @SerializedName("Text")
    private val text: String
)

/**
 * PassengerDetails, Weather, ReportIssue and serviceGurantee reuse keys that also appear in
 * TicketsInfo. They do not clash because Gson checks names per class, and two fields with one key
 * in the same class would make Gson throw. The same "serviceGurantee" key parses as Any? here but
 * as List<ServiceGurantee> in TicketsInfo.
 */
data class TicketDetailPoko(
    @SerializedName("PassengerDetails")
    private val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName("Weather")
    private val weather: List<String>? = null,
    @SerializedName("serviceGurantee")
    private val serviceGurantee: Any? = null,
    @SerializedName("ReportIssue")
    private val reportIssue: List<String>? = null
) {

    // TicketsInfo is nested, not inner, so it holds no reference to TicketDetailPoko and Gson can
    // build it on its own. Its Any? fields arrive as untyped maps, lists or Doubles. The Double
    // fields TotalAmountPaid, TransactionCharge, RebookRefund and PlayStoreRating read 0.0 when
    // missing, as wakeUpCall reads 0. Both rneDetails and ReturnOfferDetails use
    // ReturnOfferDetailPoko under separate keys.
    data class TicketsInfo(
        @SerializedName("NavigateBPDetails")
        private val navigateBPDetails: Any? = null,
        @SerializedName("NoofSeats")
        private val noofSeats: String,
        @SerializedName("Notes")
        private val notes: Any? = null,
        @SerializedName("offerSplit")
        private val offerSplit: OfferSplit,
        @SerializedName("OperatorId")
        private val operatorId: String,
        @SerializedName("operatorName")
        private val operatorName: String,
        @SerializedName("OrderId")
        private val orderId: String,
        @SerializedName("orderUuid")
        private val orderUuid: String,
        @SerializedName("packageInfo")
        private val packageInfo: PackageInfo? = null,
        @SerializedName("partnerOffers")
        private val partnerOffers: PartnerOfferDetails? = null,
        @SerializedName("PassengerDetails")
        private val passengerDetails: List<PassengerDetailPoko>,
        @SerializedName("perzGender")
        private val perzGender: Any? = null,
        @SerializedName("PlayStoreRating")
        private val playStoreRating: Double,
        @SerializedName("PnrNo")
        private val pnrNo: String,
        @SerializedName("PrimaryBoardingTime")
        private val primaryBoardingTime: String,
        @SerializedName("primoVideo")
        private val primoVideo: PrimoVideo? = null,
        @SerializedName("QRCodeUrl")
        private val qRCodeUrl: String? = null,
        @SerializedName("RebookRefund")
        private val rebookRefund: Double,
        @SerializedName("refundDetails")
        private val refundDetails: Any? = null,
        @SerializedName("ReportIssue")
        private val reportIssue: List<String>? = null,
        @SerializedName("ReportingTime")
        private val reportingTime: String,
        @SerializedName("reschedulePolicy")
        private val reschedulePolicy: String,
        @SerializedName("RescheduleRefundDetails")
        private val rescheduleRefundDetails: RescheduleRefundDetails? = null,
        @SerializedName("reschedulingFor")
        private val reschedulingFor: String? = null,
        @SerializedName("ReturnOfferDetails")
        private val returnOfferDetails: ReturnOfferDetailPoko,
        @SerializedName("ReturnTripCardDetails")
        private val returnTripCardDetails: Any? = null,
        @SerializedName("rneDetails")
        private val rneDetails: ReturnOfferDetailPoko,
        @SerializedName("RouteId")
        private val routeId: String,
        @SerializedName("rzone")
        private val rzone: Boolean,
        @SerializedName("SLImageURL")
        private val sLImageURL: String? = null,
        @SerializedName("safetyAudit")
        private val safetyAudit: SafetyPlusAuditResponse? = null,
        @SerializedName("SalesChannel")
        private val salesChannel: String,
        @SerializedName("scratchCardData")
        private val scratchCardData: Any? = null,
        @SerializedName("SeatGenderCSV")
        private val seatGenderCSV: String,
        @SerializedName("SeatNos")
        private val seatNos: String,
        @SerializedName("seatWisePnr")
        private val seatWisePnr: Any? = null,
        @SerializedName("serviceGurantee")
        private val serviceGurantee: List<ServiceGurantee>,
        @SerializedName("serviceId")
        private val serviceId: String,
        @SerializedName("serviceNotes")
        private val serviceNotes: ServiceNotes? = null,
        @SerializedName("showTTDCard")
        private val showTTDCard: Boolean,
        @SerializedName("skywayAddon")
        private val skywayAddon: Any? = null,
        @SerializedName("socialDist")
        private val socialDist: SocialDistance? = null,
        @SerializedName("Source")
        private val source: String,
        @SerializedName("sourceCityName")
        private val sourceCityName: String? = null,
        @SerializedName("SourceId")
        private val sourceId: String,
        @SerializedName("streak")
        private val streak: StreakItemResponse? = null,
        @SerializedName("svcNotes")
        private val svcNotes: Any? = null,
        @SerializedName("TPPCancellationRefTime")
        private val tPPCancellationRefTime: String? = null,
        @SerializedName("temperature")
        private val temperature: Temperature? = null,
        @SerializedName("TerminalRefInstructionSet")
        private val terminalRefInstructionSet: Any? = null,
        @SerializedName("TerminalRefNo")
        private val terminalRefNo: String? = null,
        @SerializedName("terminalTicketNumber")
        private val terminalTicketNumber: String? = null,
        @SerializedName("TicketFare")
        private val ticketFare: TicketFarePoko,
        @SerializedName("TicketNo")
        private val ticketNo: String,
        @SerializedName("TicketStatus")
        private val ticketStatus: String,
        @SerializedName("TotalAmountPaid")
        private val totalAmountPaid: Double,
        @SerializedName("TransactionCharge")
        private val transactionCharge: Double,
        @SerializedName("TransactionId")
        private val transactionId: String,
        @SerializedName("transportMode")
        private val transportMode: Any? = null,
        @SerializedName("TravelDuration")
        private val travelDuration: String,
        @SerializedName("travelTips")
        private val travelTips: TravelTipsPoko? = null,
        @SerializedName("TravelsName")
        private val travelsName: String,
        @SerializedName("tripId")
        private val tripId: Any? = null,
        @SerializedName("uuid")
        private val uuid: String,
        @SerializedName("vDepTime")
        private val vDepTime: String,
        @SerializedName("VehicleNo")
        private val vehicleNo: String? = null,
        @SerializedName("viewDetails")
        private val viewDetails: Any? = null,
        @SerializedName("wakeUpCall")
        private val wakeUpCall: Int,
        @SerializedName("Weather")
        private val weather: List<String>? = null,
        @SerializedName("WhatsAppSendTicketDetails")
        private val whatsAppSendTicketDetails: WhatsAppSendTicketDetails? = null,
        @SerializedName("YBOperatorId")
        private val yBOperatorId: String? = null,
        @SerializedName("YBServiceId")
        private val yBServiceId: String? = null,
        @SerializedName("Zcafe")
        private val zcafe: Any? = null
    )
}

/**
 * bp_screen_share_allowed is private and reads false when the key is missing. Only deeplink and
 * packageName are visible to callers.
 */
data class WhiteListedApps(
    @SerializedName("bp_screen_share_allowed")
    private val bpScreenShareAllowed: Boolean,
    @SerializedName("deeplink")
    val deeplink: String,
    @SerializedName("package_name")
    val packageName: String
)

data class BannerInfo(
    @SerializedName("offer_code")
    private val offerCode: String?,
    @SerializedName("screen_name")
    private val screenName: String?,
    @SerializedName("screen_name_id")
    private val screenNameId: String?
)

/**
 * commAgentId is an Int, so a missing key gives 0 and a non-integral number fails the parse.
 */
data class BestBp(
    @SerializedName("commAgentId")
    val commAgentId: Int,
    @SerializedName("transportCompanyId")
    val transportCompanyId: String,
    @SerializedName("vehicleType")
    val vehicleType: String
)

data class TrackingSystemInfo(
    @SerializedName("DeviceType")
    private val deviceType: String,
    @SerializedName("EntryType")
    private val entryType: String,
    @SerializedName("Imei")
    private val imei: String,
    @SerializedName("IsIMEIMapped")
    private val isIMEIMapped: Boolean,
    @SerializedName("Message")
    private val message: Any?,
    @SerializedName("SwitchStatus")
    private val switchStatus: Boolean,
    @SerializedName("Timestamp")
    private val timestamp: String
)

data class FreeAddOnCardCouponPoko(
    @SerializedName("category")
    val category: String,
    @SerializedName("cta")
    val cta: String,
    @SerializedName("cta_redirection_url")
    val ctaRedirectionUrl: String,
    @SerializedName("offer_code")
    val offerCode: String,
    @SerializedName("sub_title")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("addOnType")
    val addOnType: String?,
    @SerializedName("card_title")
    val card_title: String?,
    @SerializedName("grad1")
    val grad1: String?,
    @SerializedName("grad2")
    val grad2: String?
)

/**
 * boardingPointIds may hold null elements, so callers must handle them one by one. The cooling
 * period dates stay raw strings and are not parsed or range-checked here. validTripsCount reads 0
 * when missing.
 */
data class PinCodesResponseModal(
    @SerializedName("pinCodeId")
    val pinCodeId: String,
    @SerializedName("boardingPointIds")
    val boardingPointIds: List<String?>,
    @SerializedName("coolingPeriodStartDate")
    val coolingPeriodStartDate: String,
    @SerializedName("coolingPeriodEndDate")
    val coolingPeriodEndDate: String,
    @SerializedName("baseRate")
    val baseRate: Double,
    @SerializedName("validTripsCount")
    val validTripsCount: Int
)

/**
 * The local and GMT boarding times are separate TimeParts taken as sent. Nothing here converts one
 * to the other or checks that they agree.
 */
data class BoardingPointScheduledTimeModal(
    @SerializedName("boardingPointId")
    val boardingPointId: String,
    @SerializedName("providerId")
    val providerId: String,
    @SerializedName("param")
    val param: String,
    @SerializedName("local_boarding_time")
    val localBoardingTime: TimeParts,
    @SerializedName("gmt_boarding_time")
    val gmtBoardingTime: TimeParts
)

/**
 * totalSeats, rows and the two seat grids arrive independently. Nothing here checks that they
 * agree in size, and the upper grid is still parsed when showUpperDeck is false.
 */
data class SeatSelectionModal(
    @SerializedName("totalSeats")
    val totalSeats: Int,
    @SerializedName("isSingleSelection")
    val isSingleSelection: Boolean,
    @SerializedName("rows")
    val rows: List<Row>,
    @SerializedName("lowerSeats")
    val lowerSeats: List<List<String>>,
    @SerializedName("upperSeats")
    val upperSeats: List<List<String>>,
    @SerializedName("gridInfoLowerDeck")
    val gridInfoLowerDeck: GridInfo,
    @SerializedName("gridInfoUpperDeck")
    val gridInfoUpperDeck: GridInfo,
    @SerializedName("showUpperDeck")
    val showUpperDeck: Boolean,
    @SerializedName("layoutName")
    val layoutName: String
)

data class InsuranceDetailsModel(
    @SerializedName("insuranceTitle")
    val insuranceTitle: String,
    @SerializedName("benefits")
    val benefits: List<String>,
    @SerializedName("insuranceOverviewTextValue")
    val insuranceOverviewTextValue: String,
    @SerializedName("insuranceBenefitsTextValue")
    val insuranceBenefitsTextValue: String,
    @SerializedName("importantInstructionsTextValue")
    val importantInstructionsTextValue: String,
    @SerializedName("policyHoldersTextValue")
    val policyHoldersTextValue: String,
    @SerializedName("cta")
    val cta: String,
    @SerializedName("shareText")
    val shareText:String
)

/**
 * rescheduleAllowed is a non-null Boolean, so a missing key reads false. The nullable strings read
 * null.
 */
data class PrefillPincodeDataModel(
    @SerializedName("pinCode")
    val pinCode: String,
    @SerializedName("pinCodeUuid")
    val pinCodeUuid: String?,
    @SerializedName("coolingPeriodMaxDate")
    val coolingPeriodMaxDate: String?,
    @SerializedName("coolingPeriodMinDate")
    val coolingPeriodMinDate: String?,
    @SerializedName("rescheduleAllowed")
    val rescheduleAllowed: Boolean,
    @SerializedName("redTickPnrText")
    val redTickPnrText: String?
)

/**
 * Both check-in times and the address are non-null types. The rule stated above BoardingAddress
 * applies if any key is missing.
 */
data class BpCheckInTimingDetailsModal(
    @SerializedName("gmt_checkin_time")
    val gmtCheckinTime: TimestampInfo,
    @SerializedName("local_checkin_time")
    val localCheckinTime: TimestampInfo,
    @SerializedName("boarding_point_Address")
    val boardingPointAddress: String,
    @SerializedName("boarding_point_location_information")
    val boardingPointLocationInfo: String
)

/**
 * The three flags read false when missing, and qrUrl reads null despite its non-null type.
 */
data class TntrFlowModel(
    @SerializedName("isQrCodeEnabled")
    val isQrCodeEnabled: Boolean,
    @SerializedName("isSignatureEnabled")
    val isSignatureEnabled: Boolean,
    @SerializedName("isStampEnabled")
    val isStampEnabled: Boolean,
    @SerializedName("qrUrl")
    val qrUrl: String
)

/**
 * Every field here is nullable. isSelected is Boolean?, so a missing key gives null rather than
 * false, unlike the plain Boolean fields elsewhere in this file. No parameter has a default, so
 * Kotlin callers must pass all eight.
 */
data class RideReviewShareModal(
    @SerializedName("cta_text")
    val ctaText: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("gradient_code1")
    val gradientCode1: String?,
    @SerializedName("gradient_code2")
    val gradientCode2: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("is_selected")
    val isSelected: Boolean?,
    @SerializedName("cta_redirection_url")
    val ctaRedirectionUrl: String?,
    @SerializedName("type")
    val type: String?
)
