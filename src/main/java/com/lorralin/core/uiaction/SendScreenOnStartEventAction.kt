/*
 * Analytics action that keeps the raw name and derives the screen name again on every read.
 */
package com.lorralin.core.uiaction

import com.lorralin.core.utils.flywheelUtils.AnalyticsAction

data class SendScreenOnStartEventAction(val name: String?) : AnalyticsAction {
    val screenName: String?
        get() {
            var screen = name
            // A null name stays null. "Activity" is checked first, so "MainActivity" becomes
            // "MainScreen", and a name holding both words only loses "Activity".
            screen = if (screen != null) {
                if (screen.contains("Activity")) {
                    screen.replace("Activity", "Screen")
                } else if (screen.contains("Fragment")) {
                    screen.replace("Fragment", "Screen")
                } else {
                    screen
                }
            } else {
                screen
            }
            return screen
        }
}
