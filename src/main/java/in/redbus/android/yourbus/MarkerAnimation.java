/*
 * Wraps a map Marker so that equality and hashing follow the marker. equals accepts another
 * MarkerAnimation with an equal marker, or a Marker that equals it directly, and hashCode returns
 * the marker's hash. Both methods defer to a crash-reporter patch when one replaces them, and fall
 * back to Object's identity versions when the patch asks for super.
 */
package in.redbus.android.yourbus;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.google.android.gms.maps.model.Marker;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class MarkerAnimation{
    private Marker marker;
    /**
     * A single accelerate-then-decelerate interpolator, shared by the whole class.
     */
    final static Interpolator interpolator = new AccelerateDecelerateInterpolator();

    @Override
    public int hashCode() {
        Patch patch = EvdezoCrashReporter.getPatch(MarkerAnimation.class, "hashCode", null);
        return patch != null
                ? !patch.callSuper()
                ? Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[0]).toPatchJoinPoint()))
                : Conversions.intValue(Integer.valueOf(super.hashCode())) : marker.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        Patch patch = EvdezoCrashReporter.getPatch(MarkerAnimation.class, "equals", Object.class);
        return patch != null
                ? !patch.callSuper()
                ? Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                .setArguments(new Object[]{other}).toPatchJoinPoint()))
                : Conversions.booleanValue(Boolean.valueOf(super.equals(other)))
                : other instanceof MarkerAnimation ? this.marker.equals(((MarkerAnimation) other).marker)
                : other instanceof  Marker ? this.marker.equals(other) : super.equals(other);
    }
}
