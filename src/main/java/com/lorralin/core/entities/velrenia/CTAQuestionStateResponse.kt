/*
 * Pairs a status flag with the list read from JSON key "questions"; Parcelize lets it travel
 * through Android Bundles.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class CTAQuestionStateResponse(
    @SerializedName("status")
    val status: Boolean,
    @SerializedName("questions")
    val question: List<Questions>,
) : Parcelable
