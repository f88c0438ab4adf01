/*
 * Signs in, opens a push with sid 32 for trip TS7K2Q9A, checks that it routes to
 * AmenitiesFeedbackActivity, waits for the served amenity names, marks Blankets and CCTV and
 * submits. It then reads the server's RatedCheck answer for the trip item's uuid, which must list
 * exactly those two.
 */
package `in`.redbus.android.feedback

import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.net.URL
import java.util.UUID

/**
 * An amenities push (sid 32) during the Bangalore - Chennai trip TS7K2Q9A opens the amenities feedback on the
 * served amenities of the trip's bus; the two marked are submitted and the server keeps them for the trip.
 */
@RunWith(RobolectricTestRunner::class)
class AmenitiesFeedbackTest : StandInServerTest() {

    @Test
    fun amenitiesPushSubmitsMarkedAmenities() {
        val home = HomeScreenStart.signedInHome("9800000001")
        // A name-based uuid is the same for the same bytes every time, so the push and the later
        // RatedCheck query name the same trip item.
        val item = UUID.nameUUIDFromBytes("item/TS7K2Q9A".toByteArray()).toString()
        val next = StartHarness.openPush("0:1700000000%push31a", "sid" to "32", "title" to "On-board amenities",
            "message" to "Which amenities did your bus have?", "tin" to "TS7K2Q9A", "OrderItemUUID" to item, "ROUTE_ID" to "310001")
        assertEquals(AmenitiesFeedbackActivity::class.java.name, next.component?.className)
        val screen = StartHarness.launch(next)
        var texts = emptyList<String>()
        // The texts are assigned inside the poll so that the failure message below shows the last
        // ones read.
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); "Blankets" in texts && texts.containsAll(listOf("Water bottle", "Charging point", "Reading light", "CCTV")) })
        assertTrue(texts.toString(), texts.containsAll(listOf("Water bottle", "Charging point", "Reading light", "CCTV")))

        HomeScreenStart.tap(screen, "Blankets")
        HomeScreenStart.tap(screen, "CCTV")
        // The submit button is found by its string resource's text, so a change to that string
        // does not break the tap.
        HomeScreenStart.tap(screen, screen.getString(R.string.nps_btn_txt))
        assertTrue(StartHarness.idleUntil { screen.isFinishing })
        assertEquals("Thanks for rating the amenities of Kaveri Travels", ShadowToast.getTextOfLatestToast())
        val kept = URL(StartHarness.server.baseUrl + "cApiUrl/CustomerFeedback/v1/Amenities/RatedCheck?referenceno=$item").readText()
        // This is a plain substring match on the server's JSON, so the field order, spacing and
        // amenity order must match exactly.
        assertTrue(kept, kept.contains("\"IsRated\":true,\"Amenities\":[\"Blankets\",\"CCTV\"]"))
    }
}
