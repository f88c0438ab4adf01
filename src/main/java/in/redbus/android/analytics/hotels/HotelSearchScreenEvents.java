/*
 * Sends one analytics event, searchAutoComplete, with the query type in a single-entry map, unless
 * a runtime patch found by class, name and String parameter replaces the call.
 */
package in.redbus.android.analytics.hotels;

import in.redbus.android.events.Events;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.util.HashMap;

// Method names must match the names passed to EvdezoCrashReporter.getPatch.
@EvdezoInclude
public class HotelSearchScreenEvents {

    public void a(String queryType) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelSearchScreenEvents.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[]{queryType}).toPatchJoinPoint());
        } else {
            // A fresh map is built on each call. A null queryType is stored as a null value, since
            // HashMap permits it.
            HashMap<String, Object> valueDetails = new HashMap<>();
            valueDetails.put("queryType", queryType);
            Events.getInstance().trackGaEvent("searchAutoComplete", valueDetails);
        }
    }
}
