/*
 * Defines a closed set of entry types for activity search data: a search result with optional
 * essence and locality, a rate plan with its offer and wallet details, and data-free markers for
 * loading more results, reaching the end, and loading more rate plans.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityOffer
import `in`.redbus.android.data.objects.foodmodel.xpdetails.ActivityRatePlan
import `in`.redbus.android.data.objects.foodmodel.xpdetails.WalletUsageRules

sealed class XPActivityData {
    data class SearchItem(
        var activity: SearchActivity,
        var maxPriorityEssence: String? = null,
        var locality: String? = null,
    ) : XPActivityData()

    /**
     * The offer and wallet balance may be null, while the wallet usage rules are always supplied.
     */
    data class RateplanItem(
        var ratePlan: ActivityRatePlan,
        var offer: ActivityOffer?,
        var walletUsageRules: WalletUsageRules,
        var walletBalance : WalletData?,
    ) : XPActivityData()

    /**
     * These markers are objects with no data, so each is a single shared instance.
     */
    object LoadMore : XPActivityData()
    object EndOfResults : XPActivityData()
    object RateplanLoadMore : XPActivityData()

}
