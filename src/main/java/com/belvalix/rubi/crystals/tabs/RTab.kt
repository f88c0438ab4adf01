/*
 * Draws a single tab as a column of an optional icon, then a title or a fixed gap, then a 3dp
 * indicator bar. The column's width comes from IntrinsicSize.Max, so the bar's fillMaxWidth spans
 * the widest child rather than the parent.
 */
package com.belvalix.rubi.crystals.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RTab(data: TabItemData, design: TabItemDesign) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .width(IntrinsicSize.Max),
        verticalArrangement = Arrangement.Top
    ) {
        data.icon?.let {
            RImageView(
                imageModel = it,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = RColor.PRIMARY.getColor()
            )
        }
        // A null title and an empty title both produce the same 6dp gap, so the bar sits at the
        // same height either way.
        data.title?.let {
            if (data.title.isEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
            } else {
                RText(
                    text = data.title,
                    modifier = Modifier.padding(top = 2.dp, bottom = 2.dp).align(Alignment.CenterHorizontally)
                )
            }
        } ?: kotlin.run {
            Spacer(modifier = Modifier.height(6.dp))
        }

        // The 6dp box holds the 3dp bar at its bottom edge, leaving 3dp of space above the bar.
        Box(modifier = Modifier.height(6.dp).fillMaxWidth()) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .align(Alignment.BottomCenter)
                    .background(
                        RColor.PRIMARY.getColor(),
                        shape = RoundedCornerShape(topEnd = 100.dp, topStart = 100.dp)
                    )
            )
        }
    }
}

/**
 * Shows the icon-only case: the empty title takes the gap branch.
 */
@Preview
@Composable
fun RTabPreview() {
    RTab(
        data = TabItemData(
            title = "",
            icon = RContent(
                type = RContentType.ICON,
                source = R.drawable.ic_favorite_heart,
                tint = RColor.PRIMARY
            ),
            isSelected = false
        ),
        TabItemDesign()
    )
}
