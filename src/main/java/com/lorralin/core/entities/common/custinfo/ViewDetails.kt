/*
 * Holds a show flag, a cta string and link text, parsed from JSON and parcelable.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Only show is non-null; cta and linkText may be absent.
 */
@Parcelize
data class ViewDetails constructor(
    @SerializedName("show") val show: Boolean,
    @SerializedName("cta") val cta : String?,
    @SerializedName("linkText") val linkText: String?
): Parcelable
