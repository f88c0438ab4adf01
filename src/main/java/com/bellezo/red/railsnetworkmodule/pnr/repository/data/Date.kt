/*
 * Parcelable wrapper around one non-null actualDate string.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Date(
    val actualDate: String
):Parcelable
