/*
 * Turns actions from the notification-permission screen into follow-up actions, and reads and
 * writes a cached consent response through the core communicator. A coroutine started in init
 * collects every emitted action and routes it through a single when expression. Several branches
 * form chains: toggling an item dispatches the updated list, and handling that list enables or
 * disables the save button; loading from cache dispatches a status flag and then MapApiResponse,
 * which builds sections for state. Preferences are converted in both directions between keyed
 * reachability maps and PermissionItem objects, using the keys "sms", "whatsapp", "email" and
 * "push_notification".
 */
package com.lorralin.profile.notificationPermission.domain.sideeffects

import android.content.Context
import android.widget.Toast
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.notificationPermission.NotificationPreferenceItem
import com.lorralin.core.entities.notificationPermission.NotificationRequestItem
import com.lorralin.core.entities.notificationPermission.PermissionItem
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceRequest
import com.lorralin.core.entities.notificationPermission.UserNotificationPreferenceResponse
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionApiActions
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionScreenAction
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState
import com.lorralin.profile.notificationPermission.entities.states.NotificationPreferenceSection
import com.lorralin.profile.notificationPermission.entities.states.ToggledItem
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

/**
 * The context is used only to show toasts.
 */
class NotificationPermissionScreenSideEffect constructor(
    private val context: Context,
    stateReserve: StateReserve<NotificationPermissionScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<NotificationPermissionScreenState>(stateReserve, dispatchers) {
    init {


        // UNDISPATCHED runs the body on the calling thread until its first suspension, so
        // collection is already registered when init finishes.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                handleActions(it.action)
            }
        }
    }

    private fun handleActions(action: Action) {
        when (action) {
            is NotificationPermissionScreenAction.UpdateTogglePreferenceAction -> {

                // A snapshot of the state at the moment this action is handled; later dispatches
                // do not change this local value.
                val state = state()

                val newNotificationPreferenceSectionList: ArrayList<NotificationPreferenceSection> =
                    ArrayList()
                // Rebuilds the section list in order and replaces only the section at
                // sectionIndex, reusing the others as they are. For sections [A, B] with
                // sectionIndex 1, key "email" and value true, the result is [A, copy of B with
                // email set to true]. An index outside the list leaves every section unchanged,
                // but the list is still dispatched.
                state.notificationPreferences.forEachIndexed { index, it ->
                    if (action.sectionIndex == index) {
                        // Copying into a new LinkedHashMap keeps the existing key order and leaves
                        // the old section's map untouched; a key not already present is appended
                        // at the end.
                        val map: LinkedHashMap<String, Boolean> = LinkedHashMap()
                        it.reachability.forEach {
                            map[it.key] = it.value
                        }
                        map[action.key] = action.value
                        newNotificationPreferenceSectionList.add(it.copy(reachability = map))
                    } else {
                        newNotificationPreferenceSectionList.add(it)
                    }
                }

                dispatch(
                    NotificationPermissionScreenAction.UpdateSectionListInState(
                        newNotificationPreferenceSectionList
                    )
                )
            }

            is NotificationPermissionScreenAction.UpdateToggleItemList -> {
                val state = state()

                val newToggledItems: ArrayList<ToggledItem> = arrayListOf()
                // Matching is by id, so this acts as a toggle: an item already present is removed
                // and an absent one is added. Handling the same item twice restores the earlier
                // list.
                val shouldRemove = state.toggledItems.any { it.id == action.item.id }

                // These calls change the list held by the current state directly, before any
                // dispatch.
                if (shouldRemove) {
                    state.toggledItems.removeIf { it.id == action.item.id }
                } else {
                    state.toggledItems.add(action.item)
                }

                // The dispatched list is a separate copy of the updated toggled items.
                newToggledItems.addAll(state.toggledItems)

                newToggledItems.toString()
                dispatch(
                    NotificationPermissionScreenAction.UpdateToggleItemListAtState(
                        newToggledItems
                    )
                )
            }

            is NotificationPermissionScreenAction.UpdateToggleItemListAtState -> {
                // The save button is enabled only while at least one toggled item exists.
                if (action.list.isEmpty()) dispatch(
                    NotificationPermissionScreenAction.EnableSaveButton(
                        false
                    )
                )
                else dispatch(NotificationPermissionScreenAction.EnableSaveButton(true))

            }

            is NotificationPermissionScreenAction.CreateRequestForNewPreferences -> {

                val requestItems: ArrayList<NotificationRequestItem> = arrayListOf()

                // Any key missing from a section's map is treated as false.
                action.preferenceList.forEachIndexed { _, item ->
                    val smsReachability: Boolean =
                        item.reachability["sms"] ?: false
                    val whatsAppReachability: Boolean =
                        item.reachability["whatsapp"] ?: false
                    val emailReachability: Boolean =
                        item.reachability["email"] ?: false
                    val pushNotificationReachability: Boolean =
                        item.reachability["push_notification"] ?: false

                    // PermissionItem takes its values in the order sms, email, whatsapp, push
                    // notification, which differs from the map's key order.
                    val permissionItem: PermissionItem = PermissionItem(
                        smsReachability,
                        emailReachability,
                        whatsAppReachability,
                        pushNotificationReachability
                    )
                    // Each section produces one request item, in the same order as preferenceList.
                    val requestItem: NotificationRequestItem =
                        NotificationRequestItem(item.type, permissionItem)
                    requestItems.add(requestItem)

                }

                val request: UserNotificationPreferenceRequest =
                    UserNotificationPreferenceRequest(requestItems)

                dispatch(
                    NotificationPermissionApiActions.SubmitUserNotificationPermissionPreference(
                        request
                    )
                )

            }

            is NotificationPermissionScreenAction.ShowToast -> {
                // The toast is shown on the main dispatcher because it is a UI call.
                scope.launch(dispatchers.main) {
                    Toast.makeText(context, action.message, Toast.LENGTH_SHORT).show()
                }
            }

            is NotificationPermissionScreenAction.LoadResponseFromCache -> {
                // If the communicator instance is null, the response is null too, and the case is
                // handled as having no cached data.
                val response = AppCommunicatorHelper.coreCommunicatorInstance?.getNotificationConsentResponse()

                val isResponseNull = response == null

                // The flag is true when nothing is cached. It is dispatched before any mapping,
                // whether or not a response exists.
                dispatch(NotificationPermissionScreenAction.UpdateCachedResponseStatusAtState(isResponseNull))

                if (response != null) {
                    val userNotificationPreferenceResponse = response.data

                    dispatch(NotificationPermissionScreenAction.MapApiResponse(userNotificationPreferenceResponse))
                }

            }

            is NotificationPermissionScreenAction.MapApiResponse -> {
                val response = action.response

                val newDataList: ArrayList<NotificationPreferenceSection> = arrayListOf()

                // A null response gives an empty list, which is still dispatched and replaces the
                // sections in state.
                response?.forEach { item ->
                    val reachabilityMap: LinkedHashMap<String, Boolean> = linkedMapOf()
                    // Keys are inserted in a fixed order: sms, whatsapp, email, push_notification.
                    // The toggle and request branches read these same keys back.
                    reachabilityMap.put("sms", item.reachability.sms)
                    reachabilityMap.put("whatsapp", item.reachability.whatsapp)
                    reachabilityMap.put("email", item.reachability.email)
                    reachabilityMap.put(
                        "push_notification",
                        item.reachability.pushNotification
                    )

                    val finalPreferenceSection =
                        NotificationPreferenceSection(
                            item.isSectionEnabled,
                            item.sectionType,
                            reachabilityMap
                        )
                    newDataList.add(finalPreferenceSection)
                }
                dispatch(NotificationPermissionScreenAction.UpdateApiResponseInState(newDataList))
            }

            is NotificationPermissionScreenAction.UpdateCacheResponse -> {

                val newData = action.newData

                val newConsentResponseItemList: ArrayList<NotificationPreferenceItem> = arrayListOf()
                // A null newData gives an empty item list.
                newData?.forEach { item ->

                    val smsReachability: Boolean = item.reachability["sms"] ?: false
                    val whatsapp: Boolean = item.reachability["whatsapp"] ?: false
                    val email: Boolean = item.reachability["email"] ?: false
                    val push: Boolean = item.reachability["push_notification"] ?: false

                    val reachabilityResponse: PermissionItem =
                        PermissionItem(smsReachability, email, whatsapp, push)
                    val newConsentResponseItem: NotificationPreferenceItem =
                        NotificationPreferenceItem(
                            item.isSectionEnabled,
                            item.type,
                            reachabilityResponse
                        )
                    newConsentResponseItemList.add(newConsentResponseItem)
                }
                // The first argument is true only when newData was not null.
                val userNotificationPreferenceResponse =
                    UserNotificationPreferenceResponse(
                        newData != null,
                        newConsentResponseItemList
                    )

                // When the communicator instance is null, nothing is cached and no error is
                // raised.
                AppCommunicatorHelper.coreCommunicatorInstance?.cacheNotificationConsentResponse(
                    userNotificationPreferenceResponse
                )
            }
        }
    }

}
