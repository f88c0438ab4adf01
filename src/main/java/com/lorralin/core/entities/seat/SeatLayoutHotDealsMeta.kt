/*
 * Parcelable seat-layout deal data: seat count, red-deal flag and discountPer value.
 */
package com.lorralin.core.entities.seat

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SeatLayoutHotDealsMeta(
    val seatCount: Int,
    val isNitroRedDeal: Boolean,
    val discountPer: Int
):Parcelable
