/*
 * Parcelable banner holding non-null text, altText and cpType strings.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TravelAssuranceBanner(
    val altText: String,
    val cpType: String,
    val text: String
) : Parcelable
