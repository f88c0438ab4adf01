package in.redbus.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Asks the user to turn on location: checks the device's location settings against a high-accuracy request and, when
 * they fall short, shows Play services' enable-location dialog over the given activity. Its result comes back to the
 * activity's onActivityResult with request code REQUEST_CHECK_SETTINGS (1999).
 */
public class UtilityGPSLocation {
    public static final int REQUEST_CHECK_SETTINGS = 1999;

    private final Context context;

    public UtilityGPSLocation(Context context) {
        this.context = context;
    }

    public void enableGPS() {
        if (context == null) {
            return;
        }
        LocationRequest locationRequest = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build();
        LocationServices.getSettingsClient(context).checkLocationSettings(settingsRequest).addOnFailureListener(e -> {
            if (e instanceof ResolvableApiException && context instanceof Activity) {
                try {
                    ((ResolvableApiException) e).startResolutionForResult((Activity) context, REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException ignored) {
                    // The dialog could not be shown; location stays off.
                }
            }
        });
    }
}
