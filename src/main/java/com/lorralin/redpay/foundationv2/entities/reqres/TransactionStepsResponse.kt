/*
 * Gson-parsed settings for showing transaction progress: a title, a base image URL, error and
 * warning image fields, a warning display interval, and one entry per stage with an image, a
 * numeric ID and messages.
 */
package com.lorralin.redpay.foundationv2.entities.reqres

import com.google.gson.annotations.SerializedName

data class TransactionStepsResponse(
    @SerializedName("baseImgURL") val baseImgUrl: String,
    @SerializedName("errorStateImg") val errorStateImgUrl: String,
    @SerializedName("stateMsg") val stateInfoList: List<StateInfo>,
    @SerializedName("titleMsg") val titleMessage: String,
    @SerializedName("warningMessageDisplayTimeInterval") val warningMessageDisplayTimeInterval: Int,
    @SerializedName("warningStateImg") val warningStateImg: String
) {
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
