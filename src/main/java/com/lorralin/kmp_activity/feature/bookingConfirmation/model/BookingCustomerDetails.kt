/*
 * Holds optional customer contact details for a booking confirmation, decoded and encoded with
 * kotlinx.serialization.
 */
package com.lorralin.kmp_activity.feature.bookingConfirmation.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so input without a given key still decodes.
 */
@Serializable
data class BookingCustomerDetails(
	 val name: String? = null,
	 val title: String? = null,
	 val rbUserId: Long? = null,
	 val email: String? = null,
	
	 val mobileNo: String? = null
)
