package com.lorralin.feature.srp

import android.app.Activity
import android.provider.Settings
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import `in`.redbus.android.StartHarness
import `in`.redbus.android.appConfig.AppSettingsDownloader
import `in`.redbus.android.navigate.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Job 8: the home search's own launch for two cities and a date opens the results screen, which lists the buses the server serves. */
@RunWith(RobolectricTestRunner::class)
class SrpSearchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    /**
     * Bangalore to Chennai tomorrow: the screen's rows are the served buses of that day (the two daily ones among them).
     */
    @Test
    fun searchShowsServedBuses() {
        // A returning user's device in India: an Android id, and the country's shipped configuration as the country list saves it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
        AppSettingsDownloader().loadFromLocal("IND")
        // The screen the search widget sits on.
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        SearchWidgetHelper.launchSearchScreen(home, CityData(122, "Bangalore"), CityData(123, "Chennai"),
            DateOfJourneyData(tomorrow), null, null, null, null)

        val next = StartHarness.nextStartedActivity()
        assertEquals(Navigator.getSrpScreenClass().name, next?.component?.className)
        // The results screen opens on that intent and lists the buses the server serves for the day.
        val srp = StartHarness.launch(next!!)
        StartHarness.idleUntil { StartHarness.visibleTexts(srp).any { it.contains("Kaveri Travels") } }
        val shown = StartHarness.visibleTexts(srp).joinToString(" | ")
        val day = SimpleDateFormat("dd MMM", Locale.US).format(tomorrow.time)
        for (text in listOf("Sahyadri Express", "06:15", "Kaveri Travels", "21:30", "Bangalore", "Chennai", day)) {
            assertTrue("$text in $shown", shown.contains(text))
        }
    }
}
