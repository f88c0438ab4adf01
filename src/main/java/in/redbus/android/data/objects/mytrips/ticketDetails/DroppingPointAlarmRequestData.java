/*
 * A request body filled through setters only; with no getters, its values leave the object through
 * Gson, which writes each field under the capitalised key given by its @SerializedName.
 */
package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Turns the dropping point arrival alarm of a ticket on or off.
 */
public class DroppingPointAlarmRequestData {

    /**
     * The JSON key comes from the annotation, not the field name: renaming a Java field keeps the
     * key, but editing an annotation value changes what the server receives.
     */
    @SerializedName("Tin")
    private String tin;
    /**
     * Dates and times are plain strings here; no format is checked or applied.
     */
    @SerializedName("DateOfJourney")
    private String dateOfJourney;
    @SerializedName("RouteId")
    private String routeId;
    @SerializedName("RbDpId")
    private String rbDpId;
    @SerializedName("ArrivalPointName")
    private String arrivalPointName;
    @SerializedName("ArrivalPointTime")
    private String arrivalPointTime;
    @SerializedName("PassengerName")
    private String passengerName;
    @SerializedName("PassengerMobile")
    private String passengerMobile;
    @SerializedName("YbOperatorId")
    private String ybOperatorId;
    @SerializedName("YbServiceId")
    private String ybServiceId;
    /**
     * Defaults to false, so a request built without setEnableAlert(true) asks for the alarm to be
     * turned off.
     */
    @SerializedName("EnableAlert")
    private boolean enableAlert;

    public void setTin(String tin) {
        this.tin = tin;
    }

    public void setDateOfJourney(String dateOfJourney) {
        this.dateOfJourney = dateOfJourney;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRbDpId(String rbDpId) {
        this.rbDpId = rbDpId;
    }

    public void setArrivalPointName(String arrivalPointName) {
        this.arrivalPointName = arrivalPointName;
    }

    public void setArrivalPointTime(String arrivalPointTime) {
        this.arrivalPointTime = arrivalPointTime;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public void setYbOperatorId(String ybOperatorId) {
        this.ybOperatorId = ybOperatorId;
    }

    public void setYbServiceId(String ybServiceId) {
        this.ybServiceId = ybServiceId;
    }

    public void setEnableAlert(boolean enableAlert) {
        this.enableAlert = enableAlert;
    }
}
