/*
 * Carries promotion messages, extra info, a show flag and two image strings read from JSON by
 * Gson, and can be passed between Android components as a Parcelable.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * All fields are nullable, so a missing key leaves null, even for Show.
 */
@Parcelize
data class PromotionDetail(
    @SerializedName("Message")
    val message: String?,
    @SerializedName("Message1")
    val messageOne: String?,
    @SerializedName("Message2")
    val messageTwo: String?,
    @SerializedName("AddnInfo")
    val addnInfo: String?,
    @SerializedName("Show")
    val show: Boolean?,
    @SerializedName("img1")
    val imageOne: String?,
    @SerializedName("img2")
    val imageTwo: String?
):Parcelable
