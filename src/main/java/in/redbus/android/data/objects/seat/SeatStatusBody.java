package in.redbus.android.data.objects.seat;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.seat.SeatData;

import java.util.ArrayList;
import java.util.List;

/**
 * The seat status request: the bus, its journey date (yyyy-MM-dd) and the seats, comma separated.
 */
public class SeatStatusBody {

    @SerializedName("routeId")
    private final int routeId;

    @SerializedName("dateOfJourney")
    private final String dateOfJourney;

    @SerializedName("selectedSeats")
    private final String selectedSeats;

    public SeatStatusBody(int routeId, String dateOfJourney, String selectedSeats) {
        this.routeId = routeId;
        this.dateOfJourney = dateOfJourney;
        this.selectedSeats = selectedSeats;
    }

    /**
     * The seat ids joined with commas, e.g. "A1,A2"; "" without seats.
     */
    public static String getSelectedSeats(List<SeatData> seats) {
        if (seats == null) {
            return "";
        }
        List<String> ids = new ArrayList<>();
        for (SeatData seat : seats) {
            if (seat != null && seat.getId() != null) {
                ids.add(seat.getId());
            }
        }
        return TextUtils.join(",", ids);
    }
}
