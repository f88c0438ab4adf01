/*
 * Renders a tappable rounded card with a tinted icon, up to two lines of text and a switch, and
 * keeps no state of its own. A tap on the card and a toggle of the switch both call onOptChange
 * with the inverse of isChecked. The caller must store that value and pass it back as isChecked
 * for the switch to change.
 */
package com.lorralin.feature.ondcAuto.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.controls.RSwitch
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.ondcAuto.R

@Composable
fun LocationNudgeComponent(infoText: String, isChecked: Boolean, onOptChange: (Boolean) -> Unit) {
    // Modifier order matters here: the outer padding acts as a margin, and clip comes before
    // clickable and background so the ripple and fill stay inside the 16dp rounded shape.
    Box(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 16.dp)
            .fillMaxWidth()
            .height(65.dp)
            .clip(RoundedCornerShape(16.dp))
            .clickable { onOptChange(isChecked.not()) }
            .background(Color.parse("#F6E9DE"))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // aspectRatio(1f) keeps the icon square, and the 4dp padding that follows is applied
            // inside that square.
            RImageView(
                imageModel = RContent(RContentType.LOCAL_ID, R.drawable.auto_cab_group),
                modifier = Modifier
                    .aspectRatio(1.0f)
                    .padding(4.dp),
                scale = ContentScale.Fit,
                color = Color.parse("#AD4E00")
            )

            // aspectRatio(5f) sizes the text box as five times wider than tall rather than by text
            // length, and longer text is cut at two lines.
            RText(
                text = infoText,
                modifier = Modifier.aspectRatio(5f),
                style = MaterialTheme.localTypography.subhead_r,
                maxLines = 2
            )
            // The weighted spacer takes all remaining width, pushing the switch to the row's end.
            Spacer(modifier = Modifier.weight(1f))
            // The value the switch reports is ignored in favour of isChecked.not(), so it behaves
            // the same as a tap on the card.
            RSwitch(checked = isChecked, onCheckedChange = {
                onOptChange(isChecked.not())
            })
        }
    }

}
