package `in`.redbus.android.feedback

import android.app.NotificationManager
import android.content.Intent
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.notification.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID

/**
 * Job 31: an amenities push (sid 32) during the Bangalore - Chennai trip TS7K2Q9A opens the amenities feedback on the
 * served amenities of the trip's bus; the two marked are submitted and the server keeps them for the trip.
 */
@RunWith(RobolectricTestRunner::class)
class AmenitiesFeedbackTest : StandInServerTest() {

    @Test
    fun amenitiesPushSubmitsMarkedAmenities() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        val item = UUID.nameUUIDFromBytes("item/TS7K2Q9A".toByteArray()).toString()
        val fcm = Robolectric.buildService(FCMService::class.java).create().get()
        val notifications = shadowOf(App.getContext().getSystemService(NotificationManager::class.java))
        fcm.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234567890")
            .putExtra("google.message_id", "0:1700000000%push31a").putExtra("sid", "32").putExtra("title", "On-board amenities")
            .putExtra("message", "Which amenities did your bus have?").putExtra("tin", "TS7K2Q9A")
            .putExtra("OrderItemUUID", item).putExtra("ROUTE_ID", "310001"))
        assertTrue(StartHarness.idleUntil { notifications.allNotifications.isNotEmpty() })
        notifications.allNotifications.first().contentIntent.send()
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(AmenitiesFeedbackActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Blankets" in texts })
        assertTrue(texts.toString(), texts.containsAll(listOf("Water bottle", "Charging point", "Reading light", "CCTV")))

        HomeScreenStart.tap(screen, "Blankets")
        HomeScreenStart.tap(screen, "CCTV")
        HomeScreenStart.tap(screen, screen.getString(R.string.nps_btn_txt))
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        assertEquals("Thanks for rating the amenities of Kaveri Travels", ShadowToast.getTextOfLatestToast())
        val kept = URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v1/Amenities/RatedCheck?referenceno=$item").readText()
        assertTrue(kept, kept.contains("\"IsRated\":true,\"Amenities\":[\"Blankets\",\"CCTV\"]"))
    }
}
