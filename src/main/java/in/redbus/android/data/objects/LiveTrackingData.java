/*
 * Maps a live tracking message from JSON through Gson's field names. The outer object holds
 * status, msg and tin; Data holds the bus details and a list of stops, and TrackingInfo holds one
 * stop. The outer fields have setters, but Data and TrackingInfo have getters only, so their
 * values come only from deserialization.
 */
package in.redbus.android.data.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A live tracking message for a ticket: a status and message, and the bus position with the
 * boarding and dropping stops and their delays.
 */
public class LiveTrackingData {

    @SerializedName("status")
    private boolean status;

    @SerializedName("msg")
    private String msg;

    @SerializedName("tin")
    private String tin;

    /**
     * No setter; data is filled only when the message is parsed, and stays null when the JSON has
     * no "data" object.
     */
    @SerializedName("data")
    private Data data;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTin() {
        return tin;
    }

    public void setTin(String tin) {
        this.tin = tin;
    }

    public Data getData() {
        return data;
    }

    /**
     * BASIC tracking reports stops only, without the bus's own position.
     */
    public enum LiveTrackingMode {
        /**
         * Gson matches the JSON "mode" string to these constant names; a value matching neither
         * gives null.
         */
        BASIC,
        ADVANCED
    }

    public static class Data {

        @SerializedName("lt")
        private String lt;

        /**
         * Text as sent; a caller must parse it to a number before using it as a coordinate.
         */
        @SerializedName("lg")
        private String longitude;

        @SerializedName("vehicleNumber")
        private String vehicleNumber;

        @SerializedName("mode")
        private LiveTrackingMode mode;

        /**
         * Defaults to false when the JSON omits it.
         */
        @SerializedName("isDuringJourney")
        private boolean isDuringJourney;

        /**
         * "<code>#<text>", e.g. "2#2 mins ago"; the text follows the '#'.
         */
        @SerializedName("lastFetchedTimeDelta")
        private String lastFetchedTimeDelta;

        @SerializedName("delay")
        private ArrayList<TrackingInfo> delay;

        public String getLt() {
            return lt;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public LiveTrackingMode getMode() {
            return mode;
        }

        public boolean isDuringJourney() {
            return isDuringJourney;
        }

        public String getLastFetchedTimeDelta() {
            return lastFetchedTimeDelta;
        }

        /**
         * When the list is absent, a new empty list is returned on each call, so loops need no
         * null check; items added to that list are not kept.
         */
        public ArrayList<TrackingInfo> getDelay() {
            return delay != null ? delay : new ArrayList<>();
        }
    }

    /**
     * A stop: "bp" or "dp", its position, status ("crossed", "missed", "next", "next_to_next"),
     * time, distance from the bus and delay in minutes (negative when early).
     */
    public static class TrackingInfo {

        /**
         * Every stop field is a String as sent, so distance and delay must be parsed before use; a
         * delay of "-5" parses to -5, five minutes early.
         */
        @SerializedName("BP_Type")
        private String BP_Type;

        @SerializedName("BP_Name")
        private String BP_Name;

        @SerializedName("BP_Latitude")
        private String BP_Latitude;

        @SerializedName("BP_Longitude")
        private String BP_Longitude;

        @SerializedName("BP_Status")
        private String BP_Status;

        @SerializedName("BP_distance_From_BusLocation")
        private String BP_distance_From_BusLocation;

        @SerializedName("BP_DelayIn_Minutes")
        private String BP_DelayIn_Minutes;

        @SerializedName("time")
        private String time;

        public String getBP_Type() {
            return BP_Type;
        }

        public String getBP_Name() {
            return BP_Name;
        }

        public String getBP_Latitude() {
            return BP_Latitude;
        }

        public String getBP_Longitude() {
            return BP_Longitude;
        }

        public String getBP_Status() {
            return BP_Status;
        }

        public String getBP_distance_From_BusLocation() {
            return BP_distance_From_BusLocation;
        }

        public String getBP_DelayIn_Minutes() {
            return BP_DelayIn_Minutes;
        }

        public String getTime() {
            return time;
        }
    }
}
