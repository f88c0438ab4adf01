/*
 * Shows a white subhead text telling the user the amount of the applied trip reward. It reads the
 * StreaksVault state for the chosen operator and fills the amount into a string resource.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.seatlayout.R
import com.lorralin.streaks.base.StreaksVault
import com.lorralin.streaks.entities.states.StreakItemState

internal class AppliedTripRewardTooltip(
    private val vault: StreaksVault,
    private val isSelectedOperator: Boolean
    ) {
    @Composable
         fun invoke() {
        // The safe cast yields null unless the item state is CompletedRedeemable, and the amount
        // is read only through it.
        val appliedOffers = vault.state().getSelectedOperatorItemState(isSelectedOperator) as? StreakItemState.CompletedRedeemable
        // The currency symbol goes before the amount with no space between them, so a symbol of
        // "$" and an amount of 50 give "$50".
        val appliedRewardText = "${CurrencyUtils.getCurrencySymbol()}${appliedOffers?.amount}"
        RText(
            text = stringResource(
                R.string.applied_trip_reward_tooltip,
                appliedRewardText
            ),
            color = RColor.ALWAYSWHITE.color,
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}
