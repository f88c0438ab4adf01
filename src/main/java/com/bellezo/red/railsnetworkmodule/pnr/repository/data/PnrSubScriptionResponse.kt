/*
 * Result of a subscription request as a Parcelable: an alreadySub flag, error text and
 * subscription id.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PnrSubScriptionResponse(
    val alreadySub: Boolean,
    val error: String,
    val subId: String,
): Parcelable
