/*
 * Defines the closed set of actions for the notification permission screen, each variant simply
 * holding the values it carries. Because the interface is sealed, all subtypes are declared here,
 * so a when over it can cover every case without an else branch.
 */
package com.lorralin.profile.notificationPermission.entities.actions

import com.alrovex.flywheel.Action
import com.lorralin.core.entities.notificationPermission.NotificationPreferenceItem
import com.lorralin.profile.notificationPermission.entities.states.NotificationPreferenceSection
import com.lorralin.profile.notificationPermission.entities.states.NudgeUiState
import com.lorralin.profile.notificationPermission.entities.states.ToggledItem

internal sealed interface NotificationPermissionScreenAction: Action
{
    data class ShowToast(val message: String) : NotificationPermissionScreenAction
    // The state is nullable, so this action may be sent with no nudge state at all.
    data class ShowSnackbar(val nudgeUiState: NudgeUiState?): NotificationPermissionScreenAction
    // Null and an empty list are distinct payloads here.
    data class MapApiResponse(val response: List<NotificationPreferenceItem>?):  NotificationPermissionScreenAction
    // ArrayList payloads stay mutable, and data class equality compares their contents element by
    // element.
    data class UpdateApiResponseInState(val notificationPreferences: ArrayList<NotificationPreferenceSection>): NotificationPermissionScreenAction
    data class CreateRequestForNewPreferences(val preferenceList: List<NotificationPreferenceSection>): NotificationPermissionScreenAction
    data class UpdateSectionListInState(val newList: ArrayList<NotificationPreferenceSection>): NotificationPermissionScreenAction
    data class UpdateToggleItemList(val item: ToggledItem): NotificationPermissionScreenAction
    data class UpdateToggleItemListAtState(val list: ArrayList<ToggledItem>): NotificationPermissionScreenAction
    data class EnableSaveButton(val enable: Boolean): NotificationPermissionScreenAction
    data class UpdateSaveButtonLoadingAtState(val isLoading: Boolean): NotificationPermissionScreenAction
    // A single shared instance with no fields, so every use is the same object.
    object LoadResponseFromCache: NotificationPermissionScreenAction
    data class UpdateCacheResponse(val newData: ArrayList<NotificationPreferenceSection>?): NotificationPermissionScreenAction
    data class UpdateCachedResponseStatusAtState(val isAvailable: Boolean): NotificationPermissionScreenAction
    // Nothing here checks that sectionIndex is in range or that key is non-empty.
    data class UpdateTogglePreferenceAction(
        val sectionIndex: Int,
        val key: String,
        val value: Boolean
    ) : NotificationPermissionScreenAction

}
