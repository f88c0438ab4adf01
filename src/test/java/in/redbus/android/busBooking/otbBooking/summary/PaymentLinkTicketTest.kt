package `in`.redbus.android.busBooking.otbBooking.summary

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

/**
 * A payment link (an ambassador link, path "payment", the order in its id) opened from the web reaches
 * DeepLinkingActivity, which opens the OTB summary's link screen; it reads the order from the stand-in server, and an order
 * already ticketed opens that ticket's screen, which shows the served trip.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentLinkTicketTest : StandInServerTest() {

    @Test
    fun paymentLinkOfTicketedOrderOpensTicket() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()
        val order = UUID.nameUUIDFromBytes("order/TS7K2Q9A".toByteArray()).toString()
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/payment?id=$order")).addCategory(Intent.CATEGORY_BROWSABLE))
        val link = StartHarness.awaitNextScreen()!!
        assertEquals(OTBSummaryDeeplinkActivity::class.java.name, link.component?.className)
        StartHarness.launch(link)
        val ticket = StartHarness.awaitNextScreen()!!
        assertEquals(OldVelreNiaActivity::class.java.name, ticket.component?.className)
        assertEquals("TS7K2Q9A", ticket.getStringExtra("ticket_id"))
        // the served trip: Bangalore - Chennai tomorrow with Kaveri Travels, seats L2 and L5
        val screen = StartHarness.launch(ticket)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(screen); texts.any { "Kaveri Travels" in it } && listOf("Bangalore", "Chennai", "L2", "L5").all { shown -> texts.any { shown in it } } })
        assertTrue(texts.toString(), listOf("Bangalore", "Chennai", "L2", "L5").all { shown -> texts.any { shown in it } })
    }
}
