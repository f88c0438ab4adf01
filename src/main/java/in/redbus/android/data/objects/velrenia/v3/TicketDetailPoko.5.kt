/*
 * Holds the full details of one booked ticket in a single immutable record. It covers fares and
 * charges, boarding and dropping points, passengers, operator and vehicle data, add-ons,
 * reschedule and cancellation data, and many feature flags. Each property is filled from the JSON
 * key named in its @SerializedName annotation, or from the property's own name where there is
 * none. Nested values are held as other response types such as BPDetailsPoko, PassengerDetailPoko
 * and TicketFarePoko. Only flexiReschedule is a var, so it is the one property that can be
 * reassigned after the object is built.
 */
package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReferAndEarnDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReturnTripCardDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.WhatsAppSendTicketDetails

/**
 * JSON keys are matched exactly and case-sensitively, and the key casing varies: "PnrNo" and
 * "TicketNo" are PascalCase, while "ticketFare" and "seatNos" are camelCase. Several properties
 * are mapped to keys with different names, for example transactionCharge to "gatewayFee",
 * rbProgram to "AirportTransferMetroId", reportIssue to "feedBackReasons", dpCountry to
 * "destinationCountry" and arrCountry to "originCountry". Renaming one of these properties does
 * not change the mapping, but editing an annotation does. Gson fills properties typed Any? with
 * its generic maps, lists, strings or doubles. Because the class has no no-argument constructor,
 * Gson builds it without running the Kotlin constructor. In that case a missing key leaves its
 * property null, zero or false even when the Kotlin type is non-null or a default such as
 * isFromLocalDb = false is declared.
 */
data class TicketDetailPoko(
	val isFromLocalDb: Boolean? = false,

	@SerializedName("AdviceTips")
	val adviceTips: List<String>?,

	@SerializedName("AmountReceived")
	val amountReceived: Float,

	@SerializedName("BOContact")
	val boContact: String,

	@SerializedName("BPDetails")
	val bPDetails: BPDetailsPoko,

	@SerializedName("BoardingPoint")
	val boardingPoint: String,

	@SerializedName("BusType")
	val busType: String,

	@SerializedName("CancellationPolicy")
	val cancellationPolicy: String,

	@SerializedName("Country")
	val country: String,

	@SerializedName("DPDetails")
	val dPDetails: DPDetailsPoko,

	@SerializedName("DateOfIssue")
	val dateOfIssue: String,

	@SerializedName("DateOfIssueWithTime")
	val dateOfIssueWithTime: String,

	@SerializedName("Destination")
	val destination: String,

	@SerializedName("DestinationId")
	val destinationId: String,

	@SerializedName("Discount")
	val discount: Float,

	@SerializedName("EmailId")
	val emailId: String,

	@SerializedName("FareAdjustment")
	val fareAdjustment: Float,

	@SerializedName("FirstBoardingTime")
	val firstBoardingTime: String,

	@SerializedName("FirstBoardingTimeInMin")
	val firstBoardingTimeInMin: Int,

	@SerializedName("IDNumber")
	val iDNumber: Any?,

	@SerializedName("IDType")
	val iDType: Any?,

	@SerializedName("InsuranceCharges")
	val insuranceCharges: Float,

	@SerializedName("InventoryType")
	val inventoryType: String,

	@SerializedName("IsCityExpress")
	val isCityExpress: Boolean,

	@SerializedName("IsGPSEnabled")
	val isGPSEnabled: Boolean,

	@SerializedName("IsMTicket")
	val isMTicket: Boolean,

	@SerializedName("IsMimenabled")
	val isMimenabled: Boolean,

	@SerializedName("JourneyDate")
	val journeyDate: String,

	@SerializedName("MobileNo")
	val mobileNo: String,

	@SerializedName("Name")
	val name: String,

	@SerializedName("NoofSeats")
	val noofSeats: String,

	@SerializedName("Notes")
	val notes: List<String>?,

	@SerializedName("OperatorId")
	val operatorId: String,

	@SerializedName("OrderId")
	val orderId: String,

	@SerializedName("PassengerDetails")
	val passengerDetails: List<PassengerDetailPoko>,

	@SerializedName("PnrNo")
	val pnrNo: String,

	@SerializedName("PrimaryBoardingTime")
	val primaryBoardingTime: String,

	@SerializedName("ReportingTime")
	val reportingTime: String,

	@SerializedName("RouteId")
	val routeId: String,

	@SerializedName("SalesChannel")
	val salesChannel: String,

	val seatGenderCSV: String?,

	@SerializedName("seatNos")
	val seatNos: String,

	@SerializedName("Source")
	val source: String?,

	@SerializedName("SourceId")
	val sourceId: String?,

	@SerializedName("ticketFare")
	val ticketFare: TicketFarePoko?,

	@SerializedName("TicketNo")
	val ticketNo: String?,

	val ticketStatus: String?,

	@SerializedName("TotalAmountPaid")
	val totalAmountPaid: Float,

	@SerializedName("gatewayFee")
	val transactionCharge: Float,

	val transactionId: String?,

	@SerializedName("TravelDuration")
	val travelDuration: String?,

	@SerializedName("travelName")
	val travelsName: String?,

	@SerializedName("VehicleNo")
	val vehicleNo: String,

	@SerializedName("Weather")
	val weather: List<String>?,

	@SerializedName("yBOperatorId")
	val yBOperatorId: String?,

	@SerializedName("yBServiceId")
	val yBServiceId: String?,

	@SerializedName("zcafe")
	val zcafe: Any?,

	@SerializedName("AmenitiesItems")
	val amenities: List<Int>,

	@SerializedName("bookingCustomerDetails")
	val bookingCustomerDetails: BookingCustomerDetailsPoko?,

	@SerializedName("concession")
	val concession: Float,

	@SerializedName("customerPriceBreakUp")
	val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

	@SerializedName("DefaultDriverDetail")
	val driverDetails: DriverCard?,

	@SerializedName("droppingPointName")
	val droppingPoint: String?,

	val insuranceProviderName: String?,

	@SerializedName("isCancellablePostJourney")
	val isCancellablePostJourney: Boolean,

	@SerializedName("isOTGEnable")
	val isOTGEnable: Boolean,

	@SerializedName("isPartialCancellationAllowed")
	val isPartialCancellationAllowed: Boolean?,

	@SerializedName("isPhoneBookingSpecial")
	val isPhoneBookingSpecial: String,

	@SerializedName("isReschedulable")
	val isReschedulable: Boolean,

	@SerializedName("isRescheduled")
	val isRescheduled: Boolean,

	@SerializedName("isShortRouteFlow")
	val isShortRouteFlow: Boolean,

	@SerializedName("reschedulePolicy")
	val reschedulePolicy: Any?,

	val reschedulingFor: String?,

	val seatWisePnr: Any?,

	val serviceGurantee: Any?,

	@SerializedName("serviceId")
	val serviceId: String?,

	val tripId: Any?,

	@SerializedName("uuid")
	val uuid: String?,

	@SerializedName("orderUuid")
	val orderUuid: String?,

	@SerializedName("vDepTime")
	val vDepTime: String?,

	@SerializedName("packageData")
	val packageInfo: PackageInfo? = null,

	val itineraryData: ItineraryData? = null,

	@SerializedName("gemItemDetailScreenTips")
	val gemTips: List<String>?,

	val groupChatDetails: GroupChatDetailPoko? = null,

	@SerializedName("IsMetroRoundTrip")
	val isAirportTransferRoundTrip: String?,

	@SerializedName("AirportTransferExpDateTime")
	val airportTransferExpiryDate: String?,

	@SerializedName("travelTips")
	val travelTips: TravelTipsPoko?,

	@SerializedName("IsBookedViaCoupon")
	val isBookedViaCoupon: Boolean? = false,

	@SerializedName("Addons")
	val addons: List<AddonOrderDetailResponse>? = null,

	@SerializedName("AddonIds")
	val addonIds: List<String>? = null,

	@SerializedName("AirportTransferMetroId")
	val rbProgram: Int? = null,

	@SerializedName("isReturnOfferApplied")
	val isReturnOfferApplied: Boolean,

	@SerializedName("returnOfferDetail")
	val returnOfferDetail: ReturnOfferDetailPoko?,

	@SerializedName("wakeUpCall")
	val wakeUpCallStatus: Int,

	@SerializedName("VelreNiaItemOrder")
	val velreNiaItemOrder: List<Int>?,

	@SerializedName("isRTC")
	val isRtc: Boolean,

	@SerializedName("operatorFeatures")
	val operatorFeatures: List<OperatorFeature>?,

	@SerializedName("socialDistance")
	val socialDistance: SocialDistance?,

	val message: String?,

	val arrLocTimeZone: String?,

	val arrLocalTime: String?,

	val gateCloseTime: String?,

	@SerializedName("IsFerryRT")
	val isFerryRT: Boolean?,

	val ferryReturnData: FerryReturnData?,

	val safetyPlusAudit: SafetyPlusAuditResponse?,

	@SerializedName("SLImageURL")
	val SLImageURL: String?,

	val customGeoPointList: List<CustomGeoPoint>?,

	@SerializedName("terminalRefNo")
	val terminalRefNo: String?,

	@SerializedName("terminalRefInstructionSet")
	val terminalRefInstructionSet: String?,

	@SerializedName("itemsRules")
	val itemsRules: List<ItemRule>,

	val qrCodeUrl: String?,

	val busPassInfo: BusPassInfo?,

	@SerializedName("isBoardingPass")
	val isBoardingPass: Boolean,

	@SerializedName("flexiReschedule")
	var flexiReschedule: FlexiReschedule?,

	val gaTag: String?,

	val serviceNotes: ServiceNotes?,

	@SerializedName("temperature")
	val temperature: Temperature?,

	@SerializedName("referralMsgWidgetData")
	val referAndEarnDetails: ReferAndEarnDetails?,

	@SerializedName("discounts")
	val discountComponent: List<DiscountComponent>?,

	val primoVideo: PrimoVideo?,

	@SerializedName("isRestStop")
	val isRestStop: Int,

	val rzone: Boolean? = false,

	val travelProtectionPlan: TravelProtectionPlan?,

	val tPPCancellationRefTime: String?,

	val cancellationInitiatedTime: String?,

	val insuranceData: MPaxResponse.insuranceData? = null,

	val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,

	@SerializedName("returnTripOfferApplied")
	val returnTripCardDetails: ReturnTripCardDetails?,

	val crossSellBusPassDetails: CrossSellBusPassDetails?,

	@SerializedName("garveVoContextIdList")
	val garveVoContextIdList: List<String>?,

	val cancellationType: String?,

	@SerializedName("feedBackReasons")
	val reportIssue: List<String>,

	@SerializedName("coverGeniusPlan")
	val coverGeniusPlan: CoverGenius?,

	val cGCancellationRefTime: String?,

	@SerializedName("partnersOfferConfig")
	val partnerOfferDetails: PartnerOfferDetails?,

	val snackBarContextId: String?,

	@SerializedName("isInsuranceOpted")
	val isInsuranceOpted: Boolean? = false,

	@SerializedName("orderFlexiRescheduleDetails")
	val rescheduleRefundDetails: RescheduleRefundDetails?,

	@SerializedName("currentRescheduleCharge")
	val currentRescheduleCharge: String?,

	@SerializedName("destinationCountry")
	val dpCountry: String?,

	@SerializedName("originCountry")
	val arrCountry: String?,

	val layOverData: LayOverData? = null,

	@SerializedName("isStageCarriage")
	val isStageCarrier: Boolean
)
