/*
 * Holds a consumer response from Gson: a status, a token, an error and the node to sync.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirebaseConsumerNodeInfo(
    @SerializedName("status")
    val status: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("error")
    val error: FirebaseListenerNodeError,
    @SerializedName("sync_node")
    val syncNode: FirebaseListenerNodeInfo
)
