package com.lorralin.feature.ondcAuto.ui.myBookings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.StartHarness.idleUntil
import `in`.redbus.android.StartHarness.visibleTexts
import `in`.redbus.android.homeV2.HomeScreenStart
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The auto ride history: the account's completed auto ride kept at the stand-in is listed in My trips' Auto rides tab;
 * tapping it opens its details (driver, route, fare broken up from its category's fares for the road), and "Download
 * invoice" fetches the ride's receipt, which the app keeps and hands to a PDF viewer.
 */
@RunWith(RobolectricTestRunner::class)
class AutoRideReceiptTest : StandInServerTest() {

    @Test
    fun completedRideShowsDetailsAndReceipt() {
        StartHarness.signIn("9800000001")
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.tap(home, "Bookings")
        assertTrue(idleUntil { click(home.window.decorView, "Auto rides") })
        val pager = home.findViewById<ViewPager>(R.id.vwPager_booking_request)
        assertTrue(idleUntil { pager.currentItem == 1 && pager.scrollX == pager.width })
        assertTrue(idleUntil { runCatching { HomeScreenStart.tap(home, "COMPLETED") }.isSuccess })
        assertTrue(visibleTexts(home).toString(), idleUntil { click(home.window.decorView, "Koramangala \u2192 Indiranagar") })
        val details = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        assertTrue(idleUntil { visibleTexts(details).containsAll(listOf("Fare breakup", "₹117", "Auto - Namma Yatri", "Thu, 10 Dec, 09:15 AM",
            "Koramangala", "Indiranagar, Bengaluru, Karnataka", "Manjunath K", "Base fare: ₹30", "Distance 5.8 km: ₹87")) })
        assertTrue(visibleTexts(details).toString(), visibleTexts(details).containsAll(listOf("₹117", "Auto - Namma Yatri", "Thu, 10 Dec, 09:15 AM",
            "Koramangala", "Indiranagar, Bengaluru, Karnataka", "Manjunath K", "Base fare: ₹30", "Distance 5.8 km: ₹87")))

        HomeScreenStart.tap(details, "Download invoice")
        val viewer = StartHarness.awaitNextScreen()!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("application/pdf", viewer.type)
        val receipt = File(details.cacheDir, viewer.data!!.lastPathSegment!!).readText()
        assertTrue(receipt, listOf("Driver Manjunath K", "Base fare: INR 30", "Distance 5.8 km: INR 87", "Total: INR 117").all { it in receipt })
    }

    /** Clicks the view showing [text] (or its nearest clickable parent); whether there was one. */
    private fun click(view: View, text: String): Boolean {
        if (view is TextView && view.isShown && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return target?.let { StartHarness.tap(it) } ?: false
        }
        return view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }
    }
}
