/*
 * Holds a publisher response from Gson: a status, an error and the publisher sync node.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirestorePublisherNodeInfo(
    @SerializedName("status")
    val status: String,
    @SerializedName("error")
    val error: PublisherNodeError,
    @SerializedName("sync_node")
    val syncNode: PublisherNodeInfo
)
