package `in`.redbus.android.homeV2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.auth.login.openLoginFromHome
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The screens a user reaches by touch from the start, on a phone of 360 x 740 dp: the home, its account tab's sign-in and the
 * sign-in's number entry, the home's bottom tabs and its calendar. On each, every control that shows (a button, a field, a text
 * or row the code listens on) has a size and its word, a swipe brings it whole into the window, and a touch at its centre
 * reaches it; no text is in the colour of its background.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWindowWalkTest : StandInServerTest() {

    private val faults = ArrayList<String>()

    @Test
    fun screensNearTheStartFitAPhone() {
        val (home, loginIntent) = openLoginFromHome()
        look(home, "account")
        val login = StartHarness.launch(loginIntent)
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
        look(login, "login")
        StartHarness.tap(login.findViewById(`in`.redbus.android.R.id.button_login))
        StartHarness.idleUntil(java.time.Duration.ofSeconds(1)) { false }
        look(login, "login-number")
        for (tab in listOf("Help", "Bookings", "Home")) {
            HomeScreenStart.tap(home, tab)
            StartHarness.idleUntil(java.time.Duration.ofSeconds(2)) { false }
            look(home, tab)
        }
        HomeScreenStart.tap(home, "Date of journey")
        val calendar = HomeScreenStart.calendarSheet(home as androidx.appcompat.app.AppCompatActivity) ?: throw AssertionError("Date of journey opens no calendar")
        look(calendar.dialog!!.window!!, "calendar")
        assertEquals(faults.joinToString("\n"), 0, faults.size)
    }

    private fun look(activity: Activity, name: String) = look(activity.window, name)

    /** Checks each control [window] shows, and draws it under target/walk (for a reader to look at). */
    private fun look(window: Window, name: String) {
        val drawn = StartHarness.savePng(window, File("target/walk/$name.png"))
        texts(window.decorView).filter { it.width > 0 && it.height > 0 && StartHarness.inWindow(it) }.forEach { text ->
            // (a text whose letters were drawn in none of their own colour, under a gradient or another view, is not measured)
            val contrast = runCatching { StartHarness.contrast(text, drawn) }.getOrNull()
            if (contrast != null && contrast < 1.5) faults.add("$name: ${describe(text)} is in the colour of its background")
        }
        controls(window.decorView).forEach { view ->
            val what = "$name: ${describe(view)}"
            when {
                view.width == 0 || view.height == 0 -> faults.add("$what is 0 px")
                view is android.widget.Button && view.text.isNullOrBlank() && view.compoundDrawables.all { it == null } &&
                    view.background?.current !is android.graphics.drawable.BitmapDrawable && view.background?.current !is android.graphics.drawable.VectorDrawable -> faults.add("$what has no word")
                view is EditText && view.text.isNullOrBlank() && view.hint.isNullOrBlank() -> faults.add("$what has no hint")
                !StartHarness.settledIntoWindow(view) -> faults.add("$what lies off the window")
                // (a view as large as the window, a dialog's outside, lies under the dialog)
                view.width < window.decorView.width || view.height < window.decorView.height ->
                    StartHarness.coveringView(view)?.let { faults.add("$what lies under ${describe(it)}") }
            }
        }
    }

    /** The shown controls under [view]: buttons, fields, checks, and views the code listens on (not on a pager's other pages). */
    private fun controls(view: View): List<View> {
        if (!view.isShown) return emptyList()
        val own = view.hasOnClickListeners() || view is EditText || view is CompoundButton || view is TextView && view.isClickable && !view.text.isNullOrBlank()
        val kids = if (view is ViewGroup) (0 until view.childCount).map { view.getChildAt(it) }.filter { view !is ViewPager || it.left == view.scrollX } else emptyList()
        return (if (own) listOf(view) else emptyList()) + kids.flatMap { controls(it) }
    }

    /** The shown texts under [view]. */
    private fun texts(view: View): List<TextView> = if (!view.isShown) emptyList() else
        (if (view is TextView && !view.text.isNullOrBlank()) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    private fun describe(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        return "${view.javaClass.simpleName} ${id ?: ""} \"${(view as? TextView)?.text ?: ""}\" (at ${at[0]},${at[1]}, ${view.width}x${view.height} px)"
    }
}
