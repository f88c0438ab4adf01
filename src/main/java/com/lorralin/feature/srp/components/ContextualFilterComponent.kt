/*
 * Builds the search-results filter bar. A sort entry is put ahead of the caller's filters. A
 * transparent copy of the filters chip is measured so that RFilterList gets a fitting width for
 * its filters item. Every filter action goes to the listener. A filter click also scrolls the list
 * by the number of enabled filters.
 */
package com.lorralin.feature.srp.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterItem
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.belvalix.rubi.common.gems.filters.RFilterList
import com.belvalix.rubi.crystals.chips.RChip
import com.belvalix.rubi.crystals.chips.RChipDefaults
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import kotlinx.coroutines.launch

@Composable
fun ContextualFilterComponent(
    modifier: Modifier = Modifier,
    function: ((Action) -> Unit)? = null,
    bottomFilters: List<FilterData>,
    count: Int,
    contextualFilterActionListener: (InlineFilterAction) -> Unit,
    sortTitle: String? = null
) {
    // The context can be null, so the chip label falls back to the literal "Filters".
    var context: Context? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()?.getAppContext()
    val filtersItem = FilterItem(
        name = context?.getString(R.string.filter) ?: "Filters",
        leadingIcon = RContent(RContentType.LOCAL_ID, R.drawable.filter_icon),
        count = count,
        maxWidth = if (AppUtils.getCAPILanguageCode(AppUtils.getAppLanguage()) == "ta") {
            150.dp
        } else {
            null
        }
    )

    // The ternary yields sortTitle when it is non-null, or else the localized sort text. The value
    // is null if the context is also null.
    val sortItem = FilterData(
        key = "sort",
        isEnabled = false,
        filterType = "sort",
        value = (sortTitle != null).ternary(sortTitle) ?: context?.getString(
            R.string.text_camel_sort
        ),
        description = "",
        leadingContent = RContent(RContentType.LOCAL_ID, R.drawable.srp_sort),
        trailingContent = RContent(RContentType.LOCAL_ID, R.drawable.dropdown), sectionPosition = 0, sectionItemPosition = 0,

    )

    // The copy leaves the caller's bottomFilters unchanged and puts the sort entry at index 0.
    val updatedList = bottomFilters.toMutableList().apply {
        add(0, sortItem)
    }
    val state = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = modifier.background(
            RColor.FULLWHITE.color,
        ).padding(vertical = 4.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The filter chip is composed only once so that its width can be
        // measured through the onGloballyPositioned callback
        var visibility by remember { mutableStateOf(true) }
        // 90.dp is used until onGloballyPositioned reports the measured width. The state is
        // remembered, so the measured value outlives the chip.
        var chipWidth = remember { mutableStateOf(90.dp) }
        var density = LocalDensity.current
        if (visibility) {
            RChip(
                modifier = Modifier.onGloballyPositioned {
                    // The pixel width is converted with the current density. For example, 270 px
                    // at density 3 gives 90.dp.
                    chipWidth.value = with(density) {
                        it.size.width.toDp()
                    }
                },
                text = filtersItem.name,
                leadingContent = { filtersItem.leadingIcon },
                onClick = {},
                enabled = false,
                colors = RChipDefaults.chipsDefaultColors(
                    borderColor = RColor.TRANSPARENT,
                    backgroundColor = RColor.TRANSPARENT,
                    selectedBackgroundColor = RColor.TRANSPARENT,
                ),
            )
        }
        // Because this flag is set during composition, later recompositions skip the measuring
        // chip.
        visibility = false
        RFilterList(
            filters = updatedList.toList(),
            scrollState = state,
            filterItem = filtersItem,
            coachMarkLogo = RContent(RContentType.LOCAL_ID, R.drawable.srp_single_seat_coach_mark),
            filterItemWidth = chipWidth.value
        ) { clickModel ->
            contextualFilterActionListener(clickModel)
            // The listener has already received the action. Only FilterClicked also scrolls the
            // list.
            when (clickModel) {
                is InlineFilterAction.FilterClicked -> {
                    // animateScrollToItem suspends, so it runs in the remembered composition
                    // scope.
                    coroutineScope.launch {
                        // Only bottomFilters is counted, so the sort entry is excluded. For
                        // example, two enabled and three disabled filters give a scroll index of
                        // 2.
                        var enabledItemSize = 0
                        bottomFilters.forEach {
                            if (it.isEnabled) {
                                enabledItemSize++
                            }
                        }
                        state.animateScrollToItem(
                            index = enabledItemSize
                        )
                    }
                }

                else -> {

                }
            }
        }
    }
}
