/*
 * Holds age limits that Gson reads from snake_case JSON keys; the class is Parcelable, and each
 * field defaults to 0 when built in Kotlin without that argument.
 */
package com.lorralin.core.entities.srp.search

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AgeParams(
    @SerializedName("min_child_age") val minChildAge: Int = 0,
    @SerializedName("max_child_age") val maxChildAge: Int = 0,
    @SerializedName("min_adult_age") val minAdultAge: Int = 0
) : Parcelable
