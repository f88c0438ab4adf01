/*
 * Holds one travel assurance offer: display text, colors, images, a required offer code and text,
 * and three integer amounts.
 */
package com.bellezo.red.railsnetworkmodule.pnr.repository.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TravelAssuranceOffer(
    val BackGroundImage: String?,
    val altImage: String?,
    val altText: String?,
    val backGroundEndColor: String?,
    val backGroundStartColor: String?,
    val heading: String?,
    val offerAmount: Int,
    val offerBusAmount: Int,
    val offerTrainAmount: Int,
    val offerCode: String,
    val text: String,
    val validity: String?
) : Parcelable {

}
