package `in`.redbus.android.busBooking.home.xp

import android.Manifest
import android.app.AlarmManager
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.root.BottomNavigationFragments.SelfHelpJavascriptInterface
import `in`.redbus.android.root.BottomNavigationFragments.openSelfHelpPage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The help page's chat shares the device's location through the app's bridge: it reads where the device is,
 * and sharing for 15 minutes starts the location service with the page's group and user, which stops itself 15
 * minutes on. Its fixes come from Play services' fused provider, absent here: the test hands the device's fix to the
 * callback the service registered there, and the server keeps it for the group's user.
 */
@RunWith(RobolectricTestRunner::class)
class LiveLocationShareTest : StandInServerTest() {

    @Test
    fun helpPageSharesDeviceLocation() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val device = Location(LocationManager.GPS_PROVIDER).apply { latitude = -6.1754; longitude = 106.8272 }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(device)
        val page = openSelfHelpPage(HomeScreenStart.returningUserHome("IDN"))
        val bridge = shadowOf(page.webView).getJavascriptInterface("Android") as SelfHelpJavascriptInterface
        assertEquals("-6.1754,106.8272", bridge.location)

        bridge.shareLiveLocation(15, "groups/chat-41", "users/guest-7", false)
        val start = shadowOf(app).allStartedServices.last { it.component?.className == LocationTrackerForegroundService::class.java.name }
        assertEquals(listOf("groups/chat-41", "users/guest-7", 12, 8),
            listOf(start.getStringExtra("group_path"), start.getStringExtra("user_path"), start.getIntExtra("interval", 0), start.getIntExtra("fastest_interval", 0)))
        val before = System.currentTimeMillis()
        val service = Robolectric.buildService(LocationTrackerForegroundService::class.java, start).create().startCommand(0, 1).get()
        val stop = shadowOf(App.getContext().getSystemService(AlarmManager::class.java)).scheduledAlarms
            .single { shadowOf(it.operation).savedIntent.action == LocationTrackerForegroundService.STOP_SERVICE }
        assertTrue(stop.triggerAtMs - before in 15 * 60_000L..16 * 60_000L)

        val registered = LocationTrackerForegroundService::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }
        (registered.get(service) as LocationCallback).onLocationResult(LocationResult.create(listOf(device)))
        assertTrue(StartHarness.idleUntil { StartHarness.server.liveLocationOf("groups/chat-41", "users/guest-7") != null })
        assertEquals("-6.1754,106.8272", StartHarness.server.liveLocationOf("groups/chat-41", "users/guest-7"))
    }
}
