/*
 * Drives an app-rating bottom sheet. It collects a star rating and optional text feedback, posts
 * them through the caller's callback, and then either dismisses or shows a thank-you screen with a
 * countdown. AppRatingContent keeps the rating, feedback, submitted flag and keyboard size as
 * remembered state. A 5-star tap posts at once, while lower ratings reveal the feedback box and
 * wait for the submit action. Once isRatingSubmitted is set, ThankYouContent replaces the rating
 * UI and counts delayInMins down before calling onDismiss.
 */
package com.lorralin.profile.appRating

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingActions
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingDesignProperties
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingFinishDataProperties
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingThankYouScreen
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingV2
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.profile.mobileVerification.Keyboard
import kotlinx.coroutines.delay

@Composable
fun AppRatingContent(
    onTitleChanged:(Int)-> Unit,
    onDismiss :(Boolean)->Unit,
    postRatings: (Float, String) -> Unit,
) {
    // Keyed on Unit, so the title is set once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        onTitleChanged(com.lorralin.core.resource.R.string.rating_title_v2)
    }

    // The config is read once and remembered, so later MemCache changes are not seen while this is
    // composed. A null playStoreRating makes delayInMins 0.
    val playStoreRating = remember { mutableStateOf(MemCache.getCommonConfig().playStoreRating) }
    val delayInMins = (playStoreRating.value?.delayInMins ?: 0)
    val isRatingSubmitted = remember { mutableStateOf(false) }
    val showFeedbackBox = remember { mutableStateOf(false) }
    val ratingValue = remember { mutableFloatStateOf(0f) }
    val feedbackText = remember { mutableStateOf("") }

    // Holds the open or closed state with the keyboard height in pixels, written by the layout
    // listener registered below.
    val keyboardState = remember { mutableStateOf<Pair<Keyboard, Int>>(Keyboard.Closed to 0) }
    val density = LocalDensity.current
    val view = LocalView.current

    // Keyed on view. The listener is removed in onDispose, so it neither outlives the composition
    // nor stacks up when the view changes.
    DisposableEffect(view) {
        val listener = KeyboardLayoutListener(view, keyboardState)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
        onDispose { view.viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        if (!isRatingSubmitted.value) {
            // Rebuilt on each recomposition from the current rating and feedback text.
            val appRatingDataProps = AppRatingUtils.getDataProps(ratingValue.floatValue, feedbackText.value)
            val appRatingDesignProps = AppRatingDesignProperties(5)

            AppRatingV2(
                dataProperties = appRatingDataProps,
                designProperties = appRatingDesignProps,
                showRateText = showFeedbackBox.value,
                onRatingValueChanged = { newRating ->
                    ratingValue.floatValue = newRating
                    if(newRating == 5f){
                        // On the 5-star path the event goes out with an empty review and the
                        // rating is posted without the submit button. With delayInMins above 0 the
                        // thank-you screen follows; with 0 or no config the sheet dismisses with
                        // true.
                        AppRatingUtils.sendAppRatingEvents(newRating.toString(), "")
                        postRatings(ratingValue.floatValue, feedbackText.value)
                        playStoreRating.value?.let {
                            if (delayInMins > 0) {
                                isRatingSubmitted.value = true
                                onTitleChanged(com.lorralin.core.resource.R.string.oops_thank_you_text)// Thank you screen ka transition yahan se start hoga
                            } else {
                                onDismiss(true)
                            }
                        } ?: run {
                            onDismiss(true)
                        }
                    }else if(newRating <= 4f) {
                        // Ratings of 4 or less only reveal the feedback box, and posting waits for
                        // SubmitButtonClicked. A value strictly between 4 and 5 matches neither
                        // branch.
                        showFeedbackBox.value = true
                    }
                },
                onClick = { action ->
                    if (action is AppRatingActions.SubmitButtonClicked) {
                        // Unlike the 5-star path, this one always switches to the thank-you
                        // screen, even when delayInMins is 0.
                        isRatingSubmitted.value = true
                        onTitleChanged(com.lorralin.core.resource.R.string.oops_thank_you_text)
                        AppRatingUtils.sendAppRatingEvents(rating= ratingValue.floatValue.toString(), review = feedbackText.value )
                        postRatings(ratingValue.floatValue, feedbackText.value)
                    }
                },
                onReviewValueChanged = { newText ->
                    feedbackText.value = newText
                }
            )
        } else {
            // The Int passed to data is ignored. Dismissal reports true only when the stored
            // rating is exactly 5.
            ThankYouContent(
                rating = ratingValue.floatValue,
                delayInMins = delayInMins,
                data = {
                    onDismiss(ratingValue.floatValue == 5f)
                }
            )
        }
        // The white filler, as tall as the measured keyboard, exists only while the keyboard is
        // reported open, making the column taller.
        if (keyboardState.value.first == Keyboard.Opened) {
            // The stored pixel height is converted to dp with the current density.
            Box(
                modifier = Modifier.height(with(density) { keyboardState.value.second.toDp() }).fillMaxWidth().background(
                    color = RColor.FULLWHITE.getColor()
                )
            ) {

            }
        }
    }
}

@Composable
fun ThankYouContent(
    rating: Float,
    delayInMins: Int,
    data: (Int) -> Unit
) {
    // Remembered so the count survives recomposition, starting from delayInMins.
    val countdown = remember { mutableIntStateOf(delayInMins) }

    // Each decrement changes the key, which cancels this effect and starts a new one that waits
    // again, so the count drops by one per second. For example, 3 goes to 2, 1 and 0 over about
    // three seconds, and then data(0) fires. A starting value of 0 fires it at once.
    LaunchedEffect(key1 = countdown.intValue) {
        if (countdown.intValue == 0) {
            data(0)
        }
        while (countdown.intValue > 0) {
            delay(1000L)
            countdown.intValue --
        }
    }

    // The header content varies with the rating passed in, while the timer flag is fixed to true.
    val finishProps = AppRatingFinishDataProperties(
        title = null,
        headerText = AppUtils.getStringResource(com.lorralin.core.ui.R.string.feedback_received),
        subHeaderText = "",
        headerContent = AppRatingUtils.getRContentData(rating),
        isTimerRunning = true
    )

    AppRatingThankYouScreen(dataProperties = finishProps)
}
