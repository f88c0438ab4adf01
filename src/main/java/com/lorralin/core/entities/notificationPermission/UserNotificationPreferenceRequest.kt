/*
 * Request body that sends the list of section choices under the "data" key.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

data class UserNotificationPreferenceRequest(

    @SerializedName("data")
    val data: List<NotificationRequestItem>
)
