/*
 * Holds a hotel area's name and id, which Gson fills from the JSON keys "AreaName" and "AreaId".
 * There are no setters, so the values come only from deserialization. create returns a blank
 * instance, and isEmpty reports an instance as empty only when both values are null. Each method
 * first asks getPatch for a replacement.
 */
package in.redbus.android.hotel;

import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelAreaData {

    @SerializedName("AreaName")
    private String areaName;

    @SerializedName("AreaId")
    private String areaId;

    public String getAreaName() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAreaData.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return areaName;
    }

    public String getAreaId() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAreaData.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return areaId;
    }

    /**
     * Both fields start null, so isEmpty(create()) returns true.
     */
    public static HotelAreaData create() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAreaData.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelAreaData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAreaData.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return new HotelAreaData();
    }

    /**
     * The area argument must not be null, because its getters are called directly.
     */
    public static boolean isEmpty(HotelAreaData area) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelAreaData.class, "a", in.redbus.android.hotel.HotelAreaData.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelAreaData.class).setArguments(new Object[]{area}).toPatchJoinPoint()));
        }
        // Goes through the getters, so any patch on them also affects this check. A name of "X"
        // with a null id gives false.
        return area.getAreaName() == null && area.getAreaId() == null;
    }
}
