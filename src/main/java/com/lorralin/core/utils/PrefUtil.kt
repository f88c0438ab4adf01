/*
 * Reads an Int stored under SHOWED_UP plus the given key in the preferences file named
 * com.skydoves.balloon. A null context or a missing entry yields 0.
 */
package com.lorralin.core.utils

import android.content.Context

object PrefUtil {

    fun getCoachMarkNudgeCount(context: Context?, key: String): Int {
        return context?.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
            ?.getInt("SHOWED_UP$key", 0) ?: 0
    }
}
