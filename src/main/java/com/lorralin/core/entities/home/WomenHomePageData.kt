/*
 * Models a home page payload for Gson, mapping JSON keys such as "switchFemale" onto differently
 * named properties.
 */
package com.lorralin.core.entities.home

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so callers must handle keys that are absent.
 */
data class WomenHomePageData(
    @SerializedName("type")
    val userType: String?=null,

    @SerializedName("bgUrl")
    val backgroundImage: String?=null,

    @SerializedName("switchFemale")
    val snackbarText: String?=null,

    @SerializedName("bSheet")
    val bottomSheetData: WomenBottomSheetData?=null,

    @SerializedName("overallProfile")
    val overallProfile: List<ProfileType>?=null
)
