/*
 * Gson model holding a nullable src and dst string pair.
 */
package com.lorralin.core.entities.srp

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("src")
    val src: String?,
    @SerializedName("dst")
    val dst :String?
)
