/*
 * Lets the app get the gamification screen Intent for an activity through an implementation that
 * is loaded at runtime.
 */
package `in`.redbus.android.gamification

import android.app.Activity
import android.content.Intent

interface CoreGamificationCommunicator {
    fun getGamificationScreenIntent(activity: Activity): Intent
}
