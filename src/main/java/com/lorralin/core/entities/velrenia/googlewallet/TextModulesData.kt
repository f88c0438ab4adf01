/*
 * A Gson-mapped Parcelable text entry made of a header, body text and an id, all declared as
 * non-null strings.
 */
package com.lorralin.core.entities.velrenia.googlewallet

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TextModulesData(
    @SerializedName("header") val header: String,
    @SerializedName("body") val body: String,
    @SerializedName("id") val id: String
) : Parcelable
