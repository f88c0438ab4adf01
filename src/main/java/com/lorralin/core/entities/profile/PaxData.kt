/*
 * Holds one passenger's profile details, which Gson reads from and writes to JSON under the
 * SerializedName keys and which Android components can pass to each other as a Parcelable.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only gender, dob and contactDetails have no default, so they are the only required constructor
 * arguments. isMobileReVerified has no SerializedName, so Gson maps it under its own field name.
 */
@Parcelize
data class PaxData(
    @SerializedName("gender") val gender: String,
    @SerializedName("hasAccount") val hasAccount: Boolean? = null,
    @SerializedName("dob") val dob: String,
    @SerializedName("name") val name: String = "",
    @SerializedName("firstName") val firstName: String = "",
    @SerializedName("lastName") val lastName: String = "",
    @SerializedName("travellerId") val travellerId: Int? = null,
    @SerializedName("contactDetails") val contactDetails: ContactDetails,
    @SerializedName("specialCategory") val specialCategory: SpecialCategory? = null,
    @SerializedName("age") val age: Int? = null,
    @SerializedName("trainPreferences") val trainPreferences: TrainPreferences? = null,
    val isMobileReVerified: Boolean? = null,
    @SerializedName("idDetails") val idDetails: IDDetailsItem? = null
) : Parcelable
