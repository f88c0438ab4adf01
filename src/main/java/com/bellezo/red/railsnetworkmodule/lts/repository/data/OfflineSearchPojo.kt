/*
 * Wraps a mutable list of search items so a whole result set can be parceled together.
 */
package com.bellezo.red.railsnetworkmodule.lts.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OfflineSearchPojo(
    val response: MutableList<LtsTrainSearchItem>
) : Parcelable
