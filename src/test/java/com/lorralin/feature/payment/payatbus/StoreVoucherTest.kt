package com.lorralin.feature.payment.payatbus

import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A store voucher: the account 81200000001's unpaid Indomaret voucher (the stand-in's pay-later order
 * 7c3e9a1f..., Bandung to Yogyakarta at Rp 280.000, issued 30 minutes ago with 120 minutes to pay) waits on Bookings'
 * My vouchers; where the newer payment screens are not served, its row opens the older store voucher screen
 * (OfflineVoucherActivity): the payment code, the amount to pay at the store and the time left.
 */
@RunWith(RobolectricTestRunner::class)
class StoreVoucherTest : StandInServerTest() {

    @Test
    fun storeVoucherFromMyVouchersShowsPaymentCodeAmountAndTimeLeft() {
        StartHarness.signIn("81200000001")
        StartHarness.server.serveConfig("IDN", "FeatureConfig", "IS_MY_VOUCHERS_SCREEN_ENABLED", true)
        StartHarness.server.serveConfig("IDN", "FeatureConfig", "IS_RUBICON_REDPAY_ENABLED", false)
        val next = voucherFromMyVouchers("INDOMARET")
        assertEquals(OfflineVoucherActivity::class.java.name, next.component!!.className)
        val voucher = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { "IDM7C3E9A1F" in StartHarness.visibleTexts(voucher) })
        val texts = StartHarness.visibleTexts(voucher).joinToString(" | ")
        // the store's labels and steps (the order's PaymentMethod), its code and the amount to pay there
        assertTrue(texts, texts.contains("280.000 | ${voucher.getString(R.string.amount_to_transfer_indomaret)} | IDM7C3E9A1F | ${voucher.getString(R.string.bank_details_indomaret)}"))
        assertTrue(texts, voucher.getString(R.string.indomaret_step_4) in texts)
        // the trip: Bandung to Yogyakarta in two days, boarding at 20:00
        val day = java.time.LocalDate.now().plusDays(2).format(java.time.format.DateTimeFormatter.ofPattern("dd-MMM-yyyy", java.util.Locale.ENGLISH))
        assertTrue(texts, Regex("Bandung.* Yogyakarta.* $day").containsMatchIn(texts) && "20:00" in StartHarness.visibleTexts(voucher))
        // issued 30 minutes ago with 120 minutes to pay: at most 01:30:00 left
        val (h, m, s) = Regex("Complete your payment within (\\d\\d):(\\d\\d):(\\d\\d)").find(texts)!!.destructured
        assertTrue(texts, h.toInt() * 3600 + m.toInt() * 60 + s.toInt() in 1..5400)
    }
}
