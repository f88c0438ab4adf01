/*
 * Holds one campaign promotion entry as Gson reads it from JSON, as a subtype of
 * AbstractPersonalizedData.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The JSON key path fills className. The terms property has no SerializedName, so Gson binds it by
 * its own name. Only image and display are non-nullable.
 */
data class CampaignPromotionalData(
    @SerializedName("details") val details: String?,
    @SerializedName("extra") val extra: HashMap<String, Any>?,
    @SerializedName("image") val image: String = "",
    @SerializedName("templateId") val templateId: String?,
    @SerializedName("path") val className: String?,
    @SerializedName("display") val display: Boolean = false,
    @SerializedName("name") val name: String? = "",
    val terms: String?
) : AbstractPersonalizedData()
