package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

/**
 * Policies of a hotel: the hotel policy and the cancellation policy lines, and whether the request
 * succeeded.
 */
@EvdezoInclude
public class HotelPoliciesModel {
    private boolean success;
    private List<String> hotelPolicy;
    private List<String> cancellationPolicy;

    public boolean getSuccess() {
        return success;
    }

    public List<String> getHotelPolicy() {
        return hotelPolicy;
    }

    public List<String> getCancellationPolicy() {
        return cancellationPolicy;
    }
}
