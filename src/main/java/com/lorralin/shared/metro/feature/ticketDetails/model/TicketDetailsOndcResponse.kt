/*
 * Holds the decoded ticket-details payload for one order as a kotlinx.serialization data class,
 * with nested DetailedPrice, SubTicketDetail and Refunds values.
 */
package com.lorralin.shared.metro.feature.ticketDetails.model

import com.lorralin.shared.metro.feature.metroBooking.model.DetailedPrice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so any JSON key that is absent decodes as null. The two
 * SerialName annotations bind the JSON keys isSingleQRNeeded and returnQRValidity to properties
 * with different casing. Only the two station names are var, so they alone can be reassigned after
 * decoding.
 */
@Serializable
data class TicketDetailsOndcResponse(
    val txnId: String? = null,
    val itemType: String? = null,
    val neonOrderUuid: String? = null,
    val ondcOrderId: String? = null,
    var sourceStation: String? = null,
    var destinationStation: String? = null,
    val ticketQuantity: Long? = null,
    val lastCancellationTime: String? = null,
    val bookingTime: String? = null,
    val totalPrice: Long? = null,
    val orderStatus: String? = null,
    val qrValidity: String? = null,
    val metroDescription: String? = null,
    val metroCity: String? = null,
    val pricingDetails: DetailedPrice? = null,
    val subTicketDetails: List<SubTicketDetail>? = null,
    @SerialName("isSingleQRNeeded")
    val isSingleQrneeded: Boolean? = null,
    val refunds: Refunds? = null,
    @SerialName("returnQRValidity")
    val returnQrValidity: String? = null,
    val tin: String? = null,
    val pgType: String? = null,
    val pgName: String? = null,
    val logoPath : String? = null
)
