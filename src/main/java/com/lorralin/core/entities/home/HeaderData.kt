/*
 * Header card model parsed by Gson; details, the Auth signature and extras are nullable, while the
 * other fields are declared non-null.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * The JSON key Auth is capitalised, unlike the rest, and maps to autoAuthSignature; extras maps to
 * extraData.
 */
data class HeaderData(
    @SerializedName("description")
    val description: String,
    @SerializedName("details")
    val details: String?,
    @SerializedName("image")
    val image: String,
    @SerializedName("imageType")
    val imageType: String,
    @SerializedName("onClick")
    val onClick: String,
    @SerializedName("score")
    val score: String,
    @SerializedName("show")
    val show: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("verticalId")
    val verticalId: String,
    @SerializedName("Auth")
    val autoAuthSignature: AutoAuthSignature?,
    @SerializedName("extras")
    val extraData: ExtraData?
):AbstractPersonalizedData()
