/*
 * Static helpers for an Android app: building HTTP request headers from values stored through App,
 * checking login and connectivity, showing no-internet dialogs, reading the last known location
 * and reading a stream into text. getAuthHeaders starts from the default headers and overwrites
 * Authorization, so both header sets share the same device, version and session fields. Failures
 * in location and stream reading go to reportException instead of propagating.
 */
package com.calretec.utility;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;

import com.crashlytics.android.Crashlytics;

import in.redbus.android.App;
import in.redbus.android.R;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

@EvdezoInclude
public class Utility {
    /**
     * Every stored value falls back to an empty string, so a missing token, email or device id
     * yields an empty header, not an absent one.
     */
    private static Map<String, String> getDefaultHeaders(){
        String email = App.getValue(App.getContext().getResources().getString(R.string.userdata_email), "");

        Map<String, String> mHeaders = new HashMap<>();
        mHeaders.put("Accept", "application/json");
        mHeaders.put("OAUTH-GOIBIBO", App.getValue(App.getContext().getResources().getString(R.string.oauth_access_token), ""));
        // The key is SHARED_PREF_PREFIX_KEY followed by the stored email; with no email stored it
        // is the prefix alone.
        mHeaders.put("Authorization", App.getValue(Constant.SHARED_PREF_PREFIX_KEY + email, ""));
        mHeaders.put("DEVICE-GOIBIBO", App.getValue(App.getContext().getResources().getString(R.string.device_uuid), ""));
        // getAppVersionCode throws RuntimeException if the package cannot be found, and that
        // escapes this method too.
        mHeaders.put("APPVERSION-GOIBIBO", String.valueOf(getAppVersionCode(App.getContext())));
        mHeaders.put("DEVICEINFO-GOIBIBO", Build.MANUFACTURER + "-" + Build.MODEL);
        mHeaders.put("MOBILE-SESSION-ID", getPlatformId());
        return mHeaders;
    }

    /**
     * Always returns the text 1, which is sent as the mobile session header.
     */
    public static String getPlatformId() {
        return Integer.toString(1);
    }

    public static int getAppVersionCode(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
        return versionCode;
    }

    /**
     * Logged in only means the stored access token is non-empty; whether the token is still valid
     * is not checked.
     */
    public static boolean isLoggedIn() {
        String mAccessToken = App.getValue(App.getContext().getResources().getString(R.string.oauth_access_token),"");
        return !mAccessToken.isEmpty() ? true : false;
    }

    public static String encodeBase64(String message) {
        // DEFAULT inserts line breaks into long output; replaceAll strips them, giving a
        // single-line result like NO_WRAP. getBytes uses the platform default charset.
        return Base64.encodeToString(message.getBytes(), Base64.DEFAULT).replaceAll("[\n\r]", "");
    }

    public static Map<String, String> getAuthHeaders() {
        Map<String, String> mHeaders = getDefaultHeaders();
        // When nothing is stored under gc_auth, the built-in default pair is encoded instead.
        String mPassword = App.getValue("gc_auth", "foo:bar");
        String oauthStr = "Basic " + Base64.encodeToString(mPassword.getBytes(), Base64.NO_WRAP);
        // Replaces the Authorization value set by getDefaultHeaders with Basic authentication.
        mHeaders.put("Authorization", oauthStr);
        mHeaders.put("Content-Type", "application/json");
        // Logs only the header names, not their values.
        L.c(mHeaders.keySet().toString());
        return mHeaders;
    }

    public static String getClientId() {
        return App.getValue(App.getContext().getResources().getString(R.string.oauth_client_id), "");
    }

    public static String getClientSecret() {
        return App.getValue(App.getContext().getResources().getString(R.string.oauth_client_secret), "");
    }

    /**
     * Returns false when the connectivity service or its network list is unavailable; otherwise
     * true if any listed network reports CONNECTED.
     */
    public static boolean isNetworkAvailable() {
        boolean connected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) App.getContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if(null == connectivityManager)
            return connected;
        NetworkInfo[] networkInfoArray = connectivityManager.getAllNetworkInfo();

        if(null == networkInfoArray)
            return connected;

        // There is no early exit, so the loop checks every entry, but a single match is enough for
        // true.
        for (NetworkInfo networkInfo : networkInfoArray) {
            if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                connected = true;
            }
        }
        return connected;
    }

    /**
     * Ok only cancels the dialog and leaves the activity running; setCancelable(false) stops the
     * back key from dismissing it.
     */
    public static void showNoInternetDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please connect to the internet")
                .setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Same dialog as showNoInternetDialog, but Ok finishes the activity first, so context must be
     * an Activity or the click throws ClassCastException.
     */
    public static void showNoInternetExitDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("No Internet Connection");
        builder.setMessage("Please connect to the internet")
                .setCancelable(false)
                .setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ((Activity)context).finish();
                        dialog.cancel();
                    }
                });

        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    public static void reportException(Throwable thr) {
        try {
            // Any exception from the crash reporter is printed and swallowed, so callers inside
            // catch blocks never fail a second time.
            Crashlytics.logException(thr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when permissions are missing, neither provider has a cached fix, or an
     * exception occurs; no new location request is made.
     */
    public static Location getLocation() {
        Location location = null;
        LocationManager locationManager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);

        try {
            // Only read the last known location when both location permissions are granted.
            if (ActivityCompat.checkSelfPermission(App.getContext(),Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(App.getContext(),Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
	        //Notes: In case no location information can be fetched from network then fallback to gps provider.
	        if(location == null) {
	            location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
	        }
            }
        } catch (Exception ex) {
            Utility.reportException(ex);
        }
        return location;
    }

    public static String readStream(InputStream is) {
        // A null stream gives null rather than an empty string.
        if(is == null) return null;
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            String line;
            try {
                while ((line = reader.readLine()) != null) {
                    // readLine drops line terminators, so lines are joined with no separator:
                    // input a newline b becomes ab.
                    sb.append(line);
                }
            } catch (IOException ex) {
                // On a read error the text gathered so far is still returned.
                Utility.reportException(ex);
            }
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the caller's stream.
                    reader.close();
                } catch (IOException ex) {
                    Utility.reportException(ex);
                }
            }
        }
        return sb.toString();
    }

}
