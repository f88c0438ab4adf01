package `in`.redbus.android.rGrofence

import android.content.Intent
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import `in`.redbus.android.App
import `in`.redbus.android.StandInServerTest
import `in`.redbus.android.StartHarness
import `in`.redbus.android.homeV2.HomeScreenStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

/**
 * Job 29: Play services reports the device entering the boarding point's geofence (Majestic) of TS7K2Q9A, with the
 * extras the app registered the fence with; the event reaches the server's geofence/addEvents. A dwell is not an event
 * the code records, so it sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class BoardingGeofenceEventTest : StandInServerTest() {

    @Test
    fun boardingPointEntryIsSent() {
        val home = HomeScreenStart.signedInHome("9800000001")
        val fence = Intent(App.getContext(), GeofenceEventReceiver::class.java).setAction("in.redbus.android.GEO_EVENT_RECEIVER")
            .putExtra("ticket_no", "TS7K2Q9A").putExtra("EVENT_TYPE", "BOARDING").putExtra("type", "BP").putExtra("type_id", "5002")
            .putExtra("lat", "12.9767").putExtra("lon", "77.5713").putExtra("radius", "200.0").putExtra("country_iso", "IND")
        val fenceAtBp = Geofence.Builder().setRequestId("GEO-TS7K2Q9A-BP").setCircularRegion(12.9767, 77.5713, 200f)
            .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER).build()
        fence.putExtra("com.google.android.location.intent.extra.geofence_list",
            arrayListOf(SafeParcelableSerializer.serializeToBytes(fenceAtBp as SafeParcelable)))
        val transition = "com.google.android.location.intent.extra.transition"
        App.getContext().sendBroadcast(Intent(fence).putExtra(transition, 4))   // dwelling
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        assertEquals(emptyList<String>(), StartHarness.server.geofenceEventsOf("TS7K2Q9A"))

        App.getContext().sendBroadcast(Intent(fence).putExtra(transition, 1))   // entered
        assertTrue(StartHarness.idleUntil { StartHarness.server.geofenceEventsOf("TS7K2Q9A").isNotEmpty() })
        assertEquals(listOf("BP 1 at 12.9767,77.5713"), StartHarness.server.geofenceEventsOf("TS7K2Q9A"))
    }
}
