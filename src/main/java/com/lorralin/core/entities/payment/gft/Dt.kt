/*
 * Holds four optional text values read from the JSON keys img, ti, btn and tc, and is Parcelable
 * so it can be passed between Android components.
 */
package com.lorralin.core.entities.payment.gft

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only img is var; the tc key maps to tC.
 */
@Parcelize
data class Dt(
    @SerializedName("img")
    var img: String? = null,
    @SerializedName("ti")
    val ti: String? = null,
    @SerializedName("btn")
    val btn:String?=null,
    @SerializedName("tc")
    val tC:String?=null
):Parcelable
