package `in`.redbus.android.referral.refer.adapter

import `in`.redbus.android.referral.refer.ReferralHistoryFragment

/**
 * Told the whole filter list, with the new selection, each time a referral history filter is
 * tapped.
 */
interface FilterClickListener {
    fun onFilterClicked(filters: List<ReferralHistoryFragment.Filter>)
}
