/*
 * Draws the body of an app-rating bottom sheet in Compose and switches with an animation between a
 * picture-plus-rating layout and a rating-plus-review form, based on showRateText. The composable
 * keeps no state of its own. Rating and review edits go straight to the caller's callbacks, so the
 * caller must pass the new ratingValue and reviewText back in through dataProperties before the
 * screen shows them. A press on the submit button reaches the caller as an Action through the
 * optional onClick.
 */
package com.belvalix.rubi.common.gems.bottomsheet.apprating

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.bottomsheet.RatingBarItem
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun AppRatingV2(
    dataProperties: AppRatingDataPropertiesV2,
    designProperties: AppRatingDesignProperties,
    showRateText: Boolean = false,
    onRatingValueChanged: (Float) -> Unit,
    onReviewValueChanged: (String) -> Unit,
    onClick: ((Action) -> Unit)? = null
) {
    // The bottom inset depends on showRateText, for example 16.dp while the review form shows and
    // 32.dp otherwise.
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = Modifier.padding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = getBottomPadding(showRateText)
        )
    ) {
        // true: image with rating bar; false: rating bar with review field and submit button
        AnimatedContent(targetState = !showRateText, label = "") {
            // Branch on the lambda's own target value, not on showRateText, because during the
            // transition the outgoing and incoming content each compose with their own state.
            if (it) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.background(RColor.ALWAYSWHITE.color)
                ) {
                    // The picture fills the sheet's width, and its source is
                    // dataProperties.content.
                    RImageView(imageModel = dataProperties.content, modifier = Modifier.fillMaxWidth())
                    // Both branches pass the same rating arguments and callback, so a rating
                    // change works the same way in either layout.
                    RatingBarItem(
                        dataProperties.headerText,
                        dataProperties.ratingValue,
                        MaterialTheme.getLocalTypography().subhead_r,
                        onRatingValueChanged
                    )
                }
            } else {
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    modifier = Modifier.background(RColor.ALWAYSWHITE.color)
                ) {
                    RatingBarItem(
                        dataProperties.headerText,
                        dataProperties.ratingValue,
                        MaterialTheme.getLocalTypography().subhead_r,
                        onRatingValueChanged
                    )
                    // The field's height is fixed at 128.dp, and its line limits come from
                    // designProperties rather than from the content.
                    RTextField(
                        value = dataProperties.reviewText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(128.dp),
                        onValueChange = onReviewValueChanged,
                        placeholder = dataProperties.reviewHint,
                        singleLine = false,
                        maxLines = designProperties.reviewMaxLine,
                        minLines = designProperties.reviewMinLine
                    )
                    // When onClick is null, a press does nothing. Otherwise each press sends a new
                    // SubmitButtonClicked instance.
                    RButton(
                        buttonText = dataProperties.buttonText,
                        onClick = { onClick?.invoke(AppRatingActions.SubmitButtonClicked()) },
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    }
}

/**
 * Returns 16.dp when the review form is shown and 32.dp when it is not.
 */
fun getBottomPadding(showRateText: Boolean): Dp {
    return if (showRateText) 16.dp else 32.dp
}
