package com.lorralin.kmp_activity.feature.checkout.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Full order summary response containing booking details, pricing, offers, and customer info.
 */
@Serializable
data class OrderInfoResponse(
    val orderUuId: String? = null,
    @SerialName("orderCreationTimeUTC")
    val orderCreationTimeUtc: String? = null,
    val itemInfo: List<ItemInfo>? = null,
    val fareBreakUp: List<FareBreakUp>? = null,
    val orderFareSplit: OrderFareSplit? = null,
    val offerResponse: OfferResponse? = null,
    val walletResponse: WalletResponse? = null,
    val custInfo: CustInfo? = null,
    val paymentInstrumentsRefresh: Boolean? = null,
    val softLogin: Boolean? = null,
    val piOffersAvailable: Boolean? = null,
    val currencyConversion: List<CurrencyConversion>? = null,
    val noteOnPayableAmt: String? = null,
    val uidHash: String? = null,
    val salesChannel: String? = null
)
