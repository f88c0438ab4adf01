/*
 * Holds one question as Gson reads it from capitalized JSON keys: its text, its tag options, and
 * flags for text, radio, mandatory and nested.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so TagOptions must itself be parcelable for this class
 * to compile.
 */
@Parcelize
data class Questions(
    @SerializedName("Id") val id: String,
    @SerializedName("Text") val text: String,
    @SerializedName("TagOptions") val tagOptions: List<TagOptions>,
    @SerializedName("IsText") val isText: Boolean,
    @SerializedName("IsRadio") val isRadio: Boolean,
    @SerializedName("IsMandatory") val isMandatory: Boolean,
    @SerializedName("IsNested") val isNested: Boolean
): Parcelable
