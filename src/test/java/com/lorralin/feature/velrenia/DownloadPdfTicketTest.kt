package com.lorralin.feature.velrenia

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The ticket as a PDF from the Compose trip screen (VelreNiaActivity, the one Indonesia's served configuration picks for a
 * trip tapped on the home's Bookings tab): its share action downloads the ticket's PDF from the server
 * (Ticket/v1/GetInfo/.../TICKET?oType=pdf, DownloadPdfTicketSideEffect) into the app's cache and shares that file.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadPdfTicketTest : StandInServerTest() {

    /** The account 81200000001's ticket TS9A1B2F (Jakarta - Bandung tomorrow, seats 1A and 1B). */
    @Test
    fun shareSendsTheDownloadedPdf() {
        val ticket = HomeScreenStart.openTrip("TS9A1B2F")
        StartHarness.idleUntil { "Nusantara Trans" in StartHarness.visibleTexts(ticket) }

        tapShareIcon(ticket)
        val share = StartHarness.awaitNextScreen()!!
        assertEquals(Intent.ACTION_SEND, share.action)
        // the shared file, in the app's cache (the FileProvider's cache path)
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content://in.redbus.android/cache/TS9A1B2F.pdf", uri.toString())
        val pdf = File(RuntimeEnvironment.getApplication().cacheDir, uri.lastPathSegment!!).readText(Charsets.ISO_8859_1)
        assertTrue(pdf.take(20), pdf.startsWith("%PDF"))
        for (shown in listOf("Ticket TS9A1B2F", "Jakarta - Bandung", "Nusantara Trans", "Seats 1A, 1B")) assertTrue("$shown not in $pdf", shown in pdf)
    }

    /**
     * Clicks the share icon of the screen's top bar: its actions are icons drawn without a description (the design
     * system's local images drop it), call first, then share.
     */
    private fun tapShareIcon(activity: Activity) {
        val icons = ArrayList<Pair<View, SemanticsNode>>()
        fun find(root: View, node: SemanticsNode) {
            if (node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") &&
                node.config.getOrNull(SemanticsActions.OnClick) != null) icons.add(root to node)
            node.children.forEach { find(root, it) }
        }
        HomeScreenStart.composeViews(activity.window.decorView).forEach { find(it.view, it.semanticsOwner.unmergedRootSemanticsNode) }
        StartHarness.tap(icons[1].first, icons[1].second)
    }
}
