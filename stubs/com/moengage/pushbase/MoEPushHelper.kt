// Stand-in for the MoEngage SDK, which no registry here serves: its push notifications. No push comes from MoEngage here.
package com.moengage.pushbase

import android.content.Context
import android.content.Intent

class MoEPushHelper private constructor() {
    fun isFromMoEngagePlatform(pushPayload: Map<String, String>): Boolean = false

    fun logNotificationClick(context: Context, intent: Intent) {
    }

    fun logNotificationReceived(context: Context, payload: Map<String, String>) {
    }

    fun pushPermissionResponse(context: Context, isGranted: Boolean) {
    }

    companion object {
        private val instance = MoEPushHelper()

        @JvmStatic
        fun getInstance(): MoEPushHelper = instance
    }
}
