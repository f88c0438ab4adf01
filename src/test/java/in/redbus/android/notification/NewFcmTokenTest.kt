package `in`.redbus.android.notification

import com.moengage.firebase.MoEFireBaseHelper
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A new FCM token reaches MoEngage through the app's worker and goes to the server with the app's next
 * requests (their regid header); an empty token is ignored and the earlier one stays in use.
 */
@RunWith(RobolectricTestRunner::class)
class NewFcmTokenTest : StandInServerTest() {

    @Test
    fun newTokenIsSentToServerAndMoEngage() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        val fcm = Robolectric.buildService(FCMService::class.java).create().get()
        fcm.onNewToken("fcm-token-54")
        fcm.onNewToken("")
        assertTrue(StartHarness.idleUntil { MoEFireBaseHelper.getInstance().pushToken == "fcm-token-54" })

        HomeScreenStart.tap(home, "Bookings")
        assertTrue(StartHarness.idleUntil { StartHarness.server.pushTokenSent() == "fcm-token-54" })
        assertEquals("fcm-token-54", MoEFireBaseHelper.getInstance().pushToken)
    }
}
