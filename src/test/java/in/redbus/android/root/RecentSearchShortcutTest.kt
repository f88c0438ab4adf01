package `in`.redbus.android.root

import android.content.pm.ShortcutManager
import com.lorralin.feature.srp.SrpActivity
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The launcher shortcut: the last search is offered as a shortcut, and the shortcut repeats that search. */
@RunWith(RobolectricTestRunner::class)
class RecentSearchShortcutTest : StandInServerTest() {

    /**
     * A search from Bangalore to Chennai tomorrow publishes the "Bangalore-Chennai" shortcut. Back home the user picks
     * Mumbai to Pune but does not search; the shortcut still opens the results for Bangalore to Chennai.
     */
    @Test
    fun shortcutRepeatsLastSearch() {
        val home = HomeScreenStart.returningUserHome()
        val srp = HomeScreenStart.kaveriResults(home)

        val shortcuts = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager::class.java)
        assertTrue(StartHarness.idleUntil { shortcuts.dynamicShortcuts.any { it.shortLabel == "Bangalore-Chennai" } })
        HomeScreenStart.chooseCity(home, "Starting from", "Mumbai")
        HomeScreenStart.chooseCity(home, "To city", "Pune")

        StartHarness.launch(shortcuts.dynamicShortcuts.single().intent)
        val next = StartHarness.awaitNextScreen()!!
        assertEquals(SrpActivity::class.java.name, next.component?.className)
        val repeated = StartHarness.launch(next)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(repeated).let { shown -> shown.any { it.contains("Sahyadri Express") } && "Bangalore" in shown && "Chennai" in shown && "2 buses" in shown } })
        val shown = StartHarness.visibleTexts(repeated)
        assertTrue(shown.toString(), "Bangalore" in shown && "Chennai" in shown && "2 buses" in shown)
    }
}
