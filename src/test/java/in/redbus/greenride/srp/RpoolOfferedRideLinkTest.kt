package `in`.redbus.greenride.srp

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A car-pool link to a driver's offered ride opens the driver's ride results, which list the passengers the
 * stand-in server finds seeking a ride on its route (Koramangala to Whitefield), nearest time first; one on another route not.
 */
@RunWith(RobolectricTestRunner::class)
class RpoolOfferedRideLinkTest : StandInServerTest() {

    @Test
    fun driverLinkListsServedPassengers() {
        val next = HomeScreenStart.openLink("https://www.travelapp.in/rpool/dsrp?id=DRO1")
        assertEquals(RpoolSRPActivity::class.java.name, next.component?.className)
        val results = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(texts.toString(), StartHarness.idleUntil { texts = StartHarness.visibleTexts(results); "Sneha Iyer" in texts })
        assertEquals(texts.toString(), listOf("Ananya Rao", "Accenture", "Sneha Iyer", "IBM"),
            texts.filter { it in listOf("Ananya Rao", "Accenture", "Sneha Iyer", "IBM", "Arjun M") })
        // The header: the offered ride's pick-up address and its time tomorrow.
        assertTrue(texts.toString(), "5th Block, Koramangala" in texts && "08:40 AM" in texts.joinToString() && "Riders en route(2)" in texts)
    }
}
