package `in`.redbus.android.mri

import android.app.AlarmManager
import android.content.Intent
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import `in`.redbus.networkmodule.mrilogging.network.periodic.LogPeriodicAlarmReceiver
import `in`.redbus.tintin.loginspector.storage.LogDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * Job 57: a returning user's start sends the screen it opened (the activity lifecycle listener), the device's network
 * change (broadcast as the system does, twice: the receiver sends it once) and the home's analytics event (through the
 * analytics engine's GA dispatcher) as MRI events; the periodic sender posts them as "UX Events" to the log service
 * (mri_prod), which keeps what came.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceEventsSentTest : StandInServerTest() {

    @Test
    fun startAndDeviceEventsReachTheLogService() {
        val home = HomeScreenStart.returningUserHome()
        repeat(2) { App.getContext().sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)) }
        val stored = LogDatabase(App.getContext()).EventsLogDao()   // the events wait here for the periodic sender
        assertTrue(StartHarness.idleUntil { runBlocking { stored.getAll() }.map { it.eventsJson }.let { all ->
            listOf("network_change", "bus_home_screen_load").all { name -> all.any { "\"$name\"" in it } } } })
        val alarms = shadowOf(App.getContext().getSystemService(AlarmManager::class.java))
        alarms.scheduledAlarms.single {
            it.operation != null && shadowOf(it.operation).savedIntent.component?.className == LogPeriodicAlarmReceiver::class.java.name
        }.operation!!.send()

        val logService = URL(StartHarness.server.baseUrl + "mri_prod")
        var events = emptyList<JsonObject>()
        assertTrue(StartHarness.idleUntil {
            events = JsonParser.parseString(logService.readText()).asJsonArray.map { it.asJsonObject["log"].asJsonObject }
                .filter { it["Type"]?.asString == "UX Events" }.flatMap { it["Payload"].asJsonArray.map { e -> e.asJsonObject } }
            events.any { it["event"].asString == "network_change" }
        })
        fun named(name: String) = events.filter { it["event"].asString == name }
        assertTrue(named("current_open_screen").any { it["data"].asJsonObject["screenName"].asString == home.localClassName })
        assertEquals(listOf("MOBILE"), named("network_change").map { it["data"].asJsonObject["network_type"].asString })
        assertEquals("GUEST", named("bus_home_screen_load").first { it["vndr_type"].asString == "GA" }["data"].asJsonObject["userType"].asString)
    }
}
