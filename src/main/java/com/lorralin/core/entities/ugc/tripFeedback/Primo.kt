/*
 * Wraps the nullable list of quest items that Gson reads from the "QuestList" key, and is
 * Parcelable for passing between components.
 */
package com.lorralin.core.entities.ugc.tripFeedback

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class Primo(

	@field:SerializedName("QuestList")
	val questList: List<QuestListItem?>? = null
) : Parcelable
