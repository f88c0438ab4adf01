package com.lorralin.feature.home.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun WomenModeToggleComponent(
    isChecked: Boolean,
    title: String,
    ctaText: String,
    icon: Int,
    onToggleChange: (Boolean) -> Unit,
    onLinkClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .pointerInput(Unit) {
                // Width is read once when the gesture block starts, not on every press. Example:
                // on a 360 px wide row, a tap at x = 179 opens the link and one at x = 180 does
                // not.
                val width = size.width
                // A tap on the left half of the row opens the link
                detectTapGestures(onTap = { offset ->
                    if (offset.x < width / 2) {
                        // onTap fires only once the finger lifts, so a press that is dragged
                        // away or cancelled does not open the link.
                        onLinkClick()
                    }
                })
            }
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        RImageView(
            imageModel = RContent(
                RContentType.LOCAL_ID,
                icon
            ),
            modifier = Modifier
                .size(32.dp)
        )
        // Text
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            RText(
                text = title,
                style = MaterialTheme.localTypography.body_m,
                maxLines = 1,
                textAlign = TextAlign.Left
            )
            RText(
                text = ctaText,
                modifier = Modifier
                    .clickable { onLinkClick() },
                color = RColor.LINK.color,
                style = MaterialTheme.localTypography.footnote_b,
                maxLines = 1,
                textDecoration = TextDecoration.Underline,
                textAlign = TextAlign.Left
            )
        }

        // The value the switch reports is ignored and the negation of isChecked is sent instead.
        // The switch only moves once the caller passes back the new isChecked.
        RSwitch(
            checked = isChecked,
            onCheckedChange = { onToggleChange(!isChecked) }
        )
    }
}
