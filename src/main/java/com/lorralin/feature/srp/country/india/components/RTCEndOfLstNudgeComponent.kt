/*
 * Renders an end-of-list card that invites the user to explore private buses. It shows a title, a
 * message built from busCount and a full-width tonal button. Tapping the card or the button sends
 * the same SrpNavigateAction.ExplorePrivateBusAction through onAction, so the host handles both
 * gestures the same way. With no callback, the component only displays content and reacts to
 * nothing.
 */
package com.lorralin.feature.srp.country.india.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpNavigateAction

/**
 * busCount is used only as a format argument for the message text, with no range check, so zero or
 * negative values are shown as given.
 */
@Composable
fun RTCEndOfLstNudgeComponent(
    modifier: Modifier = Modifier,
    busCount: Int,
    onAction: ((Action) -> Unit)? = null
) {
    Box(
        modifier = modifier
            .padding(16.dp)
    ) {
        // The card's onClick sends the same action as the button below, so a tap anywhere on the
        // card also triggers private-bus navigation.
        RBaseCardStructure(id = "RtcEndOfListNudge", onClick = {
            onAction?.invoke(SrpNavigateAction.ExplorePrivateBusAction)
        }) {
            // The background is applied before the inner padding, so the primary-container colour
            // fills the padded area, and 12dp separates the title, message and button.
            Column(
                modifier = Modifier
                    .background(RColor.PRIMARYCONTAINER.color)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                RText(
                    text = stringResource(R.string.have_more_bus),
                    style = MaterialTheme.localTypography.title2_b,
                    modifier = Modifier
                        .padding(top = 4.dp)
                )

                RText(
                    text = stringResource(R.string.bus_options_txt, busCount),
                    style = MaterialTheme.localTypography.subhead_r
                )
                RTonalButton(
                    modifier = Modifier.fillMaxWidth(),
                    buttonText = stringResource(R.string.explore_private_bus),
                    colors = RButtonDefaults.tonalButtonDefaultColors(
                        backgroundColor = RColor.COMPONENT
                    )
                ) {
                    onAction?.invoke(SrpNavigateAction.ExplorePrivateBusAction)
                }
            }
        }

    }

}
