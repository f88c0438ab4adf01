package `in`.redbus.networkmodule.mrilogging.network.periodic

import android.app.AlarmManager
import com.google.gson.JsonParser
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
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
 * With logging on in the served configuration, the API calls of a returning user's start are kept as session
 * logs and the app schedules its periodic sender at the served interval (60 s); when that alarm goes off, the
 * LogPeriodicAlarmReceiver posts the batch to the log service (mri_prod): the stand-in log endpoint
 * received the home's call, under the app's MRI session id.
 */
@RunWith(RobolectricTestRunner::class)
class SessionLogsSentTest : StandInServerTest() {

    @Test
    fun sessionLogsReachTheLogEndpoint() {
        HomeScreenStart.returningUserHome()
        val stored = LogDatabase(App.getContext()).LogDao()
        assertTrue(StartHarness.idleUntil { runBlocking { stored.getAll() }.isNotEmpty() })

        val alarms = shadowOf(App.getContext().getSystemService(AlarmManager::class.java))
        val sender = alarms.scheduledAlarms.single {
            it.operation != null && shadowOf(it.operation).savedIntent.component?.className == LogPeriodicAlarmReceiver::class.java.name
        }
        assertEquals(60_000L, sender.interval)
        // The alarm goes off, as the system fires it.
        sender.operation!!.send()

        val logService = URL(StartHarness.server.baseUrl + "mri_prod")
        var received = emptyList<com.google.gson.JsonObject>()
        assertTrue(StartHarness.idleUntil {
            received = JsonParser.parseString(logService.readText()).asJsonArray.map { it.asJsonObject }
            received.any { it["log"].toString().contains("personalization/v1/users") }
        })
        val homeCall = received.first { it["log"].toString().contains("personalization/v1/users") }
        assertEquals(App.getMriSessionId(), homeCall["MriSessionId"].asString)
    }
}
