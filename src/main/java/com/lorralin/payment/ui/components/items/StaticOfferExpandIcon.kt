/*
 * Draws the down-arrow expand/collapse icon for the static offer section at 16dp in its own
 * colors. The icon is rotated by the angle held in rotationState.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import `in`.redbus.android.R

private class StaticOfferExpandIcon(
    private val rotationState: State<Float>
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    Icon(
        painter = painterResource(id = R.drawable.ic_just_arrow_down_blue),
        modifier = Modifier
            .rotate(rotationState.value)
            .size(16.dp)
            .testTag("in.redbus.android:id/buttonOfferStaticExpandCollapse"),
        tint = Color.Unspecified,
        contentDescription = null
    )
  }
}
