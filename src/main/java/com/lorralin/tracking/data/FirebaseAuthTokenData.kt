/*
 * Holds an authentication response from Gson: a status, a nested error and a token.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirebaseAuthTokenData(
    @SerializedName("status")
    val status: String,
    @SerializedName("error")
    val error: FirebaseAuthError,
    @SerializedName("token")
    val authToken: String
)
