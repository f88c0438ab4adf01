package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class OrderInfoResponse(
	@SerializedName("status")
	val status: String,
	@SerializedName("expiryTime")
	val expiryTime: String,
	@SerializedName("create")
	val create: String,
	@SerializedName("itemInfo")
	private val itemInfo: List<ItemInfoResponse?>? = null,

	@SerializedName("offerType")
	val offerType: Int,
	@SerializedName("addons")
	val addOns: List<AddOns?>? = null
) {
	/**
	 * The amount is a Double, unlike the fares in PassengerResponse, which are Strings.
	 */
	data class AddOns(
		@SerializedName("amount")
		val amount: Double = 0.0,
		@SerializedName("id")
		val id: String,
		@SerializedName("passengers")
		val passengers: List<Int>? = null
	)

	/**
	 * Every field is nullable with a default, so an item that is missing any key still
	 * deserializes, and callers must handle nulls.
	 */
	data class ItemInfoResponse(
		@SerializedName("name")
		val name: String? = null,
		@SerializedName("bpName")
		val bpName: String? = null,
		@SerializedName("busType")
		val busType: String? = null,
		@SerializedName("dstName")
		val dstName: String? = null,
		@SerializedName("duration")
		val duration: Int? = null,
		@SerializedName("passengers")
		val passengers: List<PassengerResponse>? = null,
		@SerializedName("srcName")
		val srcName: String? = null,
		@SerializedName("travelsName")
		val travelsName: String? = null,
		@SerializedName("rid")
		val routeId: String? = null
	) {

		data class JourneyData(
			@SerializedName("leg")
			val leg: Int,
			@SerializedName("passengers")
			val passengers: List<PassengerResponse>,
			@SerializedName("travelsName")
			val travelsName: String?,
			@SerializedName("busType")
			val busType: String?,
			@SerializedName("rid")
			val routeId: String?,
			@SerializedName("oid")
			val oid: String?,
			@SerializedName("dstId")
			val dstId: String?,
			@SerializedName("srcId")
			val srcId: String?,
			@SerializedName("srcName")
			val srcName: String?,
			@SerializedName("dstName")
			val dstName: String?,
			@SerializedName("duration")
			val duration: Int?,
			@SerializedName("uuid")
			val uuid: String

		)

		/**
		 * journeyTime here is a String, but in LayoverDataItem it is an Int, so the two classes
		 * can't be mapped field for field.
		 */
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
			val journeyTime: String?

		)

		data class LayoverDataItem(

			@SerializedName("journeyTime")
			val journeyTime: Int?,
			@SerializedName("cityName")
			val cityName: String?,
			@SerializedName("date")
			val date: String?,
			@SerializedName("bpName")
			val bpName: String?,
			@SerializedName("hasConnectingVehicle")
			val hasConnectingVehicle: Boolean?,
			@SerializedName("layoverBp")
			val layoverBp: LayoverBpDp?,
			@SerializedName("layoverDp")
			val layoverDp: LayoverBpDp?
		)

		data class LayoverBpDp(
			@SerializedName("name")
			val name: String?,
			@SerializedName("address")
			val address: String?,
			@SerializedName("time")
			val time: String?
		)

		/**
		 * Fares are Strings, so parse them before doing arithmetic. Only age is nullable here.
		 */
		data class PassengerResponse(
			@SerializedName("name")
			val name: String,
			@SerializedName("seat")
			val seat: String,
			@SerializedName("seatFare")
			val seatFare: String,
			@SerializedName("age")
			val age: String?,
			@SerializedName("gender")
			val gender: String,
			@SerializedName("fare")
			val fare: String,
			@SerializedName("type")
			val type: String
		)
	}
}
