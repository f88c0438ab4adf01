/*
 * Describes one ID type with its name, numeric id and a validation pattern kept as a plain string.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The id is read from the capitalised JSON key "Id"; absent keys stay null.
 */
@Parcelize
data class IdListItem(

	@field:SerializedName("regex")
	val regex: String? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("Id")
	val id: Int? = null

) : Parcelable
