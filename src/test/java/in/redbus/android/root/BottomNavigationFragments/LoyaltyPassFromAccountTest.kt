package `in`.redbus.android.root.BottomNavigationFragments

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The home stores the account's served loyalty pass (card 12), so My account lists redPass; it opens the pass
 * screen with the rides left (10 allotted, 3 redeemed) and the savings the server holds.
 */
@RunWith(RobolectricTestRunner::class)
class LoyaltyPassFromAccountTest : StandInServerTest() {

    @Test
    fun redPassRowShowsServedPass() {
        val pass = HomeScreenStart.openAccountScreen("9800000004", "Referrals", "redPass", LoyaltyPassActivity::class.java)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(pass); "7 of 10" in texts && texts.any { it.endsWith("420.0") } })
        assertTrue(texts.toString(), texts.any { it.endsWith("420.0") })
    }
}
