/*
 * Shows a modal bottom sheet for live tracking feedback. At the top is a row of rating icons with
 * the chosen rating's icon and description; below are the rating's title, selectable feedback
 * chips, a free-text field and a submit button. The caller supplies selectedIndex, emojiList and
 * feedbackMap, and user input goes back only through onAction as LiveTrackingFeedbackBSAction
 * values. TrackingCardFeedbackBottomSheet wraps TrackFeedBackBottomSheetContent, which stacks
 * BottomSheetTopContent over BottomSheetBottomContent and passes both the same arguments. Chip
 * choices and typed text are remembered state inside the bottom content, while the selected rating
 * is owned by the caller.
 */
package com.lorralin.core.liveTracking

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.uiaction.LiveTrackingFeedbackBSAction
import com.lorralin.core.ui.R

import kotlinx.coroutines.launch

/**
 * Renders the lower half of the sheet. selectedIndex must be a valid index into emojiList, or
 * reading the title throws. Submitting does not hide the sheet; it only sends
 * CloseBottomSheetAction with a pair of the selected feedback keys and the typed text.
 */
@Composable
fun BottomSheetBottomContent(
    selectedIndex: Int,
    emojiList: List<LiveTrackingRating>,
    feedbackMap: HashMap<String, String>?,
    onAction: ((LiveTrackingFeedbackBSAction) -> Unit)? = null
) {
    // Maps each feedbackMap key to whether its chip is on. It is remembered across recompositions,
    // so choices made under one map survive a recomposition with the same map.
    val selectedMap = remember { mutableStateMapOf<String, Boolean>() }
    // The typed text is remembered separately and is not cleared when feedbackMap or selectedIndex
    // changes.
    val inputText = remember { mutableStateOf("") }

    // Every feedback option starts out unselected
    LaunchedEffect(feedbackMap) {
        // The effect runs after the first composition, so on the first frame the map is empty and
        // no chips are drawn. Keys missing from the new feedbackMap are removed, and the
        // remaining keys are reset to false.
        feedbackMap?.let { map ->
            selectedMap.keys.retainAll(map.keys)
            // putAll overwrites existing keys, so any chip the user had switched on is switched
            // off again whenever a new feedbackMap instance arrives.
            selectedMap.putAll(map.keys.associateWith { false })
        }
    }

    Column(
        modifier = Modifier.padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // The title comes from the currently selected rating, so tapping another rating icon
            // (once the caller updates selectedIndex) changes this text.
            RText(
                text = stringResource(emojiList[selectedIndex].title),
                color = RColor.PRIMARYTEXT.color,
                style = MaterialTheme.localTypography.body_b
            )
            // The elvis branch runs only when feedbackMap is null, because the let block yields
            // Unit otherwise. A non-null map with no seeded keys, for example on the first frame
            // or when the map is empty, shows neither chips nor the spinner.
            feedbackMap?.let { map ->
                if (selectedMap.isNotEmpty()) {
                    // Chips wrap onto new lines with 8dp between neighbours, starting from the
                    // left.
                    RFlowLayout(
                        horizontalSpacing = 8.dp,
                        alignment = RFlowAlignment.START
                    ) {
                        // A key that the effect has not seeded yet counts as unselected, since
                        // composition can run before the effect for a new map.
                        map.entries.forEach { (key, value) ->
                            val isSelected = selectedMap[key] ?: false
                            // Each chip shows the map's value as its label, while its selection is
                            // stored under the map's key, which is what gets submitted.
                            RChip(
                                selected = isSelected,
                                text = value,
                                colors = RChipDefaults.chipsFilterColors(
                                    textColor = RColor.PRIMARYCONTAINER,
                                    selectedTextColor = RColor.PRIMARYTEXT
                                ),
                                onClick = {
                                    selectedMap[key] = !(selectedMap[key] ?: false)
                                }
                            )
                        }
                    }
                }
            } ?: CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = RColor.PRIMARY.color,
                strokeWidth = 3.dp
            )
            // The field is a fixed five-line, 128dp-high box. The IME action is Done, but no
            // handler is attached, so pressing it does not submit.
            RTextField(
                value = inputText.value,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(128.dp),
                placeholder = stringResource(R.string.play_store_rating_hint),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                onValueChange = { inputText.value = it },
                singleLine = false,
                maxLines = 5,
                minLines = 5
            )
            // The submit payload joins the keys whose flag is true with commas. For example, if
            // keys a and c are on and b is off, the first element holds a and c separated by a
            // comma, in the map's iteration order. If no chip is on, the first element is an empty
            // string.
            RButton(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                buttonText = stringResource(id = R.string.submit_text),
                onClick = {
                    onAction?.invoke(
                        LiveTrackingFeedbackBSAction.CloseBottomSheetAction(
                            Pair(
                                selectedMap.filter { listOf(it.value).any { it } }.keys.joinToString(","),
                                inputText.value
                            )
                        )
                    )
                }
            )
        }
    }
}


/**
 * Draws the rating picker plus a summary line for the current rating. selectedIndex must be within
 * emojiList, since both the icon and the description index into it.
 */
@Composable
fun BottomSheetTopContent(
    selectedIndex: Int,
    emojiList: List<LiveTrackingRating>,
    onAction: ((LiveTrackingFeedbackBSAction) -> Unit)? = null
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // One circular icon per rating. Tapping reports the index, and the highlight follows
            // only when the caller passes that index back as selectedIndex.
            emojiList.forEachIndexed { index, rating ->
                RImageView(
                    imageModel = RContent(
                        RContentType.LOCAL_ID,
                        rating.drawable
                    ),
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 0.dp)
                        .clip(MaterialTheme.localShapes.full)
                        .clickable {
                            // This only reports the tap; no local state changes here.
                            onAction?.invoke(LiveTrackingFeedbackBSAction.FeedbackRatingSelectionAction(index))
                        }
                        .background(
                            if (selectedIndex == index) RColor.PRIMARYCONTAINER.color else RColor.BACKGROUND.color,
                            MaterialTheme.localShapes.full
                        )
                        .padding(8.dp)
                        .size(32.dp),
                )
            }
        }
        // The summary line shows the selected rating's small icon, a short dash and its
        // description.
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // ContentScale.Inside keeps the drawable from being enlarged beyond its own size
            // within the 24dp box.
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    emojiList[selectedIndex].drawable
                ),
                modifier = Modifier
                    .size(24.dp),
                scale = ContentScale.Inside
            )
            // A 6dp-wide, 1dp-thick divider acts as a small dash separator between the icon and
            // the description text.
            Divider(
                modifier = Modifier
                    .padding(horizontal = 4.dp)
                    .width(6.dp),
                thickness = 1.dp,
                color = RColor.OUTLINESUBTLE.color
            )
            RText(
                text = stringResource(emojiList[selectedIndex].desc),
                color = RColor.SECONDARYTEXT.color,
                style = MaterialTheme.localTypography.footnote_r
            )
        }
    }
}

/**
 * Stacks the top and bottom content in a column, forwarding the same arguments and callback to
 * both halves.
 */
@Composable
fun TrackFeedBackBottomSheetContent(
    selectedIndex: Int,
    emojiList: List<LiveTrackingRating>,
    feedbackMap: HashMap<String, String>?,
    onAction: ((LiveTrackingFeedbackBSAction) -> Unit)? = null
) {
    Column(verticalArrangement = Arrangement.Top) {
        BottomSheetTopContent(
            selectedIndex = selectedIndex,
            emojiList = emojiList,
            onAction = onAction
        )
        BottomSheetBottomContent(
            selectedIndex = selectedIndex,
            emojiList = emojiList,
            feedbackMap = feedbackMap,
            onAction = onAction
        )
    }
}


/**
 * Hosts the feedback content in a modal sheet and turns the title action, the close tap and
 * dismiss requests into a single close report.
 */
@Composable
fun TrackingCardFeedbackBottomSheet(
    selectedIndex: Int,
    emojiList: List<LiveTrackingRating>,
    feedbackMap: HashMap<String, String>?,
    onAction: ((LiveTrackingFeedbackBSAction) -> Unit)? = null
) {

    // skipPartiallyExpanded makes the sheet open fully, with no half-expanded resting state.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // This scope is tied to this composable, so a pending hide is cancelled if the sheet leaves
    // composition.
    val coroutineScope = rememberCoroutineScope()

    RModalBottomSheet(
        sheetState = sheetState,
        bottomSheetData = BottomSheetDataProperties(
            title = stringResource(R.string.tracking_experience),
            null
        ),
        design = BottomSheetDesign(
            sheetShape = MaterialTheme.localShapes.shape_16dp,
            titleStyle = TitleStyle.LARGE,
            isCloseEnabled = true,
            contentPadding = false,
            disableHeaderDivider = true
        ),
        provider = object : ActionProvider {
            // Only the three close-related actions are handled; any other action reaching the
            // provider is ignored.
            override fun performedAction(action: Action) {
                when (action) {
                    is TitleActionProvider.ActionClicked,
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // Report the close only once the sheet is actually hidden
                        coroutineScope.launch { sheetState.hide() }.invokeOnCompletion {
                            // invokeOnCompletion also runs when the hide is cancelled, for example
                            // by a new gesture. The visibility check keeps a sheet that is still
                            // showing from being reported as closed.
                            if (!sheetState.isVisible) {
                                // A null payload separates a plain close from a submit, which
                                // always sends a pair.
                                onAction?.invoke(LiveTrackingFeedbackBSAction.CloseBottomSheetAction(null))
                            }
                        }
                    }
                }
            }
        },
    ) {
        // The feedback content receives the same onAction, so rating taps and submits reach the
        // caller directly, not through the sheet's provider.
        TrackFeedBackBottomSheetContent(selectedIndex, emojiList, feedbackMap, onAction)
    }
}
