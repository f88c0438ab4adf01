/*
 * Serializable holder for a map of string parameters. Its toString renders the map as JSON text,
 * or returns "{}" when the map is null. An Evdezo patch fetched at call time, if present, supplies
 * the returned string instead.
 */
package in.redbus.android.hotel.model;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

@EvdezoInclude
public class Fwdp implements Serializable {
    /**
     * Package-private and never assigned in this class, so it stays null until same-package code
     * or deserialization fills it.
     */
    Map<String, String> dynamicFwdpParams;

    @Override
    public String toString() {
        // A remotely delivered Evdezo patch, if present, replaces this method's body
        Patch patch = EvdezoCrashReporter.getPatch(Fwdp.class, "toString", null);
        if (patch != null) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[0]).toPatchJoinPoint());
        }
        if (dynamicFwdpParams != null) {
            JSONObject jsonFwdpMap = new JSONObject(dynamicFwdpParams);
            return JSONObjectInstrumentation.toString(jsonFwdpMap);
        } else {
            // A null map yields the same "{}" text that an empty map produces through JSONObject,
            // so callers cannot tell the two cases apart.
            return "{}";
        }
    }
}
