/*
 * Stores and reads one flag in the common shared preferences recording that the how-it-works item
 * was clicked.
 */
package com.lorralin.streaks.utils

import androidx.compose.runtime.internal.StabilityInferred
import com.lorralin.core.utils.AppUtils

@StabilityInferred(parameters = 0)
object StreakSharedPrefManager {
    private const val IS_HOW_IT_WORK_CLICKED = "IS_HOW_IT_WORK_CLICKED"
    fun setHowItWorkedClicked() {
        AppUtils.getCommonSharedPrefs()?.edit()?.putBoolean(IS_HOW_IT_WORK_CLICKED, true)?.apply()
    }

    fun isHowItWorkClicked(): Boolean {
        // An unset key and null prefs both read as false; writes are skipped when prefs are null.
        return AppUtils.getCommonSharedPrefs()?.getBoolean(IS_HOW_IT_WORK_CLICKED, false) ?: false
    }
}
