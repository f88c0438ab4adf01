package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData

class TicketDetailPoko(
    @SerializedName("Name") private val name: String,
    @SerializedName("amenities") private val amenities: List<Int>?,
    @SerializedName("customerPriceBreakUp") private val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName("Addons") val addons: List<AddonOrderDetailResponse>?,
    @SerializedName("AddonIds") val addonIds: List<String>?,
    @SerializedName("temperature") private val temperature: Temperature?,
    @SerializedName("MealInfo") private val mealInfo: List<MealInfo>?
) {
    /**
     * crewTempUpdatedOn is kept as the raw string sent. It is never parsed into a time here.
     */
    data class Temperature(
        @SerializedName("crew") val crew: List<Crew>,
        @SerializedName("crewTempUpdatedOn") val crewTempUpdatedOn: String,
        @SerializedName("pax") val pax: Pax
    ) {
        /**
         * temperature is a String, so callers get the value as sent, with no numeric conversion or
         * range check.
         */
        data class Crew(
            @SerializedName("name") val name: String,
            @SerializedName("temperature") val temperature: String
        )

        /**
         * boarded reads false both when the key says false and when it is missing, so the two
         * cases cannot be told apart.
         */
        data class Pax(
            @SerializedName("boarded") val boarded: Boolean,
            @SerializedName("dT") val dT: String,
            @SerializedName("img") val img: String,
            @SerializedName("title") val title: String
        )
    }

    data class SocialDistance(
        @SerializedName("img") val imageUrl: String,
        @SerializedName("desc") val description: String,
        @SerializedName("title") val title: String,
        val type: Int
    )

    /**
     * amount is a Float with a 24-bit mantissa, so most decimal fares are stored inexactly. For
     * example, 12345.67 is held as 12345.669921875, and whole numbers above 16777216 start to skip
     * values. Round before comparing or adding.
     */
    data class TicketFarePoko(
        @SerializedName("amount") val amount: Float,
        @SerializedName("currencyType") val currencyType: String
    )

    /**
     * Every absent key falls back to the JVM zero value, not to a Kotlin check. Booleans such as
     * isBoardingPass read false, Int and Double fields such as hft or discount read 0, and
     * non-null Strings such as journeyDate read null. Fields typed Any? keep whatever Gson's
     * default object adapter produces. A JSON number arrives as a Double, so 5 reads back as 5.0,
     * and a JSON object arrives as a map rather than a typed class. itineraryData is the only
     * public member.
     */
    class TicketsInfo(
        @SerializedName("AddonIds") private val addonIds: List<String>?,
        @SerializedName("Addons") private val addons: List<AddonOrderDetailResponse>?,
        @SerializedName("AdviceTips") private val adviceTips: Any?,
        @SerializedName("amenities") private val amenities: List<Int>,
        @SerializedName("AmountReceived") private val amountReceived: Double,
        @SerializedName("AppLink") private val appLink: Any?,
        @SerializedName("AppRating") private val appRating: Double,
        @SerializedName("arrCountry") private val arrCountry: Any?,
        @SerializedName("ArrLocTimeZone") private val arrLocTimeZone: Any?,
        @SerializedName("ArrLocalTime") private val arrLocalTime: Any?,
        @SerializedName("BOContact") private val bOContact: String,
        @SerializedName("BPDetails") private val bPDetails: BPDetailsPoko,
        @SerializedName("bPassFare") private val bPassFare: Double,
        @SerializedName("boardingPassDetails") private val boardingPassDetails: BoardingPassDetailsResponse?,
        @SerializedName("boardingPassStatus") private val boardingPassStatus: String?,
        @SerializedName("BoardingPoint") private val boardingPoint: String,
        @SerializedName("bookingCustomerDetails") private val bookingCustomerDetails: BookingCustomerDetailsPoko,
        @SerializedName("velreNiaCards") private val velreNiaCards: List<Int>,
        @SerializedName("BusPassInfo") private val busPassInfo: BusPassInfo?,
        @SerializedName("BusType") private val busType: String,
        @SerializedName("CGCancellationRefTime") private val cGCancellationRefTime: String?,
        @SerializedName("cancelRefTime") private val cancelRefTime: String,
        @SerializedName("CancellationInitiatedTime") private val cancellationInitiatedTime: String?,
        @SerializedName("CancellationPolicy") private val cancellationPolicy: String,
        @SerializedName("cancellationType") private val cancellationType: String?,
        @SerializedName("concession") private val concession: Double,
        @SerializedName("confirmationTime") private val confirmationTime: String,
        @SerializedName("context_id") private val contextId: Any?,
        @SerializedName("Country") private val country: String,
        @SerializedName("CrossSellBusPassDetails") private val crossSellBusPassDetails: CrossSellBusPassDetails?,
        @SerializedName("CurrentRescheduleCharge") private val currentRescheduleCharge: String?,
        @SerializedName("customerPriceBreakUp") private val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
        @SerializedName("dContent") private val dContent: String,
        @SerializedName("DPDetails") private val dPDetails: DPDetailsPoko,
        @SerializedName("DateOfIssue") private val dateOfIssue: String,
        @SerializedName("DateOfIssueWithTime") private val dateOfIssueWithTime: String,
        @SerializedName("Destination") private val destination: String,
        @SerializedName("destinationCityName") private val destinationCityName: String?,
        @SerializedName("DestinationId") private val destinationId: String,
        @SerializedName("Discount") private val discount: Double,
        @SerializedName("discountComponents") private val discountComponents: List<DiscountComponent>?,
        @SerializedName("doiepoch") private val doiepoch: String,
        @SerializedName("dpCountry") private val dpCountry: String?,
        @SerializedName("driverDetails") private val driverDetails: DriverCard?,
        @SerializedName("droppingPoint") private val droppingPoint: String,
        @SerializedName("EmailId") private val emailId: String,
        @SerializedName("FareAdjustment") private val fareAdjustment: Double,
        @SerializedName("FerryReturnData") private val ferryReturnData: FerryReturnData?,
        @SerializedName("FirstBoardingTime") private val firstBoardingTime: String,
        @SerializedName("FirstBoardingTimeInMin") private val firstBoardingTimeInMin: Int,
        @SerializedName("flexiReschedule") private val flexiReschedule: FlexiReschedule?,
        @SerializedName("flx") private val flx: Any?,
        @SerializedName("GateCloseTime") private val gateCloseTime: String?,
        @SerializedName("geoFenceDetails") private val geoFenceDetails: List<CustomGeoPoint>?,
        @SerializedName("groupChatdetails") private val groupChatdetails: GroupChatDetailPoko?,
        @SerializedName("hft") private val hft: Int,
        @SerializedName("IDNumber") private val iDNumber: String,
        @SerializedName("IDType") private val iDType: String,
        @SerializedName("Insurance") private val insurance: InsuranceDataPoko?,
        @SerializedName("InsuranceCharges") private val insuranceCharges: Double,
        @SerializedName("insuranceProviderName") private val insuranceProviderName: String?,
        @SerializedName("InventoryType") private val inventoryType: String,
        @SerializedName("IpriceBooking") private val ipriceBooking: Any?,
        @SerializedName("isBPGOffer") private val isBPGOffer: Boolean,
        @SerializedName("isBoardingPass") private val isBoardingPass: Boolean,
        @SerializedName("IsBookedViaCoupon") private val isBookedViaCoupon: Boolean,
        @SerializedName("isCancellablePostJourney") private val isCancellablePostJourney: Boolean,
        @SerializedName("IsCityExpress") private val isCityExpress: Boolean,
        @SerializedName("IsFerryRT") private val isFerryRT: Boolean,
        @SerializedName("IsGPSEnabled") private val isGPSEnabled: Boolean,
        @SerializedName("isInsuranceOpted") private val isInsuranceOpted: Boolean,
        @SerializedName("isLMB") private val isLMB: Boolean,
        @SerializedName("IsMTicket") private val isMTicket: Boolean,
        @SerializedName("IsMetroRoundTrip") private val isMetroRoundTrip: String?,
        @SerializedName("IsMimenabled") private val isMimenabled: Boolean,
        @SerializedName("isOTGEnable") private val isOTGEnable: Boolean,
        @SerializedName("isPartialCancellationAllowed") private val isPartialCancellationAllowed: Boolean?,
        @SerializedName("isPhoneBookingSpecial") private val isPhoneBookingSpecial: String,
        @SerializedName("isRTC") private val isRTC: Boolean,
        @SerializedName("IsRebooked") private val isRebooked: Boolean,
        @SerializedName("isReschedulable") private val isReschedulable: Boolean,
        @SerializedName("isRescheduled") private val isRescheduled: Boolean,
        @SerializedName("isRestStop") private val isRestStop: Int,
        @SerializedName("isReturnOfferApplied") private val isReturnOfferApplied: Boolean,
        @SerializedName("isShortRoute") private val isShortRoute: Boolean,
        @SerializedName("isShortRouteFlow") private val isShortRouteFlow: Boolean,
        @SerializedName("isStageCarriage") private val isStageCarriage: Boolean,
        @SerializedName("ItineraryData") val itineraryData: ItineraryData?,
        @SerializedName("JourneyDate") private val journeyDate: String,
        @SerializedName("layoverData") private val layoverData: LayOverData?,
        @SerializedName("MealInfo") private val mealInfo: List<MealInfo>?,
        @SerializedName("metroExpiryDate") private val metroExpiryDate: String?,
        @SerializedName("MobileNo") private val mobileNo: String,
        @SerializedName("Name") private val name: String
    )
}
