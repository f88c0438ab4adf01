/*
 * Renders the header of the boarding/dropping point screen: a fixed title, then a route line under
 * it. The route line appears only when the input has both a source and a destination. If the first
 * operator request entry of the selected bus has connecting-route info, the route is shown as
 * source and destination names around a connector icon. Otherwise it is built as arrow-joined text
 * through the layover cities.
 */
package com.lorralin.feature.seatlayout.ui.components.screens.BPDP

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.seat.SeatLayoutDataV2
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.general.SeatSelectInput
import com.lorralin.feature.seatlayout.entities.general.SelectedBus

@Composable
fun BPDPTopBarViewContent(
    seatSelectInput: SeatSelectInput?,
    selectedBus: SelectedBus?,
    layOverDataList: List<SeatLayoutDataV2.LayOverData>?,
    dispatch: (Action) -> Unit
){
    // Full-width column, so the title and the route line stack vertically and take the whole
    // width.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center
    ) {
        // The title may wrap to two lines, while the route lines below are clipped to one.
        RText(
            text = stringResource(id = R.string.select_bp_dp_points_text),
            color = RColor.PRIMARYTEXT.color,
            style = MaterialTheme.localTypography.body_b,
            maxLines = 2
        )
        // If either source or destination is null, nothing is drawn beneath the title.
        seatSelectInput?.source?.let { source ->
            seatSelectInput.destination?.let { destination ->
                selectedBus?.busAndOperatorData?.boReqParm?.firstOrNull()?.connectingRoutesInfo?.let {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Source and destination names are each ellipsized to one line, leaving
                        // room for the icon between them.
                        RText(
                            text =  source.name,
                            style = MaterialTheme.localTypography.subhead_r,
                            color = RColor.SECONDARYTEXT.color,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                        RImageView(
                            imageModel = RContent(
                                type = RContentType.LOCAL_ID ,
                                source = R.drawable.connecting_route_icon_with_sep
                            ),
                            scale = ContentScale.Fit
                        )
                        RText(
                            text =  destination.name,
                            style = MaterialTheme.localTypography.subhead_r,
                            color = RColor.SECONDARYTEXT.color,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }?: run {
                    // Route text: source → each layover city → destination
                    var srcStr = "${seatSelectInput.selectedBus.sourceName} → "

                    // The loop appends each city with a trailing arrow, e.g. source A with
                    // layovers X and Y gives "A → X → Y → ". A null or empty list leaves just "A →
                    // ".
                    layOverDataList?.forEach {
                        srcStr = "$srcStr${it.cityName} → "
                    }
                    // The destination closes the string, so the result never ends with a dangling
                    // arrow: "A → X → Y → B", or "A → B" with no layovers.
                    srcStr = "$srcStr${seatSelectInput.selectedBus.destinationName}"
                    // Long multi-stop routes are clipped with an ellipsis rather than wrapping.
                    RText(
                        text = srcStr,
                        style = MaterialTheme.localTypography.subhead_r,
                        color = RColor.SECONDARYTEXT.color,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }

    }
}
