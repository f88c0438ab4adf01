/*
 * Draws the inline filter strips on the search results list: chip rows for picking time slots or
 * service types, and a row of applied filters that can be cleared. The pickers copy the incoming
 * list into remembered state and flip a chip's selected flag on each tap without calling back.
 * Once any chip is selected, an animated Apply button appears and hands the filter's type and the
 * whole current list to the caller's callback. The clear strip calls the same kind of callback at
 * once, with a single chip, when its close icon is tapped. Chips read each option's text, selected
 * flag and optional icon.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.flowlayout.FlowRow
import `in`.redbus.android.R

/**
 * Lays out chips in a wrapping row, so options that do not fit the width move to the next line,
 * and passes the tapped item back unchanged.
 */
@Composable
private fun RtcInlineFilterFlowRow(
    items: List<SrpRtcInlineFilterState>,
    bottomPadding: Dp = 8.dp,
    onItemSelected: (SrpRtcInlineFilterState) -> Unit
) {
    // Chips sit 8dp apart horizontally with no gap between wrapped lines; the bottom padding lets
    // a row that is followed by another close up to it.
    FlowRow(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(bottom = bottomPadding)
            .fillMaxWidth(),
        mainAxisSpacing = 8.dp,
        crossAxisSpacing = 0.dp
    ) {
        items.forEach { item ->
            SrpRtcTypeInlineFilterItemComponent(
                state = item,
                onClick = { onItemSelected(item) }
            )
        }
    }
}


/**
 * Shows the applied filters as a single horizontally scrolling line of removable chips.
 */
@Composable
internal fun SrpClearInlineFilterRtcComponent(
    list: List<SrpRtcInlineFilterState>,
    onItemSelected: ((String, List<SrpRtcInlineFilterState>) -> Unit)
) {
    // Remembered with the list as key, so each new list from the caller replaces the one shown.
    val state by remember(list) {
        mutableStateOf(list)
    }
    val scrollState: ScrollState = rememberScrollState()

    // A horizontal scroll keeps all chips on one line however many filters are applied.
    Row(
        modifier = Modifier
            .horizontalScroll(scrollState)
            .padding(top = 8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // Only the first chip gets the 16dp start inset and only the last the 16dp end inset. The
        // first branch wins, so with one chip (index 0 = size - 1) it gets start 16dp and end 8dp.
        state.forEachIndexed { index, item ->
            val modifier = when (index) {
                0 -> Modifier.padding(start = 16.dp, end = 8.dp)
                state.size - 1 -> Modifier.padding(end = 16.dp)
                else -> Modifier.padding(end = 8.dp)
            }
            SrpClearRtcInlineFilterItemComponent(
                modifier = modifier,
                state = item,
                onClick = { onItemSelected(item.type, listOf(item)) }
            )
        }
    }
}

/**
 * Time slot picker: taps only change local state, and nothing reaches the caller until Apply is
 * pressed.
 */
@Composable
internal fun SrpInlineFilterRtcTimeSlotComponent(
    list: List<SrpRtcInlineFilterState>,
    onItemSelected: ((String, List<SrpRtcInlineFilterState>) -> Unit)
) {
    var state by remember {
        mutableStateOf(list)
    }
    // The list must not be empty, since first() throws on an empty list. Its first item's type
    // names the filter for the Apply callback.
    val stateItem = list.first().type
    val scrollState: ScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Select your preferred time",
            modifier = Modifier.padding(16.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {

            state.forEachIndexed { index, item ->
                val modifier = when (index) {
                    0 -> Modifier.padding(start = 16.dp, end = 8.dp)
                    state.size - 1 -> Modifier.padding(end = 16.dp)
                    else -> Modifier.padding(end = 8.dp)
                }
                // Each tap flips only the chip at this position. Matching by index rather than by
                // equality keeps two equal slots independent.
                SrpRtcTimeSlotInlineFilterItemComponent(
                    modifier = modifier,
                    state = item,
                    onClick = {
                        state = state.mapIndexed { position, slot ->
                            if (position == index) item.copy(selected = !item.selected) else slot
                        }
                    }
                )
            }
        }

        // Apply is shown while at least one slot is selected and animates out when the last one is
        // deselected.
        val selectedItem = state.firstOrNull { it.selected } != null
        AnimatedVisibility(visible = selectedItem) {
            timeSlotDetailsContent(onItemSelected, stateItem, state)
        }
    }
}

/**
 * Service type picker: it works like the time slot picker, but lays options out in wrapping rows
 * instead of one scrolling line.
 */
@Composable
internal fun SrpInlineFilterRtcTypeComponent(
    list: List<SrpRtcInlineFilterState>,
    onItemSelected: ((String, List<SrpRtcInlineFilterState>) -> Unit)
) {

    var state by remember {
        mutableStateOf(list)
    }
    // Taken from the incoming list's first item, so every option is applied under that one type.
    val stateItem = list.first().type
    val scrollState: ScrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = "Select your preferred service",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 6.dp),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall
        )
        Column(
            modifier = Modifier.horizontalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (state.isNotEmpty()) {
                // More than five options are split over two flow rows
                if (list.size > 5) {
                    state.toString()
                    // Split once when first shown. With 7 options, size / 2 = 3 go to the first
                    // row and takeLast(7 - 3) = 4 to the second, so an odd count puts the extra
                    // option in the second row.
                    var firstGroup by remember {
                        mutableStateOf(state.take(state.size / 2))
                    }
                    var secondGroup by remember {
                        mutableStateOf(state.takeLast(state.size - state.size / 2))
                    }
                    RtcInlineFilterFlowRow(
                        items = firstGroup,
                        bottomPadding = 0.dp,
                        onItemSelected = { selected ->
                            firstGroup = firstGroup.map {
                                // Every item equal to the tapped one (by equals) is toggled, and
                                // the others are kept as they are.
                                if (it == selected) it.copy(selected = !it.selected) else it
                            }
                            state = firstGroup + secondGroup
                        }
                    )
                    // The second row keeps the default 8dp bottom padding, which separates the
                    // pair from the Apply row. The first row passes 0dp.
                    RtcInlineFilterFlowRow(
                        items = secondGroup,
                        onItemSelected = { selected ->
                            secondGroup = secondGroup.map {
                                if (it == selected) it.copy(selected = !it.selected) else it
                            }
                            state = firstGroup + secondGroup
                        }
                    )
                } else {
                    RtcInlineFilterFlowRow(
                        items = state,
                        onItemSelected = { selected ->
                            state = state.map {
                                if (it == selected) it.copy(selected = !it.selected) else it
                            }
                        }
                    )
                }
            }
        }
        // Same rule as the time slot picker: Apply shows only while at least one option is
        // selected.
        val selectedItem = state.firstOrNull { it.selected } != null
        AnimatedVisibility(visible = selectedItem) {
            typeDetailsContent(onItemSelected, stateItem, state)
        }
    }
}

/**
 * A selectable option chip: dark filled background and border when selected, light background and
 * border when not.
 */
@Composable
private fun SrpRtcTypeInlineFilterItemComponent(
    modifier: Modifier = Modifier,
    state: SrpRtcInlineFilterState,
    onClick: () -> Unit
) {
    val isSelected = state.selected
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { typeFilterLabel(state) },
        modifier = modifier,
        leadingIcon = { typeFilterLeadingIcon(state) },
        trailingIcon = null,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = colorResource(id = R.color.color_e6eeff),
            selectedLabelColor = colorResource(id = R.color.color_e6eeff),
            selectedLeadingIconColor = colorResource(id = R.color.color_e6eeff),
            selectedContainerColor = colorResource(id = R.color.bluealt)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = isSelected,
            borderColor = colorResource(id = R.color.color_e6eeff),
            selectedBorderColor = colorResource(id = R.color.bluealt)
        )
    )
}

/**
 * A removable chip that is never shown as selected. The chip's own onClick does nothing, so taps
 * on the label have no effect.
 */
@Composable
fun SrpClearRtcInlineFilterItemComponent(
    modifier: Modifier = Modifier,
    state: SrpRtcInlineFilterState,
    onClick: () -> Unit
) {
    InputChip(
        selected = false,
        onClick = {},
        label = { clearFilterLabel(state) },
        modifier = modifier,
        leadingIcon = null,
        trailingIcon = { clearFilterTrailingIcon(onClick) },
        colors = FilterChipDefaults.filterChipColors(
            containerColor = colorResource(id = R.color.white),
            selectedContainerColor = colorResource(id = R.color.dusky_blue)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = false,
            borderColor = Color.Gray,
            selectedBorderColor = Color.Gray
        ),
        shape = RoundedCornerShape(CornerSize(100)),
    )
}

/**
 * Uses the same colours as the service type chip, so both pickers look alike.
 */
@Composable
fun SrpRtcTimeSlotInlineFilterItemComponent(
    modifier: Modifier = Modifier,
    state: SrpRtcInlineFilterState,
    onClick: () -> Unit
) {
    val isSelected = state.selected
    FilterChip(
        selected = isSelected,
        onClick = onClick,
        label = { timeSlotFilterLabel(state) },
        modifier = modifier,
        leadingIcon = { timeSlotFilterLeadingIcon(state) },
        trailingIcon = null,
        colors = FilterChipDefaults.filterChipColors(
            containerColor = colorResource(id = R.color.color_e6eeff),
            selectedLabelColor = colorResource(id = R.color.color_e6eeff),
            selectedLeadingIconColor = colorResource(id = R.color.color_e6eeff),
            selectedContainerColor = colorResource(id = R.color.bluealt)
        ),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = isSelected,
            borderColor = colorResource(id = R.color.color_e6eeff),
            selectedBorderColor = colorResource(id = R.color.bluealt)
        )
    )
}

/** Chip text of a service option; light on the selected (dark) chip. */
@Composable
private fun typeFilterLabel(state: SrpRtcInlineFilterState) {
    Text(
        text = state.text,
        color = if (state.selected) colorResource(id = R.color.color_e6eeff) else colorResource(id = R.color.bluealt)
    )
}

@Composable
private fun typeFilterLeadingIcon(state: SrpRtcInlineFilterState) {
    // When the option has no drawable, the chip shows no leading icon.
    state.drawableId?.let { Icon(painter = painterResource(id = it), contentDescription = null) }
}

@Composable
private fun timeSlotFilterLabel(state: SrpRtcInlineFilterState) {
    // Time slot chips reuse the service type label, so both show the same text colours.
    typeFilterLabel(state)
}

@Composable
private fun timeSlotFilterLeadingIcon(state: SrpRtcInlineFilterState) {
    // Likewise reuses the service type icon handling, so no icon is drawn when drawableId is null.
    typeFilterLeadingIcon(state)
}

@Composable
private fun clearFilterLabel(state: SrpRtcInlineFilterState) {
    // Black text suits the white background of the clear chip.
    Text(text = state.text, color = Color.Black)
}

/** The clear chip's only action: removes the applied filter. */
@Composable
private fun clearFilterTrailingIcon(onClick: () -> Unit) {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = null,
        modifier = Modifier.clickable(onClick = onClick)
    )
}

/** Applies the current choice: all options go back under the filter's type, selected ones marked. */
@Composable
private fun timeSlotDetailsContent(
    onItemSelected: (String, List<SrpRtcInlineFilterState>) -> Unit,
    type: String,
    state: List<SrpRtcInlineFilterState>
) {
    // The Apply button sits at the end of a full-width row, aligned with the 16dp side insets of
    // the chips.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.End
    ) {
        TextButton(onClick = { onItemSelected(type, state) }) {
            Text(text = "Apply", fontWeight = FontWeight.Bold, color = colorResource(id = R.color.bluealt))
        }
    }
}

@Composable
private fun typeDetailsContent(
    onItemSelected: (String, List<SrpRtcInlineFilterState>) -> Unit,
    type: String,
    state: List<SrpRtcInlineFilterState>
) {
    // Service types use the same Apply row as time slots.
    timeSlotDetailsContent(onItemSelected, type, state)
}
