package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Add to Google Wallet: the Bookings tab's trip TS7K2Q9A on the ticket screen that holds the button
 * (VelreNiaV3Activity, where the stand-in serves isNewVelreNiaEnabled; India's configuration picks the legacy screen) offers it once the Pay API
 * (stand-in) says it is available; tapping it hands Google Wallet's save screen one pass per passenger built from the
 * served ticket. The stand-in saves nothing and answers nothing.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleWalletTest : StandInServerTest() {

    @Test
    fun ticketIsHandedToGoogleWallet() {
        val ticket = newerTicketScreen()
        // below the ticket's journey, scrolled into the window; shown once the Pay API says it is available
        assertTrue(StartHarness.idleUntil {
            ticket.findViewById<View>(R.id.google_wallet_button)?.let(StartHarness::scrolledIntoWindow) == true
        })
        StartHarness.tap(ticket.findViewById<View>(R.id.google_wallet_button))
        val save = StartHarness.awaitNextScreen()!!
        assertEquals("com.google.android.gms.pay.SAVE_PASSES", save.action)
        val passes = JSONObject(save.getStringExtra("json")!!).getJSONObject("payload").getJSONArray("genericObjects")
        val seen = (0 until passes.length()).map { i ->
            val pass = passes.getJSONObject(i)
            val modules = pass.getJSONArray("textModulesData")
            listOf(pass.getString("id").substringAfter('.'), pass.getJSONObject("header").getJSONObject("defaultValue").getString("value")) +
                (0 until modules.length()).map { modules.getJSONObject(it) }.filter { it.getString("id") in listOf("passenger", "seat") }.map { it.getString("body") }
        }
        assertEquals(listOf(listOf("TS7K2Q9A-L2-0", "Bangalore to Chennai", "Passenger 1", "L2"),
            listOf("TS7K2Q9A-L5-1", "Bangalore to Chennai", "Passenger 2", "L5")), seen)
    }
}
