/*
 * Renders a vertical timeline of status entries, each row pairing an icon column with a text
 * column. RStateIndicator walks the item list in order and hands each entry's content and design
 * to StateIndicatorItem. That row draws the icon, which pulses when active, and a vertical
 * connector line below it unless the entry is flagged as the last one. StatusTextItem then stacks
 * the title, an optional subtitle and an optional status beside the icon. The preview builds four
 * entries: the second has no secondary text and only the fourth is marked last.
 */
package com.belvalix.rubi.common.gems.stateindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.BreathAnimation
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

import java.util.ArrayList

/**
 * This composable is used to show a status indicator which shows a number of status with proper
 * design via [RStateIndicator] composable.
 * */
@Composable
fun RStateIndicator(
    data: StateIndicatorData,
){
    // Entries stack top-down in list order; an empty item list yields an empty column.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The column never works out which entry is last; the caller must set isLastItem on the
        // final entry's design, or a connector line trails below it.
        data.items.forEach { item ->
            StateIndicatorItem(item.data,item.design)
        }
    }
}

@Preview
@Composable
fun RStateIndicatorPreview(){
    // Shared sample content, reused by every preview row.
    val data = IndicatorItemData(
        title = "Passenger(s) Cancelled",
        statusText = "Completed",
        secondaryText = "2:13 AM, 16 Jan 2023"
    )
    // The gradient brush becomes the fill of the connector line under each icon.
    val design = IndicatorItemDesign(
        statusColor = Brush.verticalGradient(
            listOf(
                Color(0xFF008531),
                Color(0x3DBD5500)
            )
        ),
        statusImage = RContent(
            type = RContentType.LOCAL_ID,
            source = R.drawable.rubi_arrow_back
        )
    )

    RStateIndicator(
        data = StateIndicatorData(
            items = ArrayList<IndicatorItem>().apply {
                add(
                    IndicatorItem(
                        data = data,
                        design = design
                    )
                )

                // Nulling secondaryText shows the row with its subtitle line left out.
                add(
                    IndicatorItem(
                        data = data.copy(secondaryText = null),
                        design = design
                    )
                )

                add(
                    IndicatorItem(
                        data = data,
                        design = design
                    )
                )

                // Only this entry sets isLastItem, so it is drawn without a connector below its
                // icon.
                add(
                    IndicatorItem(
                        data = data,
                        design = design.copy(
                            isLastItem = true
                        )
                    )
                )
            }
        )
    )
}

@Composable
fun StateIndicatorItem(
    data: IndicatorItemData,
    design: IndicatorItemDesign
){
    // Sizing the row to its intrinsic minimum height gives it a fixed height from its children,
    // which lets the connector's fillMaxHeight stretch to the text column's height instead of
    // collapsing.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .heightIn(
                min = 84.dp
            ),
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            // Pulses the status image while the item is active
            BreathAnimation(
                extraSize = 30,
                breathColor = RColor.ALERT,
                alpha = 0.2f,
                breathing = design.isActive
            ) {
                RImageView(design.statusImage)
            }

            // The connector is skipped for the last entry so the timeline ends at its icon.
            if(!design.isLastItem)
                Spacer(
                    Modifier
                        .width(4.dp)
                        .fillMaxHeight()
                        .background(
                            design.statusColor
                        )
                        .align(Alignment.CenterHorizontally)
                )

        }

        // Texts
        StatusTextItem(
            title = data.title,
            subTitle = data.secondaryText,
            status = data.statusText
        )
    }
}


/**
 * The body is an expression, so the function simply returns whatever the Column call returns.
 */
@Composable
fun StatusTextItem(
    title: String,
    subTitle: String?,
    status: String?
) = Column(
    modifier = Modifier
        .padding(
            start = 12.dp
        ),
    verticalArrangement = Arrangement.Top
){
    RText(
        text = title,
        style = MaterialTheme.localTypography.body_m
    )

    // Null and empty subtitles are both skipped; orEmpty below only turns the nullable value into
    // a String.
    if(subTitle.isNullOrEmpty().not())
        RText(
            text = subTitle.orEmpty(),
            style = MaterialTheme.localTypography.subhead_r,
            color = MaterialTheme.localColors.secondaryText
        )

    if(status.isNullOrEmpty().not())
        // The bottom padding puts space under the status before the next row, but only when a
        // status is present.
        RText(
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    bottom = 16.dp
                ),
            text = status.orEmpty(),
            style = MaterialTheme.localTypography.footnote_r,
            color = MaterialTheme.localColors.secondaryText
        )
}
