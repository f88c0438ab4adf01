/*
 * Describes one quest as Gson reads it: a numeric id, a label and an image URL. Each is nullable
 * and defaults to null when its key is missing.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuestListItem(

	@field:SerializedName("QuesId")
	val quesId: Int? = null,

	@field:SerializedName("Label")
	val label: String? = null,

	@field:SerializedName("ImgUrl")
	val imgUrl: String? = null
) : Parcelable
