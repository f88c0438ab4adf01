/*
 * Parcelable category entry mapped by Gson; @Parcelize generates writing and reading of its three
 * nullable fields, so it can travel in a Bundle.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class SpecialCategory(
    @SerializedName("categoryType")
    val categoryType: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("isVerified")
    val isVerified: Boolean? = null
) : Parcelable
