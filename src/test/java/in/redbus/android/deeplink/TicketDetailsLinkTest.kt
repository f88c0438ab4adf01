package `in`.redbus.android.deeplink

import android.content.Intent
import android.net.Uri
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A ticket-details link opens the trip screen on the link's TIN, which shows that ticket as served
 * (9800000001's TS7K2Q9A); for a TIN the server doesn't know the screen says the TIN is invalid.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDetailsLinkTest : StandInServerTest() {

    private fun openTicket(tin: String): android.app.Activity {
        while (StartHarness.nextStartedActivity() != null) { }
        StartHarness.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.in/ticket-details?tin=$tin&uuid=$tin")))
        // (a link opened over an earlier link's screens may bring the home up first: the ticket screen follows it)
        val next = generateSequence { StartHarness.awaitNextScreen() }.first { it.component?.className != Navigator.getHomeScreenClass().name }
        assertEquals(tin, next.getStringExtra("ticket_id"))
        return StartHarness.launch(next)
    }

    @Test
    fun ticketLinkOpensServedTicket() {
        StartHarness.signIn("9800000001")
        HomeScreenStart.returningUserHome()
        val ticket = openTicket("TS7K2Q9A")
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(ticket).let { texts -> "21:30" in texts && listOf("Kaveri Travels", "Majestic", "L2", "L5").all { s -> texts.any { s in it } } } })
        val texts = StartHarness.visibleTexts(ticket)
        assertTrue(texts.toString(), listOf("Kaveri Travels", "Majestic", "L2", "L5").all { s -> texts.any { s in it } })

        val unknown = openTicket("TS0NOSUCH")
        assertTrue(StartHarness.idleUntil { unknown.getString(R.string.invalid_tin) in StartHarness.visibleTexts(unknown) })
    }
}
