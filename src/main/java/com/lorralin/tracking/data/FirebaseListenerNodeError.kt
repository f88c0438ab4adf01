/*
 * Holds the code and description of a listener-node error, deserialized by Gson.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirebaseListenerNodeError(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String
)
