/*
 * Pairs a numeric id with display text, parsed from JSON and parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Persuasion(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String
) : Parcelable
