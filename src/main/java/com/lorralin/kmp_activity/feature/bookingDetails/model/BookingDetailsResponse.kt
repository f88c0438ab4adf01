/*
 * Holds the decoded details of one booking as a kotlinx.serialization data class, grouping order
 * identifiers, pricing, customer contact, venue, timing, ticket and QR code data into one value.
 * It nests other serializable models, some from the activity details and booking confirmation
 * features, so decoding also reaches into those types.
 */
package com.lorralin.kmp_activity.feature.bookingDetails.model

import com.lorralin.kmp_activity.feature.activityDetails.model.OperatingHours
import com.lorralin.kmp_activity.feature.bookingConfirmation.model.VenueDetails
import kotlinx.serialization.Serializable

/**
 * Every property except codesCount is nullable and defaults to null, so a payload missing any of
 * these keys still decodes. A missing codesCount falls back to 0, and qrCodeArray maps each string
 * key to its list of QR code entries.
 */
@Serializable
data class BookingDetailsResponse(

	val activityId : Int? = null,
	val activityName : String? = null,
	val amount : Float? = null,
	val cancellationPolicy : String? = null,
	val currency : String? = null,
	val customerPriceBreakUp : List<CustomerPriceBreakUp>? = null,
	val dateOfExpiry : String? = null,
	val dateOfRealization : String? = null,
	val discount : Float? = null,
	val emailId : String? = null,
	val infoViewDetails : InfoViewDetails? = null,
	val mobileNo : String? = null,
	val name : String? = null,
	val operatingHours : OperatingHours? = null,
	val optionId : Int? = null,
	val optionName : String? = null,
	val orderId : Long? = null,
	val orderUuid : String? = null,
	val qrCodeArray : Map<String, List<QrCodeSubItem>>? = null,
	val codesCount : Int = 0,
	val serviceStartTime : String? = null,
	val status : String? = null,
	val subOrderItems : List<SubOrderItem>? = null,
	val ticket : Ticket? = null,
	val ticketFormat : String? = null,
	val tin : String? = null,
	val totalOriginalPrice : Double? = null,
	val uuid : String? = null,
	val validityDescription : String? = null,
	val venueDetails : VenueDetails? = null,
	val discountComponents : List<DiscountComponent>? = null,
	val baseImage : String? = null,
	val imageFormat : String? = null,
	val totalAmountPaid : Double? = null,
	val delayText : DelayText? = null
)
