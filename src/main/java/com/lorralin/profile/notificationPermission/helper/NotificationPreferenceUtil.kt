/*
 * Channel identifiers for notification preferences: WhatsApp, email, SMS and push.
 */
package com.lorralin.profile.notificationPermission.helper

const val WHATSAPP = "whatsapp"
const val EMAIL = "email"
const val SMS = "sms"
const val PUSH_NOTIFICATION = "push_notification"
