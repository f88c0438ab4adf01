/*
 * Builds analytics payloads for the notification settings screen and sends each one under the
 * single account event name. Every public method fills a fresh map through putAccountEventValues,
 * which adds the click label, the value and the fixed business, country and user-type fields. It
 * then hands the map to pushAccountEvent, which logs it before pushing it to the analytics engine.
 */
package com.lorralin.profile.notificationPermission.events

import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L

object NotificationPermissionAnalyticsEvents {

    /**
     * ps -> key for event string
     * pv -> value for event string
     */
    private fun HashMap<String, String>.putAccountEventValues(ps: String, pv: String) {
        // Country and user type are read each time an event is built, so every event carries the
        // app's current values.
        val lowMap = hashMapOf<String, String>()
        lowMap[NotificationPermissionEventHelper.LOB] = NotificationPermissionEventHelper.MY_ACCOUNT_BUS
        lowMap[NotificationPermissionEventHelper.SELECTED_COUNTRY] = AppUtils.getAppCountry()
        lowMap[NotificationPermissionEventHelper.USERTYPE] = AuthUtil.getUserType()
        this[NotificationPermissionEventHelper.MY_ACCOUNT_CLICKS] = ps
        this[NotificationPermissionEventHelper.MY_ACCOUNT_VALUES] = pv
        putAll(lowMap)
    }

    private fun pushAccountEvent(map: HashMap<String, String>) {
        L.d("NotificationEvent", "pushNotificationPermissionEvent: ${NotificationPermissionEventHelper.MY_ACCOUNT_EVENT} -> $map")
        AnalyticsEngine.getInstance().pushEvent(NotificationPermissionEventHelper.MY_ACCOUNT_EVENT, map)
    }

    fun userClicksOnSave(section: String, changedItems: String) {
        val map = HashMap<String, String>()
        map.apply {
            putAccountEventValues(section, changedItems)
        }
        pushAccountEvent(map)
    }

    fun userDisablesNotification(section: String, mode: String) {
        val map = hashMapOf(
            "section" to section,
            "mode" to mode
        )
        map.apply {
            // The click label joins the section and the disabled suffix with an underscore, e.g.
            // section "Promo" gives "Promo_Notification Disabled"; the raw section and mode keys
            // stay in the map beside it.
            putAccountEventValues("${section}_${NotificationPermissionEventHelper.NOTIFICATION_DISABLED}", mode)
        }
        pushAccountEvent(map)
    }

    fun userEnablesNotification(section: String, mode: String) {
        val map = hashMapOf(
            "section" to section,
            "mode" to mode
        )
        map.apply {
            putAccountEventValues("${section}_${NotificationPermissionEventHelper.NOTIFICATION_ENABLED}", mode)
        }
        pushAccountEvent(map)
    }
}
