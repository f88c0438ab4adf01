/*
 * Carries a Gson-parsed error with nullable code, type and description, and Parcelize lets it
 * travel in Android Bundles.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The code property reads the JSON key finalStatusCode.
 */
@Parcelize
data class ErrorObj(
    @SerializedName("finalStatusCode")
    val code: Int? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("description")
    val description: String? = null
) : Parcelable
