/*
 * Renders the bus route section from a generic UI state. On success whose data is
 * BusRouteInfoItems it shows a large title with the duration as subtitle, then a wrapping row of
 * stop names joined by arrow markers. On loading it shows a bottom-sheet loader, and any other
 * state draws nothing. The private helper chooses bold text for the first and last stops and
 * regular text for the others.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.crystals.flowlayout.RFlowAlignment
import com.belvalix.rubi.crystals.flowlayout.RFlowLayout
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ui.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.uistate.busdetails.helper.BusRouteInfoItems
import com.lorralin.core.utils.AppUtils

@Composable
fun BusRouteComponent(
    uiItems: GenericUIState,
) {
    // A subject-less when is used, so states other than Success and Loading match no branch and
    // emit no UI.
    when{
        uiItems is GenericUIState.Success<*> -> {
            val busRouteInfoItems = uiItems.successData
            // The success payload is untyped, so this check both smart-casts it and skips
            // rendering when it holds any other type.
            if(busRouteInfoItems is BusRouteInfoItems){
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                    RTitle(
                        properties = TitleContentProperties(
                            title = TextDesignProperties(titleType = TitleStyle.LARGE)
                        ),
                        dataProperties = RTitleDataProperties(
                            title = AppUtils.getStringResource(R.string.bus_route_text),
                            subTitle = busRouteInfoItems.duration
                        )
                    )
                    val modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)
                    // A null busRouteList leaves the flow layout empty, so only the title appears.
                    RFlowLayout(
                        modifier = modifier,
                        horizontalSpacing = 8.dp,
                        alignment = RFlowAlignment.START,
                        content = {
                            busRouteInfoItems.busRouteList?.forEachIndexed { index, item ->
                                RText(
                                    text = item,
                                    color = RColor.PRIMARYTEXT.color,
                                    style = getStyleOfText(index == 0 || index == busRouteInfoItems.busRouteList.size -1).value
                                )
                                // The separator follows every stop except the last. For example,
                                // stops A, B, C render as A ▸▸ B ▸▸ C, with A and C bold. A single
                                // stop is both first and last, so it is bold with no separator.
                                if(index != busRouteInfoItems.busRouteList.size-1)
                                    RText(
                                        text = "▸▸",
                                        color = RColor.TERTIARYTEXT.color
                                    )
                            }
                        }
                    )
                }
            }
        }
        uiItems is GenericUIState.Loading -> {
            BottomSheetLoader()
        }

    }
}

@Composable
private fun getStyleOfText(boolean: Boolean): State<TextStyle> {
    // Called once per stop inside the loop, so each call has its own remembered slot whose value
    // is refreshed on recomposition.
    return rememberUpdatedState(
        newValue = when(boolean){
            // True marks an endpoint of the route.
            true->{
                MaterialTheme.localTypography.body_b
            }
            else->{
                MaterialTheme.localTypography.body_r
            }
        },
    )
}
