/*
 * Renders a full-screen, vertically centered error state for the profile page: an error image and
 * two centered lines of text, followed by a refresh button. The screen holds no state. The caller
 * supplies onRefreshAction, which the button calls on each tap, so any retry logic lives outside
 * this code. ErrorTextContent supplies the title and body text, and the preview renders the screen
 * with a no-op callback.
 */
package com.lorralin.profile.myAccount.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils

/**
 * The caller must reload the data and decide when to replace this screen, because the button only
 * calls onRefreshAction.
 */
@Composable
fun ProfileTechnicalErrorScreen(
    onRefreshAction: () -> Unit
) {
    // The background comes before the padding in the modifier chain, so the color fills the whole
    // screen while the content is inset 16dp on each side.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.localColors.background)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This column adds its own 16dp padding, so the image and text sit 32dp from the screen
        // edges (16 outer plus 16 inner), while the button sits inside only the outer 16dp.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The image comes from a local drawable resource ID.
            RImageView(
                imageModel = RContent(
                    type = RContentType.LOCAL_ID,
                    source = com.lorralin.feature.profile.R.drawable.wallet_error_image
                )
            )
            ErrorTextContent()
        }
        // The inner column's 16dp bottom padding adds to this spacer, giving 32dp between the body
        // text and the button.
        Spacer(modifier = Modifier.height(16.dp))
        // The icon is tinted with RColor.INVERSETEXT, and the button label comes from a string
        // resource.
        RButton(
            buttonText = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.refresh_page_text),
            content = RContent(
                type = RContentType.LOCAL_ID,
                source = com.lorralin.feature.profile.R.drawable.rubi_refresh_icon,
                tint = RColor.INVERSETEXT
            ),
            onClick = { onRefreshAction() }
        )
    }
}

/**
 * The title and body are spaced 8dp apart, which is tighter than the 16dp gap between the image
 * and the text block.
 */
@Composable
fun ErrorTextContent() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            text = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.load_page_error_text),
            style = MaterialTheme.localTypography.title2_b,
            textAlign = TextAlign.Center
        )
        RText(
            text = AppUtils.getStringResource(com.lorralin.feature.profile.R.string.profile_page_error_text),
            style = MaterialTheme.localTypography.body_r,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
private fun WalletErrorScreenPreview() {
    // The callback is empty, so tapping the button in the preview does nothing.
    ProfileTechnicalErrorScreen(
        onRefreshAction = {}
    )
}
