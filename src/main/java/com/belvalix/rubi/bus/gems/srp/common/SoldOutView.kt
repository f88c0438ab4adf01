/*
 * Draws a sold-out stamp: the given text sits over a translucent bordered frame, and the whole
 * group is tilted. The text reports its measured size into two remembered states, and the frame
 * reads them. The frame therefore starts at zero size and takes its final size after the first
 * layout pass writes these states and triggers recomposition.
 */
package com.belvalix.rubi.bus.gems.srp.common

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * 매진을 나타내는 UI 컴포넌트 입니다.
 */
@Composable
fun SoldOutView(text: String) {
    val density = LocalDensity.current

    // Holds the text height plus vertical padding, in dp. It stays 0.dp until the text has been
    // positioned.
    val textHeight = remember { mutableStateOf(0.dp) }
    val textWidth = remember { mutableStateOf(0.dp) }

    // Rotating the parent Box tilts the frame and the text together, so they stay aligned.
    Box(modifier = Modifier.rotate(-10f)) {
        // Background frame sized from the measured text plus its padding
        Box(
            modifier = Modifier
                .height(textHeight.value)
                .width(textWidth.value)
                .alpha(0.7f)
                .border(
                    2.dp,
                    RColor.DESTRUCTIVE.getColor(),
                    RoundedCornerShape(5.26.dp),
                )
                .background(RColor.COMPONENT.getColor()),
        ) {}

        // The padding comes before onGloballyPositioned, so the reported size is the inner text
        // only and excludes this padding.
        val textModifier = Modifier
            .padding(
                start = 16.dp,
                top = 8.dp,
            )
            .onGloballyPositioned {
                // Adds 8dp above and 8dp below. At density 2, a 40px-high text gives 20dp + 16dp =
                // 36dp.
                textHeight.value = 16.dp + with(density) { it.size.height.toDp() }
                // Adds 16dp on each side. At density 2, a 100px-wide text gives 50dp + 32dp =
                // 82dp.
                textWidth.value = 32.dp + with(density) { it.size.width.toDp() }
            }
        RText(
            text = text,
            modifier = textModifier,
            color = RColor.DESTRUCTIVE.getColor(),
            style = MaterialTheme.localTypography.title1_b,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
        )
    }
}
