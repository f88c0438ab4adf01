/*
 * Holds the ids, doj value, flags and the source and destination names read from the link JSON
 * object, and is Parcelable.
 */
package com.lorralin.core.entities.payment.gft

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * rID and oId stay nullable, while bpID, dpID and bt default to 0, isRD to false, and the names to
 * empty strings; src and dst map to sourceName and destName.
 */
@Parcelize
data class RedirectionLink(
    @SerializedName("rId")
    var rID: Int? = null,
    @SerializedName("doj")
    var doj: String? = null,
    @SerializedName("bpId")
    var bpID: Int = 0,
    @SerializedName("dpId")
    var dpID: Int = 0,
    @SerializedName("oId")
    var oId:Int?=null,
    @SerializedName("isRD")
    var isRD: Boolean = false,
    @SerializedName("bT")
    var bt: Int = 0,
    @SerializedName("src")
    var sourceName: String = "",
    @SerializedName("dst")
    var destName: String = ""
):Parcelable
