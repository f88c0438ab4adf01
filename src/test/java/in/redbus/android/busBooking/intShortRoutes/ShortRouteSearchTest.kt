package `in`.redbus.android.busBooking.intShortRoutes

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.srp.routes.ShortRouteShuttleMeta
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.android.util.splitInstallManager.OnDemandModuleDownload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job 10, short routes as the served configuration reaches them: Jakarta - Bandung is a short route of Indonesia's
 * served configuration, so the home's search asks the server for the day's shuttles and offers their departure slots;
 * a chosen slot opens the short-route module through the on-demand download screen (the module is not installed
 * here, and Play's feature delivery, which would install it, is missing on this host: the screen closes). The older
 * short-route results (IntShortRoutesSRPScreen, which the app opens instead where the served flag turns the new results
 * off) open on the same input and show their first result: the chosen slot's buses grouped by boarding point.
 */
@RunWith(RobolectricTestRunner::class)
class ShortRouteSearchTest : StandInServerTest() {

    @Test
    fun shortRouteSlotOpensTheShortRouteModule() {
        val home = HomeScreenStart.returningUserHome("IDN")
        HomeScreenStart.chooseCity(home, "Starting from", "Jakarta")
        HomeScreenStart.chooseCity(home, "To city", "Bandung")
        HomeScreenStart.tap(home, "Tomorrow")
        // The served buses leave at 07:00 and 15:30: one shuttle in each of two slots (empty slots are left out).
        assertTrue(StartHarness.idleUntil { "Choose slot" in windowTexts() })
        val sheet = windowTexts().joinToString(" | ")
        assertTrue(sheet, sheet.contains("Choose slot | 06:00 - 12:00 | 1 Shuttle | 12:00 - 18:00 | 1 Shuttle"))

        assertTrue(tapInWindows("12:00 - 18:00"))
        val download = StartHarness.awaitNextScreen()!!
        assertEquals(OnDemandModuleDownload::class.java.name, download.component?.className)
        assertEquals("shortroute", download.getStringExtra("moduleName"))
        assertEquals("com.lorralin.feature.shortroute.ShortRouteActivity", download.getStringExtra("destination"))
        @Suppress("DEPRECATION")
        val slot = download.getParcelableExtra<ShortRouteShuttleMeta.ShortRouteSlotInfoList>("slot")!!
        assertEquals("2" to "12:00 - 18:00", slot.slotId to slot.slotDisplay)
        assertEquals("Jakarta", download.getParcelableExtra<CityData>("source")?.name)
        assertEquals("Bandung", download.getParcelableExtra<CityData>("dest")?.name)
        assertEquals(2, download.getIntExtra("totalServices", 0))

        // The install request fails without Play's feature delivery, and the screen closes.
        val screen = StartHarness.launch(download)
        assertTrue(StartHarness.idleUntil { screen.isFinishing })

        // The older results screen (where the served flag turns the new results off) on the same input: its first
        // result, the slot's buses grouped by boarding point.
        val legacy = StartHarness.launch(Intent(download).setClass(screen, IntShortRoutesSRPScreen::class.java)
            .putExtra("destination", download.getParcelableExtra<CityData>("dest")))
        // Only the 15:30 bus leaves in the chosen slot: from Pasar Minggu (the 07:00 one boards at Kampung Rambutan).
        assertTrue(StartHarness.idleUntil { "Nusantara Trans - 1" in StartHarness.visibleTexts(legacy) })
        val shown = StartHarness.visibleTexts(legacy).joinToString(" | ")
        assertTrue(shown, shown.contains("Pasar Minggu | 1 Buses available |  150.000 | Nusantara Trans - 1"))
        assertTrue(shown, shown.contains("Jakarta - Bandung | 12:00 - 18:00") && !shown.contains("Kampung Rambutan"))
    }

    private fun windowRoots(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val views = global.javaClass.getDeclaredField("mViews").apply { isAccessible = true }.get(global) as List<View>
        val roots = ArrayList<SemanticsNode>()
        fun collect(view: View) {
            if (view is ViewRootForTest) roots.add(view.semanticsOwner.unmergedRootSemanticsNode)
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        views.reversed().forEach { collect(it) }
        return roots
    }

    /** The texts of the app's windows, the latest (the slot sheet) first. */
    private fun windowTexts(): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        return windowRoots().flatMap { texts(it) }
    }

    /** Clicks the node showing [text] (or its nearest clickable parent) in the latest window that shows it. */
    private fun tapInWindows(text: String): Boolean {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        var node = windowRoots().firstNotNullOfOrNull { find(it) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        return node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: false
    }
}
