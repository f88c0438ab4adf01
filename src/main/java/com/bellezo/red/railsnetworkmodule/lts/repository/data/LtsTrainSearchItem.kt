/*
 * Holds one train search result in a form Android can pass inside a Bundle or Intent.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Omitted stations default to an empty string, but an explicit null is still accepted.
 */
@Parcelize
data class LtsTrainSearchItem(
    val rbTrainId: Int,
    val trainName: String,
    val trainNo: String,
    val fromStation: String? = "",
    val toStation: String? = "",
) : Parcelable
