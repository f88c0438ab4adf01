/*
 * Gson model for one image record with nine lowercase String fields. Each is marked @Expose
 * without @SerializedName, so Gson's default naming uses the field names as the JSON keys. Its
 * only method, toString, hands off to a registered Evdezo patch when one exists and otherwise
 * lists every field.
 */
package in.redbus.android.data.objects.capi_mmr.mmr_image_list_for_route;

import com.google.gson.annotations.Expose;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class MMRImageData {

    /**
     * latlong is kept as one string and is never split into numbers here.
     */
    @Expose
    private String latlong;

    @Expose
    private String username;

    @Expose
    private String desc;

    @Expose
    private String resizedurl;

    @Expose
    private String s3url;

    @Expose
    private String tag;

    @Expose
    private String name;

    @Expose
    private String compurl;

    @Expose
    private String cdnurl;

    @Override
    public String toString() {
        // A registered Evdezo patch replaces this method. Otherwise all nine fields print, with
        // null for unset ones.
        Patch patch = EvdezoCrashReporter.getPatch(MMRImageData.class, "toString", null);
        if (patch != null) {
            // The patch gets this instance as its target and no arguments. Its result must be a
            // String or the cast fails.
            return (String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(new Object[0]).toPatchJoinPoint());
        }
        return "ClassPojo [latlong = " + latlong + ", username = " + username + ", desc = " + desc + ", resizedurl = " + resizedurl + ", s3url = " + s3url + ", tag = " + tag + ", name = " + name + ", compurl = " + compurl + ", cdnurl = " + cdnurl + "]";
    }
}
