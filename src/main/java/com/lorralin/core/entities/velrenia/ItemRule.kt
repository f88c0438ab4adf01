/*
 * Holds one rule read through Gson: a numeric id and priority, a type string, and an optional
 * free-form data map.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class ItemRule(
    @SerializedName("data") val data: Map<String, Any>?,
    @SerializedName("id") val id: Int,
    @SerializedName("priority") val priority: Int,
    @SerializedName("type") val type: String
)
