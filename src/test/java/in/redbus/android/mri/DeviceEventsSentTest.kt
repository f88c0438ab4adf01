package `in`.redbus.android.mri

import android.app.AlarmManager
import android.content.Intent
import android.net.ConnectivityManager
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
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
 * A returning user's start sends the screen it opened (the activity lifecycle listener), the device's network
 * change (broadcast as the system does, twice: the receiver sends it once) and the home's analytics event (through the
 * analytics engine's GA dispatcher) as MRI events; the periodic sender posts them as "UX Events" to the log service
 * (mri_prod), which keeps what came. Then the app goes to the background and comes back: the next batch carries
 * app_background and app_foreground (App's process lifecycle observer) with the home's screen closing and opening.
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
        sendBatch()

        var events = emptyList<JsonObject>()
        assertTrue(StartHarness.idleUntil { events = uxBatches().flatten(); events.any { it["event"].asString == "network_change" } })
        fun named(name: String) = events.filter { it["event"].asString == name }
        assertTrue(named("current_open_screen").any { it["data"].asJsonObject["screenName"].asString == home.localClassName })
        assertEquals(listOf("MOBILE"), named("network_change").map { it["data"].asJsonObject["network_type"].asString })
        assertEquals("GUEST", named("bus_home_screen_load").first { it["vndr_type"].asString == "GA" }["data"].asJsonObject["userType"].asString)

        // Pressing home: every activity still running (the splash too, which Robolectric never stops) stops, and the process
        // lifecycle (App's observer) logs app_background; the home coming back logs app_foreground, now that logging is on.
        val running = ActivityLifecycleMonitorRegistry.getInstance().let { m -> listOf(Stage.RESUMED, Stage.STARTED).flatMap { m.getActivitiesInStage(it) } }
            .map(StartHarness::controllerOf)
        running.forEach { it.pause().stop() }
        assertTrue(StartHarness.idleUntil { runBlocking { stored.getAll() }.any { "\"app_background\"" in it.eventsJson } })
        running.single { it.get() === home }.restart().resume()
        assertTrue(StartHarness.idleUntil { runBlocking { stored.getAll() }.any { "\"app_foreground\"" in it.eventsJson } })
        sendBatch()
        var batch = emptyList<JsonObject>()
        assertTrue(StartHarness.idleUntil { batch = uxBatches().lastOrNull { b -> b.any { it["event"].asString == "app_foreground" } }.orEmpty(); batch.isNotEmpty() })
        val names = batch.map { it["event"].asString }
        assertTrue(names.indexOf("app_background") in 0 until names.indexOf("app_foreground"))
        assertEquals(listOf("APP", "APP"), listOf("app_background", "app_foreground").map { n -> batch.first { it["event"].asString == n }["vndr_type"].asString })
        for (screen in listOf("current_close_screen", "current_open_screen")) {
            assertTrue(batch.any { it["event"].asString == screen && it["data"].asJsonObject["screenName"].asString == home.localClassName })
        }
    }

    /** The periodic sender's alarm going off. */
    private fun sendBatch() = shadowOf(App.getContext().getSystemService(AlarmManager::class.java)).scheduledAlarms.single {
        it.operation != null && shadowOf(it.operation).savedIntent.component?.className == LogPeriodicAlarmReceiver::class.java.name
    }.operation!!.send()

    /** The "UX Events" batches the log service received, each as its events. */
    private fun uxBatches() = JsonParser.parseString(URL(StartHarness.server.baseUrl + "mri_prod").readText()).asJsonArray
        .map { it.asJsonObject["log"].asJsonObject }.filter { it["Type"]?.asString == "UX Events" }.map { it["Payload"].asJsonArray.map { e -> e.asJsonObject } }
}
