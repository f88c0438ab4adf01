/*
 * Data class state for the notification preference screen, implementing State; the defaults give a
 * loading screen with no sections or toggled items, save disabled and no nudge.
 */
package com.lorralin.profile.notificationPermission.entities.states

import com.alrovex.flywheel.State

data class NotificationPermissionScreenState(
    val loading: Boolean = true,
    val apiStatus: Boolean = false,
    val notificationPreferences: ArrayList<NotificationPreferenceSection> = arrayListOf(),
    val toggledItems: ArrayList<ToggledItem> = arrayListOf(),
    val enableSaveButton: Boolean = false,
    val isSaveButtonLoading: Boolean = false,
    val nudgeUiState : NudgeUiState? = null,
    val isCachedResponseAvailable: Boolean = false,
    val closeActivity: Boolean = false
) : State
