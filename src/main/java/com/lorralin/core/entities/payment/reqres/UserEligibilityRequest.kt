/*
 * Gson writes each property under its own name as the JSON key, except deviceInfo, which goes out
 * as a DeviceInfo object of string pairs.
 */
package com.lorralin.core.entities.payment.reqres

import com.google.gson.annotations.SerializedName

data class UserEligibilityRequest(
    val mobileNumber: String,
    val email: String,
    val firstName: String,
    val lastName: String,
    val amount: String,
    @SerializedName("DeviceInfo")
    val deviceInfo: Map<String, String>
)
