/*
 * Parcelable offer whose img and description fields are read from the JSON keys Image and
 * Description.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class StaticOfferPoko(
    @SerializedName("Image")
    val img: String,
    @SerializedName("Description")
    val description: String
) : Parcelable
