package `in`.redbus.android.root

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.CountryServerConfigurationLocal
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/** On a first run the splash offers the country list; the chosen country and language are saved with its served configuration. */
@RunWith(RobolectricTestRunner::class)
class CountryLanguageChoiceTest : StandInServerTest() {

    @Test
    fun choosingIndonesiaSavesItsConfigurationAndGoesOnToOnboarding() {
        val run = FirstRun.start()
        val picker = run.picker
        FirstRun.tapText(picker, "Indonesia")
        val continueButton = picker.findViewById<Button>(R.id.continueButton)
        // Indonesia's served configuration offers two languages: continue waits until one is chosen
        assertTrue(StartHarness.idleUntil { StartHarness.visibleTexts(picker).contains("Bahasa Indonesia") })
        assertFalse(continueButton.isEnabled)
        FirstRun.tap(continueButton)
        assertFalse(picker.isFinishing)

        FirstRun.tapText(picker, "Bahasa Indonesia")
        assertTrue(continueButton.isEnabled)
        FirstRun.tap(continueButton)
        val next = run.handBack()

        assertEquals("in.redbus.onboardingmodule.OnBoardingAnimationActivity", next?.component?.className)
        assertEquals("IDN", AppUtils.getAppCountryISO())
        assertEquals("IDN", CountryServerConfigurationLocal.getCountryConfiguration().countryCode)
        assertEquals("IDR", MemCache.getCommonConfig().defaultCurrency)
        assertEquals("in", AppUtils.getAppLanguage())
        assertEquals(Locale("in").language, run.splash.resources.configuration.locales[0].language)
    }
}

/** A first run up to the country list the splash starts for result, and the list's result handed back to the splash. */
class FirstRun(val splash: Activity, private val pickerIntent: Intent, val picker: Activity) {

    /** Hands the country list's result to the splash (as the system does) and returns the screen the splash starts next. */
    fun handBack(): Intent? {
        val result = shadowOf(picker)
        assertTrue(picker.isFinishing)
        shadowOf(splash).receiveResult(pickerIntent, result.resultCode, result.resultIntent)
        return StartHarness.awaitNextScreen()
    }

    companion object {
        /** Launches the app; the splash must open the country list and start nothing else while the user chooses. */
        fun start(): FirstRun {
            val splash = StartHarness.launch(StartHarness.launcherIntent())
            val started = ArrayList<Intent>()
            StartHarness.idleUntil(Duration.ofSeconds(5)) {
                StartHarness.nextStartedActivity()?.let { started.add(it) }
                false
            }
            assertEquals(started.map { it.component?.className }.toString(), 1, started.size)
            val pickerIntent = started[0]
            assertEquals(LanguageSelection::class.java.name, pickerIntent.component?.className)
            return FirstRun(splash, pickerIntent, StartHarness.launch(pickerIntent))
        }

        /** Taps the view showing [text] (or its nearest parent that takes clicks). */
        fun tapText(activity: Activity, text: String) {
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
            var view: View? = find(activity.window.decorView, text)
            assertNotNull("nothing shows \"$text\"", view)
            while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
            tap(view!!)
        }

        /** A finger's press and release on the middle of [view], once a swipe brings it into the window: a disabled view takes it without acting. */
        fun tap(view: View) {
            assertTrue("a swipe can't bring ${view.javaClass.simpleName} ${(view as? TextView)?.text ?: ""} into the window", StartHarness.settledIntoWindow(view))
            val now = SystemClock.uptimeMillis()
            val x = view.width / 2f
            val y = view.height / 2f
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
            StartHarness.idleUntil(Duration.ofSeconds(1)) { false }
        }

        private fun find(view: View, text: String): View? {
            if (view.isShown && view is TextView && view.text.toString() == text) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
            return null
        }
    }
}
