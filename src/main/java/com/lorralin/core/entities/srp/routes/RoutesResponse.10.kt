package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Gson builds these classes without calling their constructors, because not every parameter has a
 * default. So defaults such as null or 0 are never applied, and a missing key leaves even a
 * non-null field like inventories null.
 */
data class RoutesResponse(

	@field:SerializedName("isLastPage")
	val isLastPage: Boolean? = null,

	@field:SerializedName("inventories")
	val inventories: List<Inventory>,

) {
	/**
	 * maxChildAge and minAdultAge also accept the ferry-prefixed keys. If a payload carries both
	 * names, Gson keeps whichever comes last.
	 */
	data class Inventory(

		@field:SerializedName("inventoryType")
		val inventoryType: String? = null,

		@field:SerializedName(value = "maxChildAge", alternate = ["ferryMaxChildAge"])
		val maxChildAge: Int,

		@field:SerializedName(value = "minAdultAge", alternate = ["ferryMinAdultAge"])
		val minAdultAge: Int,

		@field:SerializedName("boReqParameters")
		val boReqParameters: BoReqParameters? = null,

		@field:SerializedName("ferryDetails")
		val ferryDetails: FerryDetails? = null,
	) {
		data class BoReqParameters(
			@SerializedName("isBpDpSl")
			val isBpDpSl: Boolean,
			@SerializedName("isBpDpTb")
			val isBpDpTb: Boolean,
			@SerializedName("isSingleLadies")
			val isSingleLadies: Boolean,
			@SerializedName("isAvailSrCitizen")
			val isAvailSrCitizen: Boolean,
			@SerializedName("isAvailCatCard")
			val isAvailCatCard: Boolean,
			@SerializedName("reschedulePolicy")
			val reschedulePolicy: String?,
			@SerializedName("layoverData")
			val layOverData: LayOverData?,
		) {
			data class LayOverData(
				@SerializedName("cityName")
				val cityName: String?,
				@SerializedName("bpName")
				val bpName: String?,
				@SerializedName("droppingTime")
				val droppingTime: String?,
				@SerializedName("boardingTime")
				val boardingTime: String?,
				@SerializedName("journeyTime")
				val journeyTime: String?,
			)
		}

		/**
		 * These ages are nullable copies, read separately from Inventory's own ages.
		 */
		data class FerryDetails(
			@SerializedName("availableServices")
			val availableServices: Int = 0,

			@SerializedName("ferryFareList")
			val ferryFareList: List<FerryFareList>,
			@SerializedName("onwardFirstTime")
			val onwardFirsttime: String?,
			@SerializedName("onwardLastTime")
			val onwardLastTime: String?,
			@SerializedName("maxChildAge")
			val maxChildAge: Int?,
			@SerializedName("minAdultAge")
			val minAdultAge: Int?,
		) {
			/**
			 * The JSON key totalFare is read into totalOriginalFare.
			 */
			data class FerryFareList(
				@SerializedName("ferryClass")
				val ferryClass: String,
				@SerializedName("adultFee")
				val adultFee: Double,
				@SerializedName("childFee")
				val childFee: Double,
				@SerializedName("roundTripAdultFee")
				val roundTripAdultFee: Double,
				@SerializedName("roundTripChildFee")
				val roundTripChildFee: Double,
				@SerializedName("totalFare")
				val totalOriginalFare: Double,
				@SerializedName("totalDiscountedFare")
				val totalDiscountedFare: Double,
				@SerializedName("totalDiscountPercentage")
				val totalDiscountPerc: Double,
			)
		}
	}
}
