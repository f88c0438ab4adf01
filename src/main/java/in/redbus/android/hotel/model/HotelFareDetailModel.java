package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.util.List;

/**
 * Fares of a hotel for the searched stay: its rate plans (the detail screen shows the first one).
 */
@EvdezoInclude
public class HotelFareDetailModel {
    private List<Rpd> rpd;

    public List<Rpd> getRpd() {
        return rpd;
    }
}
