/*
 * Built with the behavior of the sheet it watches, this callback answers only two states, dragging
 * and collapsed. Other states, hidden among them, are left as they are.
 */
package in.redbus.android.busBooking.custInfo;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Keeps the order-creation error sheet expanded: any drag or collapse puts it back.
 */
public final class OrderCreationErrorBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    private final BottomSheetBehavior<View> behavior;

    public OrderCreationErrorBottomSheetCallback(BottomSheetBehavior<View> behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING || newState == BottomSheetBehavior.STATE_COLLAPSED) {
            // The state set here comes back through this callback as settling or expanded, and
            // neither matches the check, so it does not loop.
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
    }
}
