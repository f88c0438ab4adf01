package `in`.redbus.android.root.BottomNavigationFragments

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.compose.rememberNavController
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HelpScreen
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.SharedPreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home's help tab, after the start has saved the served country configuration. */
@RunWith(RobolectricTestRunner::class)
class HelpTabStartTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /**
     * A country without the self-help web page gets the support screen; its call row dials the served customer care
     * number. (The home screen itself can't be drawn here, see the report: the tab's content is hosted as the home does.)
     */
    @Test
    fun helpTabCallsServedCustomerCare() {
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(true)
        App.setAppOnBoarding(true)
        AppUtils.preferenceManagerPrefs!!.edit().putString("pref_country", "IND").apply()
        StartHarness.launch(StartHarness.launcherIntent())
        val home = StartHarness.awaitNextScreen()
        assertEquals(Navigator.getHomeScreenClass().name, home?.component?.className)

        val host = Robolectric.buildActivity(AppCompatActivity::class.java, home).setup().get()
        host.setContent {
            HelpScreen(
                fragmentManager = host.supportFragmentManager,
                navController = rememberNavController(),
                bottomNavAction = { _, _ -> },
                bundle = host.intent.extras
            )
        }
        var support: FeedBackSupportFragment? = null
        StartHarness.idleUntil {
            support = host.supportFragmentManager.fragments.filterIsInstance<FeedBackSupportFragment>().firstOrNull()
            support?.view?.isShown == true
        }
        val screen = assertNotNullView(support?.view)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.call_support).visibility)
        // The served configuration doesn't turn e-mail support on: its row keeps its place but is not shown.
        assertEquals(View.INVISIBLE, screen.findViewById<View>(R.id.EmailSupport).visibility)

        screen.findViewById<View>(R.id.call_support).performClick()
        val dial = StartHarness.awaitNextScreen()
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals(Uri.parse("tel:+91 80 4000 0000"), dial?.data)
    }

    private fun assertNotNullView(view: View?): View {
        assertNotNull("the support screen is shown", view)
        return view!!
    }
}
