/*
 * Describes the JSON body of a rail order as Kotlin data classes that Gson fills by reflection.
 * The top-level response holds customer contact details, journey items with their passengers,
 * per-item fare components and an order-wide fare summary. Each property carries
 * @field:SerializedName, so Gson matches JSON keys against backing fields rather than Kotlin
 * names. The classes have no logic beyond what data classes generate.
 */
package `in`.redbus.android.data.objects.payments.v3

import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances without calling this constructor, so a missing key leaves a non-null
 * property null at runtime. The offerResponse and walletResponse properties, typed Any?, accept
 * any JSON shape.
 */
data class RailsGetOrderResponse(

	@field:SerializedName("custInfo")
	val custInfo: CustInfo,

	@field:SerializedName("fareBreakUp")
	val fareBreakUp: List<FareBreakUp>,

	@field:SerializedName("itemInfo")
	val itemInfo: List<ItemInfo>,

	@field:SerializedName("offerResponse")
	val offerResponse: Any?,

	@field:SerializedName("orderCreationTimeUTC")
	val orderCreationTimeUTC: String,

	@field:SerializedName("orderFareSplit")
	val orderFareSplit: OrderFareSplit,

	@field:SerializedName("orderuuid")
	val orderuuid: String,

	@field:SerializedName("walletResponse")
	val walletResponse: Any?
) {
	/**
	 * Groups one item's fare components. The itemFB list may hold any number of entries, each
	 * carrying its own currency.
	 */
	data class FareBreakUp(

		@field:SerializedName("itemFB")
		val itemFB: List<ItemFB>,

		@field:SerializedName("itemType")
		val itemType: String,

		@field:SerializedName("journeyType")
		val journeyType: String,

		@field:SerializedName("name")
		val name: String,

		@field:SerializedName("uuid")
		val uuid: String
	) {
		/**
		 * Because amount is Int, a JSON value such as 120.5 makes Gson throw during parsing.
		 */
		data class ItemFB(

			@field:SerializedName("amount")
			val amount: Int,

			@field:SerializedName("componentType")
			val componentType: String,

			@field:SerializedName("currency")
			val currency: String,

			@field:SerializedName("displayName")
			val displayName: String,

			@field:SerializedName("type")
			val type: String
		)
	}

	data class CustInfo(

		@field:SerializedName("email")
		val email: String,

		@field:SerializedName("mobile")
		val mobile: String
	)

	/**
	 * Dates, station codes and status stay raw strings, so any format passes through unchanged.
	 */
	data class ItemInfo(

		@field:SerializedName("doj")
		val doj: String,

		@field:SerializedName("dstCode")
		val dstCode: String,

		@field:SerializedName("dstName")
		val dstName: String,

		@field:SerializedName("itemType")
		val itemType: String,

		@field:SerializedName("journeyType")
		val journeyType: String,

		@field:SerializedName("passengers")
		val passengers: List<Passenger>,

		@field:SerializedName("srcCode")
		val srcCode: String,

		@field:SerializedName("srcName")
		val srcName: String,

		@field:SerializedName("status")
		val status: String,

		@field:SerializedName("trainName")
		val trainName: String,

		@field:SerializedName("trainNumber")
		val trainNumber: String,

		@field:SerializedName("uuid")
		val uuid: String
	) {
		/**
		 * The passengerCardNumber property, typed Any?, accepts null or any JSON type.
		 */
		data class Passenger(

			@field:SerializedName("age")
			val age: Int,

			@field:SerializedName("berthPreference")
			val berthPreference: String,

			@field:SerializedName("childBerthFlag")
			val childBerthFlag: Boolean,

			@field:SerializedName("concessionOpted")
			val concessionOpted: Boolean,

			@field:SerializedName("foodPreference")
			val foodPreference: String,

			@field:SerializedName("gender")
			val gender: String,

			@field:SerializedName("isPrimaryPassenger")
			val isPrimaryPassenger: Boolean,

			@field:SerializedName("name")
			val name: String,

			@field:SerializedName("nationality")
			val nationality: String,

			@field:SerializedName("passengerBedrollChoice")
			val passengerBedrollChoice: Boolean,

			@field:SerializedName("passengerCardNumber")
			val passengerCardNumber: Any?,

			@field:SerializedName("passengerCardType")
			val passengerCardType: String,

			@field:SerializedName("passengerICardFlag")
			val passengerICardFlag: Boolean,

			@field:SerializedName("title")
			val title: String
		)
	}

	/**
	 * Fractional values such as 1499.5 parse into totalFare and totalPayable but fail in the Int
	 * totals. The key TotalWalletUsed is capitalised, so editing that string breaks the mapping.
	 */
	data class OrderFareSplit(

		@field:SerializedName("currencyType")
		val currencyType: String,

		@field:SerializedName("offerDiscount")
		val offerDiscount: Int,

		@field:SerializedName("totalBaseFare")
		val totalBaseFare: Int,

		@field:SerializedName("totalDiscount")
		val totalDiscount: Int,

		@field:SerializedName("totalFare")
		val totalFare: Double,

		@field:SerializedName("totalPayable")
		val totalPayable: Double,

		@field:SerializedName("TotalWalletUsed")
		val totalWalletUsed: Int
	)
}
