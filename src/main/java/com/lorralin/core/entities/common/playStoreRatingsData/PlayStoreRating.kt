package com.lorralin.core.entities.common.playStoreRatingsData

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Keys are case-sensitive: "daysLookBackwindow" has a lowercase w that its property lacks.
 * screenName, screenStayDuration, variant and snsMessage may be absent.
 */
@Parcelize
data class PlayStoreRating (
    @SerializedName("daysLookBackwindow")
    val daysLookBackWindow: Int,

    @SerializedName("showNative")
    val showNative: Boolean,

    @SerializedName("delayInMins")
    val delayInMins: Int,

    @SerializedName("screenName")
    var screenName: List<String>? = null,

    @SerializedName("screenStayDuration")
    var screenStayDuration: Int? = null,

    @SerializedName("daysLookBackwindowV2")
    val daysLookBackwindowV2: Int,

    @SerializedName("variant")
    val variant: String? = null,

    @SerializedName("snsMessage")
    val snsMessage: String? = null
        ) : Parcelable
