/*
 * Sealed set of navigation actions for the refer-and-earn screen: back, FAQ, login and sharing.
 */
package com.lorralin.profile.referAndEarn.entities.action

import com.alrovex.flywheel.NavigateAction

internal sealed interface ReferAndEarnNavigateAction : NavigateAction {
    object TopBarBackClick : ReferAndEarnNavigateAction
    object FAQClick : ReferAndEarnNavigateAction

    data class OpenLoginIntent(val isWalletActivation: Boolean) : ReferAndEarnNavigateAction

    /**
     * Every share field, including friendCampAmount, is a String.
     */
    data class ShareCode(
        val refData: String,
        val shareUrl: String,
        val code: String,
        val friendCampAmount: String
    ) : ReferAndEarnNavigateAction
}
