/*
 * Parcelable travel assurance payload that nests the bus, train, offer and banner objects; every
 * field may be null except the showOffer flag.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TravelAssurance(
    val busAvailability: BusAvailability?,
    val trainAvailability: TrainAvailability?,
    val heading: String?,
    val showOffer: Boolean,
    val subHeading: String?,
    val tag: String?,
    val taOffer: TravelAssuranceOffer?,
    val taBanner: TravelAssuranceBanner?
) : Parcelable
