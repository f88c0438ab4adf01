/*
 * Navigation actions for the notification permission flow; its only member closes the consent
 * screen.
 */
package com.lorralin.profile.notificationPermission.entities.actions

import com.alrovex.flywheel.NavigateAction

sealed interface NotificationPermissionNavigationActions : NavigateAction {

    object CloseNotificationConsentScreen : NotificationPermissionNavigationActions


}
