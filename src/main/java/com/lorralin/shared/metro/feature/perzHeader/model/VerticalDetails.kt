/*
 * Holds one vertical's fields as read by kotlinx.serialization; every property defaults to null,
 * so keys missing from the input decode as null.
 */
package com.lorralin.shared.metro.feature.perzHeader.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys keep the wire names fixed if properties are renamed; nullable show tells a
 * missing flag apart from false.
 */
@Serializable
data class VerticalDetails(

	@SerialName("description") val description : String? = null,
	@SerialName("details") val details : String? = null,
	@SerialName("extras") val extras : Extras? = null,
	@SerialName("image") val image : String? = null,
	@SerialName("score") val score : String? = null,
	@SerialName("show") val show : Boolean? = null,
	@SerialName("title") val title : String? = null,
	@SerialName("verticalId") val verticalId : String? = null
)
