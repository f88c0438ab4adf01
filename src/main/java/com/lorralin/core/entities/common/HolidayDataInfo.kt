/*
 * Parcelable holiday entry pairing a date string with its description, both read by Gson from the
 * "date" and "desc" keys.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class HolidayDataInfo(

    @SerializedName("date")
    val date: String,

    @SerializedName("desc")
    val desc: String

) : Parcelable
