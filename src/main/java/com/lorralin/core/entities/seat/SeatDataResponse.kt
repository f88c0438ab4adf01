package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these properties by the exact, case-sensitive JSON keys in the SerializedName
 * annotations, so a Kotlin property can be renamed freely but changing an annotation string
 * changes which field is read. Not every parameter has a default, so the class has no no-argument
 * constructor. Unless an instance creator is registered, Gson then builds it without running the
 * constructor. The defaults written here only apply when the class is created from Kotlin code. A
 * key that is absent from the response leaves the property at the JVM zero value: 0, 0.0, false or
 * null. This holds even for types declared non-null, such as seatlist, farelist, rule,
 * originalFares, fromCity and bPInformationList. For example, a response without "Travels" yields
 * null rather than an empty string.
 */
data class SeatDataResponse(


    @SerializedName("aes")
    val aes: Int=0,
    @SerializedName("rbDiscAmt")
    val rbDiscAmt: Double=0.0,
    @SerializedName("isrbDisc")
    val isrbDisc: Boolean=false,
    @SerializedName("Amenities")
    val busAmenities:List<Amenity>?,
    @SerializedName("amenityList")
    val amenityList:List<AmenityItem>? = null,
    @SerializedName("arrTime")
    val arrTime: Int=0,
    @SerializedName("arrTimeString")
    val arrTimeString: String?="",
    @SerializedName("arrTimeZone")
    val arrTimeZone: String?="",
    @SerializedName("AvSeat")
    val availableSeats: Int=0,
    @SerializedName("avSingleSeat")
    val avSingleSeat: Int=0,
    @SerializedName("BPInformationList")
    val bPInformationList: List<PointInformation>,
    @SerializedName("BusCategory")
    val busCategory: BusCategory?=null,
    @SerializedName("BusTag")
    val busTag: Any?=null,
    @SerializedName("busType")
    val busType: String?="",
    @SerializedName("Currency")
    val currency: String?="",
    @SerializedName("dContent")
    val dContent: String?="",

    @SerializedName("DPArray")
    val discountedFares: List<Float>?,
    @SerializedName("DPInformationList")
    val dPInformationList: List<DPInformation>,
    @SerializedName("DateOfJourney")
    val dateOfJourney: String?="",
    @SerializedName("depTime")
    val depTime: Int=0,
    @SerializedName("depTimeString")
    val depTimeString: String?="",
    @SerializedName("depTimeZone")
    val depTimeZone: String?="",
    @SerializedName("farelist")
    val farelist: List<Farelist>,
    @SerializedName("FromCity")
    val fromCity: String="",
    @SerializedName("FromCityId")
    val fromCityId: Int =0,
    @SerializedName("ImageBaseURL")
    val imageBaseURL: Any?=null,
    @SerializedName("isBPMapLinkShown")
    val isBPMapLinkShown: Boolean=false,
    @SerializedName("isBoardingPass")
    val isBoardingPass: Boolean=false,
    @SerializedName("isBpDpSeatLayout")
    val isBpDpSeatLayout: Boolean=false,
    @SerializedName("isDPMandatory")
    val isDPMandatory: Boolean=false,
    @SerializedName("isOOSeatFareBrkUp")
    val isOOSeatFareBrkUp: Boolean=false,
    @SerializedName("IsOfferApplicable")
    val isOfferApplicable: Boolean=false,
    @SerializedName("IsPDAvail")
    val isPDAvail: Boolean=false,
    @SerializedName("isRTC")
    val isRTC: Boolean=false,
    @SerializedName("isRc")
    val isRc: Boolean?=false,
    @SerializedName("IsSeatLayoutAvailable")
    val isSeatLayoutAvailable: Boolean=false,
    @SerializedName("IsSmartBPDataAvailable")
    val isSmartBPDataAvailable: Boolean=false,
    @SerializedName("IsSmartDPDataAvailable")
    val isSmartDPDataAvailable: Boolean=false,
    @SerializedName("ismt")
    val ismt: Boolean=false,
    @SerializedName("maxLowerColumns")
    val maxLowerColumns: Int=0,
    @SerializedName("maxLowerRows")
    val maxLowerRows: Int=0,
    @SerializedName("maxUpperColumns")
    val maxUpperColumns: Int =0,
    @SerializedName("maxUpperRows")
    val maxUpperRows: Int=0,
    @SerializedName("mealType")
    val mealType: Boolean=false,
    @SerializedName("mpaxPreData")
    val mpaxPreData: Any?=null,
    @SerializedName("mxSPrTxn")
    val maxAllowedSelection: Int=0,

    @SerializedName("OPArray")
    val originalFares: List<Float>,
    @SerializedName("operatorId")
    val operatorId: Int=0,


    @SerializedName("param42")
    val param42: Param42?=null,
    @SerializedName("PerzBoardingPoint")
    val perzBoardingPoint: List<PointInformation>?=null,
    @SerializedName("PerzDroppingPoint")
    val perzDroppingPoint: List<PointInformation>?=null,

    @SerializedName("primoText")
    val primoText: PrimoText?=null,
    @SerializedName("rc")
    val rc: String ?="",
    @SerializedName("rescTime")
    val rescTime: Int=0,
    @SerializedName("RouteId")
    val routeId: Int=0,
    @SerializedName("routeNotes")
    val routeNotes: Map<String,String>?=null,
    @SerializedName("Rule")

    val rule: Rule,
    @SerializedName("seatlist")
    val seatlist: List<SeatResponseItem>,
    @SerializedName("spaudit")
    val spaudit: String?="",
    @SerializedName("timeZone")
    val timeZone: String?="",
    @SerializedName("ToCity")
    val toCity: String="",
    @SerializedName("ToCityId")
    val toCityId: Int=0,
    @SerializedName("Travels")
    val travels: String="",
    @SerializedName("validationParams")
    val validationParams: Any?=null,
    @SerializedName("WindowSeats")
    val windowSeats: Int=0,
    @SerializedName("nitroType")
    val nitroType: Int? =0,
    @SerializedName("redDealMeta")
    val redDealMeta: RedDealMeta? = null,
    @SerializedName("IsLoyaltyPassAvailable")
    val isLoyaltyPassAvailable: Boolean = false,
    @SerializedName("seatlegends")
    val seatlegends: List<String>?,
    @SerializedName("isIdReqd")
    val isIdRequired: Boolean=false,
    @SerializedName("jprm")
    val rsrtcParams: HashMap<String,String>? = null
)
