package com.lorralin.profile.wallet

import android.app.NotificationManager
import android.content.Intent
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.notification.FCMService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 21's check: a wallet push for an account the server keeps no wallet for opens the wallet screen, which says so. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class WalletWithoutWalletTest : StandInServerTest() {

    @Test
    fun accountWithoutWalletIsToldSomethingWentWrong() {
        StartHarness.signIn("9800000003")
        val home = HomeScreenStart.returningUserHome()
        assertTrue(StartHarness.idleUntil { "Search bus" in StartHarness.visibleTexts(home) })
        val fcm = Robolectric.buildService(FCMService::class.java).create().get()
        fcm.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "1234567890").putExtra("google.message_id", "0:1700000000%push21b")
            .putExtra("sid", "14").putExtra("title", "Your wallet").putExtra("message", "See your wallet"))
        val notifications = shadowOf(App.getContext().getSystemService(NotificationManager::class.java))
        assertTrue(StartHarness.idleUntil { notifications.allNotifications.isNotEmpty() })
        notifications.allNotifications.first().contentIntent.send()

        val wallet = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertEquals(WalletActivity::class.java, wallet.javaClass)
        var texts = emptyList<String>()
        assertTrue(StartHarness.idleUntil { texts = StartHarness.visibleTexts(wallet); "Something went wrong" in texts })
        assertEquals(texts.toString(), listOf("Recent activity", "Uh oh!", "Something went wrong"), texts.take(3))
    }
}
