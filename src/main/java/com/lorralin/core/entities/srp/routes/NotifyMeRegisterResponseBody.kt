/*
 * Gson fills these string fields from a JSON object whose keys mix capitalised and camel-case
 * spellings, so each property names its key explicitly.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Every property is a non-null String, yet Gson's reflective parsing can still leave one null when
 * its key is absent.
 */
data class NotifyMeRegisterResponseBody(
    @SerializedName("Code")
    val code: String,
    @SerializedName("destinationName")
    val destinationName: String,
    @SerializedName("DetailedMessage")
    val detailedMessage: String,
    @SerializedName("emailId")
    val emailId: String,
    @SerializedName("Message")
    val message: String,
    @SerializedName("mobileNo")
    val mobileNo: String,
    @SerializedName("sourceName")
    val sourceName: String
)
