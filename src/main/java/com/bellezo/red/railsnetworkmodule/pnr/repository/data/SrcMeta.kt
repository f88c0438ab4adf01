/*
 * Parcelable location record holding an integer ID, a Name, a locationType and an integer
 * parentLocation, all non-null.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SrcMeta(
    val ID: Int,
    val Name: String,
    val locationType: String,
    val parentLocation: Int
) : Parcelable
