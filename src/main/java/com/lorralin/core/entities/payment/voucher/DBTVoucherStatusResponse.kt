/*
 * Gson-mapped voucher status response with ticket identifiers, item UUIDs, expiry and optional
 * polling metadata; the raw status string is converted to VoucherStatus only when statusValue is
 * read.
 */
package com.lorralin.core.entities.payment.voucher

import com.google.gson.annotations.SerializedName

data class DBTVoucherStatusResponse(
    @SerializedName("OnwardTIN") val OnwardTIN: String?,
    @SerializedName("ReturnTIN") val ReturnTIN: String?,
    @SerializedName("expiryTimeUTC") val expiryTimeUTC: String,
    @SerializedName("status") val status: String,
    @SerializedName("isDirectBuspass") val isDirectBusPass: Boolean = false,
    @SerializedName("isVendorPollingRequired") val isVendorPollingRequired: Boolean = false,
    @SerializedName("onwardItemUuid") val onwardItemUuid: String?,
    @SerializedName("returnItemUuid") val returnItemUuid: String?,
    @SerializedName("pollingMeta") val pollingMeta: PollingMetaData?
) {
    /**
     * Constant names must match the incoming status text exactly, since the lookup goes by name.
     */
    enum class VoucherStatus {
        EXPIRED, GFT, CONFIRM, ACTIVE, INITIATED, INPROGRESS, NONE
    }

    // Unknown status strings map to NONE
    val statusValue
        get() = try {
            // valueOf is case-sensitive, so "confirm" falls through to NONE; the lookup runs again
            // on every read.
            VoucherStatus.valueOf(status)
        } catch (e: Exception) {
            VoucherStatus.NONE
        }

    data class PollingMetaData(
        @SerializedName("ttl") val ttl: String?,
        @SerializedName("pi") val pi: String?
    )
}
