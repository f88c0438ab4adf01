/*
 * Watches the screen's action stream and turns three analytics actions into calls on
 * NotificationPermissionAnalyticsEvents, without changing state. Enable and disable actions send
 * their section as a label along with their mode. A save click splits the toggled items by section
 * and sends one event for each section that has items. The values in that event are the item names
 * joined with commas. Collection starts in the constructor and keeps running for as long as the
 * side effect's scope does.
 */
package com.lorralin.profile.notificationPermission.domain.sideeffects

import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProviderImpl
import com.alrovex.flywheel.attachments.SideEffect
import com.lorralin.core.entities.notificationPermission.SectionType
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionAnalyticsActions.UserClicksOnSaveNotification
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionAnalyticsActions.UserDisablesNotification
import com.lorralin.profile.notificationPermission.entities.actions.NotificationPermissionAnalyticsActions.UserEnablesNotification
import com.lorralin.profile.notificationPermission.entities.states.NotificationPermissionScreenState
import com.lorralin.profile.notificationPermission.events.NotificationPermissionAnalyticsEvents
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class NotificationPermissionAnalyticsSideEffect(
    stateReserve: StateReserve<NotificationPermissionScreenState>,
    dispatchers: DispatcherProviderImpl
) : SideEffect<NotificationPermissionScreenState>(stateReserve, dispatchers) {

    init {
        // UNDISPATCHED runs the coroutine at once in the constructor until its first suspension.
        // That means collect is already running when construction returns.
        scope.launch (start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect {
                val action = it.action
                if (action is UserEnablesNotification) {
                    // This when is an expression with no else, so it must cover every SectionType
                    // value. A new value would need a branch here and in the disable case as well.
                    val section = when (action.section) {
                        SectionType.BOOKING -> {
                            "Booking"
                        }

                        SectionType.OFFER_PROMOTION -> {
                            "Promo"
                        }
                    }
                    NotificationPermissionAnalyticsEvents.userEnablesNotification(section, action.mode)
                } else if (action is UserDisablesNotification) {
                    val section = when (action.section) {
                        SectionType.BOOKING -> {
                            "Booking"
                        }

                        SectionType.OFFER_PROMOTION -> {
                            "Promo"
                        }
                    }
                    NotificationPermissionAnalyticsEvents.userDisablesNotification(section, action.mode)
                } else if (action is UserClicksOnSaveNotification) {
                    // These are the event types passed to userClicksOnSave, one for each section.
                    val eventTypeBooking = "Booking_Notification_Save_Clicked"
                    val eventTypeOffer = "Promo_Notification_Save_Clicked"
                    // An item whose section is neither BOOKING nor OFFER_PROMOTION lands in
                    // neither list and is not reported.
                    val bookingItems = action.toggledItems.filter { it.section == SectionType.BOOKING }
                    val offerItems = action.toggledItems.filter { it.section == SectionType.OFFER_PROMOTION }
                    // Event values are comma-separated "item_enabled" / "item_disabled" entries
                    if(bookingItems.isNotEmpty()){
                        // Each item becomes name_enabled or name_disabled, and a comma follows
                        // every entry except the last. For example, items A (on) and B (off) give
                        // "A_enabled,B_disabled".
                        val eventValuesBooking = bookingItems.foldIndexed("") { index, acc, saveNotificationParam ->
                            var eventValues =
                                acc + saveNotificationParam.item + "_"+(if (saveNotificationParam.isEnabled) "enabled" else "disabled")
                            if (index != bookingItems.lastIndex) {
                                eventValues += ','
                            }
                            eventValues
                        }
                        NotificationPermissionAnalyticsEvents.userClicksOnSave(eventTypeBooking,eventValuesBooking)
                    }
                    // The offer event is separate from the booking event. One save click can send
                    // both, booking first, or neither when no items were toggled.
                    if(offerItems.isNotEmpty()){
                        val eventValuesOffers = offerItems.foldIndexed("") { index, acc, saveNotificationParam ->
                            var eventValues =
                                acc + saveNotificationParam.item + "_"+(if (saveNotificationParam.isEnabled) "enabled" else "disabled")
                            if (index != offerItems.lastIndex) {
                                eventValues += ','
                            }
                            eventValues
                        }
                        // Offer values use the same format as booking values, so both events can
                        // be parsed in the same way.
                        NotificationPermissionAnalyticsEvents.userClicksOnSave(eventTypeOffer,eventValuesOffers)
                    }
                }
            }
        }
    }
}
