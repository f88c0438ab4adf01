/*
 * Gson model of one add-on category that is parcelable, so it can be passed between Android
 * components.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * idSelected is mutable and nullable, and it defaults to false when the object is built in code.
 */
@Parcelize
data class AddonsCategory(
    @SerializedName("id")
    val id: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("idSelected")
    var idSelected: Boolean? = false
) : Parcelable
