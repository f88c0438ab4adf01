/*
 * Carries a user's berth, seat and meal preferences as Gson-mapped strings.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrainPreferences(
    @SerializedName("berthPreference")
    val berthPreference: String,

    @SerializedName("seatPreference")
    val seatPreference: String,

    @SerializedName("mealPreference")
    val mealPreference: String
) : Parcelable
