/*
 * Parcelable Gson model that describes one benefit by its image, title and description text.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable and mutable.
 */
@Parcelize
data class Benefits (

    @SerializedName("img")
    var img: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("desc")
    var desc: String?):Parcelable
