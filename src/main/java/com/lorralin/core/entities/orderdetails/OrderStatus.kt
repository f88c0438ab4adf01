/*
 * Holds an order's status as Gson reads it from JSON, each SerializedName key mapping to one
 * property, while the nested PollingMetaData groups the ttl and pi strings.
 */
package com.lorralin.core.entities.orderdetails

import com.google.gson.annotations.SerializedName

data class OrderStatus(
    @SerializedName("OnwardTIN")
    var OnwardTIN: String?,
    @SerializedName("ReturnTIN")
    var ReturnTIN: String?,
    @SerializedName("expiryTimeUTC")
    var expiryTimeUTC: String?,
    @SerializedName("status")
    var status: String?,
    @SerializedName("isDirectBuspass")
    var isDirectBusPass: Boolean = false,
    @SerializedName("isVendorPollingRequired")
    var isVendorPollingRequired: Boolean = false,
    @SerializedName("onwardItemUuid")
    var onwardItemUuid: String?,
    @SerializedName("pollingMeta")
    var pollingMeta: PollingMetaData?
) {
    data class PollingMetaData(
        @SerializedName("ttl")
        val ttl: String?,
        @SerializedName("pi")
        val pi: String?
    )
}
