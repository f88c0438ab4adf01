package com.lorralin.core.entities.velrenia

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

/**
 * Ticket details of a booking, with the serialized names used by the ticket API.
 */
data class TicketDetailPoko(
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
    val isGPSEnabled: Boolean,
    @SerializedName("IsQRCodeAvailable")
    val isQRCodeAvailable: Boolean,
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
    @SerializedName(value="ZCafe", alternate = ["zcafe"])
    val zcafe: Any?,
    val amenities: List<Int>? = null,
    val bookingCustomerDetails: BookingCustomerDetailsPoko? = null,
    @SerializedName("concession")
    val concession: Float,
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>? = null,
    val driverDetails: DriverCard? = null,
    val droppingPoint: String = "",
    val insuranceProviderName: String? = null,
    val isCancellablePostJourney: Boolean,
    val isOTGEnable: Boolean = false,
    val isPartialCancellationAllowed: Boolean? = null,
    val isPhoneBookingSpecial: String = "",
    val isReschedulable: Boolean,
    val isRescheduled: Boolean,
    val isShortRouteFlow: Boolean,
    val reschedulePolicy: Any? = null,
    val reschedulingFor: String? = null,
    val seatWisePnr: Any? = null,
    val serviceGurantee: Any? = null,
    val serviceId: String = "",
    val tripId: Any? = null,
    val uuid: String,
    val orderUuid: String,
    val vDepTime: String,
    val packageInfo: PackageInfo? = null,
    val itineraryData: ItineraryData?,
    val gemTips: List<String>? = null,
    val groupChatDetails: GroupChatDetailPoko? = null,
    val isAirportTransferRoundTrip: String? = "",
    val airportTransferExpiryDate: String? = "",
    val travelTips: TravelTipsPoko? = null,
    val isBookedViaCoupon: Boolean?,
    val addons: List<AddonOrderDetailResponse>? = null,
    val addonIds: List<String>? = null,
    val rbProgram: Int? = null,
    val isReturnOfferApplied: Boolean = false,
    val returnOfferDetail: ReturnOfferDetailPoko? = null,
    val wakeUpCallStatus: Int,
    val velreNiaItemOrder: List<Int> = ArrayList(),
    val isRtc: Boolean = false,
    val operatorFeatures:List<OperatorFeature>?=null,
    val socialDistance: SocialDistance?=null,
    val message: String? = null,
    val arrLocTimeZone: String? = null,
    val arrLocalTime: String? = null,
    val gateCloseTime: String? = null,
    val isFerryRT : Boolean? = null,
    val ferryReturnData: FerryReturnData? = null,
    val safetyPlusAudit: SafetyPlusAuditResponse? = null,
    val SLImageURL: String? = null,
    val customGeoPointList: List<CustomGeoPoint>? = null,
    val terminalRefNo: String? = null,
    val terminalRefInstructionSet: String? = null,
    val itemsRules: List<ItemRule>? = null,
    val qrCodeUrl: String? = null,
    val busPassInfo: BusPassInfo? = null,
    val isBoardingPass: Boolean,
    val flexiReschedule: FlexiReschedule? = null,
    val gaTag: String? = null,
    val eventTag: String? = null,
    val serviceNotes: ServiceNotes? = null,
    val temperature: Temperature? = null,
    val referAndEarnDetails: ReferAndEarnDetails? = null,
    val discountComponent: List<DiscountComponent>? = null,
    val primoVideo: PrimoVideo? = null,
    val isRestStop: Int,
    val rzone: Boolean? = null,
    val travelProtectionPlan: TravelProtectionPlan? = null,
    val tPPCancellationRefTime: String? = null,
    val cancellationInitiatedTime: String? = null,
    val insuranceData: InsuranceDataPoko? = null,
    val whatsAppSendTicketDetails: WhatsAppSendTicketDetails? = null,
    val returnTripCardDetails: ReturnTripCardDetails? = null,
    val crossSellBusPassDetails: CrossSellBusPassDetails? = null,
    val garveVoContextIdList: List<String>? = null,
    val cancellationType: String? = null,
    val reportIssue: List<String>? = null,
    val coverGeniusPlan: CoverGenius? = null,
    val cGCancellationRefTime: String? = null,
    val cancelRefTime: String? = null,
    val partnerOfferDetails: PartnerOfferDetails? = null,
    val snackBarContextId:String? = null,
    val isInsuranceOpted: Boolean? = null,
    val rescheduleRefundDetails: RescheduleRefundDetails? = null,
    val currentRescheduleCharge: String? = null,
    val dpCountry: String?="",
    val arrCountry: String?="",
    val layOverData: LayOverData?=null,
    val isStageCarrier: Boolean,
    val streakData: StreakItemResponse? = null,
    val isBestPrice: Boolean? = null,
    val boardingPassDetails: BoardingPassDetailsResponse? = null,
    val boardingPassStatus: String? = null,
    val terminalTicketNumber: String? = null,
    val isShortRoute: Boolean,
    @SerializedName(value = "mealInfo", alternate = ["MealInfo"])
    val mealInfo: List<MealInfo>? = null,
    @SerializedName(value = "sourceCityName", alternate = ["SourceCityName"])
    val sourceCityName: String? = null,
    @SerializedName(value = "destinationCityName", alternate = ["DestinationCityName"])
    val destinationCityName: String? = null,
    val tcpPromotionalText: String? = null,
    val approvalNumber: String? = null,
) {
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
