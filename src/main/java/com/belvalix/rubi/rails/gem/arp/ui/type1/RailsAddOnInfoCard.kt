/*
 * Draws a rounded, shadowed add-on card with an optional title, subtitle and bottom-aligned image,
 * plus a preview that sets three such cards side by side above a full-width tonal button.
 * RailsAddOnInfoCard draws nothing when its data properties are null. When the design properties
 * or their fields are null, it falls back to the level-0 shadow and the COMPONENT3 background.
 * Inside the card the text sits at the top and the image box takes whatever height is left, so the
 * card's height comes from the caller's modifier, as the preview's fixed 124 dp shows.
 */
package com.belvalix.rubi.rails.gem.arp.ui.type1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.rail.gems.R
import com.belvalix.rubi.rails.gem.arp.ui.type1.data.AddOnDataProperties
import com.belvalix.rubi.rails.gem.arp.ui.type1.data.AddOnDesignProperties

/**
 * The preview places the cards on a transparent, level-0 shadow container with 20 dp corners and
 * 16 dp side padding.
 */
@Preview
@Composable
fun AddOnCardPreview() {
    Column(
        Modifier.padding(
            start = 16.dp,
            end = 16.dp
        ).cardShape(
            shadowProperties = MaterialTheme.localShadow.level_0,
            cornerRadius = 20.dp
        ).background(RColor.TRANSPARENT.color, MaterialTheme.localShapes.shape_20dp),
        verticalArrangement = Arrangement.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Each card gets weight(1f), so the three split the row width equally after the two 12
            // dp gaps. The 4 dp bottom padding adds to the column's 8 dp spacing, leaving 12 dp
            // above the button.
            Row(Modifier.fillMaxWidth().padding(bottom = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                RailsAddOnInfoCard(
                    Modifier.weight(1f).height(124.dp),
                    AddOnDataProperties("Free\nCancellation",
                        "or 3 times refund",
                        RContent(RContentType.LOCAL_ID,
                            R.drawable.rubi_notch)),
                    AddOnDesignProperties(cardBackground = Color.parse("#F7EEDF"),
                        shadow = MaterialTheme.localShadow.level_1)
                )
                RailsAddOnInfoCard(
                    Modifier.weight(1f).height(124.dp),
                    AddOnDataProperties("Seat\nGuarantee",
                        "or 3 times refund",
                        RContent(RContentType.LOCAL_ID,
                            R.drawable.rubi_notch)),
                    AddOnDesignProperties(cardBackground = Color.parse("#F3ECFF"),
                        shadow = MaterialTheme.localShadow.level_1)
                )
                // This card passes the image by name and leaves out the subtitle, so only the
                // title path renders text.
                RailsAddOnInfoCard(
                    Modifier.weight(1f).height(124.dp),
                    AddOnDataProperties("Assured seats\nwith TrackCo\nconfirm",
                        image = RContent(RContentType.LOCAL_ID,
                            R.drawable.rubi_notch)),
                    AddOnDesignProperties(cardBackground = Color.parse("#D8F6E3"),
                        shadow = MaterialTheme.localShadow.level_1)
                )
            }
            // The onClick lambda is empty, so tapping the button in the preview does nothing.
            RTonalButton(Modifier.fillMaxWidth(),
                buttonText = "Book trains",
                leadingIcon = ImageVector.vectorResource(id = com.belvalix.rubi.ions.R.drawable.rubi_ic_train_icon),
                enabled = true,
                onClick = {})
        }
    }
}

/**
 * Size comes through the modifier, and the shape and background are chained after it, so any
 * padding in the caller's modifier falls outside the coloured area.
 */
@Composable
fun RailsAddOnInfoCard(
    modifier: Modifier = Modifier,
    dataProperties: AddOnDataProperties? = null,
    designProperties: AddOnDesignProperties? = null
) {
    // A null dataProperties composes nothing, not even an empty card surface.
    dataProperties?.let {
        // The background is painted with shape_20dp alongside the 20 dp corner radius given to
        // cardShape.
        Column(modifier.cardShape(
                shadowProperties = designProperties?.shadow ?: MaterialTheme.localShadow.level_0,
                cornerRadius = 20.dp).background(
            designProperties?.cardBackground ?: RColor.COMPONENT3.color,
            MaterialTheme.localShapes.shape_20dp), verticalArrangement = Arrangement.Top) {
            // Only top padding applies here, so the image box reaches the card's sides and bottom
            // with no inset.
            Column(Modifier.padding(top = 8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Column(Modifier.padding(horizontal = 8.dp), verticalArrangement = Arrangement.Top) {
                    // The title wraps to at most three lines; the preview uses explicit newlines
                    // to choose its breaks. The subtitle below is limited to one line.
                    it.title?.let { text_it ->
                        RText(text = text_it,
                            style = MaterialTheme.localTypography.footnote_b,
                            color = RColor.PRIMARYTEXT.color,
                            maxLines = 3)
                    }
                    it.subTitle?.let { text_it ->
                        RText(text = text_it,
                            style = MaterialTheme.localTypography.footnote_r,
                            color = RColor.PRIMARYTEXT.color,
                            maxLines = 1)
                    }
                }
                // weight(1f) gives this box all the height left after the text block and the 8 dp
                // gap. With a 124 dp card, a three-line title leaves less room for the image.
                Box(Modifier.weight(1f)) {
                    // ContentScale.Inside shrinks a large image to fit but never enlarges a small
                    // one, and the image stays bottom-centred.
                    it.image?.let { content ->
                        RImageView(imageModel = content,
                            modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                            contentDescription = "",
                            scale = ContentScale.Inside)
                    }
                }
            }
        }
    }
}
