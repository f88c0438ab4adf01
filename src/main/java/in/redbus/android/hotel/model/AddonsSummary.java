package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * Add-ons a hotel offers; the search filter reads whether early check-in is one of them.
 */
@EvdezoInclude
public class AddonsSummary {
    private boolean earlyCheckIn;

    public boolean isEarlyCheckIn() {
        return earlyCheckIn;
    }
}
