/*
 * Carries a user's contact details, an amount and device info as a Gson-serialized request body.
 */
package com.lorralin.payment.entities.reqres

import com.google.gson.annotations.SerializedName

/**
 * Gson writes deviceInfo under the key "DeviceInfo", while the other fields keep their property
 * names.
 */
data class UserEligibilityRequest(
    val mobileNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val amount: String,
    @SerializedName("DeviceInfo") val deviceInfo: Map<String, String>,
)
