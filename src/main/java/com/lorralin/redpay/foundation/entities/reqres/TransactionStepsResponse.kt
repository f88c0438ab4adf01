/*
 * Maps JSON, through Gson key names, to the display data for a transaction's steps: a title, a
 * base image address, error and warning images, a warning display interval, and one entry per
 * state.
 */
package com.lorralin.redpay.foundation.entities.reqres

import com.google.gson.annotations.SerializedName

data class TransactionStepsResponse(
    @SerializedName("baseImgURL") val baseImgUrl: String,
    @SerializedName("errorStateImg") val errorStateImgUrl: String,
    @SerializedName("stateMsg") val stateInfoList: List<StateInfo>,
    @SerializedName("titleMsg") val titleMessage: String,
    @SerializedName("warningMessageDisplayTimeInterval") val warningMessageDisplayTimeInterval: Int,
    @SerializedName("warningStateImg") val warningStateImg: String
) {
    /**
     * Each state pairs an id with an image and its messages; only the active text is declared
     * non-null, while error and warning text may be absent.
     */
    data class StateInfo(
        @SerializedName("img") val stateImgUrl: String,
        @SerializedName("msg") val stateMessage: StateMessage,
        @SerializedName("id") val stateId: Int
    ) {
        data class StateMessage(
            @SerializedName("active") val active: String,
            @SerializedName("error") val error: String?,
            @SerializedName("warning") val warning: String?
        )
    }
}
