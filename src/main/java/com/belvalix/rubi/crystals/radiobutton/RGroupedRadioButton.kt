/*
 * Two composables draw a list of option models as radio buttons and keep the chosen id in
 * remembered state, seeded from initialSelected. Clicking a button stores that item's id and
 * passes it to onItemSelected. The labeled variant lays its items out in one horizontal row and
 * shares the measured row width equally among them. The plain variant stacks unlabeled buttons
 * vertically, and a preview shows the labeled variant with two options.
 */
package com.belvalix.rubi.crystals.radiobutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun RGroupLabeledRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    initialSelected: Any,
    list: List<RGroupLabeledRadioButtonModel>,
    isError: Boolean = false,
    colors: RRadioButtonColors = RRadioButtonDefaults.radioButtonColors(),
    onItemSelected: (Any) -> Unit
) {
        // remember has no keys, so initialSelected only seeds the first composition, and a later
        // change to it does not reset the selection.
        var selected by remember { mutableStateOf(initialSelected) }

            // This starts at 0.dp, so on the first frame every item gets zero width until
            // onGloballyPositioned reports the row size and the state change triggers a
            // recomposition.
            var itemWidth by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current

            LazyRow(
                modifier = modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Row width without the spacers placed between the items
                        itemWidth = density
                            .run { it.size.width.toDp() } - (ItemSpacing * (list.size - 1))
                        },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {

                // All buttons are emitted inside one lazy item, so the row handles them as a
                // single item instead of composing each one lazily.
                item {
                    list.forEachIndexed { index, item ->
                        if (index != 0) {
                            Spacer(
                                modifier = Modifier
                                    .width(ItemSpacing)
                            )
                        }

                        // For example, a 320dp row with two items gives itemWidth = 320 - 8 =
                        // 312dp, so each button is 156dp wide.
                        val modifier = Modifier
                            .width(itemWidth/(list.size))

                        // Selection compares ids typed as Any with equals, so an Int 1 never
                        // matches a Long 1L.
                        RLabeledRadioButton(
                            modifier = modifier,
                            label = item.label,
                            enabled = enabled,
                            selected = selected == item.id,
                            isError = isError,
                            colors = colors,
                            onClick = {
                                selected = item.id
                                onItemSelected(selected)
                            }
                        )
                    }
                }
            }
    }

@Composable
fun RGroupRadioButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    initialSelected: Any,
    visibleCount: Int = 5,
    list: List<RGroupRadioButtonModel>,
    colors: RRadioButtonColors = RRadioButtonDefaults.radioButtonColors(),
    onItemSelected: (Any) -> Unit
) {
    var selected by remember { mutableStateOf(initialSelected) }

    // The caller's modifier is applied to each button, not to this column.
    LazyColumn {
            item {
                list.forEach { item ->
                        val isSelected = selected==item.id
                        RRadioButton(
                            modifier = modifier,
                            enabled = enabled,
                            selected = isSelected,
                            colors = colors,
                        ) {
                            // The id is stored before the callback runs, so the button shows as
                            // selected whatever the callback does.
                            selected = item.id
                            onItemSelected(selected)
                        }
                    }
                }
            }
}


@Preview
@Composable
private fun RGroupedButtonPreview() {
    Column (
        verticalArrangement = Arrangement.Top,
        ) {
        // The preview starts with id 1 selected and an empty selection callback.
        RGroupLabeledRadioButton(
            initialSelected = 1,
            list = arrayListOf(
                RGroupLabeledRadioButtonModel(
                    id = 1,label = "One way"
                ), RGroupLabeledRadioButtonModel(
                    id = 2,label = "Return Trip"
                )
            )
        ){

        }
    }

}


/**
 * This is the gap between adjacent labeled buttons, and it is subtracted once per gap before the
 * row width is divided.
 */
private val ItemSpacing = 8.dp
