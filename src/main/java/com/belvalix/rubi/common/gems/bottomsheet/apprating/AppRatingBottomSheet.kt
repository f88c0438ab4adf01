/*
 * Builds the app-rating bottom sheet's screens in Compose: an image above a rating bar, a rating
 * form with a review field and submit button, and a thank-you screen with a title bar and close
 * icon. State is hoisted, so rating and review text arrive through the data properties and edits
 * leave only through the onRatingValueChanged and onReviewValueChanged callbacks. The caller must
 * feed updated values back in for the bar and text field to show the user's input. Submit and
 * close taps are reported as action objects to an optional ActionProvider, and when that provider
 * is null those taps do nothing.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ripple
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.RatingBarItem
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Shows the image and the rating bar only; rating changes are its sole output, since it takes no
 * ActionProvider.
 */
@Composable
internal fun AppRatingBottomSheet(
    onRatingValueChanged: (Float) -> Unit,
    dataProperties: AppRatingDataProperties
) {
    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        RImageView(
            imageModel = dataProperties.content,
            modifier = Modifier.fillMaxWidth()
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )
        RatingBarItem(
            heading = dataProperties.headerText,
            ratingValue = dataProperties.ratingValue,
            onValueChanged = onRatingValueChanged
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}

@Composable
internal fun AppRatingDescriptionBottomSheet(
    onRatingValueChanged: (Float) -> Unit,
    dataProperties: AppRatingDescriptionProperties,
    designProperties: AppRatingDesignProperties = AppRatingDefaults.ratingDesignProperties(),
    actionProvider: ActionProvider? = null,
    onReviewValueChanged: (String) -> Unit
) {
    // Padding comes before background, so the white fills only the area inside the 16dp inset and
    // the outer strip keeps whatever is behind the sheet.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .background(Color.White)
    ) {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        RatingBarItem(
            heading = dataProperties.headerText,
            ratingValue = dataProperties.ratingValue,
            onValueChanged = onRatingValueChanged
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )
        // With minLines and maxLines both set to reviewMaxLine, the field's line count is fixed at
        // that value, and the 128dp height is fixed too.
        RTextField(
            modifier =
            Modifier
                .fillMaxWidth()
                .height(128.dp),
            value = dataProperties.reviewText,
            placeholder = dataProperties.reviewHint,
            minLines = designProperties.reviewMaxLine,
            onValueChange = onReviewValueChanged,
            maxLines = designProperties.reviewMaxLine
        )

        Spacer(
            modifier = Modifier.height(32.dp)
        )
        // A new SubmitButtonClicked is sent on each tap without the rating or review text, so the
        // receiver has to read those from the state it already holds.
        RButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = dataProperties.buttonText,
            onClick = {
                actionProvider?.performedAction(AppRatingActions.SubmitButtonClicked())
            }
        )
    }
}

/**
 * Renders only the title row, on white, for the design preview.
 */
@Preview
@Composable
private fun AppRatingFinishPreview() {
    Column(
        modifier = Modifier.background(Color.White)
    ) {
        AppRatingThankYouTitle("title")
    }
}

@Composable
internal fun AppRatingThankYouScreen(
    dataProperties: AppRatingFinishDataProperties,
    onClick: ActionProvider? = null
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(0.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // Title and header image are both optional; when either is null its element is skipped,
        // and the 8dp spacer sits directly above the next element shown.
        dataProperties.title?.let {
            AppRatingThankYouTitle(title = it, onClick = onClick)
        }
        dataProperties.headerContent?.let { content ->
            RImageView(
                imageModel = content,
                modifier = Modifier.size(80.dp),
                scale = ContentScale.Crop
            )
        }

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        RText(
            text = dataProperties.headerText,
            style = MaterialTheme.localTypography.body_r,
            textAlign = TextAlign.Center
        )

        Spacer(
            modifier = Modifier.height(16.dp)
        )

        RText(
            text = dataProperties.subHeaderText,
            style = MaterialTheme.localTypography.footnote_r,
            textAlign = TextAlign.Center,
            color = RColor.TERTIARYTEXT.color
        )

        Spacer(
            modifier = Modifier.height(8.dp)
        )
    }
}

@Composable
internal fun AppRatingThankYouTitle(
    title: String,
    onClick: ActionProvider? = null
) {
    // The 48dp spacer on the left mirrors the 48dp close icon on the right, so the title stays
    // centred in the row. weight(1f, false) lets a long title shrink and ellipsize without forcing
    // a short one to fill the row.
    Row(
        modifier = Modifier.height(56.dp).padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.size(48.dp))
        HeaderText(
            modifier = Modifier.background(Color.White).weight(1f, false).align(Alignment.CenterVertically),
            title = title
        )
        // Inside the 48dp box, 8dp of horizontal and 16dp of vertical padding leave a 32 by 16dp
        // area for the cross drawable, while the whole 48dp box stays the touch target.
        CloseIcon(
            modifier = Modifier.size(48.dp).padding(horizontal = 8.dp, vertical = 16.dp),
            onClick = onClick
        )
    }
}

/**
 * The ripple is unbounded with a 24dp radius, which is half the 48dp box the caller sizes the icon
 * to. The remembered interaction source persists across recompositions, and a tap sends
 * BottomSheetCloseTap only when onClick is non-null.
 */
@Composable
internal fun CloseIcon(modifier: Modifier, onClick: ActionProvider? = null) {
    val scope = rememberCoroutineScope()
    val contents =
        RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_ic_cross_icon,
            tint = RColor.PRIMARYTEXT
        )
    RImageView(
        imageModel = contents,
        modifier =
        modifier.clickable(
            indication = ripple(bounded = false, radius = 24.dp),
            onClick = {
                onClick?.performedAction(BottomSheetAction.BottomSheetCloseTap())
            },
            interactionSource = remember { MutableInteractionSource() }
        )
    )
}

/**
 * The RowScope receiver lets the caller's modifier carry row-only weight and align settings. The
 * text is one line, centred and bold, and is cut with an ellipsis when it overflows.
 */
@Composable
internal fun RowScope.HeaderText(
    title: String,
    modifier: Modifier
) {
    RText(
        text = title,
        modifier = modifier,
        style = MaterialTheme.localTypography.body_b,
        maxLines = TextLinePolicy.SINGLE_LINE.value,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        color = RColor.PRIMARYTEXT.color
    )
}
