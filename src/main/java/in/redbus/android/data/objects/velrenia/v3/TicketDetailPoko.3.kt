package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.LayOverData
import `in`.redbus.android.busBooking.velrenia.entities.response.ItemRule
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.mytrips.DiscountComponent
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReferAndEarnDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.ReturnTripCardDetails
import `in`.redbus.android.data.objects.mytrips.ticketDetails.WhatsAppSendTicketDetails

// Ticket details for a booked bus trip: charges, dates, passengers,
// operator and service details, and optional add-on features.
data class TicketDetailPoko(
	@field:SerializedName("CancellationPolicy")
	val cancellationPolicy: String,

	@field:SerializedName("Country")
	val country: String,

	@field:SerializedName("DPDetails")
	val dPDetails: DPDetailsPoko,

	@field:SerializedName("DateOfIssue")
	val dateOfIssue: String,

	@field:SerializedName("DateOfIssueWithTime")
	val dateOfIssueWithTime: String,

	@field:SerializedName("Destination")
	val destination: String,

	@field:SerializedName("DestinationId")
	val destinationId: String,

	@field:SerializedName("Discount")
	val discount: Float,

	@field:SerializedName("EmailId")
	val emailId: String,

	@field:SerializedName("FareAdjustment")
	val fareAdjustment: Float,

	@field:SerializedName("FirstBoardingTime")
	val firstBoardingTime: String,

	@field:SerializedName("FirstBoardingTimeInMin")
	val firstBoardingTimeInMin: Int,

	@field:SerializedName("IDNumber")
	val iDNumber: Any?,

	@field:SerializedName("IDType")
	val iDType: Any?,

	@field:SerializedName("InsuranceCharges")
	val insuranceCharges: Float,

	@field:SerializedName("InventoryType")
	val inventoryType: String,

	@field:SerializedName("JourneyDate")
	val journeyDate: String,

	@field:SerializedName("MobileNo")
	val mobileNo: String,

	@field:SerializedName("Name")
	val name: String,

	@field:SerializedName("NoofSeats")
	val noofSeats: String,

	@field:SerializedName("Notes")
	val notes: List<String>?,

	@field:SerializedName("OperatorId")
	val operatorId: String,

	@field:SerializedName("OrderId")
	val orderId: String,

	@field:SerializedName("PassengerDetails")
	val passengerDetails: List<PassengerDetailPoko>,

	@field:SerializedName("concession")
	val concession: Float,

	@field:SerializedName("customerPriceBreakUp")
	val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,

	@field:SerializedName("driverDetails")
	val driverDetails: DriverCard?,

	@field:SerializedName("droppingPoint")
	val droppingPoint: String,

	@field:SerializedName("insuranceProviderName")
	val insuranceProviderName: String?,

	@field:SerializedName("orderUuid")
	val orderUuid: String,

	@field:SerializedName("packageInfo")
	val packageInfo: PackageInfo?,

	@field:SerializedName("ItineraryData")
	val itineraryData: ItineraryData?,
	@field:SerializedName("GemTips")
	val gemTips: List<String>?,
	@field:SerializedName(value = "groupChatdetails")
	val groupChatDetails: GroupChatDetailPoko?,
	@field:SerializedName("opft")
	val operatorFeatures: List<OperatorFeature>?,
	@field:SerializedName("dContent")
	val message: String?,
	@field:SerializedName("GateCloseTime")
	val gateCloseTime: String?,
	@field:SerializedName("FerryReturnData")
	val ferryReturnData: FerryReturnData?,
	val SLImageURL: String?,
	@field:SerializedName(value = "geoFenceDetails")
	val customGeoPointList: List<CustomGeoPoint>?,

    @field:SerializedName("items")
	val itemsRules: List<ItemRule>?,

	@SerializedName("flexiReschedule")
	var flexiReschedule: FlexiReschedule?,

	@field:SerializedName("gaTag")
    val gaTag: String?,

	@field:SerializedName("discountComponents")
	val discountComponent: List<DiscountComponent>?,

	@field:SerializedName("CancellationInitiatedTime")
	val cancellationInitiatedTime: String?,

	@field:SerializedName("Insurance")
	val insuranceData: MPaxResponse.insuranceData?,

	@field:SerializedName("CrossSellBusPassDetails")
	val crossSellBusPassDetails: CrossSellBusPassDetails?,

	@field:SerializedName("cancellationType")
	val cancellationType: String?,

	@field:SerializedName("CoverGenius")
	val coverGeniusPlan: CoverGenius?,

	@field:SerializedName("CGCancellationRefTime")
	val cGCancellationRefTime: String?,

	@field:SerializedName("partnerOffers")
	val partnerOfferDetails: PartnerOfferDetails?,

	@field:SerializedName("CurrentRescheduleCharge")
	val currentRescheduleCharge: String?,

	@field:SerializedName("dpCountry")
	val dpCountry: String?,

	@field:SerializedName("layoverData")
	val layOverData: LayOverData?

)
