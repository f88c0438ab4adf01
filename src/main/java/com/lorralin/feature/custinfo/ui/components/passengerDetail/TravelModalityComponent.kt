/*
 * Shows a radio-style choice between two travel modalities for a minor passenger, inside a
 * bordered card, with an error message that slides in beneath the card. The chosen option key is
 * kept in remembered local state, seeded from the passenger's minorTravel selection. Each click on
 * a row updates that state and dispatches an update action carrying the passenger state plus the
 * row's label and key. Choosing "TEEN" slides open a guardian detail form under that row, and it
 * gets the same passenger state and dispatch function.
 */
package com.lorralin.feature.custinfo.ui.components.passengerDetail

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.PassengerItemState

@Composable
fun TravelModalityComponent(
    passengerItemState: PassengerItemState,
    dispatch: (Action) -> Unit,
) {
    // remember has no keys, so the passenger's selection is read only on first composition and
    // later changes to minorTravel do not reset it; a null minorTravel or selectionType gives an
    // empty string, which matches no option, so no radio starts selected.
    var selection by remember {
        mutableStateOf(passengerItemState.minorTravel?.selectionType.orEmpty())
    }

    // A missing minorTravel counts as no error, so the card keeps its normal border and the
    // message stays hidden.
    val isError = passengerItemState.minorTravel?.isError ?: false

    // Each pair is the displayed label and the key that selection is compared against; list order
    // sets row order and decides which row is last, so no divider is drawn after it.
    val options =
        listOf(
            AppUtils.getStringResource(R.string.notarial_permission) to "TEEN",
            AppUtils.getStringResource(R.string.travel_accompanied_by) to "MINOR",
        )

    RText(
        text = AppUtils.getStringResource(R.string.select_travel_modality_minor),
        color = RColor.SECONDARYTEXT.color,
        style = MaterialTheme.localTypography.subhead_r,
        modifier =
            Modifier.padding(
                bottom = 10.dp,
            ),
    )

    // On error the border goes from 1dp in the divider colour to 2dp in the destructive colour,
    // around the same 16dp shape.
    Column(
        modifier =
            Modifier
                .borderAndClip(
                    if (isError) 2.dp else 1.dp,
                    if (isError) {
                        RColor.DESTRUCTIVE.color
                    } else {
                        RColor.DIVIDER.color
                    },
                    MaterialTheme.localShapes.shape_16dp,
                ).background(RColor.COMPONENT.color),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each option draws its list item, then an animated slot for the guardian form, then a
        // divider if it is not the last row.
        options.forEachIndexed { index, it ->
            RListItem(
                dataProperties =
                    ListItemDataProperties(
                        title = it.first,
                    ),
                properties =
                    RowContentProperties(
                        actionType = ActionType.RADIO_ACTION,
                        isActionSelected = selection == it.second,
                    ),
                onAction = { action ->
                    if (action is ListItemAction.ItemClicked ||
                        action is ListItemAction.actionClicked
                    ) {
                        // Setting local state before dispatching makes the radio and the form slot
                        // react at once, without waiting for new state to come back from the
                        // dispatch.
                        selection = it.second
                        // The action carries both label and key, so whatever handles it gets the
                        // display text as well as the code, with false passed ahead of them.
                        dispatch(
                            CustInfoAction.UpdateMinorTravelModalitySelection(
                                passengerItemState,
                                false,
                                it.first,
                                it.second,
                            ),
                        )
                    }
                },
            )
            // This is true only on the "TEEN" row while "TEEN" is selected: with selection "TEEN",
            // row 0 is true and row 1 false; with "MINOR" or empty, both are false, so the form
            // only opens under the first row.
            AnimatedContent(
                targetState = selection == "TEEN" && selection == it.second,
                transitionSpec = {
                    slideInVertically() togetherWith slideOutVertically()
                },
                label = "",
                content = { showForm ->
                    if (showForm) {
                        ParentGuardianDetailForm(
                            item = passengerItemState,
                            dispatch = dispatch,
                        )
                    }
                },
            )
            // Divider
            if (index != options.lastIndex) {
                // A 1dp full-width spacer serves as the divider; with two options exactly one is
                // drawn, between them.
                Spacer(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(RColor.DIVIDER.color),
                )
            }
        }
    }
    // Visibility follows only isError from the passenger state, so picking an option does not hide
    // the message until the incoming state clears the error.
    AnimatedVisibility(
        visible = isError,
        enter = slideInVertically(),
        exit = slideOutVertically(),
    ) {
        RText(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(4.dp),
            text = AppUtils.getStringResource(R.string.notarial_permission_required),
            color = RColor.DESTRUCTIVE.color,
            style = MaterialTheme.localTypography.footnote_r,
        )
    }
}
