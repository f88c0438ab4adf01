/*
 * Holds a stored composable lambda that draws the right-arrow drawable at 24 dp with no content
 * description, ready to pass into any no-argument composable slot.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.core.R

/** Right-arrow icon used by the instrument title. */
internal val instrumentTitleRightArrowIcon: @Composable () -> Unit =
    @Composable {
        // Icon applies the current content color as its tint by default.
        Icon(
            painterResource(R.drawable.ic_right_arrow),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
        )
    }
