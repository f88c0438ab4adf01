/*
 * Shows an optional feedback card with a title, a subtitle and two buttons, and draws nothing when
 * there is no data. Each button click is reported to the caller through the actions callback as
 * its own action object. The component keeps no state, so what a click leads to is decided
 * entirely by the caller.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun FeedbackComponent(
    data: BpDpCardDataProperties.FeedbackSectionData? = null,
    actions: (BpDpActions) -> Unit,
) {
    // With null data the whole block is skipped, so the composable takes no space at all, not even
    // padding or background.
    data?.let { feedback ->
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(
                        color = RColor.ALERTSURFACE.color,
                        shape =
                            RoundedCornerShape(
                                topStart = 0.dp,
                                topEnd = 0.dp,
                                bottomEnd = 16.dp,
                                bottomStart = 16.dp,
                            ),
                    ).padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title uses the bold subhead style and the subtitle below it the regular subhead
            // style, stacked from the top-left of the card.
            RText(
                text = feedback.title,
                style = MaterialTheme.localTypography.subhead_b,
            )
            RText(
                text = feedback.subTitle,
                style = MaterialTheme.localTypography.subhead_r,
            )
            // The 12dp top padding separates the buttons from the text.
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Both buttons have weight 1, so each gets half the row width. Because the padding
                // comes after the weight, the 8dp end padding here and the 8dp start padding on
                // the other button leave a 16dp gap between them.
                RTonalButton(
                    modifier = Modifier.weight(1F).padding(end = 8.dp),
                    buttonText = feedback.primaryBtnText,
                    colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                ) {
                    // The button only emits the primary action. Whatever happens next is up to the
                    // caller.
                    actions(BpDpActions.FeedbackPrimaryActionClicked)
                }
                RTonalButton(
                    modifier = Modifier.weight(1F).padding(start = 8.dp),
                    buttonText = feedback.secondaryBtnText,
                    colors = RButtonDefaults.whiteTonalButtonDefaultColors(),
                ) {
                    // This mirrors the primary button but emits the secondary action.
                    actions(BpDpActions.FeedbackSecondaryActionClicked)
                }
            }
        }
    }
}
