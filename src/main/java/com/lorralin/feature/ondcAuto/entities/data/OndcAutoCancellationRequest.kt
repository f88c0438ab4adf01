/*
 * Carries a cancellation request for an auto booking, naming the session and transaction and
 * attaching answers to cancellation questions.
 */
package com.lorralin.feature.ondcAuto.entities.data

import com.google.gson.annotations.SerializedName

data class OndcAutoCancellationRequest(
    @SerializedName("cancellationType")
    val cancellationType: String? = null,
    @SerializedName("name")
    val name : String? = null,
    @SerializedName("cancellationState")
    val cancellationState : String? = null,
    @SerializedName("sessionId")
    val sessionId : String? = null,
    @SerializedName("txnid")
    val txnId : String? = null,
    @SerializedName("QuestionResponse")
    val quesResp : List<QuestionResponse>? = null,
) {
    /**
     * One answer pairing a question Id with its text reply, held in the QuestionResponse list.
     */
    data class QuestionResponse(
        @SerializedName("Id")
        val id : String? = null,
        @SerializedName("TextResp")
        val textResp : String? = null,
    )
}
