package com.lorralin.feature.srp

import android.app.Activity
import android.provider.Settings
import com.lorralin.core.base.flywheel.IntentAction
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.home.helpers.SearchWidgetHelper
import com.lorralin.feature.srp.country.MainSRPScreenFactory
import com.lorralin.feature.srp.entities.states.SearchUiItemState
import `in`.redbus.android.StartHarness
import `in`.redbus.android.appConfig.AppSettingsDownloader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** Job 8, its empty branch: a search for a pair of cities no bus runs between shows the "no buses" state naming both cities. */
@RunWith(RobolectricTestRunner::class)
class SrpNoBusesTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            StartHarness.server.javaClass.getDeclaredField("verbose").apply { isAccessible = true }.setBoolean(StartHarness.server, true)
        }
    }

    @Test
    fun routeWithoutBusesShowsNoBusesState() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "5f2c1e9a7b3d4c60")
        AppSettingsDownloader().loadFromLocal("IND")
        val home = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The stand-in's data set has no bus from Bangalore to Goa.
        SearchWidgetHelper.launchSearchScreen(home, CityData(122, "Bangalore"), CityData(210, "Goa"),
            DateOfJourneyData(tomorrow), null, null, null, null)

        // As SrpActivity starts: its country's view model, handed the intent the search started it with.
        val srp = MainSRPScreenFactory.srpDependencyProvider.getSRPScreenViewModel(home)
        srp.dispatch(IntentAction.SetIntentAction(StartHarness.nextStartedActivity()!!))
        StartHarness.idleUntil { srp.state().searchUiItemList.isNotEmpty() }

        val state = srp.state()
        assertEquals(state.searchUiItemList.toString(),
            listOf(SearchUiItemState.DisplayExactMatchOopsUiState("Bangalore", "Goa")), state.searchUiItemList)
        assertTrue(state.items.isEmpty())
    }
}
