/*
 * Carries three lists of RailsPrefItem, filled by Gson from the matching JSON keys.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Gson can still leave a list null when its key is absent.
 */
@Parcelize
data class RailsPreferences(
    @SerializedName("seatPref") val seatPref: List<RailsPrefItem>,
    @SerializedName("berthPref") val berthPref: List<RailsPrefItem>,
    @SerializedName("foodPref") val foodPref: List<RailsPrefItem>,
) : Parcelable
