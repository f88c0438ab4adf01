/*
 * Holds four nullable strings that Gson fills from matching JSON keys, so any absent key stays
 * null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

data class CardImgData(
    @SerializedName("code")
    val code: String?,
    @SerializedName("img")
    val img: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String?
)
