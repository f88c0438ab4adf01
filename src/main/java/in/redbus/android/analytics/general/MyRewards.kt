/*
 * Pushes fixed-name analytics events with no data for the rewards page: a view with a scratch
 * card, a view without one, and a card being scratched.
 */
package `in`.redbus.android.analytics.general

import com.lorralin.analytics.AnalyticsEngine

class MyRewards {
    fun sendMyRewardWithScratch() {
        AnalyticsEngine.getInstance().pushEvent("myRewardsPageViewScratch")
    }

    fun sendMyRewardWithoutScratch() {
        AnalyticsEngine.getInstance().pushEvent("myRewardsPageViewNoScratch")
    }

    fun sendMyRewardCardScratched() {
        AnalyticsEngine.getInstance().pushEvent("rewardsCardScratched")
    }
}
