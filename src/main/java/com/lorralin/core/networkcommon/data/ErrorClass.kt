/*
 * Gson maps error bodies onto this type; every field is nullable, and the code and message accept
 * alternate key spellings.
 */
package com.lorralin.core.networkcommon.data

import com.google.gson.annotations.SerializedName

data class ErrorClass(
    val Code: String?,
    @SerializedName(value = "errorCode", alternate = ["errorcode"])
    val errorCode: String?,
    @SerializedName(value = "errormsg", alternate = ["message", "Message"])
    val message: String?,
    val DetailedMessage: String?,
)
