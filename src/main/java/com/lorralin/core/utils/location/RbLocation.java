/*
 * Wraps the fused location client for one activity: it first checks the device location settings,
 * then requests high-accuracy updates and passes each result to an RbLocationCallback, stopping
 * after the first result in ONCE mode. The latest fix is kept in a static field shared by all
 * instances, paired with an expiry time in shared preferences. getLastCoarseLocation returns that
 * cached fix while it is fresh instead of asking the client. Call detachActivity when the activity
 * goes away, because updates can only be removed while the context is still set.
 */
package com.lorralin.core.utils.location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresPermission;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.lorralin.core.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RbLocation {

    /**
     * Each call builds a new instance and nothing is cached, so updates must be stopped through
     * the same instance that started them.
     */
    public static synchronized RbLocation getInstance(Context activity) {
        return new RbLocation(activity);
    }

    public static Location getStaleLocation() {
        return staleLocation;
    }

    /**
     * Stores the fix and sets its expiry 30 * 60 * 1000 = 1,800,000 ms (thirty minutes) from now;
     * commit writes the preference synchronously.
     */
    public static void setLastLocation(@Nullable Location staleLocation) {
        RbLocation.staleLocation = staleLocation;
        AppUtils.INSTANCE.getCommonSharedPrefs().edit().putLong("last_location", System.currentTimeMillis() + 30 * 60 * 1000).commit();
    }

    public final FusedLocationProviderClient fusedClient;
    /**
     * Shared across instances and also written by the update callback, which assigns it directly
     * and so does not refresh the stored expiry.
     */
    public static Location staleLocation;
    public final MPermission permission;
    public Context context;
    public RbLocationCallback callback;
    public LocationCallback locationCallback;
    public LocationSettingsRequest settingsRequest;
    public SettingsClient settingsClient;
    public LocationRequest locationRequest;
    /**
     * Read inside the update callback, so changing it on a running instance changes when updates
     * stop.
     */
    public int updateMode = LocationUpdate.ONCE;

    public RbLocation(Context context) {
        this.context = context;
        this.fusedClient = LocationServices.getFusedLocationProviderClient(context);
        // Constructing MPermission also replaces the activity that all of MPermission's static
        // methods use.
        permission = new MPermission(context);
    }

    /**
     * Stops updates before clearing the context, because stopLocationUpdates does nothing once the
     * context is null.
     */
    public void detachActivity() {
        stopLocationUpdates();
        context = null;
    }

    @RequiresPermission("android.permission.ACCESS_FINE_LOCATION")
    public void startLocationUpdates(RbLocationCallback callback, @LocationUpdate int updateMode) {
        // With no context the callback gets error code 8, and neither the settings check nor the
        // request happens.
        if (context == null) {
            callback.onFailure(8);
            return;
        }
        this.callback = callback;
        this.updateMode = updateMode;

        // Removes the previous callback before replacing it, so an instance does not keep two
        // update streams registered.
        stopLocationUpdates();
        locationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult result) {
                super.onLocationResult(result);
                if (RbLocation.this.callback != null) {
                    RbLocation.this.callback.onLocationResult(result);
                    RbLocation.staleLocation = result.getLastLocation();
                }
                // Reads the mode when results arrive, so ONCE stops after the first batch of
                // locations.
                if (RbLocation.this.updateMode == LocationUpdate.ONCE) {
                    stopLocationUpdates();
                }
            }
        };
        locationRequest = new LocationRequest();
        // Asks for updates about every 10 000 ms and accepts them as often as every 5 000 ms.
        locationRequest.setInterval(10000);
        locationRequest.setFastestInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        settingsRequest = builder.build();
        if (context != null) {
            settingsClient = LocationServices.getSettingsClient(context);
        }
        // Updates are requested only after the settings check succeeds. Both listeners are scoped
        // to the activity, so they are dropped if it stops first.
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(settingsRequest);
        task.addOnSuccessListener((Activity) context,
                locationSettingsResponse -> {
                    fusedClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper())
                            .addOnCompleteListener((Activity) context, new RemoveUpdatesCompleteListener());
                });
        // On failure the exception is treated as an ApiException, and its status code is passed to
        // the callback.
        task.addOnFailureListener((Activity) context, e -> {
            ApiException exception = (ApiException) e;
            if (this.callback != null) {
                this.callback.onFailure(exception.getStatusCode());
            }
        });
    }

    /**
     * Needs both the client and the context. The removal result goes to the empty completion
     * listener and is ignored.
     */
    public void stopLocationUpdates() {
        if (this.fusedClient != null && context != null) {
            LocationCallback locationCallback = this.locationCallback;
            if (locationCallback != null) {
                this.fusedClient.removeLocationUpdates(locationCallback)
                        .addOnCompleteListener((Activity) this.context, new RemoveUpdatesCompleteListener());
            }

        }
    }

    @Nullable
    public Location getLastCoarseLocation() {
        // Without listeners, this returns a fix only while the cached one is fresh; otherwise it
        // returns null and the lookup result is discarded.
        return getLastCoarseLocation(null, null);
    }

    /**
     * Returns the cached fix, and passes it to successListener, while the stored expiry is still
     * in the future. Otherwise it clears the cache and, if coarse permission is granted, asks the
     * fused client for its last location. That result reaches the caller only through the
     * listeners, and the return value is the cleared cache, null.
     */
    public Location getLastCoarseLocation(OnSuccessListener<Location> successListener, OnFailureListener failureListener) {
        if (context == null) {
            return null;
        }
        if (failureListener != null && context == null) {
            failureListener.onFailure(new Exception("Activity null"));
            return staleLocation;
        }
        Location staleLocation = RbLocation.getStaleLocation();
        long lastLocationExpiry = AppUtils.INSTANCE.getCommonSharedPrefs().getLong("last_location", -1);
        // Example: a fix saved at time T is served until T + 1,800,000 ms; a missing preference
        // reads as -1, which is always in the past.
        if (System.currentTimeMillis() < lastLocationExpiry && staleLocation != null) {
            if (successListener != null) {
                successListener.onSuccess(staleLocation);
            }
            return staleLocation;
        }
        // Cleared here so that an expired fix is never returned again, even if the lookup below
        // fails.
        RbLocation.staleLocation = null;

        if (permission.onlyCheckPermission(MPermission.Permission.COARSE_LOCATION)) {
            Task<Location> task = fusedClient.getLastLocation().addOnSuccessListener((Activity) context, location -> {
            });
            if (successListener != null) {
                task.addOnSuccessListener(successListener);
            }
            if (failureListener != null) {
                task.addOnFailureListener(failureListener);
            }
        } else if (failureListener != null) {
            // Without coarse permission no lookup happens and no prompt is shown; only the failure
            // listener is told.
            failureListener.onFailure(new Exception("Permission not available"));
        }
        return RbLocation.staleLocation;
    }

    /**
     * Source retention means the IntDef only lets lint check the int passed as updateMode.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LocationUpdate.ONCE, LocationUpdate.PERIODIC})
    public @interface LocationUpdate {
        int ONCE = 11;
        int PERIODIC = 22;
    }

    /**
     * onFailure receives 8 when there is no context, or the status code from a failed settings
     * check.
     */
    public interface RbLocationCallback {
        void onLocationResult(LocationResult result);

        void onFailure(@NonNull int error);
    }
}
