/*
 * Models one named feedback entry with integer percentage and response values, mapped from
 * capitalised JSON keys.
 */
package com.lorralin.core.entities.seat.reststops

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is var, so an entry can be changed after it is parsed.
 */
@Parcelize
data class Feedback(@SerializedName("Name") var name: String, @SerializedName("Percentage") var percentage: Int,
                    @SerializedName("Response") var response: Int) : Parcelable
