package com.lorralin.profile.notificationPermission

import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Notification preferences, reached from the home's account tab of a signed-in user: a channel turned off is sent to the server. */
@RunWith(RobolectricTestRunner::class)
class NotificationConsentTest : StandInServerTest() {

    /** The served choices (every channel on) are listed; booking updates on WhatsApp turned off and saved are kept at the server. */
    @Test
    fun turnedOffChannelIsSaved() {
        val screen = HomeScreenStart.openAccountScreen("9800000003", "Meera Nair", "Notifications", NotificationPermissionActivity::class.java)
        assertTrue(StartHarness.idleUntil { "Whatsapp" in StartHarness.visibleTexts(screen) })

        HomeScreenStart.tap(screen, "Whatsapp")
        assertTrue(StartHarness.idleUntil { "Save changes" in StartHarness.visibleTexts(screen) })
        HomeScreenStart.tap(screen, "Save changes")
        val updated = screen.getString(com.lorralin.feature.profile.R.string.notification_preferences_updated_text)
        assertTrue(StartHarness.idleUntil { updated in StartHarness.visibleTexts(screen) })
        assertEquals(false, StartHarness.server.notificationConsent("9800000003", "booking", "whatsapp"))
        assertEquals(true, StartHarness.server.notificationConsent("9800000003", "booking", "sms"))
    }
}
