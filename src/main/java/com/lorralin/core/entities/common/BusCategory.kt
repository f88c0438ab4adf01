/*
 * Holds four nullable flags for AC, non-AC, seater and sleeper, read from JSON by Gson; a flag
 * stays null when its key is missing.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * This is not a data class, so two instances are equal only if they are the same object.
 */
@Parcelize
class BusCategory(
    @SerializedName("IsAc")
    @Expose
    var isAc: Boolean? = null,
    @SerializedName("IsNonAc")
    @Expose
    var isNonAc: Boolean? = null,
    @SerializedName("IsSeater")
    @Expose
    var isSeater: Boolean? = null,
    @SerializedName("IsSleeper")
    @Expose
    var isSleeper: Boolean? = null
) : Parcelable {
    // Bean-style names some Java screens call.
    fun getIsAc(): Boolean? = isAc

    /**
     * Only isAc and isSleeper have getter aliases; isNonAc and isSeater do not.
     */
    fun getIsSleeper(): Boolean? = isSleeper
}
