/*
 * Parcelable string-to-string passenger map read from the JSON key MPaxList, with a flag marking
 * it primary.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * mPax has no default, so direct construction must supply it.
 */
@Parcelize
data class MPaxData(
    @SerializedName("MPaxList") val mPax: Map<String,String>,
    @SerializedName("isPrimary") val isPrimary: Boolean=false,
):Parcelable
