/*
 * Draws one horizontal row of a title text with an optional small icon on each side. The row is
 * centred vertically and packed to the start. Each icon is drawn in its own drawable colours. The
 * text colour comes from an optional colour resource and otherwise falls back to a shared default.
 */
package com.lorralin.redpay.corev2.ui.components.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.corev2.ui.base.Colors
import com.lorralin.redpay.foundationv2.R

@Preview
@Composable
fun InstrumentTitleRowComponentPreview() {
    // Passes both icons and a null text colour, so the preview shows the full layout with the
    // default colour.
    InstrumentTitleRowComponent(
        modifier = Modifier,
        text = "Hello World!",
        textColorRes = null,
        startIconRes = R.drawable.ic_vies_payment,
        endIconRes = R.drawable.ic_vies_payment
    )
}

@Composable
fun InstrumentTitleRowComponent(
    modifier: Modifier = Modifier,
    text: String,
    textColorRes: Int? = null,
    startIconRes: Int? = null,
    endIconRes: Int? = null
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null id the icon and its 4dp gap are left out, so the text sits flush at the
        // row's start. Icons are decorative (no content description) and fixed at 12dp.
        if (startIconRes != null) {
            Icon(
                painter = painterResource(id = startIconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(12.dp),
                tint = Color.Unspecified  // preserves original drawable color
            )
        }
        // textColorRes is a resource id resolved through colorResource, not a colour value. When
        // it is null, Colors.dusk is used.
        Text(
            text = text,
            color = textColorRes?.let { colorResource(id = it) } ?: Colors.dusk,
            style = MaterialTheme.typography.titleSmall
        )

        // Mirrors the start icon, with the 4dp gap placed on its start side so the spacing always
        // sits between the text and the icon.
        if (endIconRes != null) {
            Icon(
                painter = painterResource(id = endIconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(12.dp),
                tint = Color.Unspecified  // preserves original drawable color
            )
        }
    }
}
