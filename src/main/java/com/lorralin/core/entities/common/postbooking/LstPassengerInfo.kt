/*
 * One passenger on a booking, mapped from JSON and parcelable: name, sex, age, seat, and whether
 * partial cancellation is allowed.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Age and seat are strings, and every field except sex is non-null, with an empty or false
 * default.
 */
@Parcelize
data class LstPassengerInfo(
    @SerializedName("passengerName") val passengerName: String="",
    @SerializedName("sex") val sex: String? = "",
    @SerializedName("age") val age: String="",
    @SerializedName("seat") val seat: String="",
    @SerializedName("isPartiallyCancellable") val isPartiallyCancellable: Boolean=false,
):Parcelable
