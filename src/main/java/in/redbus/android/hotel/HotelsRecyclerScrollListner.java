/*
 * Hides a CardView once a RecyclerView has been scrolled down by at least the card's height, and
 * shows it again otherwise, keeping a running sum of vertical deltas between calls. When
 * EvdezoCrashReporter returns a patch for onScrolled, the patch runs instead, so neither the sum
 * nor the card changes.
 */
package in.redbus.android.hotel;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class HotelsRecyclerScrollListner extends RecyclerView.OnScrollListener {

    private CardView cardView;
    /**
     * Sum of dy since the last scroll with dy <= 0, which resets it to 0.
     */
    private int scrolledDistance = 0;


    public HotelsRecyclerScrollListner(CardView cardView) {
        this.cardView =cardView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Patch patch = EvdezoCrashReporter.getPatch(HotelsRecyclerScrollListner.class, "onScrolled", RecyclerView.class,
                int.class, int.class);
        if (patch != null) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder().setClassOfMethod(patch.getClassForPatch())
                    .setMethod(patch.getMethodForPatch()).setTarget(this)
                    .setArguments(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}).toPatchJoinPoint());
        } else {
            super.onScrolled(recyclerView, dx, dy);
            scrolledDistance += dy;
            // Hide the card once scrolled down past its height; show it again on any other scroll
            if (dy > 0 && scrolledDistance >= cardView.getHeight()) {
                cardView.setVisibility(View.GONE);
            } else {
                cardView.setVisibility(View.VISIBLE);
                if (dy <= 0) {
                    // Example with a card 200 px tall: dy 120 leaves the sum at 120 and the card
                    // visible, dy 90 brings it to 210 and hides the card, then dy -10 shows the
                    // card and clears the sum.
                    scrolledDistance = 0;
                }
            }
        }
    }
}
