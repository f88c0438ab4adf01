/*
 * Builds a Compose bottom sheet that shows CVV information for two card layouts, with no state of
 * its own. WhatIsCvvBottomSheetComponent stacks a titled header above CvvInfoComponent and hands
 * closing to the caller's onClickClose. CvvInfoComponent draws two blocks, each an image with a
 * bold heading and a regular description, split by a divider. CVVPreview renders the sheet on a
 * white background for the tooling preview.
 */
package com.lorralin.redpay.corev2.ui.components.bottomsheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.components.CustomDivider

@Preview
@Composable
fun CVVPreview() {
    // The preview passes a no-op close callback, so tapping close in the preview does nothing.
    WhatIsCvvBottomSheetComponent(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor()),
        onClickClose = {}
    )
}

@Composable
fun CvvInfoComponent(modifier: Modifier = Modifier) {
    // spacedBy adds 16dp between each of the three children on top of their own padding, so the
    // first text and the divider line sit 8 + 16 + 8 = 32dp apart.
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Both blocks use the same order: image, 8dp gap, bold heading, 4dp gap, regular
        // description.
        Column(
            modifier = Modifier.padding(bottom = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.visa_cvv
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            RText(
                stringResource(id = R.string.cvv_generic_pos_v2),
                style = MaterialTheme.getLocalTypography().subhead_b
            )
            Spacer(modifier = Modifier.height(4.dp))
            RText(
                stringResource(id = R.string.cvv_desc_1_v2),
                style = MaterialTheme.getLocalTypography().subhead_r
            )
        }
        // The divider carries its own 8dp vertical padding, separate from the blocks' 8dp padding.
        CustomDivider(modifier = Modifier.padding(vertical = 8.dp))
        Column(
            modifier = Modifier.padding(top = 8.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // RContent is built positionally here, with the type first and then the drawable id,
            // matching the named form above.
            RImageView(imageModel = RContent(RContentType.LOCAL_ID, R.drawable.amex_cvv))
            Spacer(modifier = Modifier.height(8.dp))
            RText(
                stringResource(id = R.string.cvv_american_exp_pos_v2),
                style = MaterialTheme.getLocalTypography().subhead_b
            )
            Spacer(modifier = Modifier.height(4.dp))
            RText(
                stringResource(id = R.string.cvv_desc_2_v2),
                style = MaterialTheme.getLocalTypography().subhead_r
            )
        }
    }
}

@Composable
fun WhatIsCvvBottomSheetComponent(
    modifier: Modifier = Modifier,
    onClickClose: () -> Unit
) {
    // The two-argument RoundedCornerShape rounds only the top two corners. Because the caller's
    // modifier comes before padding and clip, a background passed in paints the whole area,
    // including the 8dp vertical padding, without rounding.
    Column(
        modifier = modifier
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(16.dp, 16.dp)),
        verticalArrangement = Arrangement.Top
    ) {
        // The close callback goes to the header unchanged.
        PaymentBottomSheetHeader(
            title = stringResource(R.string.what_is_cvv_v2),
            onClick = onClickClose
        )
        // The content below the header starts from a fresh modifier, so the caller's modifier
        // (the preview's white background, for example) applies only to the outer column.
        CvvInfoComponent(modifier = Modifier.fillMaxWidth())
    }
}
