/*
 * Holds a header and description lines for opening hours, parsed from JSON and parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so a missing key stays null rather than empty.
 */
@Parcelize
data class OpeningHoursInfo constructor(

	@SerializedName("description")
	val description: List<String>? = null,

	@SerializedName("header")
	val header: String? = null
): Parcelable
