/*
 * Gson maps the capitalized JSON keys onto an id, a list of tag responses and optional text, which
 * defaults to null.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class QuesResponse(
    @SerializedName("Id") val id: String,
    @SerializedName("TagResp") val tagResp: List<String>,
    @SerializedName("TextResp") val textResp: String? = null
)
