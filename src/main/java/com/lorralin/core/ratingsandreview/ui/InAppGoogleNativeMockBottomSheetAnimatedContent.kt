/*
 * Renders the rating sheet body: a header, app info, a star row, an optional feedback field and
 * action buttons, all in a scrollable column that animates its size changes. Rating changes flow
 * from the star row through one callback, which updates both shared rating states before notifying
 * the caller. Submit sends the selected star and then clears the feedback text. The column grows
 * taller while the keyboard is open.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class InAppGoogleNativeMockBottomSheetAnimatedContent(
    private val starCount: Int,
    private val ratingState: MutableState<Int>,
    private val onRatingChange: (Int) -> Unit,
    private val selectedStarState: MutableState<Int>,
    private val onSubmitRating: (Int) -> Unit,
    private val contentState: MutableState<String>,
    private val onClose: () -> Unit,
    private val keyboardState: State<Keyboard>
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .animateContentSize()
        ) {
            HeaderRow()
            Spacer(modifier = Modifier.height(26.dp))
            AppInfoRow()
            Spacer(modifier = Modifier.height(24.dp))
            // Remembered with its inputs as keys so the star row gets a stable lambda. ratingState
            // drives the feedback field's visibility and the buttons' rating, while
            // selectedStarState is the value that submit sends.
            val onStarRatingChange = remember(ratingState, onRatingChange, starCount, selectedStarState) {
                { rating: Int ->
                    ratingState.value = rating
                    selectedStarState.value = rating
                    onRatingChange(rating)
                }
            }
            StarRatingDrag(
                maxRating = starCount,
                onRatingSelected = onStarRatingChange
            )
            // Feedback input is shown only for ratings below the maximum
            val rating = ratingState.value
            // With starCount 5, ratings 1 to 4 show the field, while 5 and 0 hide it, because
            // until excludes the upper bound.
            AnimatedVisibility(
                visible = rating in 1 until starCount,
                enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 })
            ) {
                BasicTextField(
                    value = contentState.value,
                    onValueChange = { contentState.value = it }
                )
            }
            Spacer(modifier = Modifier.height(32.dp))
            val currentRating = ratingState.value
            val onSubmitClick = remember(selectedStarState, onSubmitRating, contentState) {
                {
                    onSubmitRating(selectedStarState.value)
                    // The feedback text is cleared only after the rating is reported, so the next
                    // entry starts from an empty field.
                    contentState.value = ""
                }
            }
            val onCloseClick = remember(onClose) {
                { onClose() }
            }
            ActionButtons(
                rating = currentRating,
                onSubmitClick = onSubmitClick,
                onNotNowClick = onCloseClick
            )
            Spacer(modifier = Modifier.height(32.dp))
            // Extra room so the content stays visible above the open keyboard
            if (keyboardState.value.name == "Opened") {
                Spacer(modifier = Modifier.height(300.dp))
            }
        }
    }
}
