/*
 * Holds an optional icon and optional text for a tag, parsed from JSON and parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Either field may be null independently.
 */
@Parcelize
data class TextIconTagDetails constructor(
    @SerializedName("icon") val icon: String?,
    @SerializedName("text") val text: String?
) : Parcelable
