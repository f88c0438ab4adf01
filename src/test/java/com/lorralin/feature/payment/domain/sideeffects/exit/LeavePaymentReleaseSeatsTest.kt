/*
 * Backs out of the payment screen twice through its exit sheet. The first time it continues, and
 * the server still reports the order as UNPAID. The second time it leaves, so the app starts the
 * seat selection screen, the server reports the order as RELEASED and the payment activity
 * finishes.
 */
package com.lorralin.feature.payment.domain.sideeffects.exit

import com.lorralin.feature.payment.ui.openPaymentScreen
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Leaving the payment screen through its exit sheet releases the order's held seats at the server
 * (Order/v1/UnblockSeat) and goes back to the seats; choosing to continue keeps the order and the screen.
 */
@RunWith(RobolectricTestRunner::class)
class LeavePaymentReleaseSeatsTest : StandInServerTest() {

    @Test
    fun leavingPaymentReleasesSeats() {
        val pay = openPaymentScreen()
        // The order id is read while the screen is live, because every later status check asks the
        // server by this id.
        val orderId = pay.viewModel.state().redPayState.orderState!!.orderId
        pay.onBackPressedDispatcher.onBackPressed()
        // Pressing back only opens the exit sheet, so the test waits until its label shows.
        assertTrue(StartHarness.idleUntil { "Continue booking" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.tap(pay, "Continue booking")
        assertTrue(StartHarness.idleUntil { "Continue booking" !in StartHarness.visibleTexts(pay) })
        // Continuing must leave the order unpaid, not released.
        assertEquals("UNPAID", StartHarness.server.orderStatus(orderId))

        pay.onBackPressedDispatcher.onBackPressed()
        assertTrue(StartHarness.idleUntil { "Leave booking" in StartHarness.visibleTexts(pay) })
        HomeScreenStart.tap(pay, "Leave booking")
        assertEquals(SeatSelectionScreen::class.java.name, StartHarness.awaitNextScreen()!!.component!!.className)
        // Leaving is what releases the seats at the server.
        assertEquals("RELEASED", StartHarness.server.orderStatus(orderId))
        assertTrue(pay.isFinishing)
    }
}
