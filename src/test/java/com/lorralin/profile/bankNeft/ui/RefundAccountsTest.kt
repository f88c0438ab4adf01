package com.lorralin.profile.bankNeft.ui

import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The bank account for NEFT refunds, from My account's "Refund accounts": the form the stand-in server serves
 * (Ticket/v1/GetNeftInfoForUser) refuses an IFSC code its rule does not match, and a valid account is saved
 * (Ticket/v1/SubmitNeftDetailsForUser) and then listed among the user's refund accounts.
 */
@RunWith(RobolectricTestRunner::class)
class RefundAccountsTest : StandInServerTest() {

    @Test
    fun invalidIfscIsRefusedAndValidAccountSaved() {
        val screen = HomeScreenStart.openAccountScreen("9800000004", "Refund accounts", "Refund accounts", RefundAccountsActivity::class.java)
        val add = screen.getString(R.string.add_new_account)
        StartHarness.idleUntil { add in StartHarness.visibleTexts(screen) }
        HomeScreenStart.tap(screen, add)
        StartHarness.idleUntil { "IFSC code" in StartHarness.visibleTexts(screen) }

        // name, account number, its confirmation, IFSC code (as the served form orders them); the IFSC misses its zero
        listOf("Rohan Mehta", "50100234567812", "50100234567812", "HDFC1234567").forEachIndexed { i, text -> HomeScreenStart.typeInto(screen, i, text) }
        val save = screen.getString(R.string.save_bank_det)
        HomeScreenStart.tap(screen, save)
        StartHarness.idleUntil(java.time.Duration.ofSeconds(3)) { false }
        val refused = StartHarness.visibleTexts(screen)
        assertTrue(refused.toString(), "Enter a valid IFSC code (e.g. HDFC0001234)" in refused)
        assertFalse(refused.toString(), "HDFC Bank" in refused)

        HomeScreenStart.typeInto(screen, 3, "HDFC0001234")
        HomeScreenStart.tap(screen, save)
        StartHarness.idleUntil { StartHarness.visibleTexts(screen).containsAll(listOf("HDFC Bank", "Rohan Mehta", "XXXX7812")) }
        val saved = StartHarness.visibleTexts(screen)
        assertTrue(saved.toString(), "Rohan Mehta" in saved && "XXXX7812" in saved && "HDFC Bank" in saved)
    }
}
