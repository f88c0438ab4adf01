/*
 * One wallet offer, made Parcelable by @Parcelize so it can travel in Android Bundles or Intents.
 */
package com.lorralin.core.entities.profile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WalletOfferResponse(
    val offerName: String,
    val amount: Double,
    val isRefundable: Boolean,
    val expirationDate: String
) : Parcelable
