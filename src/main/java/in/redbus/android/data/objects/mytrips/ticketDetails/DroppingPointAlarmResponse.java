package in.redbus.android.data.objects.mytrips.ticketDetails;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the dropping point alarm call went through, and the alarm's state on the server.
 */
public class DroppingPointAlarmResponse {

    @SerializedName("Status")
    private boolean status;

    @SerializedName("Response")
    private ResponseDetails responseDetails;

    public boolean isStatus() {
        return status;
    }

    public ResponseDetails getResponseDetails() {
        return responseDetails;
    }

    public static class ResponseDetails {
        @SerializedName("AlarmStatus")
        private boolean alarmStatus;

        public boolean getAlarmStatus() {
            return alarmStatus;
        }
    }
}
