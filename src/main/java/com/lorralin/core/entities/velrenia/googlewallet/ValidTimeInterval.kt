/*
 * Holds optional start and end DateTimeData, which Gson fills from the JSON keys start and end;
 * both default to null.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ValidTimeInterval(
    @SerializedName(value = "start")
    val startTime: DateTimeData? = null,

    @SerializedName(value = "end")
    val endTime: DateTimeData? = null
) : Parcelable
