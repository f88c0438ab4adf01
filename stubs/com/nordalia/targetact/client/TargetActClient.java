// Stand-in for the Nordalia TargetAct SDK (com.nordalia.targetact.client), which no registry here serves.
// There is no TargetAct server here: the client can be initialised, but events, properties and
// identities are not sent, and no push comes from it.
package com.nordalia.targetact.client;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class TargetActClient {
    public static final Map<String, Bitmap> inAppImages = new HashMap<>();

    private static final TargetActClient INSTANCE = new TargetActClient();

    private volatile boolean initialized;

    public static TargetActClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) throws CompanyIdNotInManifestException {
        initialize(context, true);
    }

    public void initialize(Context context, boolean withPush) throws CompanyIdNotInManifestException {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isInitDone() {
        return initialized;
    }

    public void pushEvent(String eventName, JSONObject properties) {
    }

    public void pushEvent(String eventName, Map<String, ?> properties) {
    }

    public void pushProperty(String name, Object value) {
    }

    public void identify(String uniqueId) throws InvalidUniqueIdException {
        if (uniqueId == null || uniqueId.trim().isEmpty()) {
            throw new InvalidUniqueIdException("unique id is empty");
        }
    }

    public void identify(String[] userDetails) throws InvalidUniqueIdException {
        identify(userDetails.length > 0 ? userDetails[0] : null);
    }

    public boolean isNordaliaPush(RemoteMessage message) {
        return false;
    }

    public void handleNordaliaPush(RemoteMessage message) {
    }

    public void registerGeofences(Activity activity) {
    }

    public void savePushRegistrationId(String token) {
    }
}
