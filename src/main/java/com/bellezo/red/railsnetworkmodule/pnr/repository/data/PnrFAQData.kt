/*
 * Wraps a list of Abbreviation entries in one Parcelable value.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PnrFAQData(val abbreviations: List<Abbreviation>) : Parcelable
