/*
 * Parcelable Gson model that holds the texts for a call-to-action: message, subText, popupMessage
 * and rtMessage.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CtaAction(
        @Expose
        @SerializedName("message")
        var message: String? = null,

        @Expose
        @SerializedName("subText")
        var subText: String? = null,

        @Expose
        @SerializedName("popupMessage")
        var popupMessage: String? = null,
        @Expose
        @SerializedName("rtMessage")
        var rtMessage: String? = null

) : Parcelable
