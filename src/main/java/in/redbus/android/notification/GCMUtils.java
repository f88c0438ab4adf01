/*
 * Keeps this device's GCM registration ID current and hands it to the Pigeon push-notification
 * subscription. registerInBackground starts a worker thread that runs registerWithGcm. That method
 * reads the stored ID through getRegistrationId, checks Play Services, asks GCM for a new ID when
 * the stored one is unusable or a "gcm_updated" flag is unset, and then subscribes the resulting
 * ID. The stored ID, its app version and the flags all live in the app's common SharedPreferences.
 * Every method first asks EvdezoCrashReporter for a patch keyed by a short string plus parameter
 * types; when one is returned and callSuper() is false, the patch's result replaces the method
 * body.
 */
package in.redbus.android.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import in.redbus.android.App;
import in.redbus.android.events.NordaliaEventsTracker;
import in.redbus.android.root.Model;
import in.redbus.android.util.L;

import io.evdezo.pebbletracesdk.EvdezoCrashReporter;
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude;
import io.evdezo.pebbletracesdk.codepatch.Conversions;
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint;
import io.evdezo.pebbletracesdk.codepatch.patch.Patch;

@EvdezoInclude
public class GCMUtils {

    /**
     * Returns the stored registration ID, or "" when none is stored or it was saved under a
     * different version code; for example, a stored appVersion of 41 against a current version
     * code of 42 yields "" and clears "gcm_updated".
     */
    public static String getRegistrationId() {

        // The key "a" with no parameter types is distinct from the "a" keys with Context and
        // String parameters used by registerInBackground and onRegistrationReceived.
        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "a", null);
        if (patch != null && !patch.callSuper()) {
            return (java.lang.String) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{}).toPatchJoinPoint());
        }

        final SharedPreferences prefs = getGcmPreferences();
        String registrationId = prefs.getString("registration_id", "");
        if (registrationId.length() < 1) {
            L.debug("Registration not found.");
            return "";
        }
        // A registration stored under another app version is treated as missing
        // and the "gcm_updated" flag is reset.
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        int currentVersion = getAppVersion();
        // An absent appVersion entry reads as Integer.MIN_VALUE, so an ID stored without a version
        // is also rejected here.
        if (registeredVersion != currentVersion) {
            L.verbose("App version changed.");
            // Clearing this flag makes the condition in registerWithGcm request a fresh ID on its
            // next run, provided Play Services are available.
            App.getCommonSharedPrefs().edit().putBoolean("gcm_updated", false).apply();
            return "";
        }
        return registrationId;
    }

    /**
     * @return Application's version code from the {@code PackageManager}.
     */
    private static int getAppVersion() {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "c", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.intValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{}).toPatchJoinPoint()));
        }

        try {
            Context context = App.getContext();
            // Flags of 0 request no extra package details, since only versionCode is read.
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A NameNotFoundException for the app's own package is rethrown unchecked; when
            // reached from registerWithGcm, its outer catch prints it and skips the Pigeon
            // subscription for that run.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * @return the app's common {@code SharedPreferences}.
     */
    private static SharedPreferences getGcmPreferences() {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "d", null);
        if (patch != null && !patch.callSuper()) {
            return (android.content.SharedPreferences) patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{}).toPatchJoinPoint());
        }

        // GCM data shares the app-wide preferences file with other settings such as "gcm_updated"
        // and "gcm_updated_post_login".
        return App.getCommonSharedPrefs();
    }

    /**
     * Registers the application with GCM on a background thread.
     */

    public static void registerInBackground(final Context context) {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "a", Context.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{context}).toPatchJoinPoint());
            return;
        }

        L.debug("registerForGcmAsync");
        // Each call starts a new unnamed thread and returns at once; no handle is kept, so two
        // calls can register concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Inside the runnable, the patch is looked up by the anonymous class and "run",
                // and it targets the runnable itself rather than GCMUtils.
                Patch patch = EvdezoCrashReporter.getPatch(getClass(), "run", null);
                if (patch != null && !patch.callSuper()) {
                    patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                          .setClassOfMethod(patch.getClassForPatch())
                          .setMethod(patch.getMethodForPatch())
                          .setTarget(this)
                          .setArguments(new Object[]{}).toPatchJoinPoint());
                    return;
                }

                // Prepares a Looper on this fresh worker thread before the blocking registration;
                // Looper.loop() is not called here, so no messages are processed on it.
                Looper.prepare();
                registerWithGcm(context);
            }
        }).start();
    }

    /**
     * Registers with GCM when no usable registration ID is stored or the server
     * has not been updated, then subscribes the registration ID to Pigeon push notifications.
     */

    private static void registerWithGcm(Context context) {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "c", Context.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{context}).toPatchJoinPoint());
            return;
        }

        try {
            // Model.regID gets the stored value first, possibly "", so it is set even when
            // registration is skipped or fails.
            String regid = getRegistrationId();
            Model.getInstance().regID = regid;
            L.debug("regid is " + regid);
            // Without Play Services no registration is attempted, but the stored ID is still
            // passed to subscribeToPigeon below.
            if (checkPlayServices()) {
                // Any one of the four conditions forces a new request; for example, a non-empty
                // stored ID with "gcm_updated" true but "gcm_updated_post_login" false still
                // re-registers.
                if (TextUtils.isEmpty(regid)
                        || regid.contains("GOOGLEPLAYSERVICESUNAVAILABLE")
                        || !App.getCommonSharedPrefs().getBoolean("gcm_updated", false)
                        || !App.getCommonSharedPrefs().getBoolean("gcm_updated_post_login", false)) {
                    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                    // This call blocks. An IOException or any other failure is caught here,
                    // leaving regid as read from storage so it is still subscribed below.
                    try {
                        regid = gcm.register("YOUR_GCM_SENDER_ID");
                        if (regid != null) {
                            // onRegistrationReceived subscribes the new ID, and the call after
                            // this block subscribes it again, so a freshly received ID reaches
                            // subscribeToPigeon twice.
                            onRegistrationReceived(regid);
                            Model.getInstance().regID = regid;
                            L.info("GCM Reg ID: " + Model.getInstance().regID);
                            // The tracker is notified only when GCM returned a non-null ID.
                            NordaliaEventsTracker.getInstance().onGcmRegistered(App.getContext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Runs whether or not registration happened; an empty ID is dropped inside
            // subscribeToPigeon.
            subscribeToPigeon(regid);
        } catch (Exception e) {
            // Catches failures such as the RuntimeException from getAppVersion, so the worker
            // thread ends after printing the trace.
            e.printStackTrace();
        }

    }

    /**
     * Returns true only for ConnectionResult.SUCCESS; every other code, including ones the user
     * could resolve, yields false without showing any dialog.
     */
    private static boolean checkPlayServices() {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "b", null);
        if (patch != null && !patch.callSuper()) {
            return Conversions.booleanValue(patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{}).toPatchJoinPoint()));
        }

        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(App.getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            L.debug("This device is not supported.");
            return false;
        }
        return true;
    }

    /**
     * Subscribes a non-empty ID with a new PigeonUtils per call and false as the second argument;
     * null and "" are both ignored because TextUtils.isEmpty covers both.
     */
    private static void subscribeToPigeon(String regid) {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "b", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{regid}).toPatchJoinPoint());
            return;
        }

        if (!TextUtils.isEmpty(regid)) {
            PigeonUtils pigeonUtils = new PigeonUtils();
            pigeonUtils.subscribeToPigeonPushNotification(regid, false);
        }

    }

    /**
     * Public entry for delivering a registration ID; it only forwards to subscribeToPigeon,
     * without storing the ID or updating Model.regID.
     */
    public static void onRegistrationReceived(String regId) {

        Patch patch = EvdezoCrashReporter.getPatch(GCMUtils.class, "a", String.class);
        if (patch != null && !patch.callSuper()) {
            patch.apply(new PatchJoinPoint.PatchJoinPointBuilder()
                  .setClassOfMethod(patch.getClassForPatch())
                  .setMethod(patch.getMethodForPatch())
                  .setTarget(GCMUtils.class)
                  .setArguments(new Object[]{regId}).toPatchJoinPoint());
            return;
        }

        subscribeToPigeon(regId);
    }
}
