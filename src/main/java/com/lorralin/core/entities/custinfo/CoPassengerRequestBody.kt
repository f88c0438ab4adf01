/*
 * Builds the JSON body for sending one co-passenger, using the same keys as CoTravellersItem.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName

/**
 * Only isPrimary has a default, so callers must pass every other value. id and gender must be
 * non-null Ints, while age may be null.
 */
data class CoPassengerRequestBody(
    @SerializedName("Id")
    val id: Int,
    @SerializedName("DOB")
    val dob: String?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("FirstName")
    val firstName: String?,
    @SerializedName("LastName")
    val lastName: String?,
    @SerializedName("Gender")
    val gender: Int,
    @SerializedName("Age")
    val age: Int?,
    @SerializedName("IdType")
    val idType: String?,
    @SerializedName("IdNumber")
    val idNumber: String?,
    @SerializedName("IsPrimary")
    val isPrimary: Boolean = false,
    @SerializedName("Nationality")
    val nationality: String?
)
