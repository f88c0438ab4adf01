/*
 * Draws one full-width footer row with its items vertically centred: a 24dp icon, then link-blue
 * text, then one small remote image per URL, then optional caller content. Nested URL lists are
 * flattened in order, and test tags mark the row, the text and each image.
 */
package com.lorralin.redpay.corev2.ui.components.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.lorralin.redpay.corev2.R
import com.lorralin.redpay.corev2.ui.base.Colors

/**
 * Leaving color as Color.Unspecified makes the Material3 Icon draw the painter untinted; a null
 * imageUrls or null content just adds nothing to the row.
 */
@Composable
fun SectionFooterComponent(
    modifier: Modifier,
    painter: Painter,
    color: Color = Color.Unspecified,
    footerText: String,
    imageUrls: List<List<String>>?,
    content: @Composable (() -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .testTag("Footer Section"),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = color
        )
        // weight(1f) gives the text all width the icon, images and content leave, so those
        // trailing items stay at the end edge.
        Text(
            text = footerText,
            modifier = Modifier
                .padding(horizontal = 16.dp,vertical = 0.dp)
                .weight(1f)
                .testTag("Footer Text"),
            color = Colors.linkBlue,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.titleSmall
        )
        // For example [[a, b], [c]] flattens to a, b, c and draws three images; empty inner lists
        // add none.
        imageUrls?.flatten()?.forEach {
            // Each image is 24dp tall and 24 to 32dp wide; a failed load shows the generic payment
            // drawable instead.
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp, vertical = 0.dp)
                    .height(24.dp)
                    .widthIn(min = 24.dp, max = 32.dp)
                    .testTag("Footer Image"),
                error = painterResource(id = R.drawable.ic_generic_payment_v2)
            )
        }

        content?.invoke()
    }
}
