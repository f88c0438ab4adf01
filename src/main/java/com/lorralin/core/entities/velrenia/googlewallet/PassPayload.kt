/*
 * A Parcelable top-level container whose genericObjects key holds the list of GenericPassObject
 * entries for Gson.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PassPayload(
    @SerializedName("genericObjects") val genericObjects: List<GenericPassObject>
    ) : Parcelable
