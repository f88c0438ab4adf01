/*
 * Holds one cancellation policy entry for an add-on, read from JSON through Gson and passed
 * between Android components as a Parcelable.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AddonCancellationPolicyData(

    @SerializedName("description")
    var description: String = "",

    @SerializedName("chargesValue")
    var chargesValue: String = ""

) : Parcelable
