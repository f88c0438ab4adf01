/*
 * Shows a thank-you sheet whose subtitle counts down from 3 seconds, then reports 0 through the
 * data callback. The countdown is a remembered int state. It also keys the effect, so each
 * decrement restarts the effect. The restarted effect checks for zero first and only then loops.
 * Tapping close reports 0 at once, without waiting for the countdown.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingFinishDataProperties
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingThankYouScreen
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ui.R
import kotlinx.coroutines.delay

@Composable
fun ThankYouView(
    uiState: RatingsAndReviewScreenState,
    data: (count: Int) -> Unit,
) {
    // Survives recomposition, so the countdown keeps its value instead of resetting to 3 on each
    // redraw.
    val countdown = remember { mutableIntStateOf(3) }

    // Counts down once per second; reports 0 when the countdown has reached zero
    LaunchedEffect(key1 = countdown.intValue) {
        // The effect runs again each time the key changes. When it runs with 0 (about 3 s after it
        // first shows), it reports completion here.
        if (countdown.intValue == 0) {
            data.invoke(0)
        }
        // After each decrement the key changes, so this coroutine is cancelled at its next delay
        // and a fresh effect goes on from the new value, e.g. 3 → 2 → 1 → 0.
        while (countdown.intValue > 0) {
            delay(1000)
            countdown.intValue -= 1
        }
    }

    // The subtitle is formatted with the current countdown value, so it redraws on every tick.
    AppRatingThankYouScreen(
        AppRatingFinishDataProperties(
            title = stringResource(R.string.notify_thank_you),
            headerText = stringResource(R.string.feedback_received),
            subHeaderText = stringResource(R.string.closing_window_delay, countdown.intValue),
            headerContent = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.ratingsuccess,
                scaleType = ContentScale.Crop
            ),
            showConfetti = true
        ),
        onClick = object : ActionProvider {
            override fun performedAction(action: Action) {
                when (action) {
                    is BottomSheetAction.BottomSheetCloseTap -> {
                        // Only a close tap is handled. Any other action from the sheet is ignored.
                        data.invoke(0)
                    }
                }
            }
        }
    )
}
