package `in`.redbus.android.temporary.notifyme

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Notify me on a route without buses, as the served configuration shows it: an Indonesian user's new results
 * screen offers the pre-register row (the stand-in's "no buses" answer carries the offer); a signed-in user's tap
 * registers the phone for the route at the server and the confirmation sheet opens.
 */
@RunWith(RobolectricTestRunner::class)
class NotifyMeTest : StandInServerTest() {

    @Test
    fun routeWithoutBusesRegistersThePhoneForNotifyMe() {
        val home = HomeScreenStart.returningUserHome("IDN")
        // The stand-in's data set has no bus from Yogyakarta to Jakarta.
        val srp = HomeScreenStart.searchTomorrow(home, "Yogyakarta", "Jakarta")
        val day = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH))
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(srp).containsAll(listOf("Notify me on WhatsApp", "No buses from Yogyakarta to Jakarta on $day")) })
        assertTrue(StartHarness.visibleTexts(srp).contains("No buses from Yogyakarta to Jakarta on $day"))

        // Signed out, the row sends the user to the WhatsApp chat, which the served configuration has no number for.
        HomeScreenStart.tap(srp, "Notify me on WhatsApp")
        assertTrue(ShadowToast.getTextOfLatestToast(), StartHarness.idleUntil { ShadowToast.getTextOfLatestToast() == "Oops something went wrong" })
        assertEquals(emptyList<String>(), StartHarness.server.notifyMeRoutesOf("81234567890"))

        // Signed in with a phone, the same tap registers that phone for the route.
        StartHarness.signIn("81234567890")
        HomeScreenStart.tap(srp, "Notify me on WhatsApp")
        assertTrue(StartHarness.idleUntil { "We will let you know when buses run on this route" in HomeScreenStart.windowTexts() })
        assertEquals(listOf("Yogyakarta - Jakarta"), StartHarness.server.notifyMeRoutesOf("81234567890"))
    }
}
