/*
 * Parcelable holder of a nullable callout list and a nullable tnCLink string.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RefundableUpgrade(
    val callout: List<String>?,
    val tnCLink: String?
) : Parcelable
