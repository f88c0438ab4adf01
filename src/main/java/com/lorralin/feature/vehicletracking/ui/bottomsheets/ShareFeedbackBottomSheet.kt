/*
 * Shows a modal feedback sheet, only while the caller's flag is set, with a question and an emoji
 * for the feedback type, toggleable tag chips, a free-text field and a submit button. User input
 * reaches the rest of the screen only through the dispatch callback. Tag toggles and submission go
 * out as feedback-screen actions, and closing goes out as a screen action asking for the sheet to
 * be hidden. The hide animation runs locally on the sheet state before that close action is
 * dispatched. The typed text and chip selections are held in remembered local state, not read back
 * from the caller.
 */
package com.lorralin.feature.vehicletracking.ui.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.vehicletracking.R
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingFeedbackScreenAction
import com.lorralin.feature.vehicletracking.entities.actions.VehicleTrackingScreenAction
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.EmojiFeedbackType
import com.lorralin.feature.vehicletracking.entities.states.VehicleTrackingFeedbackScreenState.VehicleTrackingFeedbackItemState
import kotlinx.coroutines.launch

/**
 * Renders nothing while shouldShowBottomSheet is false. Whenever the sheet is shown, type must be
 * non-null, because the content forces it with !!; feedbackTags and question may be null.
 */
@Composable
fun ShareFeedbackBottomSheet(
    type: EmojiFeedbackType?,
    shouldShowBottomSheet: Boolean,
    feedbackTags:  List<VehicleTrackingFeedbackItemState>?,
    question: String?,
    dispatch: (Action) -> Unit) {

    // A composition-bound scope is needed because the action callback is not suspending, while
    // hiding the sheet is a suspending animation.
    val coroutineScope = rememberCoroutineScope()

    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    if (shouldShowBottomSheet) {

        RModalBottomSheet(
            sheetState = sheetState,
            bottomSheetData = BottomSheetDataProperties(
                title = stringResource(id = R.string.feedback_text_lt),
            ),
            design = BottomSheetDesign(
                isCloseEnabled = true,
                disableHeaderDivider = true,
            ),
            provider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    when (action) {

                        is TitleActionProvider.ActionClicked,
                        is BottomSheetAction.BottomSheetCloseTap,
                        is BottomSheetAction.BottomSheetDismissRequest -> {
                            // Tapping the title, tapping the close button and a dismiss request
                            // all take the same path: animate the hide, then act once the
                            // coroutine completes. Any other action falls through the when and is
                            // ignored.
                            coroutineScope.launch {
                                sheetState.hide()
                            }.invokeOnCompletion {
                                // Tell the screen to close the sheet once it is no longer visible
                                if (!sheetState.isVisible) {
                                    dispatch(VehicleTrackingScreenAction.OpenShareFeedbackBottomSheet(false))
                                }
                            }
                        }
                    }
                }
            },
            content = {
                ShareFeedbackSheetContent(type!!, feedbackTags, question, dispatch)
            }

        )
    }

}

/**
 * Lays out the optional question text followed by a 24dp emoji on one row, spaced 12dp apart. When
 * question is null, only the emoji appears.
 */
@Composable
fun FeedbackQuestion(question: String?, feedbackType: EmojiFeedbackType) {

    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        question?.let {
            RText(
                text = question,
                style = MaterialTheme.localTypography.body_b
            )
        }

        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = when (feedbackType) {
                    // This when has no else branch, so it covers every EmojiFeedbackType value,
                    // and any new value needs its own drawable here.
                    EmojiFeedbackType.BAD -> {
                        R.drawable.ic_emoji_bad
                    }

                    EmojiFeedbackType.OKAY -> {
                        R.drawable.ic_emoji_netural
                    }

                    EmojiFeedbackType.GOOD -> {
                        R.drawable.ic_emoji_good
                    }

                }, scaleType = ContentScale.Fit
            ),
            modifier = Modifier.size(24.dp),
            scale = ContentScale.Fit
        )

    }

}


/**
 * Stacks the question row, the tags, the text field and the submit button in a column padded by
 * 16dp, with fixed gaps of 12dp and then 16dp.
 */
@Composable
private fun ShareFeedbackSheetContent(
    type: EmojiFeedbackType, feedbackTags: List<VehicleTrackingFeedbackItemState>?,
    question: String?,
    dispatch: (Action) -> Unit) {

    val context = LocalContext.current

    // The typed text stays local and is sent only on submit. It survives recomposition, but it
    // resets to empty if this content leaves composition, for example when the sheet is closed and
    // shown again.
    val textFieldValue = remember { mutableStateOf("") }


    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        FeedbackQuestion(question, type)

        Spacer(modifier = Modifier.height(12.dp))

        TagSection(feedbackTags, dispatch)
        Spacer(modifier = Modifier.height(16.dp))

        RTextField(
            modifier = Modifier
                .fillMaxWidth()
                .height(128.dp),
            placeholder = stringResource(id = R.string.feedback_hint_text),
            value = textFieldValue.value,
            onValueChange = { newValue ->
                textFieldValue.value = newValue
            },
            maxLines = 6
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Submit dispatches whatever text is current, including an empty string. Selected tags are
        // not part of this action, because each one was already sent as it was toggled.
        RButton(
            modifier = Modifier
                .fillMaxWidth(),
            onClick = {
                dispatch(
                    VehicleTrackingFeedbackScreenAction.SubmitFeedbackAction(
                        feedbackText = textFieldValue.value
                    )
                )
            },
            buttonText = stringResource(id = R.string.submit_button_text)
        )

    }

}

/**
 * A null list renders nothing, and an empty list also adds no spacers.
 */
@Composable
fun TagSection(feedbackTags: List<VehicleTrackingFeedbackItemState>?, dispatch: (Action) -> Unit) {
    feedbackTags?.let {
        feedbackTags.forEachIndexed { index, tags ->

            val isSelected = remember {
                // Selection starts unselected no matter what the item state holds. Because this
                // remember is keyed by call position inside the loop, a selection stays with its
                // index and does not follow the tag's id if the list is reordered or resized.
                mutableStateOf(false)
            }

            RChip(
                selected = isSelected.value,
                onClick = {
                    isSelected.value = !isSelected.value

                    dispatch(
                        VehicleTrackingFeedbackScreenAction.SelectFeedbackTagAction(
                            id = tags.id,
                            isSelected.value
                        )
                    )
                },
                text = tags.text,
                colors = RChipDefaults.chipsDefaultColors(
                    selectedBackgroundColor = RColor.PRIMARYCONTAINER,
                    selectedTextColor = RColor.PRIMARYTEXT
                ),
            )

            // Adds a gap only between chips, never after the last one; with three tags, only
            // indices 0 and 1 get a spacer.
            if (index != feedbackTags.size - 1) {
                Spacer(modifier = Modifier.height(8.dp))
            }

        }
    }
}
