/*
 * Models a response with an id, a tt value, a nested RedirectionLink and a Dt block, and is
 * Parcelable so the whole object can be passed between Android components.
 */
package com.lorralin.core.entities.payment.gft

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * rebookType and shouldRedirect are var and carry no SerializedName, unlike the other fields;
 * shouldRedirect defaults to true.
 */
@Parcelize
data class RebookResponse(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("tt")
    val tt: String? = null,
    @SerializedName("link")
    val link: RedirectionLink? = null,
    @SerializedName("dt")
    val dt:Dt?=null,
    var rebookType: String? = null,
    var shouldRedirect:Boolean=true
):Parcelable
