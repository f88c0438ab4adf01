/*
 * Defines the closed set of profile navigation requests. Because the interface is sealed, a when
 * over them can cover every case without an else branch.
 */
package com.lorralin.profile.myAccount.entities.actions

import android.app.Activity

import com.alrovex.flywheel.NavigateAction
import com.lorralin.profile.help.HelpSectionData

sealed interface ProfileNavigationActions : NavigateAction {
    /**
     * Omitting fullScreen yields a full-screen login request by default.
     */
    data class NavigateToLoginActivity(val fullScreen: Boolean = true): ProfileNavigationActions
    object OpenWalletScreen: ProfileNavigationActions
    object OpenReferAndEarnScreen: ProfileNavigationActions
    data class HelpNavigation(val info: HelpSectionData): ProfileNavigationActions
    data class OpenScreenBasedOnId(val id: Int) : ProfileNavigationActions
    data class NavigateToPlayStore(val activity: Activity) : ProfileNavigationActions
}
