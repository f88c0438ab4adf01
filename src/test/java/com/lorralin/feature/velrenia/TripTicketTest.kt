package com.lorralin.feature.velrenia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Opening a booked ticket (bus buddy): a tap on a trip in the home's Bookings tab starts the trip screen that the served
 * configuration picks (India's serves no switch to the Compose one: the legacy OldVelreNiaActivity), with the intent the
 * app builds from the served booking, and that screen shows the ticket as the stand-in server serves it (Ticket/v1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)   // (Bookings' and the ticket's PNGs at a phone's size, under target/screens)
class TripTicketTest : StandInServerTest() {

    /** The account 9800000001's Bangalore - Chennai trip tomorrow (TS7K2Q9A, Kaveri Travels, from Majestic at 21:30). */
    @Test
    fun tripFromBookingsTabShowsServedTicket() {
        val row = tripRowInBookings("Bangalore - Chennai")
        assertTrue(StartHarness.inWindow(row))
        val home = generateSequence(row.context) { (it as? android.content.ContextWrapper)?.baseContext }.first { it is android.app.Activity }
        StartHarness.savePng(home as android.app.Activity, File("target/screens/bookings.png"))
        // Bookings' tab titles and the trip's type label stand out from what is drawn under them.
        val window = StartHarness.drawWindow(home)
        val tabs = home.findViewById<TabLayout>(R.id.tabs_booking)
        for (label in (0 until tabs.tabCount).map { findText(tabs, tabs.getTabAt(it)!!.text.toString()) } + findText(row, "Bus ticket"))
            (label as TextView).let { assertTrue("${it.text}", StartHarness.contrast(it, window) >= 3) }
        StartHarness.tap(row)
        val ticketIntent = StartHarness.awaitNextScreen()!!
        assertEquals(OldVelreNiaActivity::class.java.name, ticketIntent.component?.className)
        assertEquals("TS7K2Q9A", ticketIntent.getStringExtra("ticket_id"))

        val ticket = StartHarness.launch(ticketIntent)
        StartHarness.idleUntil { StartHarness.visibleTexts(ticket).let { texts -> "21:30" in texts &&
            listOf("Bangalore", "Majestic", "Chennai", "Koyambedu", "Kaveri Travels", "L2", "L5", "TS7K2Q9A").all { shown -> texts.any { shown in it } } } }
        val texts = StartHarness.visibleTexts(ticket)
        for (shown in listOf("Bangalore", "Majestic", "21:30", "Chennai", "Koyambedu", "Kaveri Travels", "L2", "L5", "TS7K2Q9A")) {
            assertTrue("$shown not in $texts", texts.any { shown in it })
        }
        // Its actions are in reach below the ticket and say what they do.
        assertEquals(listOf("Book return", "Cancel ticket"), listOf(R.id.book_return_ticket, R.id.cancel_booking).map {
            ticket.findViewById<TextView>(it).also { button -> assertTrue(StartHarness.inWindow(button)) }.text.toString() })
        StartHarness.savePng(ticket, File("target/screens/ticket.png"))
    }
}

/**
 * The account 9800000001 signed in, the app started to its home (the served configuration of India loaded), the Bookings
 * tab opened and the trip [route] tapped there: the intent of the trip screen the app started.
 */
internal fun tapTripInBookings(route: String): android.content.Intent {
    StartHarness.tap(tripRowInBookings(route))
    return StartHarness.awaitNextScreen()!!
}

/** The account 9800000001 signed in, the app started to its home and the Bookings tab opened: the row of the trip [route]. */
internal fun tripRowInBookings(route: String): View {
    StartHarness.signIn("9800000001")
    val home = HomeScreenStart.returningUserHome()
    HomeScreenStart.tap(home, "Bookings")
    StartHarness.idleUntil { route in StartHarness.visibleTexts(home) }
    var row = findText(home.window.decorView, route)
    while (row != null && row.parent !is RecyclerView) row = row.parent as? View
    return row!!
}

private fun findText(view: View, text: String): View? {
    if (view is TextView && view.isShown && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
    return null
}
