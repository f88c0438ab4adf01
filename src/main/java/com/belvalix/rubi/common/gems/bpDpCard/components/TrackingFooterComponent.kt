/*
 * Renders a tracking card's footer as up to two text buttons side by side, each shown only when
 * its button data is non-null. Taps are not handled here: each button sends a fixed BpDpActions
 * value through the caller's actions callback, PrimaryActionClicked for the primary button and
 * SecondaryActionClicked for the secondary one. A thin divider separates the buttons only when
 * both exist, and the preview draws that two-button layout.
 */
package com.belvalix.rubi.common.gems.bpDpCard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bpDpCard.BpDpActions
import com.belvalix.rubi.common.gems.bpDpCard.BpDpCardDataProperties
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun TrackingFooterComponent(
    primaryBtnData: BpDpCardDataProperties.BtnData?,
    secondaryBtnData: BpDpCardDataProperties.BtnData?,
    actions: (BpDpActions) -> Unit
) {
    // Both buttons take weight 1f, so with two buttons each gets half of the width left after the
    // 1 dp divider, and a lone button spans the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Skipped entirely when null; the label and leading icon come straight from the data, and
        // maxLines = 1 keeps the label to a single line.
        primaryBtnData?.let {
            RTextButton(
                buttonText = it.btnText,
                onClick = {
                    actions.invoke(BpDpActions.PrimaryActionClicked)
                },
                style = MaterialTheme.localTypography.subhead_b,
                leadingIcon = it.btnIcon,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
        }
        // Requiring both buttons keeps a stray divider from appearing at the row's edge when only
        // one button is shown.
        if (primaryBtnData != null && secondaryBtnData != null){
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(20.dp)
                    .fillMaxHeight()
                    .background(color = RColor.DIVIDER.color)
            )
        }
        // Mirrors the primary button but sends SecondaryActionClicked, so the caller tells the two
        // buttons apart only by the action value.
        secondaryBtnData?.let {

            RTextButton(
                buttonText = it.btnText,
                onClick = {
                    actions.invoke(BpDpActions.SecondaryActionClicked)
                },
                style = MaterialTheme.localTypography.subhead_b,
                leadingIcon = it.btnIcon,
                maxLines = 1,
                modifier = Modifier.weight(1f)
            )
        }
    }

}

@Preview
@Composable
fun TrackingFooterComponentPreview() {
    // Passing both buttons shows the full layout, divider included.
    TrackingFooterComponent(
        primaryBtnData = BpDpCardDataProperties.BtnData(
            "Directions", ImageVector.vectorResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_discount_tag)
        ),
        secondaryBtnData = BpDpCardDataProperties.BtnData(
            "Bus Operator", ImageVector.vectorResource(id = androidx.core.R.drawable.ic_call_answer)
        )
    ) {
        BpDpActions.PrimaryActionClicked
    }
}
