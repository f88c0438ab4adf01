package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the order-info reply. Gson builds these classes without running the Kotlin
 * constructor. A key missing from the JSON therefore leaves a non-null type such as orderId or
 * packageInfoList holding null, and Boolean and Double fields read false and 0.0. Key matching is
 * case-sensitive. Gson's string adapter also accepts a JSON number or boolean for itTotal and
 * pendingDue and keeps its literal text, so 450 arrives as "450".
 */
data class OrderInfoResponse(
    @SerializedName("amountInfo")
    val amountInfoResponse: AmountInfoResponse,
    @SerializedName("appliedDiscounts")
    val appliedDiscounts: AppliedDiscounts?,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("hasCancellation")
    val hasCancellation: Boolean,
    @SerializedName("isRescheduled")
    val isRescheduled: Boolean,
    @SerializedName("isCancellationOn")
    val isCancellationOn: Boolean,
    @SerializedName("mticketInfo")
    val mticketInfoResponses: MticketInfoResponse?,
    @SerializedName("mticketType")
    val mticketType: String?,
    @SerializedName("orderId")
    val orderId: String,
    @SerializedName("orderTentativeStatus")
    val orderTentativeStatus: String,
    @SerializedName("iTTotal")
    val itTotal: String,
    @SerializedName("showPartialPayment")
    val showPartialPayment: Boolean,
    @SerializedName("packageInfoList")
    val packageInfoList: List<PackageInfoResponse>,
    @SerializedName("partialCancellationGroups")
    val partialCancellationGroups: List<PartialCancellationGroup>?,
    @SerializedName("pendingDue")
    val pendingDue: String,
    @SerializedName("totalPxns", alternate = ["total_pxns"])
    val totalPxns: Any?,
) {
    /**
     * Only currency may be null. Every amount reads 0.0 when its key is absent, so a zero total
     * may mean a missing value.
     */
    data class AmountInfoResponse(
        @SerializedName("currency")
        val currency: String?,
        @SerializedName("netFare")
        val netFare: Double,
        @SerializedName("totalAdditionalFee")
        val totalAdditionalFee: Double,
        @SerializedName("totalAddons")
        val totalAddons: Double,
        @SerializedName("totalAmount")
        val totalAmount: Double,
        @SerializedName("totalDiscount")
        val totalDiscount: Double,
        @SerializedName("totalUnblock")
        val totalUnblock: Double,
        @SerializedName("totalServiceTax")
        val totalServiceTax: Double
    )

    /**
     * discounts keeps JSON null entries as null elements, so iterate with null checks.
     * totalDiscount reads 0.0 when the key is missing.
     */
    data class AppliedDiscounts(
        @SerializedName("discounts")
        val discounts: List<Discount?>?,
        @SerializedName("totalDiscount")
        val totalDiscount: Double
    ) {
        data class Discount(
            @SerializedName("appliedForNetFare")
            val appliedForNetFare: Boolean,
            @SerializedName("appliedForServiceTax")
            val appliedForServiceTax: Boolean,
            @SerializedName("appliedForTotal")
            val appliedForTotal: Boolean,
            @SerializedName("campaignDiscount")
            val campaignDiscount: Double,
            @SerializedName("couponDiscount")
            val couponDiscount: Double,
            @SerializedName("discountDetails")
            val discountDetails: DiscountDetails?,
            @SerializedName("discountError")
            val discountError: List<Error?>?,
            @SerializedName("distribution")
            val distribution: Distribution?,
            @SerializedName("orderDiscountType")
            val orderDiscountType: String?,
            @SerializedName("totalDiscount")
            val totalDiscount: Double
        ) {
            data class DiscountDetails(
                @SerializedName("discountInDiscountBlock")
                val discountInDiscountBlock: Double,
                @SerializedName("discountSources")
                val discountSources: List<DiscountSource?>?,
                @SerializedName("validityParams")
                val validityParams: ValidityParams?
            ) {
                /**
                 * campaignId, offerId and partnerId are primitives that read 0 when absent, so 0
                 * cannot be told apart from a missing id.
                 */
                data class DiscountSource(
                    @SerializedName("applicableOn")
                    val applicableOn: String?,
                    @SerializedName("campaignId")
                    val campaignId: Int,
                    @SerializedName("discountCapped")
                    val discountCapped: Double,
                    @SerializedName("expireDate")
                    val expireDate: String?,
                    @SerializedName("issueDate")
                    val issueDate: String?,
                    @SerializedName("linkId")
                    val linkId: String?,
                    @SerializedName("name")
                    val name: String?,
                    @SerializedName("offerId")
                    val offerId: Int,
                    @SerializedName("partnerId")
                    val partnerId: Int,
                    @SerializedName("uuid")
                    val uuid: String?
                )

                data class ValidityParams(
                    @SerializedName("maxRoutes")
                    val maxRoutes: Int?,
                    @SerializedName("originCriteria")
                    val originCriteria: String?,
                    @SerializedName("originValues")
                    val originValues: List<String?>?
                )
            }

            /**
             * meta is Any?, so it arrives as a map, list, String, Boolean or Double depending on
             * the JSON. errCode reads 0 when absent.
             */
            data class Error(
                @SerializedName("errCode")
                val errCode: Int,
                @SerializedName("errorMsg")
                val errorMsg: String?,
                @SerializedName("meta")
                val meta: Any?
            )

            data class Distribution(
                @SerializedName("valid")
                val valid: Boolean
            )
        }
    }

    /**
     * The JSON nests a "mticketInfo" array inside a "mticketInfo" object, which is why this
     * wrapper holds only the list.
     */
    data class MticketInfoResponse(
        @SerializedName("mticketInfo")
        val mticketInfo: List<MticketInfo?>?
    ) {
        /**
         * Keys here begin with a capital letter and must match exactly, or the field stays null.
         * qrAvailable is a String, so a JSON boolean arrives as "true" or "false".
         */
        data class MticketInfo(
            @SerializedName("QRCode")
            val qRCode: String?,
            @SerializedName("QrAvailable")
            val qrAvailable: String?,
            @SerializedName("UserPassword")
            val userPassword: String?,
            @SerializedName("Vendor")
            val vendor: String?,
            @SerializedName("VendorName")
            val vendorName: String?,
            @SerializedName("VendorTicketNumber")
            val vendorTicketNumber: String?,
            @SerializedName("VendorUrl")
            val vendorUrl: String?,
            @SerializedName("uuid")
            val uuid: String
        )
    }

    /**
     * "status" is read into tentativeStatus and "rid" into routeId. "ItineraryData" and
     * "IsUnblockSuccessful" start upper-case and only match that exact spelling. passengers
     * resolves to the order-level PassengerResponse, not the route passenger nested in
     * PackageInfoResponse. itemType, journeyType, tentativeStatus and uuId are typed non-null, but
     * they hold null when their keys are absent.
     */
    data class ItemInfoResponse(
        @SerializedName("hasLayover")
        val hasLayover: Boolean,
        @SerializedName("layoverData")
        val layOverData: LayOverData?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("activityName")
        val activityName: String?,
        @SerializedName("bpName")
        val bpName: String?,
        @SerializedName("bpTime")
        val bpTime: String?,
        @SerializedName("bpAddress")
        val bpAddress: String?,
        @SerializedName("dpAddress")
        val dpAddress: String?,
        @SerializedName("busType")
        val busType: String?,
        @SerializedName("cancellationReason")
        val cancellationReason: Any?,
        @SerializedName("doj")
        val doj: String?,
        @SerializedName("dpName")
        val dpName: String?,
        @SerializedName("dpTime")
        val dpTime: String?,
        @SerializedName("dstCode")
        val dstCode: String?,
        @SerializedName("dstName")
        val dstName: String?,
        @SerializedName("duration")
        val duration: Int?,
        @SerializedName("isReschedulable")
        val isReschedulable: Boolean?,
        @SerializedName("itemType")
        val itemType: String,
        @SerializedName("ItineraryData")
        val itineraryData: Any?,
        @SerializedName("journeyType")
        val journeyType: String,
        @SerializedName("packageInfo")
        val packageInfo: PackageInfoResponse?,
        @SerializedName("passengers")
        val passengers: List<PassengerResponse>?,
        @SerializedName("rescheduleCharge")
        val rescheduleCharge: Double?,
        @SerializedName("srcCode")
        val srcCode: String?,
        @SerializedName("srcName")
        val srcName: String?,
        @SerializedName("pickupLocation")
        val pickupLocation: String?,
        @SerializedName("dropLocation")
        val dropLocation: String?,
        @SerializedName("status")
        val tentativeStatus: String,
        @SerializedName("tin")
        val tin: Any?,
        @SerializedName("travelsName")
        val travelsName: String?,
        @SerializedName("uuid")
        val uuId: String,
        @SerializedName("count") val count: Int?,
        @SerializedName("metroExpiryDate") val metroExpiryDate: String?,
        @SerializedName("IsUnblockSuccessful") val isUnblockSuccessful: String?,
        @SerializedName("tentativeErrors") val tentativeError: TentativeError?,
        @SerializedName("passDetails") val passDetails: PassDetails?,
        @SerializedName("isBusPassCoupon") val isBusPassCoupon: Boolean,
        @SerializedName("rid") val routeId: String?,
        @SerializedName("upComingBP") val upComingBP: String?,
        @SerializedName("trainName") val trainName: String?,
        @SerializedName("trainNumber") val trainNumber: String?,
        @SerializedName("trainSrcName") val trainSrcName: String?,
        @SerializedName("trainSrcCode") val trainSrcCode: String?,
        @SerializedName("trainSrcDeptTime") val trainSrcDeptTime: String?,
        @SerializedName("eligibleNudges") val eligibleNudges: String?,
        @SerializedName("dpCountry") val dpCountry: String?,
        @SerializedName("arrCountry") val arrCountry: String?,
        @SerializedName("isStageCarriage") val isStageCarriage: Boolean,
        @SerializedName("journeyData") val journeyData: List<JourneyData?>?,
        @SerializedName("layoverDataItems") val layoverDataItems: List<LayoverDataItem?>?,
    ) {
        data class JourneyData(
            @SerializedName("arrTime")
            val arrTime: String?,
            @SerializedName("busType")
            val busType: String?,
            @SerializedName("diTime")
            val diTime: String?,
            @SerializedName("ddTime")
            val ddTime: String?,
            @SerializedName("doj")
            val doj: String?,
            @SerializedName("dstCode")
            val dstCode: String?,
            @SerializedName("dstName")
            val dstName: String?,
            @SerializedName("itineraryDuration")
            val itineraryDuration: String?,
            @SerializedName("itineraryType")
            val itineraryType: String?,
            @SerializedName("srcCode")
            val srcCode: String?,
            @SerializedName("srcName")
            val srcName: String?,
            @SerializedName("travelsName")
            val travelsName: String?
        )

        data class LayOverData(
            @SerializedName("itemType")
            val itemType: Int,
            @SerializedName("layoverInfo")
            val layOverInfoList: List<LayOverInfo?>?,
            @SerializedName("totalDuration")
            val totalDuration: String?
        ) {
            data class LayOverInfo(
                @SerializedName("destId")
                val destId: String?,
                @SerializedName("duration")
                val duration: String?,
                @SerializedName("disabled")
                val isDisabled: Boolean,
                @SerializedName("place")
                val place: String?
            )
        }

        data class LayoverDataItem(
            @SerializedName("disabled") val disabled: Boolean,
            @SerializedName("totalDuration") val totalDuration: String?,
            @SerializedName("destId") val destId: String?,
            @SerializedName("destName") val destName: String?,
            @SerializedName("durationInMin") val durationInMin: String?,
        )
    }

    /**
     * paxSelectionDisabled is a String, so a JSON true lands as the text "true" and has to be
     * compared as text. The "route" key fills partialCancellableRoute. All Boolean flags read
     * false when missing, so an absent flag looks the same as a server-sent false.
     */
    data class PackageInfoResponse(
        @SerializedName("cancellationFees")
        val cancellationFees: List<CancellationFee?>?,
        @SerializedName("canPaxCancel")
        val canPaxCancel: Boolean,
        @SerializedName("paxCancellationDisabled")
        val paxCancellationDisabled: Boolean,
        @SerializedName("isBusPassAdded")
        val isBusPassAdded: Boolean,
        @SerializedName("route")
        val partialCancellableRoute: PartialCancellableRoute?,
        @SerializedName("isFullCancelled")
        val isFullCancelled: Boolean,
        @SerializedName("isPartialCancelled")
        val isPartialCancelled: Boolean,
        @SerializedName("isPartialCancellable")
        val isPartialCancellable: Boolean,
        @SerializedName("isRescheduled")
        val isRescheduled: Boolean,
        @SerializedName("isRouteRescheduled")
        val isRouteRescheduled: Boolean,
        @SerializedName("paxSelectionDisabled")
        val paxSelectionDisabled: String,
        @SerializedName("paxSelectionDisabledMessage")
        val paxSelectionDisabledMessage: String?,
        @SerializedName("priceBreakUp")
        val priceBreakUp: List<PriceBreakUp?>?
    ) {
        /**
         * currency is typed non-null yet is null if absent. amount and the percent fields read 0.0
         * in that case.
         */
        data class CancellationFee(
            @SerializedName("amount") val amount: Double,
            @SerializedName("currency") val currency: String,
            @SerializedName("cashBalAmountPercent") val cashBalAmountPercent: Double,
            @SerializedName("displayText") val displayText: String?,
            @SerializedName("pgAmountPercent") val pgAmountPercent: Double,
            @SerializedName("policyId") val policyId: Int?,
            @SerializedName("policyText") val policyText: String?,
            @SerializedName("policyType") val policyType: String?,
            @SerializedName("secondaryProcessingAmount") val secondaryProcessingAmount: Double
        )

        /**
         * Inside this class, PassengerResponse resolves to the nested route passenger below, not
         * the order-level one. So paxs uses the route shape, and the order-level SeatObject has to
         * be named in full.
         */
        data class PartialCancellableRoute(
            @SerializedName("cancellationReason")
            val cancellationReason: Any?,
            @SerializedName("confirmedRefundAmount")
            val confirmedRefundAmount: Double,
            @SerializedName("isRescheduled")
            val isRescheduled: Boolean,
            @SerializedName("isTripCancelled")
            val isTripCancelled: Boolean,
            @SerializedName("originalRefundAmount")
            val originalRefundAmount: Double,
            @SerializedName("paxs")
            val paxs: List<PassengerResponse?>?,
            @SerializedName("tinOrUin")
            val tinOrUin: String?
        ) {
            /**
             * Gson rejects a travelDate with a fractional part, such as 1.5, because the value
             * must fit a Long exactly.
             */
            data class OldRescheduledItem(
                @SerializedName("totalPnrAmount")
                val totalPnrAmount: Double,
                @SerializedName("travelDate")
                val travelDate: Long,
                @SerializedName("travelsName")
                val travelsName: String?
            )

            /**
             * ageCredits may contain null elements and uuidCredits may map a key to null. Both are
             * kept as sent, so reads need null checks. pnrPaxUUID is typed non-null but is null if
             * the key is absent.
             */
            data class PassengerResponse(
                @SerializedName("seat") val seat: String?,
                @SerializedName("seatObj") val seatObject: OrderInfoResponse.PassengerResponse.SeatObject?,
                @SerializedName("ageCredits") val ageCredits: List<Int?>?,
                @SerializedName("pnrPaxUUID") val pnrPaxUUID: String,
                @SerializedName("uuidCredits") val uuidCredits: Map<String, Int?>?
            )
        }

        /**
         * seatUUID is typed non-null but is null when the key is missing. The amounts read 0.0 in
         * that case.
         */
        data class PriceBreakUp(
            @SerializedName("baseFare")
            val baseFare: Double,
            @SerializedName("srp")
            val srp: Double,
            @SerializedName("totalGstAmount")
            val totalGstAmount: Double,
            @SerializedName("refundAmount")
            val refundAmount: Double,
            @SerializedName("seatNo")
            val seatNo: String?,
            @SerializedName("seatPrice")
            val seatPrice: Double,
            @SerializedName("seatUUID")
            val seatUUID: String
        )
    }

    /**
     * age reads 0 and isPrimaryPassenger reads false when their keys are missing. uuid is typed
     * non-null but can still be null at runtime.
     */
    data class PassengerResponse(
        @SerializedName("age")
        val age: Int,
        @SerializedName("email")
        val email: String?,
        @SerializedName("fullName")
        val fullName: String?,
        @SerializedName("gender")
        val gender: String?,
        @SerializedName("isPrimaryPassenger")
        val isPrimaryPassenger: Boolean,
        @SerializedName("mobile")
        val mobile: String?,
        @SerializedName("nationality")
        val nationality: String?,
        @SerializedName("uuid")
        val uuid: String,
        @SerializedName("seatObj")
        val seatObject: SeatObject?,
        @SerializedName("housieInfo")
        val housieInfoResponse: HousieInfoResponse?
    ) {
        data class SeatObject(
            @SerializedName("amount")
            val amount: Double,
            @SerializedName("number")
            val number: String?
        )
    }
}
