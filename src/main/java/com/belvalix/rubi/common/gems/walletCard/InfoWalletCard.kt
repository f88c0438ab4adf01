/*
 * Builds a wallet card variant that adds a dashed divider and a row of secondary-text lines as the
 * card's additional info content, but only when additional info text is present. InfoWalletCard
 * hands the data, design and action callback to RBaseWalletCard and supplies InfoRow for its
 * additionalInfo slot. Tapping the row reports OnInfoClick through that same callback. A right
 * arrow is shown at the row's end unless the design enables currency points.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import java.util.ArrayList

@Composable
private fun InfoRow(
    list: ArrayList<AnnotatedString>,
    properties: WalletCardDesignProperties,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
) {
    // Colors are read here because the Canvas draw lambda below runs in a DrawScope, not in a
    // composable context.
    val colors = MaterialTheme.localColors

    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp),
    ) {
        // Draws a dashed line along the top edge (y = 0) across the full width, with 10px dashes
        // and 10px gaps.
        drawLine(
            color = colors.divider,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            pathEffect = PathEffect.dashPathEffect(
                intervals = floatArrayOf(10f, 10f),
                phase = 0f,
            ),
        )
    }

    val interactionSource = MutableInteractionSource()
    // A ripple appears only when there is a callback. The row stays clickable either way, but with
    // a null callback a tap does nothing.
    val rubiIndication: Indication? = if (actions != null) ripple() else null

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = rubiIndication,
                onClick = { actions?.invoke(ProfileWalletCardActions.OnInfoClick) },
            )
            .padding(vertical = 12.dp, horizontal = 24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the text column all the width left over, so the arrow keeps its own size
        // at the end of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Each AnnotatedString is drawn as its own line, with 2dp between lines. An empty list
            // leaves the column empty.
            list.forEach {
                RText(
                    text = it,
                    color = MaterialTheme.localColors.secondaryText,
                    style = MaterialTheme.localTypography.footnote_r,
                )
            }
        }
        if (!properties.isCurrencyPointsEnabled) {
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.rubi_ic_arrow_right),
                color = RColor.SECONDARYTEXT.getColor(),
            )
        }
    }
}

@Composable
fun InfoWalletCard(
    data: WalletCardDataProperties,
    design: WalletCardDesignProperties,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
) {
    RBaseWalletCard(
        data = data,
        design = design,
        additionalInfo = {
            data.additionalInfoText?.let { nnAdditionalInfoText ->
                InfoRow(nnAdditionalInfoText, design, actions)
            }
        },
        actions = actions,
    )
}
