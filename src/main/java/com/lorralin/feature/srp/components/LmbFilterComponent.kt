/*
 * Renders a titled horizontal grid of filter chips with an optional full-width apply button, and
 * turns chip and button taps into screen actions. LmbFilterComponent copies the incoming filters,
 * may force the first one to show as selected, and wraps them with a title and button settings in
 * FilterGridDataProperties. FilterGridChipSection draws that data and reports taps upward as
 * InlineFilterAction values, which LmbFilterComponent maps to FilterScreenAction events carrying
 * the position and its adjusted list. getStaggeredGridRowSize picks one or two grid rows from the
 * filter count, and the grid height follows from it.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGridDataProperties
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import com.lorralin.feature.srp.entities.actions.SrpAnalyticsAction

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Taps are dropped when onAction is null, and nothing at all is drawn for an empty list.
 */
@Composable
fun LmbFilterComponent(
    modifier: Modifier = Modifier,
    onAction: ((Action) -> Unit)? = null,
    lmbFiltersList: ImmutableList<FilterData>,
    buttonEnable: Boolean,
    position: Int,
    firstItemSelected: Boolean,
    bpChanged: Boolean,
    sendAnalytics: Boolean,
    titleType :Int = 1 // 1-lmbTitle, otherwise bpTitle
){
    // Working on a mutable copy means replacing the first element never touches the caller's list,
    // so the forced selection exists only for this composition.
    val lmbFitlers = ArrayList(lmbFiltersList)
    // Example: with firstItemSelected true, sendAnalytics false and three filters, the first chip
    // shows as selected and the other two keep their own isEnabled; with sendAnalytics true the
    // list is left as given.
    if(firstItemSelected && !lmbFitlers.isEmpty() && !sendAnalytics){
        val data1 = lmbFitlers[0]
        lmbFitlers[0] = data1.copy(isEnabled = true)
    }

    if (lmbFitlers.isNotEmpty()) {
        // A titleType of 1 picks lmb_title, and any other value picks closest_bp_title.
        val lmbFilterLabels = FilterGridDataProperties(
            sectionTitle = if(titleType==1) stringResource(R.string.lmb_title) else stringResource(R.string.closest_bp_title),
            filters = lmbFitlers.toImmutableList(),
            buttonEnable = buttonEnable,
            buttonTitle = stringResource(R.string.filter_buses_text)
        )
        // Holds the last tapped key across recompositions; it is read right after being set, so
        // each click action carries that click's own key.
        val fitler = remember {
            mutableStateOf("")
        }

        FilterGridChipSection(lmbFilterLabels) {
            when (it) {
                is InlineFilterAction.ButtonClicked -> {
                    // Sends this component's copy, including any forced first-item selection,
                    // rather than the caller's original list.
                    onAction?.invoke(
                        FilterScreenAction.LmbApplyButtonClickedAction(position,lmbFitlers.toImmutableList())
                    )
                }
                is InlineFilterAction.FilterClicked -> {
                    // The chip index carried by FilterClicked is not used here; the filter is
                    // identified by its key.
                    val label = it.data.key
                    fitler.value = label
                    onAction?.invoke(
                        FilterScreenAction.LmbFilterClickedAction(
                            fitler.value,
                            buttonEnable,
                            position,lmbFitlers.toImmutableList()
                        )
                    )
                    // The analytics event is sent after the filter action, as a second call to the
                    // same onAction.
                    if(sendAnalytics){
                        onAction?.invoke(SrpAnalyticsAction.BPChangedTopPanelEvent(bpChanged,it.data.bfIdentifier))
                    }
                }
                else -> {}
            }
        }
    }

}

/**
 * Holds no selection state: each chip shows its filter's isEnabled, so a tap changes nothing on
 * screen until the caller supplies new data.
 */
@Composable
fun FilterGridChipSection(
    data: FilterGridDataProperties,
    onAction: ((InlineFilterAction) -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .testTag("SrpGridFilterUiId")
            .background(RColor.FULLWHITE.getColor())
            .padding(bottom = 8.dp)
    ) {
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleType = TitleStyle.STANDARD
                )
            ),
            dataProperties = RTitleDataProperties(title = data.sectionTitle)
        )
        // Each row is 48dp tall, so the grid is 48dp for one row and 96dp for two; extra chips
        // scroll sideways instead of adding rows.
        val gridRows = getStaggeredGridRowSize(data.filters.size)
        LazyHorizontalStaggeredGrid(
            rows = StaggeredGridCells.Fixed(gridRows),
            modifier = Modifier
                .testTag("SrpGridFilterClickId")
                .height(if (gridRows == 1) 48.dp else 96.dp),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp),
            horizontalItemSpacing = 8.dp
        ) {
            items(data.filters.size) { index ->
                val filter = data.filters[index]
                // The 48dp box matches one grid row, and the chip's vertical padding sits inside
                // it.
                Box(
                    modifier = Modifier
                        .height(48.dp)
                        .clickable { }
                ) {
                    // A null filter value shows as an empty label, and a tap reports both the
                    // filter and its position in the list.
                    RChip(
                        filter.isEnabled,
                        modifier = Modifier
                            .testTag("SrpGridFilterChipUiId")
                            .padding(top = 8.dp, bottom = 8.dp),
                        text = filter.value ?: "",
                        colors = RChipDefaults.chipsDefaultColors(
                            selectedBackgroundColor = RColor.PRIMARY,
                            backgroundColor = RColor.FULLWHITE
                        ),
                        onClick = {
                            onAction?.invoke(InlineFilterAction.FilterClicked(filter, index))
                        }
                    )
                }
            }
        }
        // The button is left out entirely, not just disabled, when buttonEnable is false.
        if (data.buttonEnable) {
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                // Keying remember on onAction keeps the same click lambda until the handler itself
                // changes.
                RTonalButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("SrpFilterGridChipBtnId"),
                    buttonText = data.buttonTitle,
                    onClick = remember(onAction) {
                        { onAction?.invoke(InlineFilterAction.ButtonClicked) }
                    }
                )
            }
        }
    }
}

// More than three filters are spread over two rows
fun getStaggeredGridRowSize(size: Int): Int {
    // Example: 3 filters give 1 row and 4 give 2; zero or negative sizes give 1, and no size gives
    // more than 2.
    return if (size > 3) 2 else 1
}
