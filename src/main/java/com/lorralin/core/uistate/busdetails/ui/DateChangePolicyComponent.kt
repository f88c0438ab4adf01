/*
 * Renders the date change policy section from a GenericUIState. When the state is Success and its
 * data is a List of RsPl entries, it shows a large title over a two-column table with one row per
 * entry. When the state is Loading, it shows BottomSheetLoader. Any other state draws nothing.
 * When Success data is not a List, DateChangePolicyNotAvailable shows the same title with an
 * informational snippet instead.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.seatlayout.loader.BottomSheetLoader
import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.common.gems.snippet.SnippetType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.table.RTable
import com.belvalix.rubi.crystals.table.RTableDataProperties
import com.belvalix.rubi.crystals.table.TableItemData
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.vehicle.details.VehicleDetailV2Response
import com.lorralin.core.resource.R
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.AppUtils

@Composable
fun DateChangePolicyComponent(uiItems: GenericUIState) {
    // Only Success and Loading produce UI; every other GenericUIState falls into the empty else
    // branch.
    when(uiItems){
        is GenericUIState.Success<*> -> {
            (uiItems.successData as? List<VehicleDetailV2Response.RsPl>)?.let { rsPls ->
                var tableItems by remember(rsPls) {
                    // remember is keyed on the list, so the rows are rebuilt whenever a later
                    // Success carries a different list.
                    mutableStateOf(
                        rsPls.map {
                            // Each RsPl becomes one row, in list order, holding msg then charges.
                            // This order must match the two headers passed to RTable below, so a
                            // list of three entries yields three rows under those headers. An
                            // empty list still reaches this branch and renders a table with
                            // headers and no rows, not the not-available view.
                            TableItemData(
                                listOf(
                                    it.msg,
                                    it.charges
                                )
                            )
                        }
                    )
                }

                // The title sits outside the padded inner Column, so only the table gets the 16dp
                // padding.
                Column {
                    RTitle(
                        dataProperties = RTitleDataProperties(
                            title = AppUtils.getStringResource(R.string.date_change_policy)
                        ),
                        properties = TitleContentProperties(
                            title = TextDesignProperties(
                                titleType = TitleStyle.LARGE
                            )
                        )
                    )
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top
                    ) {
                        // The first header, time before travel, lines up with msg, and the second,
                        // date change charges, lines up with charges. The second string comes from
                        // a different R class than the first.
                        RTable(
                            dataProperties = RTableDataProperties(
                                listOf(
                                    AppUtils.getStringResource(R.string.time_before_travel),
                                    AppUtils.getStringResource(com.lorralin.core.ui.R.string.date_change_charges_subtitle)
                                ),
                                tableContentList = tableItems
                            )
                        )
                    }
                }
            }?:run {
                // Reached when the as? cast yields null, which happens when successData is null or
                // not a List at all.
                DateChangePolicyNotAvailable()
            }
        }
        is GenericUIState.Loading -> {
            BottomSheetLoader()
        }
        else -> {

        }
    }
}
/**
 * Shown when a Success state carries no usable list. It centers its content horizontally across
 * the full width.
 */
@Composable
fun DateChangePolicyNotAvailable(){
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = AppUtils.getStringResource(R.string.date_change_policy)
            ),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    titleType = TitleStyle.LARGE
                )
            ),
        )
        // The snippet carries only a subtitle on an info surface background, and its trailing
        // content lambda is left empty.
        RSnippet(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            data = SnippetData(
                subtitle = AppUtils.getStringResource(R.string.no_resc_policy_available),
            ),
            type = SnippetType.TYPE_2(),
            design = SnippetDesign(
                background = RColor.INFOSURFACE
            )
        ) {
        }
    }
}
