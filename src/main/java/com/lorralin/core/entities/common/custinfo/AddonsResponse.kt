/*
 * Gson model of an add-ons reply, with a success flag, optional MetaInfo and a list of AddOnsData
 * items.
 */
package com.lorralin.core.entities.common.custinfo

import com.google.gson.annotations.SerializedName

data class AddonsResponse(

	@SerializedName("success")
	val success: Boolean,

	@SerializedName("metaInfo")
	val metaInfo: MetaInfo?,

	@SerializedName("Data")
	val data: List<AddOnsData>

)
