/*
 * Holds the content shown on one trip card. Only source and destination are required. Every other
 * field has a default, mostly null, so a caller sets only what its card uses.
 */
package com.belvalix.rubi.crystals.tripcards

import androidx.annotation.DrawableRes
import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.crystals.imageview.RContent

data class TripData(
    val numberOfPassenger: Int = 0,
    val source: String,
    val destination: String,
    val time: String? = null,
    val date: String ? = null,
    val tripDetail: String? = null,
    val statusText: String = "",
    val position : Int = 0,
    val trailingText: String? = null,
    val leadingText: CharSequence? = null,
    val leadingAnnotatedText: AnnotatedString? = null,
    @DrawableRes
    val leadingIcon: Int? = null,
    val leadingIconRContent: RContent? = null,
    val tripOfferInfo: TripOfferInfo? = null, // defaults to null if not provided
    val nudgeData: NudgeData? = null,
    val coach: String? = null,
    val isRoundTrip : Boolean = false
)
