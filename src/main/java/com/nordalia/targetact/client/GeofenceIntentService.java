/*
 * Turns geofence alerts from Google Play services into analytics events on the TargetActClient
 * singleton. onHandleIntent reads the transition type once, then walks the triggering geofences
 * and pushes one "@geofence <kind> - <requestId>" event per fence. Before each push it initializes
 * the client with this service as context if the client is not yet initialized, so events can be
 * sent from here on their own.
 */
package com.nordalia.targetact.client;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class GeofenceIntentService extends IntentService {

    /**
     * Passed to the IntentService constructor, which uses it to name the service's worker thread.
     */
    protected static final String TAG = "geofence-transitions";

    public GeofenceIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // IntentService runs this on its worker thread, one intent at a time, so this work stays
        // off the main thread.
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // One fixed single-entry JSON object is built once and sent as the payload of every event
        // pushed for this alert.
        JSONObject data = new JSONObject();
        try {
            data.put("-", "-");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        int transitionId = geofencingEvent.getGeofenceTransition();
        // A transition of -1 is treated as no transition, so nothing is reported, not even errors.
        if (transitionId != -1) {
            for (Geofence geofence : geofencingEvent.getTriggeringGeofences()) {
                String eventId = geofence.getRequestId();
                // The error check sits inside the loop, so an erroneous event reports only the
                // first fence's request id before return drops the rest of the intent.
                if (geofencingEvent.hasError()) {
                    // If initialize throws CompanyIdNotInManifestException here, the whole intent
                    // is abandoned without pushing anything.
                    if (!TargetActClient.getInstance().isInitialized()) {
                        try {
                            TargetActClient.getInstance().initialize(this, false);
                        } catch (CompanyIdNotInManifestException e) {
                            return;
                        }
                        TargetActClient.getInstance().pushEvent("@geofence error - " + eventId, data);
                    } else {
                        TargetActClient.getInstance().pushEvent("@geofence error - " + eventId, data);
                    }
                    return;
                }
                // Each of the three known transition kinds maps to its own event prefix, and the
                // fence's request id tells which fence fired.
                if (transitionId == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    if (!TargetActClient.getInstance().isInitialized()) {
                        try {
                            TargetActClient.getInstance().initialize(this, false);
                        } catch (CompanyIdNotInManifestException e) {
                            // In the transition branches a failed initialization skips only this
                            // fence, and initialization is tried again for the next one.
                            continue;
                        }
                        TargetActClient.getInstance().pushEvent("@geofence enter - " + eventId, data);
                    } else {
                        TargetActClient.getInstance().pushEvent("@geofence enter - " + eventId, data);
                    }
                } else if (transitionId == Geofence.GEOFENCE_TRANSITION_EXIT) {
                    if (!TargetActClient.getInstance().isInitialized()) {
                        try {
                            TargetActClient.getInstance().initialize(this, false);
                        } catch (CompanyIdNotInManifestException e) {
                            continue;
                        }
                        TargetActClient.getInstance().pushEvent("@geofence exit - " + eventId, data);
                    } else {
                        TargetActClient.getInstance().pushEvent("@geofence exit - " + eventId, data);
                    }
                } else if (transitionId == Geofence.GEOFENCE_TRANSITION_DWELL) {
                    if (!TargetActClient.getInstance().isInitialized()) {
                        try {
                            TargetActClient.getInstance().initialize(this, false);
                        } catch (CompanyIdNotInManifestException e) {
                            continue;
                        }
                        TargetActClient.getInstance().pushEvent("@geofence dwell - " + eventId, data);
                    } else {
                        TargetActClient.getInstance().pushEvent("@geofence dwell - " + eventId, data);
                    }
                } else {
                    // Log the error.
                    Log.e("", "Geofence transition error: " + transitionId);
                }
            }
        }
    }
}
