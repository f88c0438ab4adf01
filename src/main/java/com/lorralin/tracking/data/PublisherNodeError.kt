/*
 * A Gson model of an error with a code and a description.
 */
package com.lorralin.tracking.data

import com.google.gson.annotations.SerializedName

data class PublisherNodeError(
    @SerializedName("code")
    val code: String,
    @SerializedName("description")
    val description: String
)
