package com.lorralin.streaks

import com.lorralin.streaks.ui.screens.ViewAllStreaksActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Trip streaks (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class TripStreaksTest : StandInServerTest() {

    /**
     * The account 9800000001 has made one trip with Kaveri Travels (20 days ago) and booked one more (tomorrow): the
     * home's served trip-rewards card (521) gives its Kaveri Travels streak, 1 of 3 trips made, running 90 days from that
     * trip; My account's Trip rewards opens the streaks screen, which shows the 2 trips still to make and the end date.
     */
    @Test
    fun tripRewardsShowTripsMadeTowardTheStreak() {
        val streaks = HomeScreenStart.openAccountScreen("9800000001", "Trip rewards", "Trip rewards", ViewAllStreaksActivity::class.java)
        var texts = emptyList<String>()
        val ends = LocalDate.now().plusDays(-20 + 90).format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH))
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(streaks); "Kaveri Travels" in texts && "2 more trips by $ends for a free ticket" in texts })
        assertTrue(texts.toString(), "2 more trips by $ends for a free ticket" in texts)
    }
}
