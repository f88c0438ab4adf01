/*
 * Tests changing the language after the first run. The account tab's Settings row opens the
 * settings screen, and the language is picked there through choose. Picking the language already
 * in use must start nothing. Picking another must save it under pref_language and restart the app
 * at the splash with a cleared task, in the new locale.
 */
package `in`.redbus.android.root

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Locale

/** The language choice, later: the account tab's settings row opens the settings, where another served language relaunches the app in it. */
@RunWith(RobolectricTestRunner::class)
class SettingsLanguageChangeTest : StandInServerTest() {

    @Test
    fun choosingBahasaIndonesiaSavesItAndRelaunchesTheAppInIt() {
        // A returning user who chose Indonesia and English on the first run.
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_language", "en").apply()
        // The preference is written before the home starts, so English is the language in use and
        // Bahasa Indonesia is a change.
        val home = HomeScreenStart.returningUserHome("IDN")
        StartHarness.idleUntil { "My account" in StartHarness.visibleTexts(home) }
        HomeScreenStart.tap(home, "My account")
        StartHarness.idleUntil { "Settings" in StartHarness.visibleTexts(home) }
        FirstRun.tapText(home, "Settings")
        // The next screen comes back as an intent and is launched by hand, which is how the
        // settings screen gets opened here.
        val settingsIntent = StartHarness.awaitNextScreen()
        assertEquals(SettingsScreen::class.java.name, settingsIntent?.component?.className)
        val settings = StartHarness.launch(settingsIntent!!)
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(settings).containsAll(listOf("Indonesia", "English")) })

        // The language already in use: nothing is reloaded.
        choose(settings, "English")
        // The condition is never true, so this only lets two seconds of work run; a null next
        // activity afterwards means no reload was started.
        StartHarness.idleUntil(Duration.ofSeconds(2)) { false }
        assertNull(StartHarness.nextStartedActivity())

        choose(settings, "Bahasa Indonesia")
        val relaunch = StartHarness.awaitNextScreen()
        assertEquals(SplashScreen::class.java.name, relaunch?.component?.className)
        // Only the bit is tested, so other flags the relaunch sets do not matter.
        assertTrue(relaunch!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals("in", AppUtils.preferenceManagerPrefs!!.getString("pref_language", null))
        val splash = StartHarness.launch(relaunch)
        // Compared with Locale("in").language rather than a literal, so it matches the language
        // code the JVM gives for that locale.
        assertEquals(Locale("in").language, splash.resources.configuration.locales[0].language)
    }

    /** Opens the language list from its row, ticks [language] and confirms with OK. */
    private fun choose(settings: Activity, language: String) {
        FirstRun.tapText(settings, "Change language")
        // The latest dialog is taken to be the language list that the row just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        var row: View? = find(dialog.window!!.decorView, language)
        assertNotNull("the list shows no \"$language\"", row)
        // The matched text view may have no click listener of its own, so the walk climbs to the
        // nearest parent that has one.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        StartHarness.tap(row!!)
        StartHarness.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
    }

    /**
     * Depth-first, returning the first match; unlike FirstRun's search it does not check isShown,
     * so it matches rows in the dialog whatever their visibility.
     */
    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }
}
