/*
 * On click, confirms the seat count fixed at construction through confirmNoSlSeats with a null
 * second argument. Before that it logs a seat preference event, but only when the screen has a
 * non-empty boarding point id.
 */
package in.redbus.android.busBooking.seatlayout;

import android.view.View;

import in.redbus.android.analytics.bus.SeatLayoutEvents;

class SeatPreferenceClickListener implements View.OnClickListener {
    private final SeatSelectionScreen screen;

    private final Integer count;

    SeatPreferenceClickListener(SeatSelectionScreen screen, Integer count) {
        this.screen = screen;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        if (screen.boardingPointId != null && !screen.boardingPointId.isEmpty()) {
            SeatLayoutEvents.sendSeatPreferenceSelectedEvent(screen.boardingPointId);
        }
        screen.confirmNoSlSeats(count, null);
    }
}
