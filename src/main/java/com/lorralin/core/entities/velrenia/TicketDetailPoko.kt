package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.google.gson.Gson

/**
 * Gson fills this class without calling its constructor, because there is no no-argument
 * constructor. Kotlin's null checks therefore never run. A non-null String, list or object
 * property can still hold null when its key is missing or null in the JSON. A missing Boolean, Int
 * or Float reads as false or 0, not as an error. Read non-null properties defensively if the
 * payload may omit them.
 */
data class TicketDetailPoko (

    val isFromLocalDb: Boolean?,
    @SerializedName("ticketsInfo")
    val ticketsInfo: List<TicketsInfo>?,
    @SerializedName("layoverDataItems")
    val layoverDataItems: List<LayoverDataItem>?,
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
    val dPDetails: BPDetailsPoko,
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
    val isGPSEnabled : Boolean,
    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable : Boolean,
    @SerializedName("IsMTicket")
    val isMTicket : Boolean,
    @SerializedName("IsMimenabled")
    val isMimenabled : Boolean,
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
    @SerializedName("SeatGenderCSV")
    val seatGenderCSV: String,
    @SerializedName("SeatNos")
    val seatNos: String,
    @SerializedName("Source")
    val source: String,
    @SerializedName("SourceId")
    val sourceId: String,
    @SerializedName("TicketFare")
    val ticketFare: TicketFarePoko,
    @SerializedName("TicketNo")
    val ticketNo: String,
    @SerializedName("TicketStatus")
    val ticketStatus: String,
    @SerializedName("TotalAmountPaid")
    val totalAmountPaid: Float,
    @SerializedName("TransactionCharge")
    val transactionCharge: Float,
    @SerializedName("TransactionId")
    val transactionId: String,
    @SerializedName("TravelDuration")
    val travelDuration: String,
    @SerializedName("TravelsName")
    val travelsName: String,
    @SerializedName("VehicleNo")
    val vehicleNo: String?,
    @SerializedName("Weather")
    val weather: List<String>?,
    @SerializedName("YBOperatorId")
    val yBOperatorId: String?,
    @SerializedName(value="YBServiceId", alternate = ["ybServiceId"])
    val yBServiceId: String?,
    @SerializedName("Zcafe")
    val zcafe: Any?,
    @SerializedName("amenities")
    val amenities: List<Int>? = null,
    @SerializedName("bookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetailsPoko? = null,
    @SerializedName("concession")
    val concession: Float,
    @SerializedName("customerPriceBreakUp")
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>? = null,
    @SerializedName("driverDetails")
    val driverDetails: DriverCard? = null,
    @SerializedName("droppingPoint")
    val droppingPoint: String = "",
    @SerializedName("insuranceProviderName")
    val insuranceProviderName: String? = null,
    @SerializedName("isCancellablePostJourney")
    val isCancellablePostJourney: Boolean,
    @SerializedName("isOTGEnable")
    val isOTGEnable : Boolean = false,
    @SerializedName("isPartialCancellationAllowed")
    val isPartialCancellationAllowed : Boolean? = null,
    @SerializedName("isPhoneBookingSpecial")
    val isPhoneBookingSpecial: String = "",
    @SerializedName("isReschedulable")
    val isReschedulable: Boolean,
    @SerializedName("isRescheduled") val isRescheduled : Boolean,
    @SerializedName("isShortRouteFlow") val isShortRouteFlow : Boolean,
    @SerializedName("reschedulePolicy")
    val reschedulePolicy: Any? = null,
    @SerializedName("reschedulingFor")
    val reschedulingFor: String? = null,
    @SerializedName("seatWisePnr")
    val seatWisePnr: Any? = null,
    @SerializedName("serviceGurantee")
    val serviceGurantee: Any? = null,
    @SerializedName("serviceId")
    val serviceId: String = "",
    @SerializedName("tripId")
    val tripId: Any? = null,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("orderUuid")
    val orderUuid: String,
    @SerializedName("vDepTime")
    val vDepTime: String,
    @SerializedName("packageInfo") val packageInfo : PackageInfo? = null,
    @SerializedName("ItineraryData") val itineraryData : ItineraryData?,
    @SerializedName("GemTips") val gemTips : List<String>? = null,
    @SerializedName("groupChatdetails") val groupChatDetails : GroupChatDetailPoko? = null,
    @SerializedName("IsMetroRoundTrip") val isAirportTransferRoundTrip : String? = "",
    @SerializedName("metroExpiryDate") val airportTransferExpiryDate : String? = "",
    @SerializedName("travelTips") val travelTips : TravelTipsPoko? = null,
    @SerializedName("IsBookedViaCoupon") val isBookedViaCoupon : Boolean?,
    @SerializedName("Addons") val addons : List<AddonOrderDetailResponse>? = null,
    @SerializedName("AddonIds") val addonIds : List<String>? = null,
    @SerializedName("hft") val rbProgram : Int? = null,
    @SerializedName("isReturnOfferApplied") val isReturnOfferApplied : Boolean = false,
    @SerializedName("ReturnOfferDetails") val returnOfferDetail : ReturnOfferDetailPoko? = null,
    @SerializedName("wakeUpCall") val wakeUpCallStatus : Int,
    @SerializedName("velreNiaCards") val velreNiaItemOrder : List<Int> = ArrayList(),
    @SerializedName("isRTC") val isRtc : Boolean = false,
    @SerializedName("opft") val operatorFeatures: List<OperatorFeature>? =null,
    @SerializedName("socialDist") val socialDistance: SocialDistance? =null,
    @SerializedName("dContent") val message: String? = null,
    @SerializedName("ArrLocTimeZone") val arrLocTimeZone: String? = null,
    @SerializedName("ArrLocalTime") val arrLocalTime: String? = null,
    @SerializedName("GateCloseTime") val gateCloseTime: String? = null,
    @SerializedName("IsFerryRT") val isFerryRT: Boolean? = null,
    @SerializedName("FerryReturnData")val ferryReturnData: FerryReturnData? = null,
    @SerializedName("safetyAudit") val safetyPlusAudit : SafetyPlusAuditResponse? = null,
    @SerializedName("SLImageURL") val SLImageURL : String? = null,
    @SerializedName("geoFenceDetails") val customGeoPointList : List<CustomGeoPoint>? = null,
    @SerializedName("TerminalRefNo") val terminalRefNo : String? = null,
    @SerializedName("TerminalRefInstructionSet") val terminalRefInstructionSet : String? = null,
    @SerializedName("items") val itemsRules: List<ItemRule>? = null,
    @SerializedName("QRCodeUrl") val qrCodeUrl: String? = null,
    @SerializedName("BusPassInfo") val busPassInfo: BusPassInfo? = null,
    @SerializedName("isBoardingPass") val isBoardingPass : Boolean,
    @SerializedName("flexiReschedule")
    var flexiReschedule: FlexiReschedule? = null,
    @SerializedName("gaTag") val gaTag: String? = null,
    @SerializedName("eventTag") val eventTag: String? = null,
    @SerializedName("serviceNotes") val serviceNotes: ServiceNotes? = null,
    @SerializedName("temperature") val temperature: Temperature? = null,
    @SerializedName("rneDetails") val referAndEarnDetails: ReferAndEarnDetails? = null,
    @SerializedName("discountComponents") val discountComponent: List<DiscountComponent>? = null,
    @SerializedName("primoVideo") val primoVideo: PrimoVideo? = null,
    @SerializedName("isRestStop") val isRestStop: Int,
    @SerializedName("rzone") val rzone: Boolean? = null,
    @SerializedName("TravelProtectionPlan") val travelProtectionPlan: TravelProtectionPlan? = null,
    @SerializedName("TPPCancellationRefTime") val tPPCancellationRefTime: String? = null,
    @SerializedName("CancellationInitiatedTime") val cancellationInitiatedTime: String? = null,
    @SerializedName("Insurance") val insuranceData: InsuranceDataPoko? = null,
    @SerializedName("WhatsAppSendTicketDetails") val whatsAppSendTicketDetails : WhatsAppSendTicketDetails? = null,
    @SerializedName("ReturnTripCardDetails") val returnTripCardDetails : ReturnTripCardDetails? = null,
    @SerializedName("CrossSellBusPassDetails") val crossSellBusPassDetails: CrossSellBusPassDetails? = null,
    @SerializedName("context_id") val garveVoContextIdList: List<String>? = null,
    @SerializedName("cancellationType") val cancellationType: String? = null,
    @SerializedName("ReportIssue") val reportIssue : List<String>? = null,
    @SerializedName("CoverGenius") val coverGeniusPlan: CoverGenius? = null,
    @SerializedName("CGCancellationRefTime") val cGCancellationRefTime: String? = null,
    @SerializedName("cancelRefTime") val cancelRefTime: String? = null,
    @SerializedName("partnerOffers") val partnerOfferDetails: PartnerOfferDetails? = null,
    @SerializedName("snackBarContextId") val snackBarContextId: String? = null,
    @SerializedName("isInsuranceOpted")  val isInsuranceOpted: Boolean? = null,
    @SerializedName("RescheduleRefundDetails") val rescheduleRefundDetails: RescheduleRefundDetails? = null,
    @SerializedName("CurrentRescheduleCharge") val currentRescheduleCharge: String? = null,
    @SerializedName("dpCountry") val dpCountry:String? ="",
    @SerializedName("arrCountry") val arrCountry:String? ="",
    @SerializedName("layoverData")val layOverData:LayOverData? =null,
    @SerializedName("isStageCarriage") val isStageCarrier: Boolean,
    @SerializedName("streak")val streakData : StreakItemResponse? = null,
    @SerializedName("isBPGOffer")val isBestPrice : Boolean? = null,
    @SerializedName("boardingPassDetails") val boardingPassDetails : BoardingPassDetailsResponse? = null,
    @SerializedName("boardingPassStatus") val boardingPassStatus : String? = null,
    @SerializedName("terminalTicketNumber") val terminalTicketNumber : String? = null,
    @SerializedName("isShortRoute") val isShortRoute:Boolean,
    @SerializedName(value = "mealInfo", alternate = ["MealInfo"]) val mealInfo:List<MealInfo>? = null,
    @SerializedName(value = "sourceCityName", alternate = ["SourceCityName"]) val sourceCityName:String? = null,
    @SerializedName(value = "destinationCityName", alternate = ["DestinationCityName"]) val destinationCityName:String? = null,
    @SerializedName("tcpPromotionalText") val tcpPromotionalText: String? = null,
    @SerializedName("approvalNumber") val approvalNumber : String? = null,
) {

    // Each element of the "opft" array becomes one of these. Only "id" is read, and other keys in
    // the element are ignored. An element without "id" gives 0 rather than failing.
    data class OperatorFeature(@SerializedName("id") val id:Int)

    // transform is an extension declared in the companion, so outside this class it needs the
    // companion in scope, for example by importing TicketDetailPoko.Companion.transform.
    companion object {
        /*Normalizes the ticket detail poko and returns it together with its order data JSON*/
        fun TicketDetailPoko.transform(orderData: String?, isFromNetwork: Boolean): Pair<TicketDetailPoko, String?> {
            var orderDataString = orderData
            if (orderDataString == null) {
                // Gson turns a null argument into the JSON literal "null", so this path yields
                // that four-character string rather than null. It is only returned when
                // isFromNetwork is true.
                orderDataString = Gson().toJson(orderData)
            }
            // The rewrite runs only for network data with no top-level returnOfferDetail and at
            // least one ticketsInfo entry. Local data keeps its order JSON as given.
            if (isFromNetwork && this.returnOfferDetail == null && ticketsInfo.isNullOrEmpty().not()) {
                // Any exception while copying or serializing is swallowed, leaving orderDataString
                // as set above.
                try {
                    // The copy only feeds the JSON string below. The poko handed to
                    // fixBackendDefects is the receiver itself, so its ticketsInfo still carries
                    // the original returnOffer values.
                    this.copy(
                        ticketsInfo = ArrayList(ticketsInfo.orEmpty().map {
                            // The flag is the result of isUtilised on isInventoryWithdrawn. An
                            // entry keeps its returnOffer only when that result is true; otherwise
                            // returnOffer becomes null.
                            val inventoryWithdrawalFalse = it?.isInventoryWithdrawn.isUtilised()
                            // A null entry skips the copy and stays null, so the list keeps its
                            // size and order. For example, three entries where only the second has
                            // a true flag give [null offer, kept offer, null offer].
                            it?.copy(
                                // If the inventory is not withdrawn, set the returnOffer to null
                                returnOffer = if (inventoryWithdrawalFalse.not()) null else it.returnOffer
                            ) ?: it
                        })
                    ).let {
                        // This JSON replaces the caller's orderData in the result, so network
                        // callers get order data with the cleared return offers instead of the
                        // string they passed in.
                        orderDataString = Gson().toJson(it)
                    }
                } catch (_: Exception) {
                }
            }
            // Off the network path the caller's orderData is returned untouched, including null,
            // so the null-to-"null" conversion above never reaches those callers.
            return Pair(fixBackendDefects(this), if (isFromNetwork) orderDataString else orderData)
        }

        /*Place to correct data defects from backend; currently returns the poko unchanged*/
        fun fixBackendDefects(poko: TicketDetailPoko): TicketDetailPoko {

            // Returns the same instance it was given, so callers can't rely on getting a fresh
            // copy from here.
            return poko
        }
    }

}
