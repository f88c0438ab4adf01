package com.lorralin.feature.velrenia

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.StartHarness
import `in`.redbus.android.myBookings.MyTripsScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Opening a booked ticket (bus buddy): a tap on a trip in my trips starts the trip screen with the intent the app builds
 * from the served booking, and the screen shows that ticket as the stand-in server serves it (Ticket/v2/Info).
 */
@RunWith(RobolectricTestRunner::class)
class TripTicketTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /** The account 9800000001's Bangalore - Chennai trip tomorrow (TS7K2Q9A, Kaveri Travels, from Majestic at 21:30). */
    @Test
    fun tripFromMyTripsShowsServedTicket() {
        val myTrips = openMyTrips()
        var row = findText(myTrips.window.decorView, "Bangalore - Chennai")
        while (row != null && row.parent !is RecyclerView) row = row.parent as? View
        row!!.performClick()

        val ticketIntent = StartHarness.awaitNextScreen()
        assertEquals(VelreNiaActivity::class.java.name, ticketIntent?.component?.className)
        assertEquals("TS7K2Q9A", ticketIntent!!.getStringExtra("ticket_id"))

        val ticket = StartHarness.launch(ticketIntent)
        StartHarness.idleUntil { "Kaveri Travels" in StartHarness.visibleTexts(ticket) }
        val texts = StartHarness.visibleTexts(ticket)
        for (shown in listOf("Bangalore", "Majestic", "21:30", "Chennai", "Koyambedu", "Kaveri Travels", "L2", "L5", "TS7K2Q9A")) {
            assertTrue("$shown not in $texts", texts.any { shown in it })
        }
    }

    private fun findText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findText(view.getChildAt(i), text)?.let { return it }
        return null
    }
}

/**
 * The account 9800000001 signed in (as the app stores a phone sign-in: the flag, the number, the AuthToken the server
 * sent) and its trips open in my trips, the screen the trip screen is reached from.
 */
internal fun openMyTrips(): Activity {
    val app = RuntimeEnvironment.getApplication()
    StartHarness.signIn("9800000001")
    AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
    // The feature config's switch to the Compose trip screen (the legacy one's layout lacks views its onCreate reads).
    MemCache.getFeatureConfig().isRubiconVelreNiaEnabled = true

    val myTrips = StartHarness.launch(Intent(app, MyTripsScreen::class.java))
    StartHarness.idleUntil { "Bangalore - Chennai" in StartHarness.visibleTexts(myTrips) }
    return myTrips
}
