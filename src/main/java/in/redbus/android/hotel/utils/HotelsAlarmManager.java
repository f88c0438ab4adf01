/*
 * Wraps a journey record in a broadcast Intent with the action in.redbus.ALARM_NOTIF and sends it
 * through the Context given at construction. The Intent also carries a hotel-search-by-date flag
 * and an alarm type of 3. A matching Evdezo patch, when one exists, runs instead of this.
 */
package in.redbus.android.hotel.utils;

import android.content.Context;
import android.content.Intent;

import com.lorralin.core.entities.common.mytrips.JourneyFeatureData;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelsAlarmManager {
    /**
     * Used only to send the broadcast, so it must remain valid for as long as a may be called.
     */
    private Context context;

    public HotelsAlarmManager(Context context) {
        this.context = context;
    }

    /**
     * Without a patch, a null argument means nothing is sent. There is no exception and no
     * broadcast.
     */
    public void a(JourneyFeatureData journeyFeatureDataParam) {
        // A remotely delivered Evdezo patch, if present, replaces this method's body
        Patch patch = EvdezoCrashReporter.getPatch(HotelsAlarmManager.class, "a", JourneyFeatureData.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{journeyFeatureDataParam})
                    .toPatchJoinPoint());
        } else if (journeyFeatureDataParam != null) {
            Intent intent = new Intent("in.redbus.ALARM_NOTIF");
            // Compiling against putExtra requires JourneyFeatureData to be Serializable or
            // Parcelable. A receiver reads it back under the key bus_journey_data.
            intent.putExtra("bus_journey_data", journeyFeatureDataParam);
            intent.putExtra("launch_hotel_search_by_doj", true);
            // The key contains a space, so receivers must use "alarm type" exactly. The value 3 is
            // stored as an int extra.
            intent.putExtra("alarm type", 3);
            this.context.sendBroadcast(intent);
        }
    }
}
