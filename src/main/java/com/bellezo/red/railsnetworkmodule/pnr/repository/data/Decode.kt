/*
 * Pairs a required heading with a nullable list whose Data entries may each be null.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Decode(
    val data: List<Data?>?,
    val heading: String
):Parcelable
