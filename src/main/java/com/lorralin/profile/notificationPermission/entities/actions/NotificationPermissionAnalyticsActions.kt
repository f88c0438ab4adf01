/*
 * Analytics actions for the notification permission screen: enabling and disabling a section, each
 * with a mode string, and saving, which carries the toggled items.
 */
package com.lorralin.profile.notificationPermission.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.notificationPermission.SectionType
import com.lorralin.profile.notificationPermission.entities.states.ToggledItem

sealed interface NotificationPermissionAnalyticsActions : Action {

    data class UserDisablesNotification(val section: SectionType, val mode: String) :
        NotificationPermissionAnalyticsActions

    data class UserEnablesNotification(val section: SectionType, val mode: String) :
        NotificationPermissionAnalyticsActions

    /**
     * One event reports all toggled items together, not one event per item.
     */
    data class UserClicksOnSaveNotification(val toggledItems: List<ToggledItem>) :
        NotificationPermissionAnalyticsActions
}
