/*
 * Describes the JSON body for submitting feedback answers; Gson's SerializedName maps each Kotlin
 * property to a capitalised wire key such as Txnid or QuestionResponse.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Operator call time, operator phone number and label default to null, while every other field,
 * including the question response list, must be supplied.
 */
data class SubmitCTAsFeedbackRequestBody(

    @SerializedName("Txnid")
    val txnId: String,
    @SerializedName("Type")
    val type: String,
    @SerializedName("SubType")
    val subType: String,
    @SerializedName("QuestionResponse")
    val quesResponse: List<QuesResponse>,
    @SerializedName("OperatorCalledOn")
    val opCalledOn: String? = null,
    @SerializedName("OperatorPhoneNo")
    val opPhoneNo: String? = null,
    @SerializedName("Tin")
    val tin: String,
    @SerializedName("ChannelTakenBy")
    val channel: String,
    @SerializedName("Label")
    val label: String? = null
)
