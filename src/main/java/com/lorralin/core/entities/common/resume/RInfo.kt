/*
 * Holds one service record (route, timing, seats, fares, flags, rescheduling and campaign data)
 * that Gson fills from JSON or writes back to it. Every constructor parameter has a default, so
 * Kotlin also generates a no-argument constructor. Gson can therefore create the object and leave
 * any key missing from the JSON at its default: null, false or 0. The five properties without
 * @Expose are not read or written when Gson is built with excludeFieldsWithoutExposeAnnotation, so
 * they keep only values the app sets itself.
 */
package com.lorralin.core.entities.common.resume

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.srp.search.RBPCampaign
import kotlin.jvm.JvmField

data class RInfo(

	@Expose
	@SerializedName("isBpDpSeatLayout")
	var isBpDpSeatLayout: Boolean? = null,

	@Expose
	@SerializedName("vendorAutoSeatLayout")
	var vendorAutoSeatLayout: Boolean? = null,

	@Expose
	@SerializedName("vendorAvailableSeats")
	var vendorAvailableSeats: Int? = null,

	@Expose
	@SerializedName("sourceId")
	var sourceId: Int? = null,

	@Expose
    @SerializedName("destinationId")
	var destinationId: Int? = null,

	@Expose
    @SerializedName("sourceName")
	var sourceName: String? = null,

	@Expose
    @SerializedName("destinationName")
	var destinationName: String? = null,

	@Expose
    @SerializedName("amenties")
	@JvmField
	var amenties: String? = null,

	@Expose
    @SerializedName("depTime")
	@JvmField
	var depTime: String? = null,

	var departureTime : String? = null,

	var departureTimeToDisplay : String? = null,

	var busOpearatorLogo : String? = null,


	@Expose
	@SerializedName("arrTime")
	@JvmField
	var arrTime: String? = null,

	@Expose
	@SerializedName("bpList")
	@JvmField
	var bpList: List<BpList>? = null,

	@Expose
	@SerializedName("dpList")
	@JvmField
	var dpList: List<DpList>? = null,

	@Expose
	@SerializedName("avSeats")
	@JvmField
	var avSeats: Int? = null,

	@Expose
	@SerializedName("avWindowSeats")
	@JvmField
	var avWindowSeats: Int? = null,

	@Expose
	@SerializedName("fareList")
	var fareList: List<Double>? = null,

	@Expose
	@SerializedName("busType")
	@JvmField
	var busType: String? = null,

	@Expose
	@SerializedName("busTypeId")
	var busTypeId: Int? = null,

	@Expose
	@SerializedName("isAc")
	@JvmField
	var isAc: Boolean? = null,

	@Expose
	@SerializedName("isNonAc")
	@JvmField
	var isNonAc: Boolean? = null,

	@Expose
	@SerializedName("isSoldout")
	var isSoldout: Boolean? = null,

	@Expose
	@SerializedName("isSleeper")
	@JvmField
	var isSleeper: Boolean? = null,

	@Expose
	@SerializedName("isSeater")
	@JvmField
	var isSeater: Boolean? = null,

	@Expose
	@SerializedName("vendorId")
	var vendorId: Int? = null,

	@Expose
	@SerializedName("travelsName")
	@JvmField
	var travelsName: String? = null,

	@Expose
	@SerializedName("routeId")
	var routeId: Int? = null,

	@Expose
	@SerializedName("isMtktEnabled")
	var isMtktEnabled: Boolean? = null,

	@Expose
	@SerializedName("partialCancellationEnabled")
	var partialCancellationEnabled: Boolean? = null,

	@Expose
	@SerializedName("isDelayedPaymentAllowed")
	var isDelayedPaymentAllowed: Boolean? = null,

	@Expose
	@SerializedName("cancellationPolicy")
	@JvmField
	var cancellationPolicy: String? = null,

	@Expose
	@SerializedName("journeyDuration")
	var journeyDuration: Int? = null,

	@Expose
	@SerializedName("totalSeats")
	var totalSeats: Int? = null,

	@Expose
	@SerializedName("notes")
	var notes: Any? = null,

	@Expose
	@SerializedName("busTag")
	var busTag: Any? = null,

	@Expose
	@SerializedName("error")
	var error: Any? = null,

	@Expose
	@SerializedName("lastUpdated")
	var lastUpdated: Any? = null,

	@Expose
	@SerializedName("vehicleType")
	var vehicleType: Int? = null,

	@Expose
	@SerializedName("timeZone")
	var timeZone: String? = null,

	@Expose
	@SerializedName("depTimeZone")
	var depTimeZone: String? = null,

	@Expose
	@SerializedName("arrTimeZone")
	var arrTimeZone: String? = null,

	@Expose
	@SerializedName("discount")
	var discount: Any? = null,

	@Expose
	@SerializedName("serviceId")
	var serviceId: String? = null,

	@Expose
	@SerializedName("mPaxAttributes")
	var mPaxAttributes: Any? = null,

	@Expose
	@SerializedName("mealType")
	var mealType: Boolean? = null,

	@Expose
	@SerializedName("isOfferBus")
	var isOfferBus: Boolean? = null,

	@Expose
	@SerializedName("isVendorAutoEnaled")
	var isVendorAutoEnaled: Boolean? = null,

	@Expose
	@SerializedName("isMpaxEnabled")
	var isMpaxEnabled: Boolean? = null,

	@Expose
	@SerializedName("maxSeatsPerTransaction")
	var maxSeatsPerTransaction: Int? = null,

	@Expose
	@SerializedName("inventoryType")
	var inventoryType: Any? = null,

	@Expose
	@SerializedName("commission")
	var commission: Any? = null,

	@Expose
	@SerializedName("rbPrefCode")
	var rbPrefCode: Any? = null,

	@Expose
	@SerializedName("serviceName")
	@JvmField
	var serviceName: String? = null,

	@Expose
	@SerializedName("param42")
	@JvmField
	var param42: P42? = null,

	@Expose
	@SerializedName("busBaseFare")
	var busBaseFare: String? = null,

	@Expose
	@SerializedName("originalPrice")
	var originalFare: String? = null,

	@Expose
	@SerializedName("minfr")
	var minfr: Double? = null,

	@Expose
	@SerializedName("Issa")
	var isSeatLayoutAvailable: Boolean = false,

	@Expose
	@SerializedName("dm")
	var isDepartureTimeInMins: Int = 0,

    @Expose
    @SerializedName("isReschedulable")
    var isReschedulable: Boolean = false,

	@Expose
	@SerializedName("rescheduleTime")
	var rescheduleTime: Int = 0,

	@Expose
	@SerializedName("rescheduleCharge")
	var rescheduleCharge: String? = null,

	@Expose
	@SerializedName("isOfflineReschedule")
	var isOfflineReschedule: String? = null,

	@Expose
	@SerializedName("Cmpg")
	var rbpCampaign: RBPCampaign? = null,

    @Expose
    @SerializedName("firstBpTime")
    @JvmField
    var firstBpTime: String? = null,

    @Expose
    @SerializedName("promoHeaderText")
    @JvmField
    var promoHeaderText: String? = null,

	var selectedSeatsTotalPrice: String? = null,
	var seatSelectedFare: String? = null
)
