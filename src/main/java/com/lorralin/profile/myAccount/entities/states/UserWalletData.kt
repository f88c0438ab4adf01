/*
 * Parcelable wallet details: three balances, an optional currency and an optional offer list;
 * @Parcelize generates the Parcel write and read code.
 */
package com.lorralin.profile.myAccount.entities.states

import com.lorralin.core.entities.profile.WalletOfferResponse

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class UserWalletData(
    val currency: String? = null,
    val totalBalance: Double,
    val offerBalance: Double,
    val coreBalance: Double,
    val offerData: List<WalletOfferResponse>?,
) : Parcelable
