package `in`.redbus.android.rGrofence

import android.content.Intent
import com.google.android.gms.common.internal.safeparcel.SafeParcelable
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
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
import java.time.LocalDate

/**
 * Play services reports the device entering the boarding point's geofence (Majestic, point 5001) of TS7K2Q9A;
 * the event reaches the server's geofence/addEvents. Nothing in the app registers a boarding fence (the trip screen's
 * RegisterGeoFenceSideEffect schedules rest stop pushes only, and RegisterGeofence, which schedules the others, is built
 * by nothing), so the broadcast carries what that registration would give the fence's PendingIntent
 * (GeofenceSchedulerHelper.scheduleBoardingGeofence, GeofenceTriggerReceiver, GeoFenceRegisterUtil: each value as text).
 * Play services' error for a fence it can't watch (location off) is not an event: nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class BoardingGeofenceEventTest : StandInServerTest() {

    @Test
    fun boardingPointEntryIsSent() {
        HomeScreenStart.signedInHome("9800000001")
        val fence = Intent(App.getContext(), GeofenceEventReceiver::class.java).setAction("in.redbus.android.GEO_EVENT_RECEIVER")
            .putExtra("ticket_no", "TS7K2Q9A").putExtra("EVENT_TYPE", "BOARDING").putExtra("type", "BP").putExtra("type_id", "5001")
            .putExtra("lat", "12.9767").putExtra("lon", "77.5713").putExtra("radius", "500.0")
            .putExtra("doj", LocalDate.now().plusDays(1).toString()).putExtra("country_iso", "IND")
        App.getContext().sendBroadcast(Intent(fence).putExtra("gms_error_code", GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE))
        StartHarness.idleUntil(Duration.ofSeconds(3)) { false }
        assertEquals(emptyList<String>(), StartHarness.server.geofenceEventsOf("TS7K2Q9A"))

        val fenceAtBp = Geofence.Builder().setRequestId("GEO-TS7K2Q9A-BP").setCircularRegion(12.9767, 77.5713, 500f)
            .setExpirationDuration(90 * 60 * 1000L).setNotificationResponsiveness(3 * 60 * 1000)
            .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER or Geofence.GEOFENCE_TRANSITION_EXIT).build()
        App.getContext().sendBroadcast(Intent(fence).putExtra("com.google.android.location.intent.extra.transition", Geofence.GEOFENCE_TRANSITION_ENTER)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(SafeParcelableSerializer.serializeToBytes(fenceAtBp as SafeParcelable))))
        assertTrue(StartHarness.idleUntil { StartHarness.server.geofenceEventsOf("TS7K2Q9A").isNotEmpty() })
        assertEquals(listOf("BP 5001 1 at 12.9767,77.5713"), StartHarness.server.geofenceEventsOf("TS7K2Q9A"))
    }
}
