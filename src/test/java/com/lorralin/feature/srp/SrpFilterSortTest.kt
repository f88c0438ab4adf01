package com.lorralin.feature.srp

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 9: on the results screen the filter sheet narrows the served buses to the chosen operator. */
@RunWith(RobolectricTestRunner::class)
class SrpFilterSortTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /**
     * Bangalore to Chennai tomorrow lists two buses; in the filter sheet (opened from the filter bar, filled from the
     * served filter meta) the operator Kaveri Travels is chosen and applied: the search is asked again with that
     * operator and the list keeps only its bus.
     */
    @Test
    fun operatorFilterNarrowsServedBuses() {
        val home = HomeScreenStart.returningUserHome()
        HomeScreenStart.chooseCity(home, "Starting from", "Bangalore")
        HomeScreenStart.chooseCity(home, "To city", "Chennai")
        HomeScreenStart.tap(home, "Tomorrow")
        val srp = StartHarness.launch(StartHarness.awaitNextScreen()!!)
        StartHarness.idleUntil { StartHarness.visibleTexts(srp).let { "Filter" in it && it.any { t -> t.contains("Sahyadri Express") } } }

        // The filter bar's "Filter" opens the sheet in its own window; its groups come from the served filter meta.
        assertTrue(StartHarness.idleUntil {
            tapInTopWindow("Filter") && StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { "Bus operator" in windowTexts() }
        })
        tapInTopWindow("Bus operator")
        StartHarness.idleUntil { "Kaveri Travels" in windowTexts() }
        assertTrue(tapInTopWindow("Kaveri Travels"))
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
        assertTrue(tapInTopWindow("Apply"))

        // The list is cleared and asked for again with the chosen operator.
        StartHarness.idleUntil { StartHarness.visibleTexts(srp).let { shown -> shown.any { it.contains("Kaveri Travels") } && shown.none { it.contains("Sahyadri Express") } } }
        val shown = StartHarness.visibleTexts(srp).joinToString(" | ")
        assertTrue(shown, shown.contains("Kaveri Travels"))
        assertFalse(shown, shown.contains("Sahyadri Express"))
    }

    /** The app's windows, the latest (a sheet's) first. */
    private fun windows(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        return (global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>).reversed()
    }

    private fun roots(view: View, out: MutableList<SemanticsNode>) {
        if (view is ViewRootForTest) out.add(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    private fun nodes(node: SemanticsNode): Sequence<SemanticsNode> = sequenceOf(node) + node.children.asSequence().flatMap { nodes(it) }

    private fun windowTexts(): List<String> = windows().flatMap { w -> ArrayList<SemanticsNode>().also { roots(w, it) } }
        .flatMap { root -> nodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }.asSequence() } }

    /** Taps the first node showing exactly [text] in the topmost window that shows it, as a user's touch would. */
    private fun tapInTopWindow(text: String): Boolean {
        for (window in windows()) {
            val click = ArrayList<SemanticsNode>().also { roots(window, it) }.asSequence()
                .flatMap { root -> nodes(root).filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true } }
                .mapNotNull { found -> generateSequence(found) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } }
                .firstOrNull { it.config.getOrNull(SemanticsProperties.Disabled) == null } ?: continue
            return click.config[SemanticsActions.OnClick].action?.invoke() ?: false
        }
        return false
    }
}
