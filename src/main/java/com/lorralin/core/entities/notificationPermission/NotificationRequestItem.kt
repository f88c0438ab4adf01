/*
 * Carries one section's channel choices to send; it has the same type and reachability keys as the
 * received item but no enabled flag.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

data class NotificationRequestItem(
    @SerializedName("type")
    val sectionType: SectionType,

    @SerializedName("reachability")
    val reachability: PermissionItem
)
