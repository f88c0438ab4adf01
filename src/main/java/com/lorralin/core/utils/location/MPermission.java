/*
 * Maps the Permission enum to Android manifest permission strings and explanation messages, checks
 * whether they are granted, and asks for missing ones through the activity passed to a
 * constructor. That activity is kept in a static field, so every instance and every static method
 * works with the activity given to the most recently constructed instance. A request goes through
 * requestOrShowRationale, which may first show a dialog. The activity must then forward its
 * onRequestPermissionsResult to the static method here, which reports each outcome back to the
 * activity if it implements MPermissionListener.
 */
package com.lorralin.core.utils.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorralin.core.utils.R;

import java.util.ArrayList;

public class MPermission {

    /**
     * Shared by all instances and overwritten by each successful constructor call, so the activity
     * passed last is the one every static method uses.
     */
    public static Context context;

    /**
     * Rejects any context that is not an Activity, because the dialog and the permission request
     * both need one; on rejection the static field keeps its previous value.
     */
    public MPermission(Context context) {
        if (context instanceof Activity) {
            MPermission.context = context;
        } else {
            throw new IllegalStateException("Should be intialized by passsing only Activity/Fragment context");
        }
    }

    /**
     * Performs the same Activity check and store as the one-argument constructor.
     */
    public MPermission(Context context, Screen screen) {
        if (context instanceof Activity) {
            MPermission.context = context;
        } else {
            throw new IllegalStateException("Should be intialized by passsing only Activity/Fragment context");
        }
    }


    /**
     * Looks up the explanation string in the stored context's resources. Both location kinds share
     * one message, as do STORAGE and READ_STORAGE, and CONTACTS and READ_CONTACT. RECORD_AUDIO has
     * no case and yields null.
     */
    public static String getPermissionMessage(Permission p) {
        switch (p) {
            case CONTACTS:
                return context.getResources().getString(R.string.m_contact_msg);
            case SMS:
                return context.getResources().getString(R.string.m_sms_msg);
            case CALENDAR:
                return context.getResources().getString(R.string.m_calendar_msg);
            case STORAGE:
                return context.getResources().getString(R.string.m_storage_msg);
            case LOCATION:
            case COARSE_LOCATION:
                return context.getResources().getString(R.string.m_location_msg);
            case CAMERA:
                return context.getResources().getString(R.string.m_camera_msg);
            case READ_STORAGE:
                return context.getResources().getString(R.string.m_storage_msg);
            case READ_CONTACT:
                return context.getResources().getString(R.string.m_contact_msg);
        }
        return null;
    }

    /**
     * Each enum value maps to exactly one manifest string, which makes this the inverse of
     * fromManifestPermission; for example CONTACTS yields GET_ACCOUNTS, while READ_CONTACT yields
     * READ_CONTACTS.
     */
    public static String getManifestPermission(Permission permission2) {
        switch (permission2) {
            case CONTACTS:
                return Manifest.permission.GET_ACCOUNTS;
            case SMS:
                return Manifest.permission.READ_SMS;
            case CALENDAR:
                return Manifest.permission.WRITE_CALENDAR;
            case STORAGE:
                return Manifest.permission.WRITE_EXTERNAL_STORAGE;
            case LOCATION:
                return Manifest.permission.ACCESS_FINE_LOCATION;
            case CAMERA:
                return Manifest.permission.CAMERA;
            case COARSE_LOCATION:
                return Manifest.permission.ACCESS_COARSE_LOCATION;
            case READ_STORAGE:
                return Manifest.permission.READ_EXTERNAL_STORAGE;
            case RECORD_AUDIO:
                return Manifest.permission.RECORD_AUDIO;
            case READ_CONTACT:
                return Manifest.permission.READ_CONTACTS;
        }
        return null;
    }

    /**
     * Compares case-insensitively against each manifest string in turn. A null or unrecognised
     * string falls through every branch and returns null, and listeners then receive that null.
     */
    public static Permission fromManifestPermission(String permission) {

        if (Manifest.permission.GET_ACCOUNTS.equalsIgnoreCase(permission)) {
            return Permission.CONTACTS;
        } else if (Manifest.permission.READ_SMS.equalsIgnoreCase(permission)) {
            return Permission.SMS;
        } else if (Manifest.permission.WRITE_CALENDAR.equalsIgnoreCase(permission)) {
            return Permission.CALENDAR;
        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
            return Permission.STORAGE;
        } else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permission)) {
            return Permission.LOCATION;
        } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permission)) {
            return Permission.CAMERA;
        } else if (Manifest.permission.ACCESS_COARSE_LOCATION.equalsIgnoreCase(permission)) {
            return Permission.COARSE_LOCATION;
        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permission)) {
            return Permission.READ_STORAGE;
        } else if (Manifest.permission.RECORD_AUDIO.equalsIgnoreCase(permission)) {
            return Permission.RECORD_AUDIO;
        } else if (Manifest.permission.READ_CONTACTS.equalsIgnoreCase(permission)) {
            return Permission.READ_CONTACT;
        }
        return null;
    }

    /**
     * Needs at least one permission, because the rationale decision looks only at the first entry.
     * If the system says a rationale should be shown, a non-cancellable dialog with the message
     * appears, and its positive button dismisses it and then requests all the permissions.
     * Otherwise the request is made directly. Every request uses code 0.
     */
    public static void requestOrShowRationale(String msg, final String[] permissions) {
        int requestCode = 0;
        // Returns early when the activity is already finishing, so no dialog or request is started
        // on a closing screen.
        if (context != null && ((Activity) context).isFinishing())
            return;

        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context,
                permissions[0])) {
            new AlertDialog.Builder(context)
                    .setMessage(msg)
                    .setPositiveButton(R.string.proceed_without_permission, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            ActivityCompat.requestPermissions((Activity) context, permissions,
                                    requestCode);
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            ActivityCompat.requestPermissions((Activity) context, permissions, requestCode);
        }
    }

    /**
     * Reports results in order, pairing grantResults[i] with permissions[i]; for example
     * permissions [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] give onGranted(CAMERA) and
     * then onDenied(RECORD_AUDIO). If the stored context is not a listener, the method returns on
     * the first iteration and reports nothing.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (permissions.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (context instanceof MPermissionListener) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        ((MPermissionListener) context).onGranted(
                                fromManifestPermission(permissions[i]));
                    } else {
                        ((MPermissionListener) context).onDenied(fromManifestPermission(permissions[i]));
                    }

                } else {
                    return;
                }
            }
        }
    }

    /**
     * Returns true at once when the permission is already granted. Otherwise it starts the request
     * and returns false, so the caller learns the outcome only through the listener callback.
     */
    public boolean checkAndRequestPermission(Permission permission2) {
        boolean granted = ContextCompat.checkSelfPermission(context,
                getManifestPermission(permission2)) == PackageManager.PERMISSION_GRANTED;

        if (granted) {
            return true;
        } else {
            String permission = getManifestPermission(permission2);
            requestOrShowRationale(getPermissionMessage(permission2), new String[]{permission});
        }
        return false;
    }

    /**
     * Collects only the permissions not yet granted and requests them together in one call. An
     * empty array counts as all granted and returns true. The message always comes from the first
     * element, even when that one is granted: with [CAMERA, LOCATION] and only location missing,
     * fine location is requested but the camera message is shown.
     */
    public boolean checkMultipleAndRequestPermission(Permission[] permissions) {
        boolean granted = true;
        ArrayList<String> needsToRequestPermissionList = new ArrayList<>();
        for (Permission permission : permissions) {
            if (ContextCompat.checkSelfPermission(context,
                    getManifestPermission(permission)) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                needsToRequestPermissionList.add(getManifestPermission(permission));
            }
        }
        if (granted) {
            return true;
        } else {
            String[] permissionArray = needsToRequestPermissionList.toArray(new String[needsToRequestPermissionList.size()]);
            requestOrShowRationale(getPermissionMessage(permissions[0]), permissionArray);
        }
        return false;
    }

    /**
     * Checks without prompting or showing a dialog; RbLocation uses it to decide whether it may
     * read the last known location.
     */
    public boolean onlyCheckPermission(Permission permission2) {
        boolean granted = false;
        String permission = getManifestPermission(permission2);
        try {
            granted = ContextCompat.checkSelfPermission(context,
                    permission) == PackageManager.PERMISSION_GRANTED;

        } catch (Exception e) {
            // any failure is reported as not granted
        }
        return granted;
    }

    /** Older names of the three calls above, still used by some screens. */
    public boolean checkAndRequest(Permission permission) {
        return checkAndRequestPermission(permission);
    }

    public boolean checkAndRequest(Permission[] permissions) {
        return checkMultipleAndRequestPermission(permissions);
    }

    public boolean checkAndRequestPermissions(Permission[] permissions) {
        return checkMultipleAndRequestPermission(permissions);
    }

    /**
     * Despite its name, this delegates to the requesting variant, so a missing permission starts a
     * prompt rather than only returning false.
     */
    public boolean checkPermission(Permission permission) {
        return checkAndRequestPermission(permission);
    }

    /**
     * This and hasPermission only check and never prompt.
     */
    public boolean isGranted(Permission permission) {
        return onlyCheckPermission(permission);
    }

    public boolean hasPermission(Permission permission) {
        return onlyCheckPermission(permission);
    }

    public enum Screen {
        CONFIRMATION
    }

    /**
     * Each constant needs matching cases in getManifestPermission, fromManifestPermission and
     * getPermissionMessage when one is added.
     */
    public enum Permission {
        CONTACTS, SMS, CALENDAR, STORAGE, LOCATION, CAMERA, READ_STORAGE,
        COARSE_LOCATION,
        RECORD_AUDIO,
        READ_CONTACT
    }
}
