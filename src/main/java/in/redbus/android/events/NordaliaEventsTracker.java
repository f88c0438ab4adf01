/*
 * Singleton wrapper over the TargetAct client. Each event method funnels into trackEvents, which
 * pushes the event name and property map to the client. Geofence registration goes straight to the
 * client, while the push token is handed off to a background worker.
 */
package in.redbus.android.events;

import android.app.Activity;
import android.content.Context;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.nordalia.targetact.client.TargetActClient;

import in.redbus.android.notification.SendTokenToNordaliaWorker;
import in.redbus.android.root.Model;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen events to the Nordalia (TargetAct) client, with or without properties.
 */
public class NordaliaEventsTracker {
    /**
     * Created eagerly when the class loads; getInstance only returns this object.
     */
    public static final NordaliaEventsTracker instance = new NordaliaEventsTracker();

    public static NordaliaEventsTracker getInstance() {
        return instance;
    }

    public void trackEvent(String eventName) {
        // A fresh empty map is passed so the client receives a non-null property map even when the
        // event has no properties.
        trackEvents(eventName, new HashMap<>());
    }

    public void trackEvents(String eventName, Map<String, ?> properties) {
        TargetActClient.getInstance().pushEvent(eventName, properties);
    }

    public void trackEventWithAttributes(String eventName, Map<String, String> attributes) {
        trackEvents(eventName, attributes);
    }

    public void registerGeofence(Activity activity) {
        TargetActClient.getInstance().registerGeofences(activity);
    }

    /** Hands the GCM id just stored in Model.regID to TargetAct through SendTokenToNordaliaWorker. */
    public void onGcmRegistered(Context context) {
        // The id is copied into the work request's input data at this moment, so later changes to
        // regID do not affect this request. WorkManager runs the worker later, off the caller's
        // thread.
        Data data = new Data.Builder().putString(SendTokenToNordaliaWorker.token, Model.getInstance().regID).build();
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(SendTokenToNordaliaWorker.class).setInputData(data).build());
    }
}
