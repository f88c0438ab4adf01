/*
 * Models a ticket-detail payload for Gson. TicketDetailPoko holds the top-level fields by their
 * JSON keys, its nested data classes describe the sub-objects those keys hold, and ticketsInfo
 * holds one TicketsInfo entry per ticket with a key set of its own. transform takes a parsed
 * ticket and its order-data string and, for network data, may rebuild that string as JSON of a
 * copy whose TicketsInfo entries drop returnOffer unless isInventoryWithdrawn is true. The copy
 * feeds only that JSON; the ticket handed back is the receiver after fixBackendDefects. Every
 * property is a val except flexiReschedule and the two body fields of TicketsInfo.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse
import com.google.gson.Gson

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
    // Set only by VelreNiaUtilsV3.getTicketDetailPoko (journey data to ticket); no payload key is known for them.
    val isSuccess: Boolean = false,
    val mime: List<String>? = null,
    val farecurrency: Float = 0f,
    val inclusions: List<Inclusion?>? = null,
    val tickingAgent: String? = null,
    val totalAirportTransfer: Float = 0f,
    val totalFareAfterDiscounts: Float = 0f,
    val tripStarted: Boolean = false,
    val inclusionTag: String? = null,
    val exclusionTag: String? = null,
    val connectingServiceTag: String? = null,
    val addressProof: String? = null,
    val mvtData: Any? = null,
    val carrierData: Any? = null,
    val suggestionText: String? = null,
    val connectingServiceTimer: String? = null,
    val refundFareRules: Any? = null,
) {

    /** The boarding and dropping points of the ticket (airport transfers read their ids). */
    fun getSourceAddress(): BPDetailsPoko? = bPDetails
    // Mirrors getSourceAddress for the dropping point. The field is declared non-null, but the
    // nullable return type makes every caller handle absence, so a future change that lets
    // dPDetails be missing needs no caller edits.
    fun getDestinationAddress(): BPDetailsPoko? = dPDetails

    // Each element of the "opft" array becomes one of these. An element without "id" gives 0 rather than failing.
    data class OperatorFeature(@SerializedName("id") val id:Int, @SerializedName("features") val features: List<Int>? = null)

    // One shape serves both ends of the journey. bPDetails and dPDetails, on the ticket and on
    // TicketsInfo, are all typed with it, and so is FerryReturnData.returnBPDetails. address,
    // contactNo, landmark, location and time are non-null Strings. dateTimeValue, latLang,
    // reportingTime, timeIn24HrFormat and bpIdentifier may be null. The last three fields default
    // to null when the class is built in Kotlin.
    data class BPDetailsPoko(
            @SerializedName("Address") val address: String,
            @SerializedName("ContactNo") val contactNo: String,
            @SerializedName("DateTimeValue") val dateTimeValue: String?,
            @SerializedName("Id") val id: Int,
            @SerializedName("Landmark") val landmark: String,
            @SerializedName("LatLang") val latLang: String?,
            @SerializedName("Location") val location: String,
            @SerializedName("ReportingTime") val reportingTime: String?,
            @SerializedName("time") val time: String,
            @SerializedName("timeIn24HrFormat") val timeIn24HrFormat: String?,
            @SerializedName("bpIdentifier") val bpIdentifier: String?,
            @SerializedName("steetview") val streetViewLink: String? = null,
            @SerializedName("pickUpAddress") val pickUpAddress: String? = null,
            @SerializedName("dropAddress") val dropAddress: String? = null

            )

    // The ticket's bookingCustomerDetails property is nullable with a null default, while
    // TicketsInfo declares the same type non-null. Code that reads this object should null-check
    // it on the outer ticket only. rbUserId is an Int, not a String.
    data class BookingCustomerDetailsPoko(
            @SerializedName("email") val email: String,
            @SerializedName("mobileNo") val mobileNo: String,
            @SerializedName("name") val name: String,
            @SerializedName("rbUserId") val rbUserId: Int,
            @SerializedName("title") val title: String,
    )

    // Gson writes and reads enum constants by their names by default, so renaming BOARDING_POINT
    // or DROPPING_POINT changes any JSON that holds them.
    enum class BpDpType {
        BOARDING_POINT,
        DROPPING_POINT
    }

    // pendingTrips and validity are Strings, so numeric or date checks on them need parsing first.
    // The ticket reads this object from "BusPassInfo", whereas TicketsInfo reads the same type
    // from "PassInfo".
    data class BusPassInfo(
            @SerializedName("Validity")
            val validity: String,
            @SerializedName("PendingTrips")
            val pendingTrips: String,
            @SerializedName("buyBusPassAgain")
            val buyBusPassAgain: Boolean,
    )

    // Every field is nullable, so a plan object can arrive with any link missing.
    // TravelProtectionPlan has the same shape, with its refund-claim link under
    // "TPPRefundClaimLink" instead of "CGRefundClaimLink".
    data class CoverGenius(
            @SerializedName("title")
            val title:String?,
            @SerializedName("subtitle")
            val subTitle:String?,
            @SerializedName("CGRefundClaimLink")
            val cGRefundClaimLink:String?,
            @SerializedName("TncLink")
            val tncLink:String?,




    )

        // This is the type of the ticket-level customerPriceBreakUp list. PassengerDetailPoko
        // declares its own class with the same name and keys, and Kotlin resolves the name inside
        // PassengerDetailPoko to that inner class. The two are therefore distinct types, and an
        // item from one list cannot be put into the other without conversion.
        data class CustomerPriceBreakUpPoko(

                @SerializedName("componentName")
                val componentName: String,

                @SerializedName("refundableValue")
                val refundableValue: Float,

                @SerializedName("value")
                val value: Float
        )

        // Both fields are nullable. The ticket and TicketsInfo read this object from the same key,
        // "CrossSellBusPassDetails".
        data class CrossSellBusPassDetails(
                @SerializedName("Description")
                val description: String?,

                @SerializedName("ImageLink")
                val imageLink: String?
        )

        // This class has the same keys as BPDetailsPoko, minus streetview, pickUpAddress and
        // dropAddress. The dPDetails fields of the ticket and of TicketsInfo are typed
        // BPDetailsPoko, so this class is not what they hold.
        data class DPDetailsPoko(

                @SerializedName("Address")
                val address: String,

                @SerializedName("ContactNo")
                val contactNo: String,

                @SerializedName("DateTimeValue")
                val dateTimeValue: String?,

                @SerializedName("Id")
                val id: Int,

                @SerializedName("Landmark")
                val landmark: String,

                @SerializedName("LatLang")
                val latLang: String?,

                @SerializedName("Location")
                val location: String,

                @SerializedName("ReportingTime")
                val reportingTime: String?,

                @SerializedName("time")
                val time: String,

                @SerializedName("timeIn24HrFormat")
                val timeIn24HrFormat: String?,

                @SerializedName("bpIdentifier")
                val bpIdentifier: String?

        )

        // Every parameter has a default, so Kotlin also generates a no-argument constructor, and a
        // Detail with an empty "data" object gets all-null fields. The keys are snake_case, unlike
        // most keys in this file.
        data class Data(
                @SerializedName("bo_name")
                val boName: String? = null,

                @SerializedName("bus_type")
                val busType: String? = null,

                @SerializedName("activity_incl_package")
                val activityInclPackage: String? = null,

                @SerializedName("activity_type")
                val activityType: String? = null,

                @SerializedName("meal_desc")
                val mealDesc: String? = null,

                @SerializedName("meal_serve_type")
                val mealServeType: String? = null,

                @SerializedName("meal_type")
                val mealType: String? = null,

                @SerializedName("hotelName")
                val hotelName: String? = null,

                @SerializedName("roomType")
                val roomType: String? = null,

                @SerializedName("travel_type")
                val travelType: String? = null
        )

    // Items are nested two levels deep in ItineraryData.details, a list of lists of Detail. time
    // is an Int?, not a formatted String, and data carries the optional snake_case attributes
    // described by Data.
    data class Detail(
        @SerializedName("time")
        val time: Int? = null,
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("description")
        val description: String? = null,
        @SerializedName("tag")
        val tag: String? = null,
        @SerializedName("data")
        val data: Data? = null,
    )

    // The driver's vehicle number here comes from "vehicleNo" inside "driverDetails". It is
    // separate from the ticket's top-level vehicleNo, which comes from "VehicleNo", and the two
    // may differ or one may be absent.
    data class DriverCard(
        @SerializedName("driverMob")
        val driverNumber: String? = null,
        @SerializedName("vehicleNo")
        val vehicleNumber: String? = null,
    )

    // This class has the same shape as Inclusion: key defaults to 0 and value to null.
    // ItineraryData.exclusions is typed List<Exclusion?>, so elements may be null and readers must
    // skip them.
    data class Exclusion(
        @SerializedName("key")
        val key: Int = 0,
        @SerializedName("value")
        val value: String? = null,
    )

    // The ticket holds this next to isFerryRT. Most fields are non-null Strings of the return leg.
    // returnGateCloseTime and returnBPDetails may be null. returnBPDetails reuses BPDetailsPoko,
    // so it has the same null rules as the outbound boarding point.
    data class FerryReturnData(
        @SerializedName("ReturnRouteID")
        val returnRouteID: String,
        @SerializedName("ReturnDOJ")
        val returnDOJ: String,
        @SerializedName("ReturnArrT")
        val returnArrT: String,
        @SerializedName("ReturnDepT")
        val returnDepT: String,
        @SerializedName("ReturnLocalArrT")
        val returnLocalArrT: String,
        @SerializedName("ReturnLocalTimeZone")
        val returnLocalTimeZone: String,
        @SerializedName("ReturnGateCloseTime")
        val returnGateCloseTime: String?,
        @SerializedName("ReturnBPDetails")
        val returnBPDetails: BPDetailsPoko?,
        @SerializedName("Source")
        val source: String,
        @SerializedName("TravelDuration")
        val travelDuration: String,
        @SerializedName("Destination")
        val destination: String,
    )

    /**
     * These are object for holding response of flexi reschedule.
     */

    data class FlexiReschedule(
        @SerializedName("rescWindow") val rescWindow: Int,
        @SerializedName("rescFromTime") val rescFromTime: String?,
        @SerializedName("rescFromDate") val rescFromDate: String?,
        @SerializedName("rescToTime") val rescToTime: String?,
        @SerializedName("rescToDate") val rescToDate: String?,
        @SerializedName("rescUpto") val rescUpto: Int,
        @SerializedName("retryLimit") val retryLimit: Int,
        @SerializedName("OpContact") val OpContact: String
    )

    // The ticket reads this from "groupChatdetails" and TicketsInfo from "GroupChatDetails".
    // Because the keys differ in letter case, a payload using one spelling fills only the matching
    // class. lastMessages is nullable, but the counts and flags are not.
    data class GroupChatDetailPoko(
        @SerializedName("groupPath") val groupPath: String,
        @SerializedName("isInAppChat") val isInAppChat: Boolean,
        @SerializedName("lastMessages") val lastMessages: List<LastMessage>?,
        @SerializedName("operatorJoined") val operatorJoined: Boolean,
        @SerializedName("totalMembers") val totalMembers: Int,
        @SerializedName("totalMessages") val totalMessages: Int,
        @SerializedName("userId") val userId: String
    ){
        // from, msgText, readBy and timeStamp are non-null, while meta is an untyped Any? that
        // Gson fills with whatever JSON structure it finds. timeStamp stays a String, so ordering
        // messages needs parsing.
        data class LastMessage(
            @SerializedName("From") val from: String,
            @SerializedName("meta") val meta: Any?,
            @SerializedName("Msg") val msgText: String,
            @SerializedName("ReadBy") val readBy: List<String>,
            @SerializedName("TimeStamp") val timeStamp: String)
    }

    // Both fields default to null, and Kotlin generates a no-argument constructor because every
    // parameter has a default.
    data class Image(
        @SerializedName("title") val title: String?=null,
        @SerializedName("url") val url: String?=null,
        )

    // key defaults to 0 and value to null. Both ItineraryData.inclusions and the ticket's
    // inclusions field are typed List<Inclusion?>, so elements may be null.
    data class Inclusion(
        @SerializedName("key") val key: Int=0,
        @SerializedName("value") val value: String?=null
    )

    // The ticket reads this object from "ItineraryData" and TicketsInfo from "ItineraryDetails".
    // Every parameter has a default: durationDays and durationNights fall back to 0, and every
    // list falls back to null. The element types of inclusions, exclusions, termsAndCondition and
    // dressCode allow null entries.
    data class ItineraryData(
        @SerializedName("bo_name") val boName: String?=null,
        @SerializedName("durationDays") val durationDays: Int=0,
        @SerializedName("durationNights") val durationNights: Int=0,
        @SerializedName("details") val details: List<List<Detail>>?=null,
        @SerializedName("inclusions") val inclusions: List<Inclusion?>?=null,
        @SerializedName("exclusions") val exclusions: List<Exclusion?>?=null,
        @SerializedName("termsAndCondition") val termsAndCondition: List<String?>?=null,
        @SerializedName("dressCode") val dressCode: List<String?>?=null,
        @SerializedName("tripRoute") val tripRoute: List<TripRoute>? = null,
    )

    // This is the element type of the ticket's "layoverDataItems" list. It is unrelated to
    // LayOverData from the search package, which backs the ticket's layOverData field under
    // "layoverData". All fields are non-null.
    data class LayoverDataItem(
        @SerializedName("boardingTime") val boardingTime: String,
        @SerializedName("bpName") val bpName: String,
        @SerializedName("cityName") val cityName: String,
        @SerializedName("droppingTime") val droppingTime: String,
        @SerializedName("hasTransport") val hasTransport: Boolean,
        @SerializedName("journeyTime") val journeyTime: String,
        @SerializedName("layoverBp") val layoverBp: LayoverBp,
        @SerializedName("layoverDp") val layoverDp: LayoverDp
    ) {
        // LayoverBp and LayoverDp have identical keys but are separate types, so an instance of
        // one cannot stand in for the other.
        data class LayoverBp(
            @SerializedName("address") val address: String,
            @SerializedName("name") val name: String,
            @SerializedName("time") val time: String
        )

        // This is the dropping-side counterpart of LayoverBp, with the same three String fields:
        // address, name and time.
        data class LayoverDp(
            @SerializedName("address") val address: String,
            @SerializedName("name") val name: String,
            @SerializedName("time") val time: String
        )
    }

    // Every field is nullable with a null default, so Kotlin adds a no-argument constructor. The
    // ticket accepts the list under either "mealInfo" or "MealInfo". TicketsInfo reads it only
    // from "MealInfo".
    data class MealInfo(
        @SerializedName("meal_name")
        val mealName: String?=null,
        @SerializedName("meal_code")
        val mealCode: String?=null,
        @SerializedName("image_url")
        val imageUrl: String?=null,
        @SerializedName("pax_name")
        val paxName: String?=null
    )

    // Each field is a Double read from an upper-case offer key. OfferWiseAmount has exactly the
    // same keys but is a separate type. TicketsInfo.offerSplit is typed Any, so Gson does not
    // produce this class for it.
    data class OfferSplit(
        @SerializedName("NITRO_DEAL")
        val nITRODEAL: Double,
        @SerializedName("OPOFFER")
        val oPOFFER: Double,
        @SerializedName("OP_SL_OFFER")
        val oPSLOFFER: Double,
        @SerializedName("RBOFFER")
        val rBOFFER: Double,
        @SerializedName("RB_SEATOFFER")
        val rBSEATOFFER: Double,
        @SerializedName("RB_SL_OFFER")
        val rBSLOFFER: Double,
        @SerializedName("TRIP_REWARD")
        val tRIPREWARD: Double,
        @SerializedName("WALLET_OFFER")
        val wALLETOFFER: Double
    )

    // This class has the same eight Double fields and keys as OfferSplit. A value of one type must
    // be mapped field by field to become the other.
    data class OfferWiseAmount(
        @SerializedName("NITRO_DEAL")
        val nITRODEAL: Double,
        @SerializedName("OPOFFER")
        val oPOFFER: Double,
        @SerializedName("OP_SL_OFFER")
        val oPSLOFFER: Double,
        @SerializedName("RBOFFER")
        val rBOFFER: Double,
        @SerializedName("RB_SEATOFFER")
        val rBSEATOFFER: Double,
        @SerializedName("RB_SL_OFFER")
        val rBSLOFFER: Double,
        @SerializedName("TRIP_REWARD")
        val tRIPREWARD: Double,
        @SerializedName("WALLET_OFFER")
        val wALLETOFFER: Double
    )

    // The ticket reads this from "packageInfo" and TicketsInfo from "Package". day and night are
    // non-null Ints.
    data class PackageInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("day")
        val day: Int,
        @SerializedName("night")
        val night: Int
    )

    // Both fields are nullable. The ticket's busType and TicketsInfo.busType are plain Strings, so
    // this class is not the type of either.
    data class BusTypePoko(
        @SerializedName("TypeId") val busTypeId: Int?,
        @SerializedName("TypeName") val typeName: String?
    )

    // cutOffInHrs and refundPercentage are Floats and label may be null. The ticket's
    // cancellationPolicy field is a String, so this class is not what Gson builds for it.
    data class CancellationPolicyPoko(
        @SerializedName("CutOffInHrs") val cutOffInHrs: Float,
        @SerializedName("Label") val label: String?,
        @SerializedName("RefundPercentage") val refundPercentage: Float
    )

    // The ticket's passengerDetails list holds one entry per passenger. seatNumber, name, title,
    // genderAcronym and isPartiallyCancellable are non-null. Several identity fields are untyped
    // Any?. QR data can arrive as qrCodeUrl, busQRCodeURL, terminalQRCodeURL or through
    // connectingServiceQrList, so readers check each in turn.
    data class PassengerDetailPoko(
        @SerializedName("Age") val age: String?,
        @SerializedName("DOB") val dOB: Any?,
        @SerializedName("Gender") val gender: String?,
        @SerializedName("GenderAcronym") val genderAcronym: String,
        @SerializedName("IdProofType") val idProofType: Any?,
        @SerializedName("Name") val name: String,
        @SerializedName("Nationality") val nationality: Any?,
        @SerializedName("PassportExpiry") val passportExpiry: Any?,
        @SerializedName("ProofId") val proofId: Any?,
        @SerializedName("SeatNumber") val seatNumber: String,
        @SerializedName("Title") val title: String,
        @SerializedName("customerPriceBreakUp") val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
        @SerializedName("pnr") val pnr: String?,
        @SerializedName("QRCodeUrl") val qrCodeUrl: String?,
        // Same key as above apart from letter case; Gson matches keys case-sensitively.
        @SerializedName("QrCodeUrl") val busQRCodeURL: String?,
        @SerializedName("TerminalQrCodeUrl") val terminalQRCodeURL: String?,
        @SerializedName("connectingServiceQrs") val connectingServiceQrList: List<ConnectingServiceQr>?,
        @SerializedName("isPartiallyCancellable") val isPartiallyCancellable: Boolean
    ) {
        // Each element carries an optional QR URL and an optional terminal QR URL, read from the
        // same two key spellings used on PassengerDetailPoko itself.
        data class ConnectingServiceQr(
            @SerializedName("QrCodeUrl") val qrCodeUrl: String?,
            @SerializedName("TerminalQrCodeUrl") val terminalQrCodeUrl: String?
        )

        // This is the type behind PassengerDetailPoko.customerPriceBreakUp. It mirrors the
        // ticket-level class of the same name but is a distinct type.
        data class CustomerPriceBreakUpPoko(
            @SerializedName("componentName") val componentName: String,
            @SerializedName("refundableValue") val refundableValue: Float,
            @SerializedName("value") val value: Float
        )
    }

    // TicketsInfo defaults this to an instance with both flags false. On the ticket it defaults to
    // null, so the two places behave differently when the field is absent.
    data class RescheduleRefundDetails(
        @SerializedName("isReschedulable")
        val isReschedulable: Boolean,
        @SerializedName("isRefundable")
        val isRefundable: Boolean,
    )

    // baseUrl is non-null and policies may be null. The ticket reads this from "serviceNotes" and
    // TicketsInfo from "ServiceNotes".
    data class ServiceNotes(
        @SerializedName("baseUrl")
        val baseUrl: String,
        @SerializedName("Policies")
        val policies: List<Policy>?
    ) {
        /**
         * items and policyTitle are non-null, while policyId may be null, so a policy cannot be
         * looked up by id in every case.
         */
        data class Policy(
            @SerializedName("Items")
            val items: List<String>,
            @SerializedName("PolicyID")
            val policyId: String?,
            @SerializedName("PolicyTitle")
            val policyTitle: String
        )
    }

    // All four fields are non-null, and isActive is carried as given.
    data class PrimoVideo(
        @SerializedName("title")
        val title: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("actionLink")
        val actionLink: String,
        @SerializedName("isActive")
        val isActive: Boolean
    )

    // The ticket's serviceGurantee is typed Any? and TicketsInfo's is List<String>. This class is
    // therefore not the declared type of either.
    data class ServiceGurantee(
        @SerializedName("fundedBy")
        val fundedBy: String,
        @SerializedName("otherApplicableServices")
        val otherApplicableServices: List<Any>,
        @SerializedName("refund")
        val refund: String,
        @SerializedName("refundCategory")
        val refundCategory: String,
        @SerializedName("serviceName")
        val serviceName: String
    )

    // The JSON keys are short, such as "btn" and "image", and are renamed here, so buttonText
    // reads "btn" and caption reads "description". The ticket reads this object from "safetyAudit"
    // and TicketsInfo from "SafetyAttributesAduit".
    data class SafetyPlusAuditResponse(
        @SerializedName("btn")
        val buttonText: String,
        @SerializedName("description")
        val caption: String,
        @SerializedName("image")
        val imageUrl: String,
        @SerializedName("title")
        val title: String
    )

    // The ticket holds this as returnOfferDetail under "ReturnOfferDetails", and TicketsInfo holds
    // it as returnOffer. A null returnOfferDetail on the ticket is one of the conditions that make
    // transform rewrite the order data. rTODiscountType is an Int, and the offer and expiry are
    // Strings.
    data class ReturnOfferDetailPoko(
        @SerializedName("RTODiscountType")
        val rTODiscountType: Int,
        @SerializedName("RTOOffer")
        val rTOOffer: String,
        @SerializedName("returnOfferExpiry")
        val returnOfferExpiry: String

    )

    // crew, crewTempUpdatedOn and pax are all non-null, so one crew list and one passenger block
    // are expected together.
    data class Temperature(
        @SerializedName("crew") val crew: List<Crew>,
        @SerializedName("crewTempUpdatedOn") val crewTempUpdatedOn: String,
        @SerializedName("pax") val pax: Pax
    ) {
        /**
         * temperature is kept as a String, so numeric comparison needs parsing.
         */
        data class Crew(
            @SerializedName("name") val name: String,
            @SerializedName("temperature") val temperature: String
        )

        /**
         * boarded is a Boolean, and dT, img and title are non-null Strings.
         */
        data class Pax(
            @SerializedName("boarded") val boarded: Boolean,
            @SerializedName("dT") val dT: String,
            @SerializedName("img") val img: String,
            @SerializedName("title") val title: String
        )
    }

    // type has no @SerializedName, so its key is the property name under Gson's default naming.
    // The other three fields are renamed from "img", "desc" and "title".
    data class SocialDistance(
        @SerializedName("img") val imageUrl: String,
        @SerializedName("desc") val description: String,
        @SerializedName("title") val title: String,
        val type: Int
    )

    // amount is a Float and currencyType a String. Both the ticket and TicketsInfo read this from
    // "TicketFare".
    data class TicketFarePoko(
        @SerializedName("amount") val amount: Float,
        @SerializedName("currencyType") val currencyType: String
    )

    // This is the element type of the ticket's ticketsInfo list. Its keys mostly differ from the
    // ticket's own: for example, dateOfIssue reads "DOI" here but "DateOfIssue" on the ticket, and
    // flexiReschedule reads "FlexiRescheduleDetails". Fields without @SerializedName use their
    // property names. Some defaults differ from the ticket's, such as isBPGOffer and isCityExpress
    // defaulting to true. transform copies these entries with only returnOffer changed.
    data class TicketsInfo(
@SerializedName("AddOnIds")
val addonIds: List<String>?,
val addons: List<AddonOrderDetailResponse>?,
@SerializedName("AdviceTips")
val adviceTips: Any?,
@SerializedName("amenities")
val amenities: List<Int>,
@SerializedName("AmountReceived")
val amountReceived: Float,
val appLink: Any?,
val appRating: Float,
@SerializedName("arrCountry")
val arrCountry: Any?,
val arrLocTimeZone: Any?,
val arrLocalTime: Any?,
@SerializedName("BOContact")
val bOContact: String = "",
@SerializedName("BPDetails")
val bPDetails: BPDetailsPoko,
val bPassFare: Float,
@SerializedName("BordingPassDetails")
val boardingPassDetails:BoardingPassDetailsResponse?,
@SerializedName("BoardingPassStatus")
val boardingPassStatus:String?,
@SerializedName("BoardingPoint")
val boardingPoint: String,
@SerializedName("bookingCustomerDetails")
val bookingCustomerDetails: BookingCustomerDetailsPoko,
@SerializedName("VelreNiaCards")
val velreNiaCards: List<Int>,
@SerializedName("PassInfo")
val busPassInfo: BusPassInfo?,
@SerializedName("BusType")
val busType: String = "",
@SerializedName("CGCancellationRefTime")
val cGCancellationRefTime: String?,
val cancelRefTime: String,
@SerializedName("CancellationInitiatedTime")
val cancellationInitiatedTime: String? = "",
@SerializedName("cancellationPolicy")
val cancellationPolicy: String = "",
@SerializedName("CancellationType")
val cancellationType: String?,
@SerializedName("concession")
val concession: Float,
@SerializedName("ConfirmationTime")
val confirmationTime: String = "",
@SerializedName("contextId")
val contextId: Any?,
@SerializedName("Country")
val country: String,
@SerializedName("CrossSellBusPassDetails")
val crossSellBusPassDetails: CrossSellBusPassDetails?,
@SerializedName("CurrentRescheduleCharge")
val currentRescheduleCharge: String? = "",
@SerializedName("CustomerPriceBreakUp")
val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
@SerializedName("DContent")
val dContent: String = "",
@SerializedName("DPDetails")
val dPDetails: BPDetailsPoko,
@SerializedName("DOI")
val dateOfIssue: String = "",
@SerializedName("DateOfIssueWithTime")
val dateOfIssueWithTime: String,
@SerializedName("Destination")
val destination: String,
val destinationCityName: String?,
@SerializedName("DestinationId")
val destinationId: String,
@SerializedName("Discount")
val discount: Float,
@SerializedName("DiscountComponents")
val discountComponents: List<DiscountComponent>?,
@SerializedName("DOIEpoch")
val doiepoch: String = "",
@SerializedName("dpCountry")
val dpCountry: String? = "",
@SerializedName("driverDetails")
val driverDetails: DriverCard?,
@SerializedName("DroppingPoint")
val droppingPoint: String = "",
@SerializedName("EmailId")
val emailId: String,
@SerializedName("FareAdjustment")
val fareAdjustment: Float,
@SerializedName("IsReebia")
val ferryReturnData: FerryReturnData?,
@SerializedName("FirstBoardingTime")
val firstBoardingTime: String,
@SerializedName("FirstBoardingTimeInMin")
val firstBoardingTimeInMin: Int,
@SerializedName("FlexiRescheduleDetails")
val flexiReschedule: FlexiReschedule?,
val flx: Any?,
@SerializedName("Entry")
val gateCloseTime: String? = "",
@SerializedName("CustomGeoPoint")
val geoFenceDetails: List<CustomGeoPoint>?,
@SerializedName("GroupChatDetails")
val groupChatdetails: GroupChatDetailPoko?,
@SerializedName("darwinCard")
val hft: Int,
@SerializedName("IDNumber")
val iDNumber: String,
@SerializedName("IDType")
val iDType: String,
@SerializedName("InsuranceData")
val insurance : InsuranceDataPoko?,
@SerializedName("InsuranceCharges")
val insuranceCharges: Float = 0.0f,
@SerializedName("InsuranceProviderName")
val insuranceProviderName: String?,
@SerializedName("InventoryType")
val inventoryType: String,
@SerializedName("IpriceBooking")
val ipriceBooking:Any?,
@SerializedName("IsBPGOffer")
val isBPGOffer: Boolean = true,
@SerializedName("IsBoardingPass")
val isBoardingPass: Boolean = false,
@SerializedName("BookedViaCoupon")
val isBookedViaCoupon : Boolean =false,
@SerializedName("IsCancellablePostJourney")
val isCancellablePostJourney:Boolean = false,
@SerializedName("isCityExpress")
val isCityExpress: Boolean = true,
@SerializedName("IsFerryRT")
val isFerryRT: Boolean = false,
@SerializedName("isGPSEnabled")
val isGPSEnabled: Boolean = false,
@SerializedName("IsInsuranceOpted")
val isInsuranceOpted: Boolean = false,
val isLMB: Boolean,
@SerializedName("IsMTicket")
val isMTicket: Boolean,
val isMetroRoundTrip: String?,
@SerializedName("IsMimenabled")
val isMimenabled: Boolean,
@SerializedName("IsOTGEnable")
val isOTGEnable: Boolean = false,
@SerializedName("IsPartialCancellationAllowed")
val isPartialCancellationAllowed: Boolean?,
@SerializedName("isPhoneBookingSpecial")
val isPhoneBookingSpecial: String = "",
@SerializedName("isRTC")
val isRTC: Boolean = false,
@SerializedName("isRebooked")
val isRebooked: Boolean = false,
@SerializedName("IsReschedulable")
val isReschedulable: Boolean = false,
@SerializedName("IsRescheduled")
val isRescheduled: Boolean = false,
val isRestStop: Int,
@SerializedName("isReturnOfferApplied")
val isReturnOfferApplied: Boolean = false,
val isShortRoute: Boolean,
@SerializedName("IsShortRouteFlow")
val isShortRouteFlow: Boolean = false,
@SerializedName("IsStageCarriage")
val isStageCarriage: Boolean = false,
@SerializedName("ItineraryDetails")
val itineraryData: ItineraryData?,
@SerializedName("JourneyDate")
val journeyDate: String = "",
@SerializedName("LayoverData")
val layoverData: LayOverData?,
@SerializedName("MealInfo")
val mealInfo: List<MealInfo>?,
val metroExpiryDate: String?,
@SerializedName("MobileNo")
val mobileNo: String = "",
@SerializedName("Name")
val name: String = "",
@SerializedName("NavigateBPDetails")
val navigateBPDetails: Any?,
@SerializedName("NoOfSeats")
val noofSeats: String = "",
@SerializedName("Notes")
val notes: Any?,
val offerSplit: Any,
@SerializedName("OperatorId")
val operatorId: String,
@SerializedName("OperatorName")
val operatorName: String = "",
@SerializedName("OrderId")
val orderId: String,
@SerializedName("OrderUuId")
val orderUuid: String = "",
@SerializedName("Package")
val packageInfo: PackageInfo?,
val partnerOffers: PartnerOfferDetails?,
@SerializedName("PassengerDetails")
val passengerDetails: List<PassengerDetailPoko>,
@SerializedName("PerzGender")
val perzGender: Any?,
val playStoreRating: Float,
@SerializedName("PnrNo")
val pnrNo: String,
@SerializedName("PrimaryBoardingTime")
val primaryBoardingTime: String,
val primoVideo: PrimoVideo?,
val qRCodeUrl: String?,
@SerializedName("rebookRefund")
val rebookRefund: Float = 0.0f,
val refundDetails: Any?,
@SerializedName("TrackOrderReportIssue")
val reportIssue: List<String>?,
@SerializedName("ReportingTime")
val reportingTime: String,
@SerializedName("ReschedulePolicy")
val reschedulePolicy: String = "",
@SerializedName("rescheduleRefundDetails")
val rescheduleRefundDetails: RescheduleRefundDetails? = RescheduleRefundDetails(isReschedulable = false, isRefundable = false),
val reschedulingFor: String?,
val returnOfferDetails: Any,
@SerializedName("ReturnTripCardDetails")
val returnTripCardDetails: Any?,
val rneDetails: Any,
@SerializedName("RouteId")
val routeId: String,
@SerializedName("IsRZone")
val rzone: Boolean = false,
@SerializedName("ImageUrl")
val sLImageURL: String?,
@SerializedName("SafetyAttributesAduit")
val safetyAudit: SafetyPlusAuditResponse?,
@SerializedName("SalesChannel")
val salesChannel: String,
@SerializedName("ScratchCardDataModel")
val scratchCardData: Any?,
@SerializedName("SeatGenderCSV")
val seatGenderCSV: String,
@SerializedName("SeatNos")
val seatNos: String,
val seatWisePnr: Any?,
@SerializedName("ServiceGuranteeImageUrls")
val serviceGurantee: List<String>,
@SerializedName("ServiceID")
val serviceId: String = "",
@SerializedName("ServiceNotes")
val serviceNotes: ServiceNotes?,
@SerializedName("ShowTTDCards")
val showTTDCard: Boolean = false,
@SerializedName("AddOns")
val skywayAddon: Any?,
@SerializedName("SocialDistancingMsg")
val socialDist: SocialDistance?,
@SerializedName("Source")
val source: String,
val sourceCityName: String?,
@SerializedName("SourceId")
val sourceId: String,
@SerializedName("tripStreakDetails")
val streak: StreakItemResponse?,
@SerializedName("SVCNotes")
val svcNotes: Any?,
@SerializedName("TPPCancellationRefTime")
val tPPCancellationRefTime: String?,
@SerializedName("Temperature")
val temperature: Temperature?,
val terminalRefInstructionSet: Any?,
@SerializedName("TerminalRefNo")
val terminalRefNo:String?,
@SerializedName("TerminalTicketNumber")
val terminalTicketNumber:String?,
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
@SerializedName("TransportMode")
val transportMode: Any? = null,
@SerializedName("TravelDuration")
val travelDuration: String,
@SerializedName("Tips")
val travelTips: TravelTipsPoko?,
@SerializedName("TravelsName")
val travelsName: String,
@SerializedName("TripID")
val tripId: Any?,
@SerializedName("Uuid")
val uuid: String = "",
@SerializedName("VDepTime")
val vDepTime: String = "",
@SerializedName("VehicleNo")
val vehicleNo: String?,
val viewDetails: Any?,
@SerializedName("WakeUpCall")
val wakeUpCall: Int = 0,
@SerializedName("Weather")
val weather: List<String>?,
val whatsAppSendTicketDetails: WhatsAppSendTicketDetails?,
@SerializedName("YBOperatorId")
val yBOperatorId: String?,
@SerializedName("YBServiceId")
val yBServiceId: String?,
@SerializedName("Zcafe")
val zcafe: Any?,
@SerializedName("returnOffer")
val returnOffer: ReturnOfferDetailPoko? = null,
@SerializedName("isInventoryWithdrawn")
val isInventoryWithdrawn: Boolean? = null,
) {
// This property is declared in the class body, so it is outside the data-class equals, hashCode,
// toString and copy. Every copy, including the ones transform makes, starts with null here.
var tripDetailResponse: TripDetailResponse? = null
    // Like tripDetailResponse, this property is set after construction and is lost on copy().
    var itineraryType: String? = null

        // Callers always get a non-null value.
        fun getTripDetail(): TripDetailResponse {
            // When nothing is stored, a fresh empty TripDetailResponse is built on each call and
            // not kept, so changes to it are lost on the next call.
            return tripDetailResponse ?: TripDetailResponse()
        }
    }

    // The fields are all nullable. Writing value = "..." here is the same as passing the key
    // positionally, as elsewhere in the file.
    data class TravelProtectionPlan(
        @SerializedName(value = "title") val title: String?,
        @SerializedName(value = "subtitle") val subTitle: String?,
        @SerializedName(value = "TPPRefundClaimLink") val tPPRefundClaimLink: String?,
        @SerializedName(value = "TncLink") val tncLink: String?
    )

    // Both fields default to null, giving a no-argument constructor. The ItineraryData.tripRoute
    // list keeps the order of the JSON array.
    data class TripRoute(
        @SerializedName("city")
        val city: String? = null,
        @SerializedName("date")
        val date: String? = null,
    )

    // tips must be a JSON object whose keys and values are all strings. Both fields are non-null,
    // and tipsImgBaseUrl is kept separate from tips.
    data class TravelTipsPoko(
        @SerializedName("tips")
        val tips: Map<String, String>,
        @SerializedName("tipsImgBaseUrl")
        val tipsImgBaseUrl: String,
    )

    // transform is an extension declared inside the companion, so outside code calls it on a
    // TicketDetailPoko within TicketDetailPoko's scope, or after importing
    // TicketDetailPoko.Companion.transform.
    companion object {
        /* True only for an explicit true flag */
        private fun Boolean?.isUtilised(): Boolean = this == true


        /*Normalizes the ticket detail poko and returns it together with its order data JSON*/
        fun TicketDetailPoko.transform(orderData: String?, isFromNetwork: Boolean): Pair<TicketDetailPoko, String?> {
            // This local may be replaced below. Its value is only returned when isFromNetwork is
            // true.
            var orderDataString = orderData
            // A null orderData becomes Gson's JSON for null, which is the text "null". For
            // example, transform(null, true) with no rewrite returns "null" as the second value,
            // while transform(null, false) still returns null.
            if (orderDataString == null) {
                orderDataString = Gson().toJson(orderData)
            }
            // The rewrite runs only when all three conditions hold: the data came from the
            // network, the ticket's own returnOfferDetail is null, and ticketsInfo has at least
            // one entry. For example, a ticket with a non-null returnOfferDetail keeps
            // orderDataString as it was.
            if (isFromNetwork && this.returnOfferDetail == null && ticketsInfo.isNullOrEmpty().not()) {
                // Any exception while copying or serializing is swallowed. orderDataString then
                // keeps its earlier value and the ticket is returned as usual.
                try {
                    // The copy replaces only ticketsInfo, rebuilt as an ArrayList. It is used
                    // solely to produce the JSON below and is not the ticket returned from
                    // transform.
                    this.copy(
                        ticketsInfo = ArrayList(ticketsInfo.orEmpty().map {
                            // isUtilised maps null and false to false and only true to true.
                            val inventoryWithdrawalFalse = it?.isInventoryWithdrawn.isUtilised()
                            // For example, with entries A (isInventoryWithdrawn = true,
                            // returnOffer X) and B (isInventoryWithdrawn = null, returnOffer Y), A
                            // keeps X and B gets null. The safe call leaves a null element null.
                            it?.copy(
                                // If the inventory is not withdrawn, set the returnOffer to null
                                returnOffer = if (inventoryWithdrawalFalse.not()) null else it.returnOffer
                            ) ?: it
                        })
                    ).let {
                        // The JSON of the whole copied ticket replaces the incoming orderData
                        // text, so nothing from the original string survives this branch.
                        orderDataString = Gson().toJson(it)
                    }
                } catch (_: Exception) {
                }
            }
            // The first value is the receiver as passed through fixBackendDefects. The second is
            // the possibly rewritten string when isFromNetwork is true, and otherwise orderData
            // exactly as given, null included.
            return Pair(fixBackendDefects(this), if (isFromNetwork) orderDataString else orderData)
        }

        /*Place to correct data defects from backend; currently returns the poko unchanged*/
        fun fixBackendDefects(poko: TicketDetailPoko): TicketDetailPoko {

            // Whatever this returns becomes the first value of transform for both network and
            // local data. Because the order-data JSON is already built by then, changes made here
            // do not reach that string.
            return poko
        }
    }

}
