package in.redbus.android.root;

import android.os.Bundle;

import in.redbus.android.busBooking.BusBookingFlow;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the screens of a booking (search, seat, boarding/dropping point, passenger details...):
 * each carries the booking flow that moves the booking to the next screen, and keeps whether user
 * interaction is stopped while a step of the booking is in progress.
 */
public class TransactionalActivity extends RedbusActionBarActivity {

    public BusBookingFlow busBookingFlow;
    private boolean stopUserInteractions = false;
    /** Set by a screen that handles the back button itself (SeatSelectionScreen). */
    public boolean backButtonOverRidenInSubClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        busBookingFlow = BusBookingFlow.getInstance();
    }

    /** Reads what the screen was opened with; a hook for the screens that take extras. */
    public void initFromBundle(Bundle bundle) {
    }

    public void stopInteraction(boolean stop) {
        stopUserInteractions = stop;
    }

    public boolean shouldStopUserInteractions() {
        return stopUserInteractions;
    }

    public void registerForEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterForEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
