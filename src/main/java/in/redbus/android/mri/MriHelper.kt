package `in`.redbus.android.mri

import `in`.redbus.android.util.SharedPreferenceManager

/**
 * Keeps the time the app last went to the background; Utility.decideMRIGeneration reads it to
 * tell whether the MRI session has lapsed.
 */
object MriHelper {

    fun setAppBackgroundTime() {
        SharedPreferenceManager.setAppBackgroudTime(System.currentTimeMillis())
    }
}
