package in.redbus.android.hotel.srpv2.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

/**
 * Hides the given view while the list scrolls down and shows it again on any upward or zero scroll
 * event.
 */
@EvdezoInclude
public class NewHotelsRecyclerScrollListner extends RecyclerView.OnScrollListener {

    private int scrolledDistance = 0;
    private final RelativeLayout scrollHideView;

    public NewHotelsRecyclerScrollListner(RelativeLayout scrollHideView) {
        this.scrollHideView = scrollHideView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        final Patch patch = EvdezoCrashReporter.getPatch(NewHotelsRecyclerScrollListner.class, "onScrolled", RecyclerView.class, Integer.TYPE, Integer.TYPE);
if (patch != null)
        {
 if (!patch.callSuper())
            {
   Object[] args = new Object[]{recyclerView, new Integer(dx), new Integer(dy)};
   patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch()).setMethod(patch.getMethodForPatch()).setTarget(this).setArguments(args).toPatchJoinPoint());
 } 
else
            {
   super.onScrolled(recyclerView,  dx,  dy);
 } 
} 
else
        {
        super.onScrolled(recyclerView, dx, dy);
        scrolledDistance += dy;
        // An upward or zero step zeroes the total, so for a view 120 high, steps of 50 and 50 keep
        // it shown, one step of 130 hides it, and later downward steps keep it hidden until an
        // upward scroll.
        if (dy > 0 && scrolledDistance >= scrollHideView.getHeight()) {
            scrollHideView.setVisibility(View.GONE);
        } else if (dy <= 0) {
            scrollHideView.setVisibility(View.VISIBLE);
            scrolledDistance = 0;
        }
}
    }
}
