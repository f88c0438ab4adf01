/*
 * Holds optional promotion content for each booking stage, keyed by JSON names from home through
 * confirmation; a stage whose key is absent is left null.
 */
package com.lorralin.core.entities.payment.reqres

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel code, so PromotionDetail must itself be parcelable.
 */
@Parcelize
data class GenericPromotion(
    @SerializedName("HOME")
    val home: PromotionDetail?,
    @SerializedName("SRP")
    val srp: PromotionDetail?,
    @SerializedName("SEAT_LAYOUT")
    val seatLayout: PromotionDetail?,
    @SerializedName("CUSTINFO")
    val custInfo: PromotionDetail?,
    @SerializedName("PAYMENT")
    val payment: PromotionDetail?,
    @SerializedName("CONFIRMATION")
    val confirmation: PromotionDetail?
) : Parcelable
