package in.redbus.android.notification.models;

/**
 * The answer to a push subscription: its status ("success" on success) and the device id to keep.
 */
public class PigeonNotificationResponseModel {

    private String status;
    private String deviceId;

    public String getStatus() {
        return status;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
