package `in`.redbus.busHire.safetyplus.ui

import android.view.View
import androidx.fragment.app.FragmentActivity
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.busHire.openHireHomeByPush
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * With Safety+ served on, the bus-hire home shows its Safety+ cards; "Know more" opens the Safety+ details over
 * the home, with the operators' measures and the passengers' guidelines; back returns to the home's cards.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyPlusDetailTest : StandInServerTest() {

    @Test
    fun knowMoreOpensSafetyPlusDetails() {
        val hire = openHireHomeByPush() as FragmentActivity
        assertTrue(StartHarness.idleUntil { "Masks worn by all the staff" in StartHarness.visibleTexts(hire) })
        StartHarness.tap(hire.findViewById<View>(R.id.know_more_tv))
        val details = listOf("Staff with masks", "Regular temperature checks", "Mandatory masks", "Carry your own blankets")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(hire).containsAll(details) })

        hire.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(hire).let { shown -> details.none { it in shown } && "Masks worn by all the staff" in shown } })
    }
}

/**
 * With Safety+ served off (the stand-in's value for this run), the bus-hire home hides its Safety+ part: neither
 * its cards nor "Know more" show.
 */
@RunWith(RobolectricTestRunner::class)
class SafetyPlusServedOffTest : StandInServerTest() {

    @Test
    fun safetyPlusOffShowsNeitherCardsNorKnowMore() {
        StartHarness.server.serveSafetyPlus(false)
        val hire = openHireHomeByPush() as FragmentActivity
        assertTrue(StartHarness.idleUntil { hire.findViewById<View>(R.id.safety_plus_container)?.visibility == View.GONE })
        assertFalse(hire.findViewById<View>(R.id.safety_measures_recyclerview).isShown)
        assertFalse("Know more" in StartHarness.visibleTexts(hire))
    }
}
