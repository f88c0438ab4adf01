/*
 * Gson model of a promotion card with its image, path, display flag, template, free-form extras,
 * and content and native image links, handled as personalized data.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * details and terms have no SerializedName, so they map by field name; className reads the JSON
 * key path, img reads image, and screenId defaults to 0.
 */
data class PromotionData(
    @SerializedName("image"          )
    val img        : String             = "",
    @SerializedName("path"           )
    val className  : String?,
    @SerializedName("display"        )
    val display    : Boolean            = false,
    @SerializedName("templateId"     )
    val templateId : String?,
    @SerializedName("extra"          )
    val extra      : HashMap<String,Any?>?,
    val details    : String?,
    val terms      : String?,
    @SerializedName("name"           )
    val name       : String?            = "",
    @SerializedName("contentUrl"     )
    val contentUrl : String?            = null,
    @SerializedName("nativeImage"    )
    val nativeImage   : String?           = null,
    @SerializedName("screenId"        )
    val screenId      : Int               = 0
) : AbstractPersonalizedData()
