package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.ReferAndEarnDetails
import com.lorralin.core.entities.common.WhatsAppSendTicketDetails
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.streaks.StreakItemResponse

/**
 * Gson builds this through the no-arg constructor, so keys missing from the JSON keep these
 * defaults, but a key sent as JSON null sets a non-primitive field to null even where the Kotlin
 * type is non-null.
 */
class TicketDetailPoko {
    /**
     * Both BPDetails and DPDetails use this type, so a field added here appears on both.
     */
    class BPDetailsPoko {
        @SerializedName("ID")
         val iD: String = ""
        @SerializedName("Landmark")
         val landmark: String = ""
        @SerializedName("Location")
         val location: String = ""
        @SerializedName("Name")
         val name: String = ""
        @SerializedName("Time")
         val time: String = ""
    }
    /**
     * Gson matches keys case-sensitively, so these mixed PascalCase and camelCase names must match
     * the server exactly.
     */
    @SerializedName("AdviceTips")
     val adviceTips: List<String>? = arrayListOf()

    @SerializedName("AmountReceived")
     val amountReceived: Float = 0f

    @SerializedName("BOContact")
     val boContact: String = ""

    @SerializedName("BPDetails")
     val bPDetails: BPDetailsPoko = BPDetailsPoko()

    @SerializedName("BoardingPoint")
     val boardingPoint: String = ""

    @SerializedName("BusType")
     val busType: String = ""

    @SerializedName("CancellationPolicy")
     val cancellationPolicy: String = ""

    @SerializedName("Country")
     val country: String = ""

    @SerializedName("DPDetails")
     val dPDetails = BPDetailsPoko()

    @SerializedName("DateOfIssue")
     val dateOfIssue: String = ""

    @SerializedName("DateOfIssueWithTime")
     val dateOfIssueWithTime: String = ""

    @SerializedName("Destination")
    val destination: String = ""

    @SerializedName("DestinationId")
     val destinationId: String = ""

    @SerializedName("Discount")
     val discount: Float = 0f

    @SerializedName("EmailId")
     val emailId: String = ""

    @SerializedName("FareAdjustment")
     val fareAdjustment: Float = 0f

    @SerializedName("FirstBoardingTime")
     val firstBoardingTime: String = ""

    @SerializedName("FirstBoardingTimeInMin")
     val firstBoardingTimeInMin: Int = 0

    @SerializedName("amenities")
     val amenities: List<Int>? = arrayListOf()

    @SerializedName("bookingCustomerDetails")
     val bookingCustomerDetails: BookingCustomerDetailsPoko? = null

    @SerializedName("concession")
     val concession: Float = 0f

    @SerializedName("customerPriceBreakUp")
     val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>? = arrayListOf()

    @SerializedName("driverDetails")
     val driverDetails: DriverCard? = null

    @SerializedName("droppingPoint")
     val droppingPoint: String = ""

    /**
     * The JSON key "metroExpiryDate" differs from the property name; renaming the property is
     * harmless, but changing the key stops the value being read.
     */
    @SerializedName("metroExpiryDate")
    val airportTransferExpiryDate: String? = null

    @SerializedName("Addons")
     val addons : List<AddonOrderDetailResponse>? = null

    @SerializedName("AddonIds")
     val addonIds : List<String>? = null

    /**
     * A response without "velreNiaCards" leaves an empty list here rather than null.
     */
    @SerializedName("velreNiaCards")
    val velreNiaItemOrder: List<Int> = arrayListOf()

    @SerializedName("ArrLocTimeZone")
    val arrLocTimeZone: String? = null

    @SerializedName("ArrLocalTime")
    val arrLocalTime: String? = null

    @SerializedName("GateCloseTime")
    val gateCloseTime: String? = null

    @SerializedName("FerryReturnData")
     val ferryReturnData: FerryReturnData? = null

    @SerializedName("geoFenceDetails")
     val customGeoPointList : List<CustomGeoPoint>? = null

    @SerializedName("BusPassInfo")
    val busPassInfo: BusPassInfo? = null

    /**
     * Gson ignores this kotlinx.serialization annotation and skips only fields with the JVM
     * transient modifier, so a "flexiReschedule" key in the JSON still fills this property; only
     * kotlinx serialization leaves it out.
     */
    @kotlinx.serialization.Transient
    @SerializedName("flexiReschedule")
    var flexiReschedule: FlexiReschedule? = null

    @SerializedName("gaTag")
     val gaTag: String? =null

    @SerializedName("eventTag")
     val eventTag: String? = null

    @SerializedName("discountComponents")
     val discountComponent: List<DiscountComponent>? = null

    @SerializedName("CancellationInitiatedTime")
     val cancellationInitiatedTime: String? = null

    @SerializedName("CrossSellBusPassDetails")
     val crossSellBusPassDetails: CrossSellBusPassDetails? = null

    @SerializedName("context_id")
    val garveVoContextIdList: List<String>? = null

    @SerializedName("cancellationType")
    val cancellationType: String? = null

    @SerializedName("CoverGenius")
     val coverGeniusPlan : CoverGenius? = null

    @SerializedName("CGCancellationRefTime")
     val cGCancellationRefTime: String? = null

    @SerializedName("cancelRefTime")
     val cancelRefTime: String? = null

    @SerializedName("CurrentRescheduleCharge")
    val currentRescheduleCharge: String? = null

    @SerializedName("dpCountry")
    val dpCountry: String? = null

    @SerializedName("arrCountry")
    val arrCountry: String? = null

    @SerializedName("boardingPassDetails")
    val boardingPassDetails: BoardingPassDetailsResponse? = null

    @SerializedName("boardingPassStatus")
    val boardingPassStatus: String? = null

    @SerializedName("destinationCityName")
     val destinationCityName:String? = null

    @SerializedName("approvalNumber")
    val approvalNumber: String? = null
}
