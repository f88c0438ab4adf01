package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * Response holding the seat layout, fares and boarding and dropping points for one bus. Gson fills
 * each property from the JSON key in its SerializedName, not from the property name, so a property
 * can be renamed freely but changing the annotation string stops that field from being read. The
 * property rule has no annotation and is matched by its own name, so renaming it breaks parsing.
 * Not every parameter has a default, so the class has no no-argument constructor and Gson builds
 * it without calling the constructor. As a result, the "= null" defaults are never applied, and a
 * missing key leaves an Int at 0 and a Boolean at false. Properties typed as non-null, such as
 * seatlist or fromCity, can still hold null at runtime.
 */
data class SeatDataResponse(

	@field:SerializedName("aes")
	val aes: Int,
	@field:SerializedName("rbDiscAmt")
	val rbDiscAmt: Double,
	@field:SerializedName("isrbDisc")
	val isrbDisc: Boolean,
	@field:SerializedName("Amenities")
	val busAmenities: List<Amenity>?,
	@field:SerializedName("amenityList")
	val amenityList: List<AmenityItem>?,
	@field:SerializedName("arrTime")
	val arrTime: Int,
	@field:SerializedName("arrTimeString")
	val arrTimeString: String?,
	@field:SerializedName("arrTimeZone")
	val arrTimeZone: String?,
	@field:SerializedName("AvSeat")
	val availableSeats: Int,
	@field:SerializedName("avSingleSeat")
	val avSingleSeat: Int,
	@field:SerializedName("BPInformationList")
	val bPInformationList: List<PointInformation>,
	@field:SerializedName("BusCategory")
	val busCategory: BusCategory?,
	@field:SerializedName("BusTag")
	val busTag: Any? = null,
	@field:SerializedName("busType")
	val busType: String?,
	@field:SerializedName("Currency")
	val currency: String? = null,
	@field:SerializedName("dContent")
	val dContent: String?,
	@field:SerializedName("DPArray")
	val discountedFares: List<Float>?,
	@field:SerializedName("DPInformationList")
	val dPInformationList: List<DPInformation>,
	@field:SerializedName("DateOfJourney")
	val dateOfJourney: String?,
	@field:SerializedName("depTime")
	val depTime: Int,
	@field:SerializedName("depTimeString")
	val depTimeString: String?,
	@field:SerializedName("depTimeZone")
	val depTimeZone: String?,
	@field:SerializedName("farelist")
	val farelist: List<Farelist>,
	@field:SerializedName("FromCity")
	val fromCity: String,
	@field:SerializedName("FromCityId")
	val fromCityId: Int,
	@field:SerializedName("ImageBaseURL")
	val imageBaseURL: Any? = null,
	@field:SerializedName("isBPMapLinkShown")
	val isBPMapLinkShown: Boolean,
	@field:SerializedName("isBoardingPass")
	val isBoardingPass: Boolean,
	@field:SerializedName("isBpDpSeatLayout")
	val isBpDpSeatLayout: Boolean,
	@field:SerializedName("isDPMandatory")
	val isDPMandatory: Boolean,
	@field:SerializedName("isOOSeatFareBrkUp")
	val isOOSeatFareBrkUp: Boolean,
	@field:SerializedName("IsOfferApplicable")
	val isOfferApplicable: Boolean,
	@field:SerializedName("IsPDAvail")
	val isPDAvail: Boolean,
	@field:SerializedName("isRTC")
	val isRTC: Boolean,
	@field:SerializedName("isRc")
	val isRc: Boolean?,
	@field:SerializedName("IsSeatLayoutAvailable")
	val isSeatLayoutAvailable: Boolean,
	@field:SerializedName("IsSmartBPDataAvailable")
	val isSmartBPDataAvailable: Boolean,
	@field:SerializedName("IsSmartDPDataAvailable")
	val isSmartDPDataAvailable: Boolean,
	@field:SerializedName("ismt")
	val ismt: Boolean,
	@field:SerializedName("maxLowerColumns")
	val maxLowerColumns: Int,
	@field:SerializedName("maxLowerRows")
	val maxLowerRows: Int,
	@field:SerializedName("maxUpperColumns")
	val maxUpperColumns: Int,
	@field:SerializedName("maxUpperRows")
	val maxUpperRows: Int,
	@field:SerializedName("mealType")
	val mealType: Boolean,
	@field:SerializedName("mpaxPreData")
	val mpaxPreData: Any?,
	@field:SerializedName("mxSPrTxn")
	val maxAllowedSelection: Int,
	@field:SerializedName("OPArray")
	val originalFares: List<Float>,
	@field:SerializedName("operatorId")
	val operatorId: Int,
	@field:SerializedName("param42")
	val param42: Param42? = null,
	@field:SerializedName("PerzBoardingPoint")
	val perzBoardingPoint: List<PointInformation>?,
	@field:SerializedName("PerzDroppingPoint")
	val perzDroppingPoint: List<PointInformation>?,
	@field:SerializedName("primoText")
	val primoText: PrimoText? = null,
	@field:SerializedName("rc")
	val rc: String?,
	@field:SerializedName("rescTime")
	val rescTime: Int,
	@field:SerializedName("RouteId")
	val routeId: Int,
	@field:SerializedName("routeNotes")
	val routeNotes: Map<String, String>?,
	val rule: Rule,
	@field:SerializedName("seatlist")
	val seatlist: List<SeatResponseItem>,
	@field:SerializedName("spaudit")
	val spaudit: String?,
	@field:SerializedName("timeZone")
	val timeZone: String?,
	@field:SerializedName("ToCity")
	val toCity: String,
	@field:SerializedName("ToCityId")
	val toCityId: Int,
	@field:SerializedName("travels")
	val travels: String,
	@field:SerializedName("validationParams")
	val validationParams: Any? = null,
	@field:SerializedName("windowSeats")
	val windowSeats: Int,
	@field:SerializedName("nitroType")
	val nitroType: Int?,
	@field:SerializedName("redDealMeta")
	val redDealMeta: RedDealMeta? = null,
	@field:SerializedName("isLoyaltyPassAvailable")
	val isLoyaltyPassAvailable: Boolean,
	@field:SerializedName("seatlegends")
	val seatlegends: List<String>?,
	@field:SerializedName("isIdRequired")
	val isIdRequired: Boolean,
	@field:SerializedName("jprm")
	val rsrtcParams: HashMap<String, String>?
)
