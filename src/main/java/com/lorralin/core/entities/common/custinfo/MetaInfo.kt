/*
 * Carries add-on categories, an interval number and a category-display flag, parsed by Gson and
 * passed as a Parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only addonsCategory is nullable; the interval and flag are primitives with no defaults.
 */
@Parcelize
data class MetaInfo constructor(
    @SerializedName("addonsCategory") val addonsCategory: List<AddonsCategory>?,
    @SerializedName("changeAtInterval") val changeAtInterval: Long,
    @SerializedName("showAsCategory") val showAsCategory: Boolean
) : Parcelable
