/*
 * Callback that an activity implements to receive per-permission outcomes.
 */
package com.lorralin.core.utils.location;

public interface MPermissionListener {
    void onGranted(MPermission.Permission permission);

    void onDenied(MPermission.Permission permission);
}
