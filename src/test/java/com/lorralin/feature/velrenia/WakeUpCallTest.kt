package com.lorralin.feature.velrenia

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The dropping point alarm: the Compose trip screen (VelreNiaActivity, the one Indonesia's served configuration
 * picks for a trip tapped on the home's Bookings tab; India's picks the legacy screen) shows the wake-up call card for
 * the ticket's phone; switching it on sets the call at the server (ci/updateDropAlarmStatus), and the card shows what
 * the server answered.
 */
@RunWith(RobolectricTestRunner::class)
class WakeUpCallTest : StandInServerTest() {

    @Test
    fun wakeUpCallIsSetAtTheServer() {
        val ticket = HomeScreenStart.openTrip("TS9A1B2F")
        val window = ticket.window.decorView.height
        assertTrue(StartHarness.idleUntil {   // the card comes below the journey: scrolled into the window, as a swipe does
            nodes(ticket, SemanticsProperties.ToggleableState).singleOrNull()?.boundsInWindow?.let { it.top >= 0 && it.bottom <= window } == true || run {
                nodes(ticket, SemanticsProperties.VerticalScrollAxisRange).firstOrNull { it.config[SemanticsProperties.VerticalScrollAxisRange].run { value() < maxValue() } }
                    ?.config?.getOrNull(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f)
                false
            }
        })
        assertTrue("We will call +6281200000001 to wake you before your stop" in StartHarness.visibleTexts(ticket))
        assertEquals(listOf(ToggleableState.Off), switches(ticket))

        HomeScreenStart.tap(ticket, "Wake-up call")
        assertTrue(StartHarness.idleUntil { switches(ticket) == listOf(ToggleableState.On) })
    }

    private fun switches(activity: Activity): List<ToggleableState> =
        nodes(activity, SemanticsProperties.ToggleableState).map { it.config[SemanticsProperties.ToggleableState] }

    /** The screen's Compose nodes that hold [key]. */
    private fun nodes(activity: Activity, key: SemanticsPropertyKey<*>): List<SemanticsNode> {
        val found = ArrayList<SemanticsNode>()
        fun find(node: SemanticsNode) {
            if (node.config.getOrNull(key) != null) found.add(node)
            node.children.forEach { find(it) }
        }
        HomeScreenStart.composeViews(activity.window.decorView).forEach { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        return found
    }
}
