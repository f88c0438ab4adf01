/*
 * Wraps the itinerary endpoint's JSON reply: the data key becomes an ItineraryData, with message
 * and success beside it, exposed through plain getters and setters.
 */
package in.redbus.android.busBooking.search.packages.repository.model;

import com.google.gson.annotations.SerializedName;
import com.lorralin.core.entities.orderdetails.ItineraryData;

public class ItineraryResponse {
    @SerializedName("data")
    private ItineraryData itineraryData;

    @SerializedName("message")
    private String message;

    /**
     * A missing key reads as false, the same as an explicit false.
     */
    @SerializedName("success")
    private boolean success;

    public ItineraryData getItineraryData() {
        return itineraryData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setItineraryData(ItineraryData itineraryData) {
        this.itineraryData = itineraryData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
