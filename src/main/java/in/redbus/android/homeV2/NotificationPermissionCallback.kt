package `in`.redbus.android.homeV2

import androidx.activity.result.ActivityResultCallback

/**
 * Result callback for the notification permission request.
 *
 * Updates the MoEngage notification permission state based on
 * whether the user granted or denied the permission.
 */
internal class NotificationPermissionCallback(
    private val activity: HomeV2Activity
) : ActivityResultCallback<Boolean> {
    /**
     * Both grant and denial are forwarded, so the stored state always follows the latest result.
     */
    public override fun onActivityResult(isGranted: Boolean) { this.activity.viewModel.setMoEngageNotificationPermission(isGranted) }
}
