/*
 * Draws a centred bottom-sheet body: a 72 dp confirmation image, then a bold title and a
 * regular-weight message, both read from string resources. It takes no parameters and holds no
 * state, so what it shows changes only with the drawable, the strings and the theme's typography
 * and colour. An outer full-width column centres the image, and an inner column adds the side
 * margins and the gap above the text.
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

fun PreRegisterOopsConfirmationContent(

) {
    // UI tests find this sheet by its test tag, and WhatsAppPreRegistrationContent uses the same
    // tag string. The zero padding keeps the column edge to edge.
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


        // Size comes before padding, so the 8 dp top inset is taken from inside the 72 dp box.
        // That leaves 64 dp of height for the drawable.
        RImageView(
            imageModel = RContent(RContentType.LOCAL_ID, R.drawable.success_confirmation),
            modifier = Modifier
                .size(72.dp)
                .padding(top = 8.dp)
        )

        // The 16 dp side padding is applied before the texts measure themselves, so on a 360
        // dp-wide sheet each text gets 328 dp. The 24 dp top padding separates the text from the
        // image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 24.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {

            // The text already spans the column, so wrapped lines are centred by TextAlign.Center.
            RText(
                text = stringResource(id = R.string.oops_thank_you_text),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.title2_b,
                color = RColor.PRIMARYTEXT.getColor(),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )

            // Padding comes before fillMaxWidth, so the 8 dp gap sits between the title and the
            // message without narrowing the message.
            RText(
                text = stringResource(id = R.string.oops_msg_txt),
                textAlign = TextAlign.Center,
                style = MaterialTheme.localTypography.body_r,
                color = RColor.PRIMARYTEXT.getColor(),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )

        }

    }

}
