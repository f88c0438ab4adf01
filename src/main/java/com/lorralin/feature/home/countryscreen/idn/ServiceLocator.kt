package com.lorralin.feature.home.countryscreen.idn

import android.content.Context
import com.lorralin.core.utils.AppUtils

/**
 * Hands this screen the helpers it navigates with; one process-wide instance.
 */
class ServiceLocator private constructor() {

    private val navigationHelper = NavigationHelper()

    fun getNavigationHelper(): NavigationHelper = navigationHelper

    class NavigationHelper {
        /**
         * The return-trip sheet's card tap: the onward TIN is the sheet's offer code, so it is copied
         * (with a toast), as this version's card tap does (BusScreenIDNDisplayComponents2_3_3).
         * GUESS: source names where the tap came from; the home sheet passes "" and nothing reads it.
         */
        fun BRTGetSheet(context: Context, onwardTin: String, source: String) {
            AppUtils.copyToClipboard(context, onwardTin, true)
        }
    }

    companion object {
        private val locator by lazy { ServiceLocator() }

        @JvmStatic
        fun getInstance(): ServiceLocator = locator
    }
}
