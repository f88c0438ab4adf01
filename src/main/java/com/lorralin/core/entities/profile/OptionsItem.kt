/*
 * Describes one selectable option, mapping JSON keys such as "id_key" and "imageURL" onto its
 * properties.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

/**
 * Because regex is typed Any?, Gson fills it with whatever JSON shape arrives, and isSelected,
 * lacking SerializedName, is matched by its own field name.
 */
data class OptionsItem(

	@field:SerializedName("optionType")
	val optionType: String,

	@field:SerializedName("id_key")
	val idKey: String,

	@field:SerializedName("regex")
	val regex: Any? = null,

	val isSelected: Boolean = false,

	@field:SerializedName("imageName")
	val imageName: String,

	@field:SerializedName("displayName")
	val displayName: String,

	@field:SerializedName("imageURL")
	val imageURL: String,

	@field:SerializedName("id")
	val id: String
)
