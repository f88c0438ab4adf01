/*
 * Draws a tappable card in the info surface colour with a sponsor message and a link-styled button
 * under it. The card and the link report to two separate callbacks, so the caller can react to
 * each one on its own.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R

/**
 * Shown under a declined free refund guarantee: the add-on is sponsored, with a link to the member
 * details. Written from its one caller (RefundGuaranteeComponent); the wording is a guess.
 */
@Composable
fun AddOnsSponsorCard(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit,
    onMemberDetailsClick: () -> Unit,
) {
    // Modifier order matters here. The rounded background is drawn first, then clickable, then
    // padding. So the tap area covers the whole card, padding included, while the content sits
    // 16dp in from the sides and 8dp from the top and bottom.
    Column(
        modifier = modifier
            .background(RColor.INFOSURFACE.color, MaterialTheme.localShapes.shape_16dp)
            .clickable(onClick = onClickAction)
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        // The message text is read through AppUtils.getStringResource on each recomposition,
        // styled as subhead regular.
        RText(
            text = AppUtils.getStringResource(R.string.addons_sponsor_card_text),
            style = MaterialTheme.localTypography.subhead_r
        )
        // The link has its own onClick, wired to onMemberDetailsClick rather than onClickAction,
        // and is drawn bold in the link colour.
        RTextButton(
            buttonText = AppUtils.getStringResource(R.string.addons_sponsor_member_details),
            style = MaterialTheme.localTypography.subhead_b,
            color = RColor.LINK,
            onClick = onMemberDetailsClick
        )
    }
}
