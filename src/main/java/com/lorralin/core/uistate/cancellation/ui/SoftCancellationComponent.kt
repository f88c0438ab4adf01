/*
 * Renders a cancellation questionnaire: radio-style options built from the question's tag options,
 * a free-text field that appears only when the last option is picked, and one or two buttons
 * below. The selected index, the typed text and the field's visibility are held in remembered
 * state in this composable. The confirm button reads all three to build a single response with the
 * question id, the chosen option's identifier and, only while the field is shown, the typed text.
 * Both buttons send an action through onClick and then call closeBS(true).
 */
package com.lorralin.core.uistate.cancellation.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButton
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.textfield.RTextField
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.velrenia.QuesResponse
import com.lorralin.core.entities.velrenia.Questions
import com.lorralin.core.resource.R
import com.lorralin.core.uiaction.CancellationActions
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The two top-level Columns are emitted as siblings, so how they stack depends on the layout that
 * hosts this composable.
 */
@Composable
fun SoftCancellationComponent(
    questions: Questions?,
    primaryText: String,
    secondaryText: String?,
    onClick: (Action) -> Unit,
    closeBS: (Boolean) -> Unit
) {
    // True only while the last option is selected; it controls the text field, whether the confirm
    // button needs text, and whether textResp is sent.
    val showBottomSheet = remember { mutableStateOf(false) }
    // A value of -1 means no option is chosen yet, which keeps the confirm button disabled.
    val selectedIndex = remember { mutableIntStateOf(-1) }
    // The text is not cleared when the field hides, so it reappears if the last option is picked
    // again, though it is only sent while the field is visible.
    val inputText = remember { mutableStateOf("") }
    val scrollState = rememberScrollState()
    // Lets the click handler start the delayed scroll without blocking.
    val scope = rememberCoroutineScope()
    // Caps the whole question area at 80% of the screen height; on an 800dp-tall screen that is
    // 640dp.
    Column(
        modifier = Modifier
            .heightIn(
                min = 0.dp,
                max = LocalConfiguration.current.screenHeightDp.dp * 0.8f
            ),
        verticalArrangement = Arrangement.Top,
    ) {
        // The option list scrolls on its own and stops at 500dp, leaving room for the text field
        // below it inside the outer cap.
        Column(modifier = Modifier.heightIn(max = 500.dp).verticalScroll(scrollState), verticalArrangement = Arrangement.Top) {
            // When questions or its tagOptions is null, no options render, selectedIndex stays -1
            // and confirm cannot be pressed.
            questions?.tagOptions?.forEachIndexed { index, options ->
                val properties: ListItemDataProperties = ListItemDataProperties(
                    title = options.message,
                )
                RListItem(
                    properties = RowContentProperties(
                        titleMaxLine = TextLinePolicy.TWO_LINES,
                        actionType = ActionType.RADIO_ACTION,
                        isActionSelected = index == selectedIndex.intValue,
                        titleStyle = ListTitleStyle.LARGE,
                    ),
                    onAction = {
                        when (it) {

                            is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                                // With four options, tapping index 3 shows the field, and tapping
                                // index 0, 1 or 2 hides it.
                                selectedIndex.intValue = index
                                // Picking the last option reveals the free-text field
                                showBottomSheet.value = index == questions?.tagOptions?.size!! - 1
                                // The visibility check runs inside the coroutine, so the list
                                // scrolls only when the last option was just chosen.
                                scope.launch {
                                    if (showBottomSheet.value) {
                                        // Waits so layout can settle after the field starts
                                        // expanding, then scrolls the option list to its end so
                                        // the last option stays in view.
                                        delay(300)
                                        scrollState.scrollTo(scrollState.maxValue)
                                    }
                                }
                            }

                            else -> {

                            }
                        }
                    },
                    dataProperties = properties,
                )

            }
        }
        // The field grows and fades in on show, then shrinks and fades out on hide, so the buttons
        // below move smoothly.
        AnimatedVisibility(
            visible = showBottomSheet.value,
            enter = expandVertically() + fadeIn(),
            exit = shrinkVertically() + fadeOut()
        ) {
            Box(modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 16.dp)){
                // The fixed 128dp height and five min and max lines keep the box the same size
                // whatever is typed.
                RTextField(
                    inputText.value, modifier = Modifier.fillMaxWidth().height(128.dp),
                    placeholder = stringResource(id = R.string.cancellation_hint),
                    keyboardOptions =  KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
                    onValueChange = {
                        inputText.value = it
                    }, singleLine = false, maxLines = 5, minLines = 5
                )
            }

        }
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Example: a middle option selected enables the button at once; the last option selected
        // keeps it disabled until at least one character is typed.
        RButton(
            modifier = Modifier.fillMaxWidth(), buttonText = primaryText,
            enabled = (!showBottomSheet.value || inputText.value.isNotEmpty())
                    && (selectedIndex.intValue != -1),
            onClick = {
                val reason = questions?.tagOptions?.get(selectedIndex.intValue)?.identifier ?: ""
                val questionId = questions?.id ?: ""
                onClick(
                    CancellationActions.ConfirmCancellationAction(
                        questionResponse = listOf(
                            QuesResponse(
                                id = questionId,
                                tagResp = listOf(reason),
                                textResp = if (showBottomSheet.value) inputText.value else null
                            )
                        )
                    )
                )
                closeBS(true)
            })
        // The secondary button appears only when secondaryText is non-null; the border and swapped
        // colors give it an outlined look. It sends the abort action and closes just like confirm.
        secondaryText?.let {
            RButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = RColor.PRIMARYTEXT.getColor(),
                        shape = MaterialTheme.localShapes.full
                    ),
                buttonText = secondaryText,
                onClick = {
                    onClick(
                        CancellationActions.AbortCancellationAction
                    )
                    closeBS(true)
                },
                colors = RButtonDefaults.buttonDefaultColors(
                    backgroundColor = RColor.INVERSETEXT.getColor(),
                    contentColor = RColor.PRIMARYTEXT.getColor()
                )
            )
        }

    }
}
