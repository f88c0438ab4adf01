/*
 * Value object of device details. Its package-private constructor leaves
 * PigeonNotificationRequestModelBuilder, in the same package, as the way to make one.
 */
package in.redbus.android.notification.models;

/**
 * The device details sent (as JSON, in the "other" field) with a push subscription.
 */
public class PigeonNotificationRequestModel {

    private final String model;
    private final String appVersion;
    private final String androidOs;
    private final String androidApi;
    private final String mac;
    private final String advertisingIdentifier;
    private final int fcm;

    /**
     * Values are stored as passed, nulls included; nothing is checked.
     */
    PigeonNotificationRequestModel(String model, String appVersion, String androidOs, String androidApi,
                                   String mac, String advertisingIdentifier, int fcm) {
        this.model = model;
        this.appVersion = appVersion;
        this.androidOs = androidOs;
        this.androidApi = androidApi;
        this.mac = mac;
        this.advertisingIdentifier = advertisingIdentifier;
        this.fcm = fcm;
    }
}
