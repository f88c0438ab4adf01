/*
 * Parcelable refer-and-earn text, read by Gson from the keys "ctaText", "title" and "subTitle".
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The title and subtitle property names differ from their JSON keys, so the annotations supply the
 * mapping.
 */
@Parcelize
data class ReferAndEarnDetails(@SerializedName("ctaText")
                                 val ctaText:String,
                               @SerializedName("title")
                               val referAndEarnTitle:String,
                               @SerializedName("subTitle")
                               val referAndEarnSubTitle:String):Parcelable
