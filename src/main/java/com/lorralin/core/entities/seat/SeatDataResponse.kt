/*
 * Describes the JSON body of a seat-layout response for a single bus service as Kotlin data
 * classes that Gson can read and write. SeatDataResponse holds the trip-wide values and the lists,
 * and each nested class maps one JSON sub-object: seats with their fares, boarding and dropping
 * points, amenities, rules and operator parameters. Every property carries @SerializedName, so the
 * JSON key comes from the annotation string and not from the Kotlin name. Renaming a property is
 * harmless, but editing an annotation string changes which key is read. The classes hold no state
 * beyond their own fields, and no call order applies.
 */
package com.lorralin.core.entities.seat

import com.google.gson.annotations.SerializedName

/**
 * Nine parameters have no default and must be passed when this class is built in Kotlin:
 * busAmenities, bPInformationList, discountedFares, dPInformationList, farelist, originalFares,
 * rule, seatlist and seatlegends. Every other parameter has a default. Several Kotlin names differ
 * from their keys; for example, AvSeat fills availableSeats, mxSPrTxn fills maxAllowedSelection
 * and jprm fills rsrtcParams. The fields typed Any? keep untyped JSON, so a reader must check the
 * runtime type. The generated equals compares every constructor property, including the whole
 * seatlist.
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
) {

    // Mapped from the "Rule" object, and required by the outer constructor. Its four properties
    // are all non-null and have no defaults.
    data class Rule(
        @SerializedName("changeRouteKeys")
        val changeRouteKeys: List<String>,
        @SerializedName("changeRouteText")
        val changeRouteText: String,
        @SerializedName("GRID")
        val gRID: GRID,
        @SerializedName("Priority")
        val priority: String
    ) {
        /**
         * Wraps the single excludeWord list so that the JSON object under "GRID" maps to one
         * property.
         */
        data class GRID(
            @SerializedName("excludeWord")
            val excludeWord: List<String>
        )
    }

    // One seat in the layout. X, Y and Z give its place and Width and Height its size, with the
    // same five keys that AmenityItem uses. DP, OP and DiscAmt are the seat-level prices, and
    // fares holds the full breakdown. Unlike Farelist, fareClass is a String and seatType is an
    // enum. The four vars declared in the body sit outside the constructor.
    data class SeatResponseItem(
        @SerializedName("DP")
        val discountedPrice: Float,
        @SerializedName("DiscAmt")
        val discountAmount: Float,
        @SerializedName("displayfb")
        val displayfb: Any?,
        @SerializedName("fares")
        val fares: Fares,
        @SerializedName("Height")
        val height: Int,
        @SerializedName("Id")
        val id: String,
        @SerializedName("IsAvailable")
        val isAvailable: Boolean,
        @SerializedName("IsDoubleBirth")
        val isDoubleBerth: Boolean?,
        @SerializedName("IsLadies")
        val isLadies: Boolean,
        @SerializedName("IsOffer")
        val isOffer: Boolean,
        @SerializedName("isOffr")
        val isOffr: Boolean,
        @SerializedName("OP")
        val originalPrice: Float,
        @SerializedName("stResType")
        val reservationType: ReservationType,
        @SerializedName("Width")
        val width: Int,
        @SerializedName("X")
        val x: Int,
        @SerializedName("Y")
        val y: Int,
        @SerializedName("Z")
        val z: Int
    ) {
        enum class ReservationType {
            NOT_RESERVED,
            RESERVED,
            RESERVED_FOR_MALE,
            RESERVED_FOR_FEMALE,
            RESERVED_FOR_SOCIAL_DISTANCING
        }

        // Only position and size are shown; prices and flags are left out.
        override fun toString(): String {
            // Because this body declares toString, the data class generates none, but equals,
            // hashCode and copy still cover every constructor property.
            return "SeatItem(id=$id, x=$x, y=$y, z=$z, width=$width, height=$height,)"
        }

        /**
         * Uses the same keys as Farelist, but with fareClass and fareClassName typed as String and
         * seatType as the SeatType enum, where Farelist has Any? and String. Data therefore moved
         * between the two needs conversion, not a direct assignment.
         */
        data class Fares(
            @SerializedName("amount")
            val amount: Float,
            @SerializedName("bankTrexAmt")
            val bankTrexAmt: Float,
            @SerializedName("basicFare")
            val basicFare: Float,
            @SerializedName("batamTerminalFee")
            val batamTerminalFee: Float,
            @SerializedName("BusOperatorGST")
            val busOperatorGST: Float,
            @SerializedName("CancellationPolicy")
            val cancellationPolicy: Any?,
            @SerializedName("childFare")
            val childFare: Float,
            @SerializedName("concession")
            val concession: Float,
            @SerializedName("confirmationFee")
            val confirmationFee: Float,
            @SerializedName("convenienceFee")
            val convenienceFee: Float,
            @SerializedName("currencyType")
            val currencyType: String,
            @SerializedName("description")
            val description: Any?,
            @SerializedName("FareClass")
            val fareClass: String,
            @SerializedName("FareClassDetails")
            val fareClassDetails: Any?,
            @SerializedName("FareClassName")
            val fareClassName: String,
            @SerializedName("FareDescriptionMediaData")
            val fareDescriptionMediaData: Any?,
            @SerializedName("ferryClass")
            val ferryClass: Any?,
            @SerializedName("GST")
            val gst: Float,
            @SerializedName("imageURL")
            val imageURL: Any?,
            @SerializedName("isPricePloy")
            val isPricePloy: Boolean,
            @SerializedName("levyFare")
            val levyFare: Float,
            @SerializedName("markUp")
            val markUp: Float,
            @SerializedName("net")
            val net: Float,
            @SerializedName("OperatorCurrencyType")
            val operatorCurrencyType: String,
            @SerializedName("operatorOffer")
            val operatorOffer: Float,
            @SerializedName("passengerDepartureFee")
            val passengerDepartureFee: Float,
            @SerializedName("ReschedulePolicy")
            val reschedulePolicy: Any?,
            @SerializedName("roundTripAdultFare")
            val roundTripAdultFare: Float,
            @SerializedName("roundTripChildFare")
            val roundTripChildFare: Float,
            @SerializedName("seatType")
            val seatType: SeatType?,
            @SerializedName("serviceCharge")
            val serviceCharge: Float,
            @SerializedName("srtFee")
            val srtFee: Float,
            @SerializedName("surCharge")
            val surCharge: Float,
            @SerializedName("tax")
            val tax: Float,
            @SerializedName("tollFee")
            val tollFee: Float
        ) {
            // Read by constant name, so the JSON value must be exactly SEATER or SLEEPER. The
            // field that holds it is nullable.
            enum class SeatType {
                SEATER,
                SLEEPER
            }
        }

        /**
         * Declared in the class body, so column, number, length and zIndex are left out of equals,
         * hashCode, componentN and copy. As an example, copy() on a seat whose column is "A"
         * returns a seat whose column is back to "". Gson can still fill these through their keys.
         */
        @SerializedName("column")
        var column = ""

        /**
         * Nullable and starting at null, unlike column, which starts as an empty string.
         */
        @SerializedName("number")
        var number: String? = null

        /**
         * Mutable and starting at 0 in Kotlin-built instances. It is separate from the
         * constructor's width and height.
         */
        @SerializedName("length")
        var length = 0

        /**
         * Read from the "zIndex" key, which is distinct from the "Z" key behind the constructor
         * property z. The two can hold different values.
         */
        @SerializedName("zIndex")
        var zIndex = 0
}

    // An Id and Value pair from the "Amenities" list, held in busAmenities. The trailing comma
    // after the last parameter is allowed syntax.
    data class Amenity(
        @SerializedName("Id") val id: Int,
        @SerializedName("Value") val value: String,
    )

    // An amenity with a name and a placement that uses the same X, Y, Z, Width and Height keys as
    // SeatResponseItem. It is held in the outer amenityList, which defaults to null.
    data class AmenityItem(
        @SerializedName("Height") val height: Int,
        @SerializedName("Id") val id: Int,
        @SerializedName("Name") val name: String,
        @SerializedName("Width") val width: Int,
        @SerializedName("X") val x: Int,
        @SerializedName("Y") val y: Int,
        @SerializedName("Z") val z: Int,
    )

    // Four separate flags read as given. Nothing here keeps IsAc and IsNonAc, or IsSeater and
    // IsSleeper, from both being true.
    data class BusCategory(
        @SerializedName("IsAc") val isAc: Boolean,
        @SerializedName("IsNonAc") val isNonAc: Boolean,
        @SerializedName("IsSeater") val isSeater: Boolean,
        @SerializedName("IsSleeper") val isSleeper: Boolean,
    )

    // Element type of dPInformationList. It shares most keys with PointInformation, but here CNo
    // and Loc are non-null, and it has no type, language or distance fields. bpFullTime is
    // private, so only Gson and the generated equals, hashCode, toString and copy touch it.
    data class DPInformation(
        @SerializedName("Add") val add: String,
        @SerializedName("AllowDelayPay") val allowDelayPay: Boolean,
        @SerializedName("bpIdentifier") val bpIdentifier: String,
        @SerializedName("BpTm") val bpTm: String,
        @SerializedName("CNo") val cNo: String,
        @SerializedName("Id") val id: Int,
        @SerializedName("ImageUrlkey") val imageUrlkey: String,
        @SerializedName("LMark") val lMark: String,
        @SerializedName("LatLong") val latLong: String,
        @SerializedName("Loc") val loc: String,
        @SerializedName("Name") val name: String,
        @SerializedName("Tm") val tm: Int,
        @SerializedName("uC") val uC: Boolean,
        @SerializedName("Vbpname") val vbpname: String,
        @SerializedName("BpFullTime") private var bpFullTime : String? = null
    )

    // Element type of the required farelist. Several descriptive fields are Any?, and seatType
    // stays a raw String rather than the enum used in Fares.
    data class Farelist(
        @SerializedName("amount")
        val amount: Float,
        @SerializedName("bankTrexAmt")
        val bankTrexAmt: Float,
        @SerializedName("basicFare")
        val basicFare: Float,
        @SerializedName("batamTerminalFee")
        val batamTerminalFee: Float,
        @SerializedName("BusOperatorGST")
        val busOperatorGST: Float,
        @SerializedName("CancellationPolicy")
        val cancellationPolicy: Any?,
        @SerializedName("childFare")
        val childFare: Float,
        @SerializedName("concession")
        val concession: Float,
        @SerializedName("confirmationFee")
        val confirmationFee: Float,
        @SerializedName("convenienceFee")
        val convenienceFee: Float,
        @SerializedName("currencyType")
        val currencyType: String,
        @SerializedName("description")
        val description: Any?,
        @SerializedName("FareClass")
        val fareClass: Any?,
        @SerializedName("FareClassDetails")
        val fareClassDetails: Any?,
        @SerializedName("FareClassName")
        val fareClassName: Any?,
        @SerializedName("FareDescriptionMediaData")
        val fareDescriptionMediaData: Any?,
        @SerializedName("ferryClass")
        val ferryClass: Any?,
        @SerializedName("GST")
        val gST: Float,
        @SerializedName("imageURL")
        val imageURL: Any?,
        @SerializedName("isPricePloy")
        val isPricePloy: Boolean,
        @SerializedName("levyFare")
        val levyFare: Float,
        @SerializedName("markUp")
        val markUp: Float,
        @SerializedName("net")
        val net: Float,
        @SerializedName("OperatorCurrencyType")
        val operatorCurrencyType: String,
        @SerializedName("operatorOffer")
        val operatorOffer: Float,
        @SerializedName("passengerDepartureFee")
        val passengerDepartureFee: Float,
        @SerializedName("ReschedulePolicy")
        val reschedulePolicy: Any?,
        @SerializedName("roundTripAdultFare")
        val roundTripAdultFare: Float,
        @SerializedName("roundTripChildFare")
        val roundTripChildFare: Float,
        @SerializedName("seatType")
        val seatType: String,
        @SerializedName("serviceCharge")
        val serviceCharge: Float,
        @SerializedName("srtFee")
        val srtFee: Float,
        @SerializedName("surCharge")
        val surCharge: Float,
        @SerializedName("tax")
        val tax: Float,
        @SerializedName("tollFee")
        val tollFee: Float
    )

    // Operator and service parameters read from "param42", which defaults to null on the outer
    // class. Some Kotlin names differ from their keys: allowLadiesToBookDoubleSeats fills
    // allowLadiesToBookFloatSeats, blocktillhrs fills blockTillHours, SoDistBlockType fills
    // socialDistanceType and isSC fills isStageCarrier. Some flags arrive as Strings, such as
    // isOfflineCancel and isPrimaryPaxCancellable, and one as an Int, isRestStop. Callers must
    // compare them as given and not as Booleans.
    data class Param42(
        @SerializedName("allowLadiesToBookDoubleSeats")
        val allowLadiesToBookFloatSeats: Boolean,
        @SerializedName("allowLadyNextToMale")
        val allowLadyNextToMale: Boolean,
        @SerializedName("blocktillhrs")
        val blockTillHours: Float,
        @SerializedName("boReqParm")
        val boReqParams: List<BoReqParams>,
        @SerializedName("busImageCount")
        val busImageCount: Int,
        @SerializedName("close_gate_time")
        val closeGateTime: Any?,
        @SerializedName("Eta")
        val eta: Int,
        @SerializedName("FlexiFare")
        val flexiFare: Float,
        @SerializedName("FlexiTax")
        val flexiTax: Float,
        @SerializedName("FlexiTicket")
        val flexiTicket: Boolean,
        @SerializedName("forcedSeats")
        val forcedSeats: String?,
        @SerializedName("GDS")
        val gDS: Any?,
        @SerializedName("HasFareClass")
        val hasFareClass: Boolean,
        @SerializedName("hft")
        val hft: Int,
        @SerializedName("isConvFeeCharged")
        val isConvFeeCharged: Boolean,
        @SerializedName("isFlexiOp")
        val isFlexiOp: Boolean,
        @SerializedName("isGSTINAllowed")
        val isGSTINAllowed: Boolean,
        @SerializedName("isLMBAllowed")
        val isLMBAllowed: Boolean,
        @SerializedName("isOfflineCancel")
        val isOfflineCancel: String,
        @SerializedName("isPrimaryPaxCancellable")
        val isPrimaryPaxCancellable: String,
        @SerializedName("isRestStop")
        val isRestStop: Int,
        @SerializedName("LocationSearchParams")
        val locationSearchParams: Any?,
        @SerializedName("mandateFields")
        val mandateFields: MandateFields,
        @SerializedName("OpContact")
        val opContact: Any?,
        @SerializedName("OpRescheduleCutoff")
        val opRescheduleCutoff: Any?,
        @SerializedName("open_gate_time")
        val openGateTime: Any?,
        @SerializedName("payatbus")
        val payatbus: Boolean,
        @SerializedName("pkgmpax")
        val pkgmpax: Boolean,
        @SerializedName("priceDescriptor")
        val priceDescriptor: PriceDescriptor,
        @SerializedName("QBFrequency")
        val qBFrequency: String,
        @SerializedName("rIsc")
        val rIsc: String,
        @SerializedName("reschedulePolicy")
        val reschedulePolicy: Any?,
        @SerializedName("restStopList")
        val restStopList: List<Any>,
        @SerializedName("rgb")
        val rgb: Int,
        @SerializedName("rgbPolicy")
        val rgbPolicy: String,
        @SerializedName("rs555")
        val rs555: Boolean,
        @SerializedName("SKYWAYBookingAv")
        val sKYWAYBookingAv: Boolean,
        @SerializedName("SKYWAYFare")
        val sKYWAYFare: Float,
        @SerializedName("SeatWiseFareClassApplicable")
        val seatWiseFareClassApplicable: Boolean,
        @SerializedName("ServiceNotes")
        val serviceNotes: ServiceNotes,
        @SerializedName("serviceStartingPoint")
        val serviceStartingPoint: Any?,
        @SerializedName("showGPSIcon")
        val showGPSIcon: Boolean,
        @SerializedName("SoDist")
        val soDist: Boolean,
        @SerializedName("SoDistBlockType")
        val socialDistanceType: String?,
        @SerializedName("sponsor")
        val sponsor: String,
        @SerializedName("VehicleNo")
        val vehicleNo: Any?,
        @SerializedName("viaRoutes")
        val viaRoutes: String,
        @SerializedName("zcf")
        val zcf: String,
        @SerializedName("isnitro")
        val isNitro: Boolean?,
        @SerializedName("isSC")
        val isStageCarrier: Boolean
    ) {
        // One entry of the boReqParams list. Two fields, isCounterOnly and viaPlaces, stay untyped
        // as Any?, while reschedulePolicy here is a String, unlike the Any? of the same name in
        // Param42.
        data class BoReqParams(
            @SerializedName("isAvailCatCard")
            val isAvailCatCard: Boolean,
            @SerializedName("isAvailReschedule")
            val isAvailReschedule: Boolean,
            @SerializedName("isAvailSrCitizen")
            val isAvailSrCitizen: Boolean,
            @SerializedName("isBpDpSl")
            val isBpDpSl: Boolean,
            @SerializedName("isBpDpTb")
            val isBpDpTb: Boolean,
            @SerializedName("isCounterOnly")
            val isCounterOnly: Any?,
            @SerializedName("isSingleLadies")
            val isSingleLadies: Boolean,
            @SerializedName("reschedulePolicy")
            val reschedulePolicy: String,
            @SerializedName("viaPlaces")
            val viaPlaces: Any?,
            @SerializedName("viaRtDisplay")
            val viaRtDisplay: Boolean
        )

        // Holds an "AND" list of integers and an "OR" list of objects. The classes only carry the
        // data; nothing in them evaluates either list.
        data class MandateFields(
            @SerializedName("AND")
            val aND: List<Int>,
            @SerializedName("OR")
            val oR: List<OR>
        ) {
            /**
             * The JSON key "2" is not a valid Kotlin identifier, so the property is named x2. Gson
             * skips any other key in these objects, because no property matches it.
             */
            data class OR(
                @SerializedName("2")
                val x2: List<Int>
            )
        }

        // The numeric keys "19", "25" and "40" become x19, x25 and x40. Entries under any other
        // key are dropped when parsed.
        data class PriceDescriptor(
            @SerializedName("19")
            val x19: String,
            @SerializedName("25")
            val x25: String,
            @SerializedName("40")
            val x40: String
        )

        // Three text notes keyed CHILD, LUG and PETS, each a non-null String.
        data class ServiceNotes(
            @SerializedName("CHILD")
            val cHILD: String,
            @SerializedName("LUG")
            val lUG: String,
            @SerializedName("PETS")
            val pETS: String
        )
}

    // Element type of bPInformationList, perzBoardingPoint and perzDroppingPoint. Compared with
    // DPInformation, CNo and Loc may be null, "type" is read into bpDpType, and optional language
    // and distance fields are added. lngType comes from "isBPLng" and defaults to -1 when built in
    // Kotlin. The distance value is a Long paired with a display text.
    data class PointInformation(
        @SerializedName("Add")
        val add: String,
        @SerializedName("AllowDelayPay")
        val allowDelayPay: Boolean,
        @SerializedName("bpIdentifier")
        val bpIdentifier: String,
        @SerializedName("BpTm")
        val bpTm: String,
        @SerializedName("CNo")
        val cNo: String?,
        @SerializedName("Id")
        val id: Int,
        @SerializedName("ImageUrlkey")
        val imageUrlkey: String,
        @SerializedName("LMark")
        val lMark: String,
        @SerializedName("LatLong")
        val latLong: String,
        @SerializedName("Loc")
        val loc: String?,
        @SerializedName("Name")
        val name: String,
        @SerializedName("Tm")
        val tm: Int,
        @SerializedName("uC")
        val uC: Boolean,
        @SerializedName("Vbpname")
        val vbpname: String,
        @SerializedName("type")
        val bpDpType: Int,
        @SerializedName("BpFullTime")
        private var bpFullTime: String? = null,
        @SerializedName("lngName")
        val lngName: String? = null,
        @SerializedName("isBPLng")
        val lngType: Int? = -1,
        @SerializedName("lngAmenities")
        val lngAmenitiesData: HashMap<String, String>? = null,
        @SerializedName("distanceFromUserLocationValue")
        val distanceFromUserLocationValue: Long? = null,
        @SerializedName("distanceFromUserLocationText")
        val distanceFromUserLocationText: String? = null
    )

    // A text and subtext pair, read from "primoText" on the outer class, which defaults to null.
    data class PrimoText(
        @SerializedName("subtext")
        val subtext: String,
        @SerializedName("text")
        val text: String
    )

    // Read from "redDealMeta", which defaults to null. "discountPer" is read into
    // discountPercentage as a Float, and seatCount is an Int.
    data class RedDealMeta(
        @SerializedName("seatCount")
        val seatCount: Int,
        @SerializedName("isNitroRedDeal")
        val isNitroRedDeal: Boolean,
        @SerializedName("discountPer")
        val discountPercentage: Float
    )
}
