package in.redbus.android.hotel.model;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

/**
 * One hotel of a city's search result: its details and its charges. Also built from the detail
 * model for the shortlist.
 */
@EvdezoInclude
public class HotelsInCity {
    private HotelInfo hotelInfo;
    private Chg chg;

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }

    public void setHotelInfo(HotelInfo hotelInfo) {
        this.hotelInfo = hotelInfo;
    }

    public Chg getChg() {
        return chg;
    }

    public void setChg(Chg chg) {
        this.chg = chg;
    }
}
