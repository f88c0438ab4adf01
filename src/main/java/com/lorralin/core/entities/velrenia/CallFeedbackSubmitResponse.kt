/*
 * Models a call feedback submission reply: a status code and error message, plus optional data
 * whose "callStatus" flag becomes isSubmitted.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class CallFeedbackSubmitResponse(
    @SerializedName("statusCode") val statusCode: String,
    @SerializedName("errorMessage") val errorMessage: String,
    @SerializedName("data") val data: Data?
){
    data class Data(
        @SerializedName("callStatus") val isSubmitted: Boolean
    )
}
