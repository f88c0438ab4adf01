/*
 * Response with a status flag and an optional list of section preferences under "data", which
 * defaults to null.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

data class UserNotificationPreferenceResponse(
    @SerializedName("status")
    val status: Boolean,

    @SerializedName("data")
    val data: List<NotificationPreferenceItem>? = null
)
