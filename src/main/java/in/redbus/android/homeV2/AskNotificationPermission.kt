package `in`.redbus.android.homeV2

import androidx.activity.result.contract.ActivityResultContracts

/**
 * Requests notification permission if not already granted.
 *
 * Checks the current permission state from the ViewModel and launches
 * a permission request when necessary.
 */
internal suspend fun askNotificationPermission(activity: HomeV2Activity) {
    // Asks only when not yet granted. The result goes to NotificationPermissionCallback, not back
    // to this caller.
    if (!activity.viewModel.isNotificationsPermissionGranted()) {
        activity.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            NotificationPermissionCallback(activity)
        ).launch("android.permission.POST_NOTIFICATIONS")
    }
}
