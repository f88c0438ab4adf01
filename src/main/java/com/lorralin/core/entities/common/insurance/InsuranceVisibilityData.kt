/*
 * Holds two lists that Gson reads from the keys Ids and Message, and the object can be written to
 * a Parcel.
 */
package com.lorralin.core.entities.common.insurance

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class InsuranceVisibilityData(
    @SerializedName("Ids")
    val insuranceNotSupportedIds: List<Int>,
    @SerializedName("Message")
    val insuranceDisableMessages: List<String>
) : Parcelable
