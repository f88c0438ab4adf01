package `in`.redbus.android.homeV2

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auto ride push (sid 42) opens AutoRideActivity with the push's Namma Yatri auth data and signature; it asks for the
 * served terms, and accepting them starts the Namma Yatri SDK for that data (a stand-in here: it starts and sends no events,
 * so the SDK's own screens and its process call with the auth data are not reached).
 */
@RunWith(RobolectricTestRunner::class)
class AutoRidePushTest : StandInServerTest() {

    @Test
    fun ridePushOpensNammaYatriWithItsAuthData() {
        val home = HomeScreenStart.signedInHome("9800000001")

        val next = StartHarness.openPush("0:1700000000%push42", "sid" to "42", "title" to "Your auto is a tap away",
            "message" to "Book a Namma Yatri auto", "auth" to "ny-auth-9800000001", "signature" to "ny-signature-1")
        assertEquals(AutoRideActivity::class.java.name, next.component?.className)
        assertEquals("ny-auth-9800000001", next.getStringExtra("auth"))
        assertEquals("ny-signature-1", next.getStringExtra("signature"))

        // The served terms are asked for first; accepting them starts the SDK with the push's data.
        val ride = StartHarness.launch(next) as AutoRideActivity
        assertTrue(StartHarness.visibleTexts(ride).toString(), StartHarness.idleUntil { StartHarness.visibleTexts(ride).containsAll(listOf("Agree and continue",
            "By continuing you accept Namma Yatri's Terms of use and Privacy policy", "Go back")) })
        assertTrue(StartHarness.visibleTexts(ride).containsAll(listOf(
            "By continuing you accept Namma Yatri's Terms of use and Privacy policy", "Go back")))
        assertFalse(runCatching { ride.hyperService }.isSuccess)
        HomeScreenStart.tap(ride, "Agree and continue")
        assertTrue(StartHarness.idleUntil { runCatching { ride.hyperService.isInitialised }.getOrDefault(false) })
        assertTrue(SharedPreferenceManager.isAutoTncAccepted() && !ride.isFinishing)
    }
}
