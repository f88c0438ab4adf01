/*
 * Draws a seat-layout legend card in Compose: a header row with a title and one column label per
 * header entry, a divider, then one row per legend item. The header map's keys act as seat
 * category codes. Each item row walks those keys and shows that item's seat image in the matching
 * column, or an empty slot when the item has none. Tapping an enabled image sends the item's id to
 * onClick. The Modifier extensions at the end add clicking, image sizing and a shadow only when
 * their flags are set.
 */
package com.belvalix.rubi.common.gems.seatlayout.legends

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

@Composable
fun SeatLayoutLegends(
    modifier: Modifier = Modifier,
    dataProperties: SeatLayoutLegendDataProperties,
    onClick: ((Any?) -> Unit)? = null
) {
    // The outline and the divider under the header both use this width, so the two lines match in
    // thickness.
    val borderWidth = 1.dp
    Column(
        modifier = modifier
            .background(
                color = RColor.BACKGROUND.color,
                shape = MaterialTheme.localShapes.shape_16dp
            )
            .border(
                border = BorderStroke(borderWidth, RColor.DIVIDER.color),
                shape = MaterialTheme.localShapes.shape_16dp
            ),
        verticalArrangement = Arrangement.Top
    ) {
        SeatLegendsHeader(
            headerTitle = dataProperties.headerTitle,
            legendHeaderList = dataProperties.legendHeaderList
        )
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(borderWidth)
                .background(RColor.DIVIDER.color)
        )
        // Only the last item gets isDividerThere false. With 3 items, indices 0 and 1 end in a
        // divider, and index 2 (2 + 1 == 3) ends in a 16dp gap. The callback passes legendData.id;
        // if onClick is null, taps do nothing.
        dataProperties.legendItemList.forEachIndexed { index, legendData ->
            LegendsIconV2(
                model = legendData,
                isDividerThere = index + 1 != dataProperties.legendItemList.size,
                legendHeaderList = dataProperties.legendHeaderList,
                legendSeatList = legendData.legendSeatList,
                callBack = {
                    onClick?.invoke(legendData.id)
                }
            )
        }
    }
}


@Composable
private fun SeatLegendsHeader(
    headerTitle: String,
    legendHeaderList: HashMap<String, String>
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 8.dp,
            end = 8.dp,
            bottom = 8.dp
        ),
        horizontalArrangement = Arrangement.Start,
    ) {
        // The title has weight 2 and each header column has weight 1. With two header entries, the
        // title takes 2 of 4 shares, which is half the row width.
        RText(
            modifier = Modifier
                .weight(2f),
            text = headerTitle,
            style = MaterialTheme.localTypography.footnote_b
        )
        // This reads the map's values, while the item rows read the same map's keys. A HashMap's
        // keys and values come out in the same order, so each label sits above the matching
        // column.
        legendHeaderList.values.forEach { seatLegendHeaderText ->
            Box(modifier = Modifier.weight(1f))
            {
                RText(
                    modifier = Modifier
                        .fillMaxSize(),
                    text = seatLegendHeaderText,
                    style = MaterialTheme.localTypography.footnote_b,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}


@Composable
private fun LegendsIconV2(
    model: LegendItemModel,
    isDividerThere: Boolean = true,
    legendHeaderList: HashMap<String, String>,
    legendSeatList: HashMap<String, LegendSeatData>,
    callBack: (() -> Unit)? = null
) {
    Column(
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 8.dp,
                end = 8.dp,
                bottom = 8.dp
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RText(
                modifier = Modifier
                    .weight(2f),
                text = model.title,
                style = MaterialTheme.localTypography.footnote_r
            )
            // Every header key takes one weight-1 slot in this row, filled or not, so the columns
            // line up with the header.
            legendHeaderList.keys.forEach { seatCategoryCode ->
                val seatData: LegendSeatData? = legendSeatList[seatCategoryCode]
                // If the item has no seat for this category, a spacer of equal weight holds the
                // column's place. Skipping it would shift the later images to the left.
                if (seatData != null) {
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .align(Alignment.CenterVertically)
                    ) {
                        // seatData.onClick is a Boolean here. It decides both whether the image
                        // gets a shadow and whether it reacts to taps.
                        RImageView(
                            imageModel = seatData.source,
                            modifier = Modifier
                                .isModifyImage(seatData.modifyImg, seatData.onClick)
                                .align(Alignment.Center)
                                .isClickable(seatData.onClick) {
                                    callBack?.invoke()
                                },
                            scale = seatData.source.scaleType,
                            color = seatData.source.tint?.color
                        )
                    }
                } else {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                }
            }
        }

        // A divider separates this row from the next item. The last row gets bottom space inside
        // the card's rounded border instead.
        if (isDividerThere) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(RColor.DIVIDER.color)
            )
        } else {
            Spacer(
                modifier = Modifier
                    .height(16.dp)
            )
        }
    }
}

/**
 * When flag is false, nothing is added, so the image can't be tapped and no tap reaches callBack.
 */
fun Modifier.isClickable(flag: Boolean, callBack: () -> Unit): Modifier = composed {
    if (flag) {
        this then Modifier.clickable {
            callBack()
        }
    } else {
        this
    }
}

/**
 * When flag is true, the image gets a shadow (only if clickable), 2dp padding, a fixed 56x56dp
 * size and 8dp rounded clipping. Otherwise it only gets 16dp horizontal padding and keeps its
 * natural size.
 */
fun Modifier.isModifyImage(flag: Boolean, isClickable: Boolean): Modifier = composed {
    if (flag) {
        this then Modifier
            .isShadowApplicable(isClickable)
            .padding(2.dp)
            .height(56.dp)
            .width(56.dp)
            .clip(RoundedCornerShape(8.dp))

    } else {
        this then Modifier.padding(horizontal = 16.dp)
    }
}

/**
 * The shadow uses an 8dp value and the theme's level_3 shadow. When flag is false, nothing is
 * added.
 */
fun Modifier.isShadowApplicable(flag: Boolean): Modifier = composed {
    if (flag) {
        this then Modifier.advancedShadow(8.dp, MaterialTheme.localShadow.level_3)
    } else {
        this
    }
}
