/*
 * Bundles a card's size, details, integer type and composite content into one Parcelable value.
 */
package com.belvalix.rubi.crystals.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CompositeCard(
    val cardSize: Size?,
    val cardDetails: CardDetails,
    val cardType: Int,
    val cardContent: CompositeResponse
): Parcelable
