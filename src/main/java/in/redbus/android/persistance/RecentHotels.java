package in.redbus.android.persistance;

import java.util.List;

/**
 * The recently viewed hotels shown on the hotel home screen.
 */
public class RecentHotels {
    private List<RecentHotelInfo> recentHotels;

    public List<RecentHotelInfo> getRecentHotels() {
        return recentHotels;
    }

    public void setRecentHotels(List<RecentHotelInfo> recentHotels) {
        this.recentHotels = recentHotels;
    }
}
