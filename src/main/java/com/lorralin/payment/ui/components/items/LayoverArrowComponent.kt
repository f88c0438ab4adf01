package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The source-to-destination arrow of a trip with a layover, shown in place of the plain arrow
 * image: a line broken by a stop dot, ending in an arrow head. GUESS: the look is taken from the
 * name and its callers only.
 */
@Composable
fun LayoverArrowComponent() {
    val color = RColor.SECONDARYTEXT.color
    Row(verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.width(12.dp).height(1.dp).background(color))
        Box(Modifier.size(6.dp).clip(CircleShape).background(color))
        Box(Modifier.width(8.dp).height(1.dp).background(color))
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = color,
            modifier = Modifier.size(16.dp)
        )
    }
}
