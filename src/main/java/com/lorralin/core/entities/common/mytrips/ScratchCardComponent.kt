/*
 * Holds a scratch card's title and subtitle, which Gson reads from the keys message1 and message2.
 * The object is Parcelable.
 */
package com.lorralin.core.entities.common.mytrips

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ScratchCardComponent(
    @SerializedName("message1")
    val scratchCardTitle: String,

    @SerializedName("message2")
    val scratchCardSubTitle: String
) : Parcelable
