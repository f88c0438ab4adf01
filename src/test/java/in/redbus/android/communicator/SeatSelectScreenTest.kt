package `in`.redbus.android.communicator

import android.app.Activity
import android.provider.Settings
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import `in`.redbus.android.StartHarness
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Job 13: a bus tapped in the search results opens the seat screen the app picks, for that served bus. */
@RunWith(RobolectricTestRunner::class)
class SeatSelectScreenTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /**
     * Bangalore to Chennai tomorrow, the Kaveri Travels sleeper tapped: the results screen fetches the route's
     * boarding/dropping points and starts the seat screen SeatSelectCommunicator chooses, with the tapped bus
     * (route, operator, fare) as the seat screen reads it. The seat screen itself can't inflate yet (layout gap).
     */
    @Test
    fun tappedBusOpensSeatScreenForThatBus() {
        // A device in India with the country's shipped configuration, as the country list saves it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
        AppSettingsDownloader().loadFromLocal("IND")
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        SearchWidgetHelper.launchSearchScreen(home, CityData(122, "Bangalore"), CityData(123, "Chennai"),
            DateOfJourneyData(tomorrow), null, null, null, null)
        val srp = StartHarness.launch(StartHarness.nextStartedActivity()!!)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } })

        HomeScreenStart.tap(srp, StartHarness.visibleTexts(srp).first { it.contains("Kaveri Travels") })
        val next = StartHarness.awaitNextScreen()

        assertEquals(SeatSelectCommunicator.getSeatSelectActivityIntent(srp).component, next?.component)
        val bus = next!!.getParcelableExtra<BusData>(SeatSelectCommunicator.SELECTED_BUS)
        assertNotNull(bus)
        assertEquals("Kaveri Travels", bus!!.travelsName)
        assertEquals(310001, bus.routeId)
        assertEquals(15926, bus.operatorId)
        assertEquals(listOf(950.0), bus.fareList)
    }
}
