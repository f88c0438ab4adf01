package `in`.redbus.android.root.SettingsDebugBottomSheet

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.lorralin.core.utils.data.TripDetailsStore
import com.lorralin.feature.custinfo.CustInfoActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The testing screen, launched by intent as a host launches it: a seat count and gender open the passenger details screen. */
@RunWith(RobolectricTestRunner::class)
class TestingDummyActivityStartTest : StandInServerTest() {

    @Test
    fun seatCountAndGenderOpenPassengerDetails() {
        // A returning user's app (country chosen, home reached); the host then launches the testing screen.
        HomeScreenStart.returningUserHome()
        StartHarness.nextStartedActivity()
        val screen = StartHarness.launch(Intent(ApplicationProvider.getApplicationContext(), TestingDummyActivity::class.java))
        assertTrue(StartHarness.idleUntil { "Open Cust Info" in StartHarness.visibleTexts(screen) })

        // 7 seats is out of range: nothing opens.
        HomeScreenStart.typeText(screen, "7")
        HomeScreenStart.tap(screen, "Open Cust Info")
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
        assertNull(StartHarness.nextStartedActivity())

        HomeScreenStart.typeText(screen, "2")
        HomeScreenStart.tap(screen, "Female")
        HomeScreenStart.tap(screen, "Open Cust Info")
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(CustInfoActivity::class.java.name, next.component?.className)
        val trip = next.getParcelableExtra<TripDetailsStore>("onward_trip_data")!!
        assertEquals(listOf("1", "2"), trip.selectedSeats.map { it.seatName })
        assertTrue(trip.selectedSeats.all { it.isLadies })
        // The passenger details screen opens on that trip.
        val custInfo = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { "Passenger information" in StartHarness.visibleTexts(custInfo) })
    }
}
