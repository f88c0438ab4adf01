/*
 * Holds a hotel city's name and id, which Gson maps from the JSON keys "cityName" and "cityId". No
 * setters exist, so only deserialization fills the fields. create gives a blank object, and
 * isEmpty treats a city as empty only when neither value is set. Like the other methods here, each
 * one checks getPatch before running its own body.
 */
package in.redbus.android.hotel;

import com.google.gson.annotations.SerializedName;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelCityData {

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("cityId")
    private String cityId;

    public String getCityId() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCityData.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return cityId;
    }

    public String getCityName() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCityData.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return cityName;
    }

    /**
     * Returns an instance whose name and id are both null, which isEmpty counts as empty.
     */
    public static HotelCityData create() {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCityData.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return (HotelCityData) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCityData.class).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return new HotelCityData();
    }

    /**
     * The city argument must not be null, because both getters are called on it.
     */
    public static boolean isEmpty(HotelCityData city) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelCityData.class, "a", in.redbus.android.hotel.HotelCityData.class);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(HotelCityData.class).setArguments(new Object[]{city}).toPatchJoinPoint()));
        }
        // True only if both values are null. A city with an id but no name counts as not empty,
        // and because the getters are used, a patch on them changes this result too.
        return city.getCityName() == null && city.getCityId() == null;
    }
}
