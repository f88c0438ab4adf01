/*
 * Holds on/off flags for the SMS, email, WhatsApp and push channels, each read from or written
 * under the JSON key named above it.
 */
package com.lorralin.core.entities.notificationPermission

import com.google.gson.annotations.SerializedName

data class PermissionItem(
    @SerializedName("sms")
    val sms: Boolean,
    @SerializedName("email")
    val email: Boolean,
    @SerializedName("whatsapp")
    val whatsapp: Boolean,
    @SerializedName("push_notification")
    val pushNotification: Boolean
)
