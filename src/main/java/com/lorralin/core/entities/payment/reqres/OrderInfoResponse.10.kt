package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor and Gson keeps these
 * defaults for absent keys. An explicit JSON null still overwrites them, even on non-null types
 * such as seatDetails or allCoupons. Fields typed Any? get Gson's untyped values (maps, lists,
 * Double, String). The "provider" key fills paytmQR.
 */
data class OrderInfoResponse(
	@SerializedName("currencyConversionRate")
	val conversionRates: HashMap<String, Double>? = hashMapOf(),
	@SerializedName("miniLedgerResp")
	val perUnitPriceBreakUp: MutableList<PerUnitPriceBreakUpResponse>? = mutableListOf(),
	@SerializedName("getPaymentInfoResponse")
	val paymentInfo: MutableList<PaymentInfoResponse>? = mutableListOf(),
	@SerializedName("location")
	val location: Any? = null,
	@SerializedName("payRIdList")
	val payRIdList: Any? = null,
	@SerializedName("_actionsMap")
	val actionsMap: ActionsMap? = null,
	@SerializedName("upselectEvents")
	val upSelectEvents: Any? = null,
	@SerializedName("pnrId")
	val pnrId: Any? = null,
	@SerializedName("seatAllowedCount")
	val seatAllowedCount: Int? = null,
	@SerializedName("generateconfirmRequest")
	val generateConfirmRequest: GenerateConfirmRequest? = null,
	@SerializedName("seatDetails")
	val seatDetails: List<SeatDetails> = mutableListOf(),
	@SerializedName("paymentEta")
	val paymentEta: Any? = null,
	@SerializedName("walletPolicy")
	val walletPolicy: String? = null,
    @SerializedName("isPartBooking")
    val isPartBooking: Boolean? = null,
	@SerializedName("sessionId")
	val sessionId: String? = null,
	@SerializedName("tentativeAmount")
	val tentativeAmount: String? = null,
	@SerializedName("passengersMap")
	val passengersMap: Any? = null,
	@SerializedName("provider")
	val paytmQR: ProviderPaytmQR? = null,
	@SerializedName("unitWiseEmiResponse")
	val unitWiseEmiResponse: HashMap<String, EMIResponse>? = null,
	@SerializedName("unitWisePgInfoResponse")
	val unitWisePgInfoResponse: HashMap<String, PgInfo>? = null,
	@SerializedName("deviceCode")
	val deviceCode: String? = null,
	@SerializedName("splitFareInfoList")
	val splitFareInfoList: MutableList<SplitFareInfoList>? = mutableListOf(),
	@SerializedName("fareDisplayResponse")
	val fareDisplayResponse: Any? = null,
	@SerializedName("allCoupons")
	val allCoupons: MutableList<OfferCouponInfo> = mutableListOf(),
	@SerializedName("offerAllowedPayment")
	val offerAllowedPayment: MutableList<String> = mutableListOf(),
	@SerializedName("walletStatusResponse")
	val walletStatusResponse: RedBusWalletResponse? = null,
	@SerializedName("miniLedgerRespTropipay")
	val miniLedgerRespTropipay: List<MiniLedgerResponseTropiPay> = mutableListOf(),
	@SerializedName("fareSplitResponse")
	val fareSplitResponse: OrderFareSplitResponse? = null,
	@SerializedName("pgAllowedPaymentTropiPayForBusPageResponse")
	val offerAllowedPaymentTropipay: List<String>? = null
) {

	class OfferResponse {

		/**
		 * Maps the wire keys S_Id and I_Id. Both stay null if absent, although they are declared
		 * non-null.
		 */
		data class PgOfferAllowedPayment(
			@SerializedName("S_Id")
			val sectionId: String,
			@SerializedName("I_Id")
			val instrumentId: String
		)



	}

	// With no defaults, Gson builds this without running the constructor. A missing key leaves 0.0
	// in a Double and null in currencyType, despite its non-null type.
	data class OrderFareSplitResponse(
		@SerializedName("totalPayable")
		val totalPayable: Double,
		@SerializedName("totalFare")
		val totalFare: Double,
		@SerializedName("offerDiscount")
		val offerDiscount: Double,
		@SerializedName("totalWalletUsed")
		val totalWalletUsed: Double,
		@SerializedName("totalDiscount")
		val totalDiscount: Double,
		@SerializedName("totalBaseFare")
		val totalBaseFare: Double,
		@SerializedName("currencyType")
		val currencyType: String,
		@SerializedName("totalOnward")
		val totalOnwardFare: Double?,
		@SerializedName("totalReturn")
		val totalReturnFare: Double?,
		@SerializedName("streakDiscount")
		val streakDiscount: Double?,
	)

	// This is built the same way as the fare split, so absent keys give null, 0.0 or false.
	// maxUsable and splitPercent arrive as strings and need parsing before arithmetic.
	data class RedBusWalletResponse(
		@SerializedName("currency")
		val currency: String,
		@SerializedName("isWalletEnabled")
		val isWalletEnabled: Boolean,
		@SerializedName("isWalletSplit")
		val isWalletSplit: Boolean,
		@SerializedName("maxUsable")
		val maxUsable: String,
		@SerializedName("message")
		val message: String,
		@SerializedName("splitPercent")
		val splitPercent: String,
		@SerializedName("totalDeductable")
		val totalDetectable: Double,
		@SerializedName("totalWalletBalance")
		val totalWalletBalance: Double,
		@SerializedName("walletCore")
		val walletCore: Double,
		@SerializedName("walletCoreUsable")
		val walletCoreUsable: Double,
		@SerializedName("walletOffer")
		val walletOffer: Double,
		@SerializedName("walletOfferUsable")
		val walletOfferUsable: Double,
		@SerializedName("noteOnPayableAmt")
		val noteOnPayableAmt: String?,
		@SerializedName("isWalletPreselect")
		val isWalletPreselect: Boolean
	)
}
