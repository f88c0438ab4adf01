/*
 * Carries a user's rating of a tracked trip to the server, where Gson writes each property under
 * its snake_case key, so ticketId goes out as "ticket_no".
 */
package com.lorralin.core.entities.livetracking

import com.google.gson.annotations.SerializedName

/**
 * Only param and channel have defaults; every other property must be passed, though the nullable
 * ones can be null. Tag codes and tag texts each travel as one string.
 */
data class VehicleTrackingSubmitFeedbackRequestBody(
    @SerializedName("param")
    val authKey: String = "YOUR_AUTH_KEY",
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
    val comment: String?,
)
