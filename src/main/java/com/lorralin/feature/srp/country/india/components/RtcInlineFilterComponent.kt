/*
 * Shows a titled grid of filter chips for one RTC inline filter section and turns grid events into
 * screen actions. The title depends on filterType, and a saved flag enables the apply button once
 * a chip is tapped. Chip taps and apply taps both forward filterType, index, the current
 * filterList, rtcName and sourceAndDest to onAction, so the handler can tell which section and
 * route sent the event.
 */
package com.lorralin.feature.srp.country.india.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.gems.filters.FilterGridDataProperties
import com.belvalix.rubi.common.gems.filters.InlineFilterAction
import com.lorralin.core.utils.ternary
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.components.FilterGridChipSection
import com.lorralin.feature.srp.entities.actions.FilterScreenAction
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

@Composable
fun RtcInLineFilterComponent(
    modifier: Modifier = Modifier,
    onAction: ((Action) -> Unit)? = null,
    filterList: ImmutableList<FilterData>,
    filterType: String,
    rtcName: String,
    sourceAndDest: String,
    index: Int
) {
    // Only the exact value "rtcBusTypeList" selects the preferred-service label. When ternary
    // yields null, the elvis operator falls back to the preferred-time label for every other
    // filterType.
    val filterTypeLabel =
        (filterType == "rtcBusTypeList").ternary(stringResource(R.string.rtc_inline_prefered_service))
            ?: stringResource(R.string.rtc_inline_prefered_time)

    // rememberSaveable keeps the apply-button flag across recomposition and saved-state
    // restoration. It has no keys, so a new filterList keeps the old flag.
    val showApplyButton = rememberSaveable { mutableStateOf(false) }
    // An empty filterList renders nothing, not even the section title.
    if (filterList.isNotEmpty()) {
        FilterGridChipSection(
            data = FilterGridDataProperties(
                sectionTitle = filterTypeLabel,
                filters = filterList.toImmutableList(),
                buttonEnable = showApplyButton.value,
                buttonTitle = stringResource(R.string.filter_buses_text)
            ),
            onAction = { action ->
                when (action) {
                    is InlineFilterAction.ButtonClicked -> {
                        // The flag is cleared after applying, so the button stays disabled until
                        // the next chip tap.
                        showApplyButton.value = false
                        onAction?.invoke(
                            FilterScreenAction.RtcInlineFilterBtnAction(
                                filterType,
                                index,
                                filterList.toImmutableList(),
                                rtcName,
                                sourceAndDest
                            )
                        )
                    }

                    is InlineFilterAction.FilterClicked -> {
                        // When onAction is null the flag is never set, so the apply button stays
                        // disabled.
                        onAction?.let {
                            showApplyButton.value = true
                            it.invoke(
                                FilterScreenAction.RtcInlineFilterChipAction(
                                    action.data.key,
                                    filterType,
                                    index,
                                    filterList.toImmutableList(),
                                    rtcName,
                                    sourceAndDest
                                )
                            )
                        }
                    }
                    else -> {}
                }
            })
    }
}
