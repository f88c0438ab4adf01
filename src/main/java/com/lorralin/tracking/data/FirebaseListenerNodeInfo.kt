/*
 * Names the collection, the document and the sync path that a listener node points to.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class FirebaseListenerNodeInfo(
    @SerializedName("col_name")
    val colName: String,
    @SerializedName("doc_name")
    val docName: String,
    @SerializedName("sync_path")
    val fieldPath: String
)
