/*
 * A ListView that, while handling a touch itself, tells its parent chain to stop intercepting, so
 * a scrolling container around it leaves the gesture to the list. Each override first asks
 * EvdezoCrashReporter for a patch and, when there is one, returns its result converted to boolean.
 */
package in.redbus.android.busBooking.seatLayoutBottomSheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class BottomSheetListView extends ListView {

    /**
     * Interception is left to ListView; only onTouchEvent adds behaviour.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Patch patch = EvdezoCrashReporter.getPatch(BottomSheetListView.class, "onInterceptTouchEvent",
                MotionEvent.class);
        if (patch != null) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{ev}).toPatchJoinPoint()));
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Patch patch = EvdezoCrashReporter.getPatch(BottomSheetListView.class, "onTouchEvent", MotionEvent.class);
        if (patch != null) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{event}).toPatchJoinPoint()));
        }
        // Sent before the list processes each event it handles. The request passes up through
        // every ancestor and lasts for the current gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.onTouchEvent(event);
    }

    protected BottomSheetListView() {
        super(null);
    }

    public BottomSheetListView(Context context) {
        super(context);
    }

    public BottomSheetListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
