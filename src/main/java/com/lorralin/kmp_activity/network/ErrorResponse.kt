/*
 * Defines the serializable error body whose fields map to the capitalised JSON keys Code, Message
 * and DetailedMessage.
 */
package com.lorralin.kmp_activity.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse (

    @SerialName("Code")
    val code: String,

    @SerialName("Message")
    val message: String,

    @SerialName("DetailedMessage")
    val detailedMessage: String
)
