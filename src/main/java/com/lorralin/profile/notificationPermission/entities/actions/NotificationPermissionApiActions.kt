/*
 * Actions that fetch or submit the user's notification preferences; being sealed, a when over them
 * can cover every case.
 */
package com.lorralin.profile.notificationPermission.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest

sealed interface NotificationPermissionApiActions : Action {

    /**
     * A singleton, as the fetch takes no input.
     */
    object GetUserNotificationPermissionPreference : NotificationPermissionApiActions

    data class SubmitUserNotificationPermissionPreference(
        val requestBody: UserNotificationPreferenceRequest,
    ) : NotificationPermissionApiActions

}
