/*
 * Response holding GST details, error text, a success flag and validation rules; every field may
 * be null.
 */
package com.lorralin.core.entities.profile

data class GstDetailResponse(
	val userGst: UserGstDetail? = null,
	val error: String? = null,
	val isSuccess: Boolean? = null,
	val validation: List<ValidationRule>? = null
)
