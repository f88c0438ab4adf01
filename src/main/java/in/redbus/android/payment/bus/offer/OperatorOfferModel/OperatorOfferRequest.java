/*
 * A request body with booking type, travel date, seat count and seat numbers, departure time,
 * onward fare, operator and route. It is filled only through setters and turned into JSON by Gson.
 * Its @SerializedName keys such as bT and SeatNoCSV differ from several of the Java names.
 */
package in.redbus.android.payment.bus.offer.OperatorOfferModel;

import com.google.gson.annotations.SerializedName;

public class OperatorOfferRequest {

    @SerializedName("bT")
    private String bookingType;
    @SerializedName("DOJ")
    private String DOJ;
    /**
     * Seats is a primitive, so Gson always writes it, as 0 if it was never set. OnwardFare is a
     * boxed Double that stays null until set, and default Gson leaves null fields out of the JSON.
     */
    @SerializedName("Seats")
    private int Seats;
    @SerializedName("depTimeInMin")
    private String depTimeInMin;
    @SerializedName("OnwardFare")
    private Double OnwardFare;
    @SerializedName("SeatNoCSV")
    private String SeatNoCSV;
    @SerializedName("operatorId")
    private String operatorId;
    @SerializedName("route")
    private String route;


    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public void setDOJ(String DOJ) {
        this.DOJ = DOJ;
    }

    public void setDepTimeInMin(String depTimeInMin) {
        this.depTimeInMin = depTimeInMin;
    }

    public void setOnwardFare(Double onwardFare) {
        OnwardFare = onwardFare;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    /**
     * Writes to the SeatNoCSV field, which goes out under the key SeatNoCSV, even though the
     * setter has a different name.
     */
    public void setSeatNumbersCsv(String seatNumbersCsv) {
        SeatNoCSV = seatNumbersCsv;
    }

    public void setSeats(int seats) {
        Seats = seats;
    }
}
