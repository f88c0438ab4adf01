/*
 * Holds search results, optional curated results, metadata and wallet balance, plus the next
 * offset and total count.
 */
package `in`.redbus.android.data.objects.foodmodel.search.response

import `in`.redbus.android.data.objects.foodmodel.walletbalance.WalletData

data class Data(
    val activities: List<SearchActivity>,
    val curatedActivities: List<SearchActivity>?,
    val metaData: MetaData?,
    val nextOffSet: Int,
    val totalCount: Int,
    val walletBalance: WalletData?
)
