/*
 * Holds two icon slots, a right arrow and a down arrow, as stored composable lambdas that callers
 * pass wherever a no-argument composable is expected.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.core.R

/** Right-arrow icon used by the generic item component. */
internal val genericItemRightArrowIcon: @Composable () -> Unit =
    @Composable {
        // Null contentDescription marks the icon decorative, so accessibility services skip it.
        Icon(
            painterResource(R.drawable.ic_right_arrow),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
        )
    }


/** Down-arrow icon used by the generic item component. */
internal val genericItemDownArrowIcon: @Composable () -> Unit =
    @Composable {
        // Sized like the right arrow, so swapping them keeps the layout stable.
        Icon(
            painterResource(R.drawable.ic_down_arrow),
            modifier = Modifier.size(24.dp),
            contentDescription = null,
        )
    }
