/*
 * Reads and writes two string values in shared preferences: an unset toggle count reads as "0" and
 * an unset female flag as null, while both read as null when the preferences object is null.
 */
package com.lorralin.core.utils

object WomenFunnelUtils {


     fun getWomenToggleCount(): String? {
         return AppUtils.commonSharedPrefs?.getString("womenToggleCount", "0")
     }
    fun isFemaleBooking(): String? {
        return AppUtils.commonSharedPrefs?.getString("isFemale", null)
    }
     fun setFemaleBooking(isFemale:String?) {
        AppUtils.commonSharedPrefs?.edit()?.putString("isFemale", isFemale)?.apply()
    }
    fun setWomenToggleCount(toggleCount:String?) {
        AppUtils.commonSharedPrefs?.edit()?.putString("womenToggleCount", toggleCount)?.apply()
    }


}
