/*
 * Gson-mapped, Parcelable rating entry whose centVal, title and subtitle are all nullable strings;
 * RFInfo.data holds a list of these.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatingInfo (
    @SerializedName("centVal"    ) val centVal    : String?,
    @SerializedName("title"      ) val title      : String?,
    @SerializedName("subTitle"   ) val subTitle   : String?
) : Parcelable
