/*
 * Builds a centred bottom-sheet body: a 72 dp confirmation image above a single bold message, with
 * no parameters or state. It uses the same image, message string and test tag as
 * PreRegisterOopsConfirmationContent. It has no title and no inner column, so the side margins and
 * the gap below the image are set on the text itself.
 */
package com.lorralin.feature.srp.components.bottomsheet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R

@Composable
fun WhatsAppPreRegistrationContent(
) {

    // The tag string matches PreRegisterOopsConfirmationContent's, so a test that finds this tag
    // gets the same result for either sheet.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 0.dp,
                horizontal = 0.dp,
            )
            .testTag("OopsNotify_bottomsheetId"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // The 8 dp top padding lies inside the 72 dp size, which leaves a 72 by 64 dp area for the
        // drawable.
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.success_confirmation),
            modifier = Modifier
                .size(72.dp)
                .padding(top = 8.dp)
        )



        // Padding comes before fillMaxWidth, so on a 360 dp-wide sheet the message measures at 328
        // dp, sits 24 dp below the image and is centred by TextAlign.Center.
        RText(
            text = stringResource(id = R.string.oops_msg_txt),
            textAlign = TextAlign.Center,
            style = MaterialTheme.localTypography.body_b,
            color = RColor.PRIMARYTEXT.getColor(),
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                )
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )
    }
}
