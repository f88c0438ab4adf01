package in.redbus.android.data.objects.geofence;

/**
 * A geofence event (registration, or entry/exit of a boarding, dropping or rest-stop fence) kept in
 * the local store until RGeoFenceTransmitter posts its batch to the server.
 */
public class GeofencePostData {
    public String ticket_no;
    public String type;
    public String event_type;
    public String serviceID;
    public String operatorID;
    public String radius;
    public String doj;
    public String lat;
    public String lon;
    public String event_time;
    public String country;
    public String id;
    public boolean registerEvent;
    public int batchNumber;

    public boolean isRegisterEvent() {
        return registerEvent;
    }
}
