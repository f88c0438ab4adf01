/*
 * Holds the code and description of an authentication error, deserialized by Gson.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirebaseAuthError(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String
)
