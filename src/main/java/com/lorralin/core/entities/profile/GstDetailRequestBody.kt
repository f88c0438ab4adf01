/*
 * Wraps a user's GST details under the JSON key data.
 */
package com.lorralin.core.entities.profile

data class GstDetailRequestBody(
	val data: UserGstDetail? = null,
)
