/*
 * A Gson-mapped, Parcelable pair of a grouping id and an integer sort index.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GroupingInfo(
    @SerializedName("groupingId") val groupingId: String,
    @SerializedName("sortIndex") val sortIndex: Int,
    ) : Parcelable
