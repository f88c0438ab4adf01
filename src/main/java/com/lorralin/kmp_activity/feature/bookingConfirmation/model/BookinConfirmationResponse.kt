/*
 * Models a booking confirmation payload decoded with kotlinx.serialization, mapping PascalCase
 * JSON keys onto Kotlin properties and nesting activities, fare breakup, currency conversions and
 * customer details. Every property is nullable with a null default, so a key missing from the JSON
 * decodes to null instead of failing.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import com.lorralin.kmp_activity.feature.bookingDetails.model.DelayText
import com.lorralin.kmp_activity.feature.checkout.model.FareBreakUp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookinConfirmationResponse(
    @SerialName("UUID")
    val uuid: String? = null,
    @SerialName("OrderID")
    val orderId: String? = null,
    @SerialName("OrderCreationTime")
    val orderCreationTime: String? = null,
    @SerialName("OrderCreationTimeUTC")
    val orderCreationTimeUtc: String? = null,
    @SerialName("SalesChannel")
    val salesChannel: String? = null,
    @SerialName("BusinessUnit")
    val businessUnit: String? = null,
    @SerialName("SelectedLanguage")
    val selectedLanguage: String? = null,
    @SerialName("Country")
    val country: String? = null,
    @SerialName("TotalFare")
    val totalFare: Double? = null,
    @SerialName("SelectedPaymentCurrency")
    val selectedPaymentCurrency: String? = null,
    @SerialName("Activities")
    val activities: List<Activity>? = null,
    @SerialName("FareBreakUp")
    val fareBreakUp: FareBreakUp? = null,
    @SerialName("CurrencyConversion")
    val currencyConversion: List<CurrencyConversion>? = null,
    @SerialName("BookingCustomerDetails")
    val bookingCustomerDetails: BookingCustomerDetails? = null,
    val delayText: DelayText? = null
)
