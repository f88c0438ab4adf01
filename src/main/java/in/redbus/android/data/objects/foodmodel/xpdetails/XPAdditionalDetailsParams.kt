/*
 * A parcelable bundle that carries one rate plan together with its activity, city, title, optional
 * offer and wallet context.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import android.os.Parcelable

import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every property into the parcel, so each property type, including
 * ActivityRatePlan, ActivityOffer, WalletUsageRules and WalletData, must itself be parcelable.
 */
@Parcelize
data class XPAdditionalDetailsParams(
    val activityID: Int,
    val cityID: Int,
    val title: String,
    val isFreehold: Boolean,
    val ratePlan: ActivityRatePlan,
    val offer: ActivityOffer?,
    val walletUsageRules: WalletUsageRules,
    val walletBal: WalletData?
) : Parcelable
