/*
 * Carries one metric log entry: mobile number, timestamp, optional received socket data,
 * event-type map and input source.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Gson writes receivedSocketData under the key "Response"; the other keys match their property
 * names.
 */
data class OndcLogMetricRequest(
    @SerializedName("mobileNo")
    val mobileNo: String,
    @SerializedName("timeStamp")
    val timeStamp: String,
    @SerializedName("Response")
    val receivedSocketData: String?,
    @SerializedName("eventType")
    val eventType: HashMap<String,String>,
    @SerializedName("inputSource")
    val inputSource: String
)
