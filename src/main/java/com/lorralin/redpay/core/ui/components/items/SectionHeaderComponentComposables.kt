package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.core.R

/** Empty content slot used by the section header. */
internal val sectionHeaderEmptyContent: @Composable () -> Unit =
    @Composable {
    }


/** Down-arrow icon rotated by 270 degrees, used by the section header. */
internal val sectionHeaderRotatedArrowIcon: @Composable () -> Unit =
    @Composable {
        // rotate changes only drawing, so layout still reserves a 24dp square; turning 270°
        // clockwise makes a downward arrow point right. Screen readers skip it.
        Icon(
            painterResource(R.drawable.ic_down_arrow),
            modifier = Modifier
                .rotate(270f)
                .size(24.dp),
            contentDescription = null,
        )
    }
