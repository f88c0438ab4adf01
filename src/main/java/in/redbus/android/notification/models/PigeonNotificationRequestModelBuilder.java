/*
 * Mutable builder: each setter stores one value and returns the same builder, so calls can be
 * chained, and build passes all seven values to the model's constructor. A string never set stays
 * null, and an fcm never set stays 0 in the model.
 */
package in.redbus.android.notification.models;

/**
 * Builds a PigeonNotificationRequestModel; a value set twice keeps the last one.
 */
public class PigeonNotificationRequestModelBuilder {

    private String model;
    private String appVersion;
    private String androidOs;
    private String androidApi;
    private String mac;
    private String advertisingIdentifier;
    private int fcm;

    public PigeonNotificationRequestModelBuilder setModel(String model) {
        this.model = model;
        return this;
    }

    public PigeonNotificationRequestModelBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public PigeonNotificationRequestModelBuilder setAndroidOs(String androidOs) {
        this.androidOs = androidOs;
        return this;
    }

    public PigeonNotificationRequestModelBuilder setAndroidApi(String androidApi) {
        this.androidApi = androidApi;
        return this;
    }

    public PigeonNotificationRequestModelBuilder setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public PigeonNotificationRequestModelBuilder setAdvertisingIdentifier(String advertisingIdentifier) {
        this.advertisingIdentifier = advertisingIdentifier;
        return this;
    }

    /** 1 when the push token is a Firebase Cloud Messaging token, else 0. */
    public PigeonNotificationRequestModelBuilder setFCMFlag(int fcm) {
        this.fcm = fcm;
        return this;
    }

    /**
     * The builder is not reset, so calling build again gives a new model with the current values,
     * and later setter calls leave models already built unchanged.
     */
    public PigeonNotificationRequestModel build() {
        return new PigeonNotificationRequestModel(model, appVersion, androidOs, androidApi, mac, advertisingIdentifier, fcm);
    }
}
