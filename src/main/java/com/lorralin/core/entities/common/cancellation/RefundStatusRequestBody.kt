/*
 * Gson maps each property to the JSON key named in its SerializedName annotation, which differs
 * from the property name for mobileNo and source.
 */
package com.lorralin.core.entities.common.cancellation

import com.google.gson.annotations.SerializedName

data class RefundStatusRequestBody(
    @SerializedName("email") val email: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("orderUuid") val orderUuid: String,
    @SerializedName("mobileno") val mobileNo: String,
    @SerializedName("revamp") val revamp: Boolean = false,
    @SerializedName("src") val source: String? = null
)
