/*
 * Groups the strings bpId, dpId, opId, routeId, dateOfJourney and gender with a list of
 * passengers, each a name and a female flag, for a seat selection call. Outer fields map through
 * Gson's @SerializedName to keys identical to their names. The class holds no logic or checks, so
 * any field left unset stays null.
 */
package in.redbus.android.data.objects.otb_booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OTBSeatSelectionRequest {
    @Expose
    @SerializedName("bpId")
    private String bpId;
    @Expose
    @SerializedName("dateOfJourney")
    private String dateOfJourney;
    @Expose
    @SerializedName("dpId")
    private String dpId;
    @Expose
    @SerializedName("gender")
    private String gender;
    @Expose
    @SerializedName("opId")
    private String opId;
    @Expose
    @SerializedName("passengerData")
    private List<PassengerData> passengerData;
    @Expose
    @SerializedName("routeId")
    private String routeId;

    public static class PassengerData {
        String passengerName;
        boolean isFemale;

        public String getPassengerName() {
            return passengerName;
        }

        public boolean isFemale() {
            return isFemale;
        }

        public void setFemale(boolean female) {
            isFemale = female;
        }

        public void setPassengerName(String passengerName) {
            this.passengerName = passengerName;
        }
    }

    public String getBpId() {
        return bpId;
    }

    public String getDateOfJourney() {
        return dateOfJourney;
    }

    public String getDpId() {
        return dpId;
    }

    public String getGender() {
        return gender;
    }

    public String getOpId() {
        return opId;
    }

    public List<PassengerData> getPassengerData() {
        return passengerData;
    }

    public String getRouteId() {
        return routeId;
    }

    public void setBpId(String bpId) {
        this.bpId = bpId;
    }

    public void setDateOfJourney(String dateOfJourney) {
        this.dateOfJourney = dateOfJourney;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public void setPassengerData(List<PassengerData> passengerData) {
        this.passengerData = passengerData;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }
}
