/*
 * Holds one co-passenger's details as a value that Gson can serialize. Through @SerializedName,
 * each Kotlin property maps to a capitalized JSON key, for example firstName to FirstName.
 */
package com.lorralin.custinfo.data

import com.google.gson.annotations.SerializedName

/**
 * Only id and gender are non-null Ints, so they must always be supplied. The other fields are
 * nullable, and isPrimary defaults to false when it is left out of a Kotlin constructor call.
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
