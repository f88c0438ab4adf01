package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

/**
 * Where the publisher writes its fixes: the Firestore collection and document.
 */
data class PublisherNodeInfo(
    @SerializedName("col_name")
    val colName: String,
    @SerializedName("doc_name")
    val docName: String
)
