/*
 * Draws the logged-out panel of the account screen: a heading prompt, a full-width log-in button
 * and a row offering sign-up, stacked in a padded column on the secondary background colour. Both
 * buttons forward to the same onClick callback, so the caller cannot tell which one was pressed.
 * All text is read from string resources through AppUtils. A preview renders the panel with its
 * default padding.
 */
package com.lorralin.profile.myAccount.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.profile.R

@Composable
fun UserLoggedOutComponent(
    topPadding: Dp = 0.dp,
    uiState: GenericUIState,
    onClick: () -> Unit,
) {

    // The two padding calls add up, so the top inset is topPadding plus 24dp; for example, a
    // topPadding of 8dp leaves 32dp above the heading. Because background comes before padding,
    // the colour also fills the padded area.
    Column(
        modifier = Modifier
            .background(color = RColor.BACKGROUND2.getColor())
            .fillMaxWidth()
            .padding(top = topPadding)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.login_info_text),
            style = MaterialTheme.localTypography.title1_b
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The log-in button spans the full column width and calls the shared onClick.
        RButton(
            modifier = Modifier
                .fillMaxWidth(),
            buttonText = AppUtils.getStringResource(R.string.log_in_text),
            onClick = {
                onClick()
            }
        )

        // The Row fills the width but uses the default start arrangement, so the label and text
        // button sit side by side on the left, centred vertically.
        Row(Modifier.fillMaxWidth(),verticalAlignment = Alignment.CenterVertically) {
            RText(
                text = AppUtils.getStringResource(R.string.dont_have_an_account_text),
                style = MaterialTheme.localTypography.body_m
            )
            // The button is always enabled, and tapping it runs the same onClick as log-in.
            RTextButton(buttonText = AppUtils.getStringResource(R.string.sign_up),
                 enabled = true,
                 onClick = {
                onClick()
            })
        }


    }
}

@Preview(showSystemUi = true, showBackground = true)
@Composable
private fun UserLoggedOutComponentPreview() {
    // Uses the default topPadding of 0dp and passes an empty trailing lambda as onClick, so taps
    // in the preview do nothing.
    UserLoggedOutComponent(
        uiState = GenericUIState.Success(true),
    ) {

    }
}
