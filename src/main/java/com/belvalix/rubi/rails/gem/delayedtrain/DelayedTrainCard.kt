/*
 * Draws a rounded, shadowed card that the user can tap anywhere, holding a title, an optional
 * subtitle and a composable supplied by the caller. DelayedTrainCard takes the text and the extra
 * composable from the data properties, and the colors and text styles from the design properties.
 * It resolves the colors and passes everything down to CardContent, which lays them out in a
 * padded row. A click on the card goes to the optional callback as OnButtonClick. Two previews
 * show the same card filled in as a delay notice and as a payment summary.
 */
package com.belvalix.rubi.rails.gem.delayedtrain

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.ShadowProperties
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.ions.ui.theme.utils.hexDecimal

/**
 * properties defaults to the theme's level_0 shadow and may be null. onClick may also be null; the
 * clickable modifier is still applied then, so taps are taken but nothing is reported.
 */
@Composable
fun DelayedTrainCard(
    modifier: Modifier = Modifier,
    properties: ShadowProperties? = MaterialTheme.localShadow.level_0,
    data: DelayedTrainCardDataProperties,
    design: DelayedTrainCardDesignProperties,
    onClick: ((DelayedTrainCardActions) -> Unit)? = null
) {
    // The caller's modifier comes first in the chain, so whatever it adds, such as padding, wraps
    // outside the card shape with its 20 dp corner radius.
    val cardModifier = modifier.cardShape(shadowProperties = properties, cornerRadius = 20.dp)
    // The background uses the 20 dp shape to match cardShape's corner radius. clickable follows it
    // in the chain, so the whole painted area takes the tap.
    Column(
        modifier = cardModifier.background(color = design.bgColor.getColor(), shape = MaterialTheme.localShapes.shape_20dp)
            .clickable(
                onClick = { onClick?.invoke(DelayedTrainCardActions.OnButtonClick) },
            ),
        verticalArrangement = Arrangement.Center
    ) {
        // The inner box paints the same bgColor again, clipped to 12 dp corners, and stretches to
        // the card's full width.
        Box(modifier = Modifier.fillMaxWidth().clip(MaterialTheme.localShapes.shape_12dp).background(design.bgColor.getColor())) {
            CardContent(title = data.title,
                subTitle = data.subTitle,
                titleColor = design.titleTextColor.getColor(),
                subTitleColor = design.subTitleTextColor.getColor(),
                titleStyle = design.titleTextStyle,
                subTitleStyle = design.subTitleTextStyle,
                leadingComposable = data.leadingComposable)
        }
    }
}

/**
 * Puts the title and the optional subtitle in a column, with leadingComposable after it in the
 * same row. DelayedTrainCard always passes both styles, so the default styles here take effect
 * only for other callers.
 */
@Composable
private fun CardContent(
    title: String,
    subTitle: CharSequence? = null,
    titleColor: Color,
    subTitleColor: Color,
    titleStyle: TextStyle = MaterialTheme.localTypography.subhead_m,
    subTitleStyle: TextStyle = MaterialTheme.localTypography.footnote_r,
    leadingComposable: @Composable (() -> Unit)?
) {
    Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text column the width that is left after the trailing composable is
        // measured, so long text cannot push that composable out of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            RText(
                text = title,
                color = titleColor,
                style = titleStyle
            )
            // A null subtitle emits nothing, so the column holds only the title and the row
            // centers it vertically.
            subTitle?.let {
                RText(
                    text = it,
                    color = subTitleColor,
                    style = subTitleStyle
                )
            }
        }
        // Drawn last, so it sits after the text at the row's end; if it is null, nothing is drawn
        // there.
        leadingComposable?.invoke()
    }
}

/**
 * Preview of a delay notice on the INFO background, with an underlined track label and an arrow as
 * the trailing content, the default shadow and no click handler.
 */
@Composable
@Preview
private fun DelayedTrainCardPreview() {
    // Local helper that builds the trailing content: underlined text and then a 24 dp icon in the
    // same inverse text color.
    @Composable
    fun TrackComponent(title: String, icon: RContent) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Text with underline style
            RText(
                text = CustomStyle.Builder()
                    .setText("<u>$title<u>")
                    .setTextStyleUnderline(MaterialTheme.localTypography.subhead_b)
                    .build(),
                color = RColor.INVERSETEXT.getColor()
            )

            // Icon at the end
            RImageView(
                icon,
                modifier = Modifier.padding(start = 12.dp)  // Adding space between text and icon
                    .size(24.dp),
                color = RColor.INVERSETEXT.getColor()
            )
        }
    }

    val data = DelayedTrainCardDataProperties(
        title = "Delayed 16 min at Kanpur Central",
        subTitle = "Last updated: 3:21 AM",
        leadingComposable = {
            TrackComponent(
                title = "Track",
                icon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_ic_arrow_right
                )
            )
        }
    )
    val designProperties = DelayedTrainCardDesignProperties(
        bgColor = RColor.INFO,
        titleTextColor = RColor.INVERSETEXT,
        subTitleTextColor = RColor.INVERSETEXT,
        titleTextStyle = MaterialTheme.localTypography.body_b,
        subTitleTextStyle = MaterialTheme.localTypography.footnote_r
    )
    DelayedTrainCard(
        data = data,
        design = designProperties
    )
}


/**
 * Preview of a payment summary on the COMPONENT background, with the level_2 shadow, a formatted
 * subtitle and an amount with an arrow as the trailing content.
 */
@Composable
@Preview
private fun PaymentDetailsPreview() {
    @Composable
    fun AmountComponent(amount: String, icon: RContent) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RText(
                text = amount,
                color = RColor.PRIMARYTEXT.getColor(),
                style = MaterialTheme.localTypography.body_m
            )
            RImageView(
                icon,
                modifier = Modifier.padding(start = 12.dp)
                    .size(24.dp),
                color = RColor.PRIMARYTEXT.getColor()
            )
        }

    }

    // The subtitle is the CustomStyle build result and not a plain String; the CharSequence
    // subtitle parameter accepts it. The braces hold the hexDecimal form of the SUCCESS color
    // around the bold-marked amount.
    val data = DelayedTrainCardDataProperties(
        title = "Payment Details",
        subTitle = CustomStyle.Builder()
            .setText("You saved {${RColor.SUCCESS.getColor().hexDecimal()}}<b>₹80<b>{${RColor.SUCCESS.getColor().hexDecimal()}}")
            .setTextStyleBold(MaterialTheme.localTypography.body_b).build(),
        leadingComposable = {
            AmountComponent(
                amount = "₹6,99,500.40",
                icon = RContent(
                    type = RContentType.LOCAL_ID,
                    source = R.drawable.rubi_ic_arrow_right
                )
            )
        }
    )
    // SUCCESS as subTitleTextColor matches the color embedded in the subtitle markup, so any text
    // outside the color markers shares its color.
    val designProperties = DelayedTrainCardDesignProperties(
        bgColor = RColor.COMPONENT,
        titleTextColor = RColor.PRIMARYTEXT,
        subTitleTextColor = RColor.SUCCESS,
        titleTextStyle = MaterialTheme.localTypography.body_m,
        subTitleTextStyle = MaterialTheme.localTypography.subhead_r
    )
    // Sets an explicit shadow level, in place of the level_0 default used by the other preview.
    DelayedTrainCard(
        data = data,
        design = designProperties,
        properties = MaterialTheme.localShadow.level_2
    )
}
