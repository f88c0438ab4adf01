/*
 * Builds a Compose bottom sheet that shows a user's review text above a generated rewrite of it,
 * followed by accept and cancel buttons. RatingTextRefinementBottomSheet stacks three composables
 * vertically, and each reads its headings, texts and icon from the same
 * RatingTextRefinementContent. Button taps are reported as TripRatingDescriptionActions values
 * through one optional onClick callback. When no callback is given, the taps do nothing.
 */
package com.belvalix.rubi.common.gems.bottomsheet.triprating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Lays out a full-width filled button above a full-width text button, 16dp apart. Because the
 * callback is invoked with a safe call, a null onClick turns both buttons into no-ops rather than
 * failing.
 */
@Composable
fun ActionButtonGroup(
    dataProperties: RatingTextRefinementContent,
    onClick: ((Action) -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = dataProperties.acceptButtonText,
            onClick = {
                onClick?.invoke(TripRatingDescriptionActions.OnAcceptClicked)
            }
        )
        RTextButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = dataProperties.cancelButtonText,
            onClick = {
                onClick?.invoke(TripRatingDescriptionActions.OnCancelClicked)
            }
        )
    }
}

@Composable
fun GenAITextComponent(dataProperties: RatingTextRefinementContent) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        RText(
            text = dataProperties.reviewAITextHeading,
            style = MaterialTheme.localTypography.footnote_b
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Aligning the icon to the row's bottom keeps it next to the last line of a multi-line
            // bubble. The background comes before the padding, so the circle is drawn around the
            // 6dp of padding as well as the icon.
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    dataProperties.reviewAIIcon
                ),
                modifier = Modifier.align(Alignment.Bottom).background(RColor.INFOSURFACE.color, CircleShape).padding(6.dp)
            )
            // The corner sizes run topStart, topEnd, bottomEnd, bottomStart, so only the
            // bottom-start corner, the one beside the icon, is square, which gives a chat-bubble
            // look. Because the background precedes the padding, the 8dp and 12dp insets sit
            // inside the coloured bubble.
            RText(
                text = dataProperties.reviewAIText,
                modifier = Modifier.background(
                    RColor.INFOSURFACE.color,
                    RoundedCornerShape(
                        16.dp,
                        16.dp,
                        16.dp,
                        0.dp
                    )
                ).padding(horizontal = 8.dp, vertical = 12.dp),
                style = MaterialTheme.localTypography.subhead_r
            )
        }

    }
}

@Composable
fun OriginalTextComponent(dataProperties: RatingTextRefinementContent) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        RText(
            text = dataProperties.reviewTextHeading,
            style = MaterialTheme.localTypography.footnote_b
        )
        // This bubble mirrors the generated one: its bottom-end corner is square, and it is
        // aligned to the end. End alignment only moves it to the right edge because the parent
        // Column fills the width.
        RText(
            text = dataProperties.reviewText,
            modifier = Modifier.background(
                RColor.PRIMARYSURFACE.color,
                RoundedCornerShape(
                    16.dp,
                    16.dp,
                    0.dp,
                    16.dp
                )
            ).padding(horizontal = 8.dp, vertical = 12.dp).align(Alignment.End),
            style = MaterialTheme.localTypography.subhead_r
        )
    }
}


@Preview
@Composable
fun RatingTextConversionPreview() {
    // The two strings are passed by position, and the icon is passed by name. Every field of
    // RatingTextRefinementContent that is not passed must have a default for this call to compile.
    RatingTextRefinementBottomSheet(
        RatingTextRefinementContent(
            "The bus was on time.",
            "The bus arrived punctually.",
            reviewAIIcon = R.drawable.rubi_ic_social_icon
        )
    )
}

@Composable
fun RatingTextRefinementBottomSheet(
    dataProperties: RatingTextRefinementContent,
    onClick: ((Action) -> Unit)? = null
) {
    // The original text comes first, then the rewrite, then the buttons. The groups are 24dp
    // apart, while the items inside each group use 16dp spacing.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
        OriginalTextComponent(dataProperties)

        GenAITextComponent(dataProperties)
        ActionButtonGroup(dataProperties, onClick)
    }
}
