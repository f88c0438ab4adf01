package `in`.redbus.android.homeV2

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The promos tab of the home (one start per JVM: the app keeps per-process state). */
@RunWith(RobolectricTestRunner::class)
class HomeV2PromosTest : StandInServerTest() {

    /**
     * The account tab's Offers row opens the promos tab, which lists the offers the server runs today for India
     * (FIRSTBUS, WEEKEND and the train offer TRAINFEE; the ended OLDDEAL and other countries' offers are left out).
     */
    @Test
    fun promosTabListsServedOffers() {
        val home = HomeScreenStart.returningUserHome() as HomeV2Activity
        assertTrue(StartHarness.idleUntil { "My account" in StartHarness.visibleTexts(home) })
        HomeScreenStart.tap(home, "My account")
        assertTrue(StartHarness.idleUntil { "Offers" in StartHarness.visibleTexts(home) })

        // the tab's sections still come in above it (moving it down): tapped once it holds still in reach
        assertTrue(StartHarness.idleUntil { runCatching { HomeScreenStart.tap(home, "Offers") }.isSuccess })
        assertTrue(StartHarness.idleUntil { "Other promos" in StartHarness.visibleTexts(home) })
        assertEquals("promos", home.viewModel.bottomInitialSelected.value)
        val cards = descriptions(home.window.decorView)
        assertEquals(cards.toString(), 3, cards.size)
        assertTrue(cards.toString(), cards.any { it.startsWith("BUS offer: Flat 10% off on your first bus ticket") && it.endsWith("code FIRSTBUS") })
        assertTrue(cards.toString(), cards.any { "Weekend trips at 15% off" in it && "WEEKEND" in it })
        assertTrue(cards.toString(), cards.any { it.startsWith("RAILS offer: Zero booking fee on trains") && it.endsWith("code TRAINFEE") })
    }

    /** The offer cards speak their offer (unit, title, validity, code) as their description. */
    private fun descriptions(view: View, found: MutableList<String> = ArrayList()): List<String> {
        if (view is ViewRootForTest) collect(view.semanticsOwner.unmergedRootSemanticsNode, found)
        if (view is ViewGroup) for (i in 0 until view.childCount) descriptions(view.getChildAt(i), found)
        return found
    }

    private fun collect(node: SemanticsNode, found: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.filter { " offer: " in it }
            ?.let { found.addAll(it) }
        node.children.forEach { collect(it, found) }
    }
}
