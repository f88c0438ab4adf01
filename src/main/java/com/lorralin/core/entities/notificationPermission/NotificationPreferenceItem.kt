/*
 * Describes one notification section as received: whether the section is on, which section it is,
 * and its per-channel reachability flags.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

data class NotificationPreferenceItem(
    @SerializedName("isSectionEnabled")
    val isSectionEnabled: Boolean,

    @SerializedName("type")
    val sectionType: SectionType,

    @SerializedName("reachability")
    val reachability: PermissionItem
)
