/*
 * Holds rate plans with an optional offer, wallet usage rules and an optional wallet balance.
 */
package `in`.redbus.android.data.objects.foodmodel.xpdetails

import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData

data class XPActivityRatePlanRes(
var ratePlans: MutableList<ActivityRatePlan>,
var offer: ActivityOffer?,
var walletUsageRules: WalletUsageRules,
var walletBalance: WalletData?
)
