/*
 * Card metadata holding an optional image URL, null when absent.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class PromoMetaData(
    @SerializedName("imgUrl")
    val imgUrl: String? = null
) : AbstractCardMetaData()
