/*
 * Draws a full-width footer row for a payment section: a leading icon, a label that takes the
 * remaining width, then optional remote images and optional extra content at the end. The row is
 * padded by 16dp and vertically centred. The caller's modifier is applied before the padding, so a
 * clickable modifier covers the whole padded row. The color argument tints only the icon; the
 * label is always link blue.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.layout.Arrangement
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
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors

@Composable
internal fun SectionFooterComponent(
    modifier: Modifier,
    painter: Painter,
    color:Color = Color.Unspecified,
    footerText: String,
    imageUrls:List<List<String>>?,
    content: (@Composable () -> Unit)? = null
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(16.dp).testTag("Footer Section"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically

    ) {
        Icon(
            painter = painter,
            contentDescription = null,
            modifier =  Modifier.size(24.dp),
            tint = color
        )

        // Weight 1f lets the label fill the space the icon and images leave, which pushes the
        // images and content to the row's end.
        Text(
            text = footerText,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .weight(1f).testTag("Footer Text"),
            color = Colors.linkBlue,
            fontWeight = FontWeight.Normal,
            style = MaterialTheme.typography.titleSmall,
        )

        // Nested URL lists are flattened into one run of images, so [[a, b], [c]] draws three.
        // Each image is 24dp high and 24–32dp wide, and it falls back to a generic payment icon if
        // loading fails.
        imageUrls?.flatten()?.forEach { url ->
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .height(24.dp)
                    .widthIn(
                        min = 24.dp,
                        max = 32.dp,
                    )
                    .testTag("Footer Image"),
                error = painterResource(R.drawable.ic_generic_payment)
            )
        }

        content?.invoke()
    }
}
