/*
 * Describes one discount entry read from the JSON keys DisplayName, Type and Value, with its
 * amount held as a Fare; @Parcelize makes it parcelable.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiscountComponent(
    @SerializedName("DisplayName")
    val displayName: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("Value")
    val value: Fare
) : Parcelable
