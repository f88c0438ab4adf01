package `in`.redbus.greenride.srp

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/**
 * A car-pool link to a passenger's ride option opens the ride results, which list the rides the stand-in server
 * finds offered on its route (Koramangala to Whitefield), nearest departure first; a ride on another route is not listed.
 */
@RunWith(RobolectricTestRunner::class)
class RpoolLinkRidesTest : StandInServerTest() {

    @Test
    fun passengerLinkListsServedRides() {
        val next = HomeScreenStart.openLink("https://www.travelapp.in/rpool/psrp?id=PRO1")
        assertEquals(RpoolSRPActivity::class.java.name, next.component?.className)
        val results = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(results); "Priya Nair" in texts })
        assertEquals(texts.toString(), listOf("Rahul Verma", "Priya Nair"), texts.filter { it in listOf("Rahul Verma", "Priya Nair", "Karthik S") })
        // The header: the ride option's addresses and its time tomorrow.
        val tomorrow = SimpleDateFormat("dd MMM yy", Locale.getDefault()).format(Date(System.currentTimeMillis() + 86_400_000))
        assertTrue(texts.toString(), "80 Feet Road, Koramangala" in texts && "$tomorrow, 08:30 AM" in texts && "Rides en route(2)" in texts)

        // A rotation recreates the screen from its saved state: one results page, not the restored one and a new one.
        val rotated = StartHarness.controllerOf(results).recreate().get() as FragmentActivity
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }   // the new page's search
        assertEquals(1, rotated.supportFragmentManager.fragments.count { it is RpoolSRPFragment })
    }
}
