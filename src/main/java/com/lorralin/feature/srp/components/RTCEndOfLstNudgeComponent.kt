/*
 * Draws an end-of-list nudge card: a tinted column with a heading, a line whose text includes
 * busCount, and a full-width tonal button. Tapping the card or the button sends the same
 * SrpNavigateAction.ExplorePrivateBusClick to onAction, and when onAction is null both taps do
 * nothing.
 */
package com.lorralin.feature.srp.components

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

@Composable
fun RTCEndOfLstNudgeComponent(modifier: Modifier, busCount: Int = 0, onAction: ((Action) -> Unit)? = null) {

    // The 16dp padding is added to the caller's modifier, which spaces the card from its
    // neighbours.
    Box(modifier = modifier.padding(16.dp)) {
        // The whole card is clickable and sends the same action as the button below.
        RBaseCardStructure(data = "RtcEndOfListNudge", clickAction = { onAction?.invoke(SrpNavigateAction.ExplorePrivateBusClick) }) {
            Column(
                modifier = Modifier
                    .background(RColor.PRIMARYCONTAINER.color)
                    .padding(16.dp, 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                RText(
                    stringResource(R.string.have_more_bus), modifier = Modifier
                        .padding(top = 4.dp), style = MaterialTheme.localTypography.title2_b
                )
                RText(
                    stringResource(R.string.bus_options_txt, busCount),
                    style = MaterialTheme.localTypography.subhead_r,
                )
                RTonalButton(
                    modifier = Modifier.fillMaxWidth(),
                    colors = RButtonDefaults.tonalButtonDefaultColors(RColor.COMPONENT),
                    buttonText = stringResource(R.string.explore_private_bus),
                    onClick = { onAction?.invoke(SrpNavigateAction.ExplorePrivateBusClick) })
            }
        }
    }
}
