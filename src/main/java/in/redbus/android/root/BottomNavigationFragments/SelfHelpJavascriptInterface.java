/*
 * Exposes a small set of methods to JavaScript running in a WebView. The page can read the last
 * known location as a "lat,lon" string, show a toast, and ask the host to open login or the voice
 * recorder through the callbacks. It can also start, extend or stop a foreground location-tracking
 * service. Location work is gated by a permission check on each call, and exceptions while reading
 * location go to Crashlytics instead of reaching the page.
 */
package in.redbus.android.root.BottomNavigationFragments;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lorralin.core.utils.L;
import com.lorralin.core.utils.location.MPermission;

import in.redbus.android.App;
import in.redbus.android.busBooking.home.xp.LocationTrackerForegroundService;
import in.redbus.android.root.SelfHelpWebViewCallbacks;

public class SelfHelpJavascriptInterface {

    public final Context context;
    public final SelfHelpWebViewCallbacks callbacks;

    public SelfHelpJavascriptInterface(FragmentActivity activity, SelfHelpWebViewCallbacks callbacks) {

        this.context = activity;
        this.callbacks = callbacks;
    }

    /**
     * Only methods marked JavascriptInterface are callable from the page, and WebView calls them
     * on a background thread, not the UI thread.
     */
    @JavascriptInterface
    public String getLocation() {

        final Location location = getLocationFromManager();
        // For example, a fix at 12.97, 77.59 becomes "12.97,77.59". With no permission or no
        // cached fix, the page gets null.
        return null == location ? null : location.getLatitude() + "," + location.getLongitude();
    }

    public Location getLocationFromManager() {
        final Context applicationContext = App.getContext();
        final LocationManager locationManager = (LocationManager) applicationContext.getSystemService(Context.LOCATION_SERVICE);

        Location location = null;

        try {
            final MPermission mPermission = new MPermission(context);
            if (mPermission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
                // The network provider is tried first, and GPS only when the network provider has
                // no cached fix. Neither call waits for a fresh reading.
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (null == location) {
                    location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
            }
        } catch (Exception e) {
            // Any exception leaves location null, so the page receives null rather than an error.
            reportException(e);
        }

        return location;
    }

    @JavascriptInterface
    public int showToast(String toast) {
        Toast.makeText(App.getContext(), toast, Toast.LENGTH_LONG).show();
        // The return value is always 100, whatever the message.
        return 100;
    }

    @JavascriptInterface
    public void overrideContextualLogin() {
        callbacks.openLoginScreen();
    }


    @JavascriptInterface
    public void openVoiceRecorderIntent() {
        callbacks.openVoiceRecorder();
    }

    @JavascriptInterface
    public void shareLiveLocation(int duration, String groupPath, String userPath, boolean resume) {
        final MPermission mPermission = new MPermission(context);
        // When the check fails, nothing is started and the page gets no signal of it.
        if (!mPermission.checkAndRequestPermission(MPermission.Permission.LOCATION)) {
            return;
        }

        final Intent intent = new Intent(context, LocationTrackerForegroundService.class);
        // With resume set, the extend action is used; otherwise the intent carries no action.
        if (resume) {
            intent.setAction("in.redbus.android.ACTION_EXTEND_SERVICE");
        }
        intent.putExtra("interval", 12);
        intent.putExtra("fastest_interval", 8);
        intent.putExtra("type", LocationTrackerForegroundService.UpdateType.GROUP_CHAT_LOCATION_UPDATE);
        intent.putExtra("group_path", groupPath);
        intent.putExtra("user_path", userPath);
        intent.putExtra("duration", duration);

        ContextCompat.startForegroundService(context, intent);
    }

    @JavascriptInterface
    public void stopLocationSharing() {
        final Intent intent = new Intent(context, LocationTrackerForegroundService.class);
        // Stopping is also sent through startForegroundService, with a stop action, rather than
        // through stopService.
        intent.setAction("in.redbus.android.ACTION_STOP_LOCATION_TRACKING");

        ContextCompat.startForegroundService(context, intent);
    }

    public void reportException(Throwable throwable) {
        try {
            // Failures inside Crashlytics itself are only logged, so reporting never throws back
            // to the caller.
            FirebaseCrashlytics.getInstance().recordException(throwable);
        } catch (Exception e) {
            L.e(e);
        }
    }
}
