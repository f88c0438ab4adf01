/*
 * One preference section: its SectionType, whether the whole section is enabled, and a Boolean for
 * each reachability key.
 */
package com.lorralin.profile.notificationPermission.entities.states

import com.lorralin.core.entities.notificationPermission.SectionType

data class NotificationPreferenceSection(
    val isSectionEnabled: Boolean,
    val type: SectionType,
    val reachability: Map<String, Boolean>
)
