/*
 * Describes a trip feedback submission that Gson serializes into a request body, mapping each
 * property onto the server's short JSON key, such as doj, s_id or op_id.
 */
package com.lorralin.vehicletracking.entities.poko

import com.google.gson.annotations.SerializedName

/**
 * authKey and channel have defaults, so callers may omit them; score is sent as a JSON string, and
 * ybOperatorId, serviceNumber, tagCodes, tagTexts and comment accept null.
 */
data class VehicleTrackingSubmitFeedbackRequestBody(
    @SerializedName("param")
    val authKey: String = "AUTH_KEY_PLACEHOLDER",
    @SerializedName("channel")
    val channel: String = "AndroidApp",
    @SerializedName("appversion")
    val appVersion: String,
    @SerializedName("doj")
    val dateOfJourney: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("s_id")
    val serviceId: String,
    @SerializedName("op_id")
    val operatorId: String,
    @SerializedName("yb_op_id")
    val ybOperatorId: String?,
    @SerializedName("ticket_no")
    val ticketId: String,
    @SerializedName("s_no")
    val serviceNumber: String?,
    @SerializedName("mobile_no")
    val userMobilePhoneNumber: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("tag")
    val tagCodes: String?,
    @SerializedName("tag_text")
    val tagTexts: String?,
    @SerializedName("comments")
    val comment: String?
)
