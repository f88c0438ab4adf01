/*
 * Builds the referral screen's top app bar and turns its clicks into actions for the caller's
 * dispatch function. The bar shows a title from a string resource and an FAQ text button that
 * dispatches FAQClick. A back-icon press on the navigation item is mapped to TopBarBackClick.
 */
package com.lorralin.profile.referAndEarn.ui.components

import androidx.compose.runtime.Composable
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.topappbar.RTopAppBarDataProperties
import com.belvalix.rubi.common.gems.topappbar.RTopAppBar
import com.belvalix.rubi.common.gems.topappbar.actions.RTopAppBarActions
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.topappbar.RTopAppBarDesignProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R
import com.lorralin.profile.referAndEarn.entities.action.ReferAndEarnNavigateAction

/**
 * Holds no state of its own; clicks are only forwarded through dispatch, which leaves navigation
 * to the caller.
 */
@Composable
fun ReferAndEarnHeader(dispatch: (Action) -> Unit) {
    RTopAppBar(
        dataProperties = RTopAppBarDataProperties(
            title = AppUtils.getStringResource(R.string.referrals_text)
        ),
        designProperties = RTopAppBarDesignProperties(),
        actions = {
            RTextButton(
                buttonText = AppUtils.getStringResource(R.string.faq),
                color = RColor.LINK,
                enabled = true,
                onClick = {
                    dispatch(ReferAndEarnNavigateAction.FAQClick)
                },

                )
        }) {
            // Only the navigation-item event is acted on; any other app bar event falls into the
            // empty else branch and is ignored.
            when (it) {
                is RTopAppBarActions.NavigationItemClicked -> {
                    dispatch(ReferAndEarnNavigateAction.TopBarBackClick)
                }

                else -> {}
            }
        }
    }
