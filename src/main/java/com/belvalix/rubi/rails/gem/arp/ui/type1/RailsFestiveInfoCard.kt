/*
 * Draws a tappable promotional card from ArpDataProperties and draws nothing when bookingData is
 * null. A background image is stretched over a Box, with a padded column on top holding optional
 * text lines and an optional button. Tapping the card or the button sends the same
 * TrainBookNowAction through onAction, so a host cannot tell which one was tapped. Two previews
 * pass sample data: one has an enabled button with an icon and a content-sized height, the other a
 * fixed height and a disabled button with no icon.
 */
package com.belvalix.rubi.rails.gem.arp.ui.type1

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.utils.CustomStyle
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpBookingDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDataProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpDesignProperties
import com.belvalix.rubi.rails.gem.arp.data.type1.ArpViewActions

/**
 * The designProperties and onAction defaults are null, so the card falls back to the COMPONENT3
 * background with no shadow override, and taps do nothing unless a handler is given.
 */
@Composable
fun RailsFestiveInfoCard(
    modifier: Modifier = Modifier,
    dataProperties: ArpDataProperties,
    designProperties: ArpDesignProperties? = null,
    onAction: ((ArpViewActions) -> Unit)? = null
) {
    // The interaction source is remembered so it stays the same across recompositions. The card's
    // clickable pairs it with indication = null, so tapping the card shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When bookingData is null, nothing is emitted and the modifier and design values are unused.
    // The 16dp side padding comes before cardShape and background, so the shadow and fill are
    // inset from the caller's edges.
    dataProperties.bookingData?.let { data ->
        Box(
            modifier = modifier
                .padding(top = 0.dp, start = 16.dp, end = 16.dp, bottom = 0.dp)
                .cardShape(shadowProperties = designProperties?.shadow, cornerRadius = 20.dp)
                .background(
                    color = designProperties?.cardBackground ?: RColor.COMPONENT3.getColor(),
                    shape = MaterialTheme.localShapes.shape_20dp
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        onAction?.invoke(ArpViewActions.TrainBookNowAction)
                    }
                )

        ) {
            // matchParentSize sizes the image to the Box after the Box is measured, so the image
            // never sets the card's size. The column's content sets it, or a caller height such as
            // 206dp does. FillBounds then stretches the image to that area.
            RImageView(
                imageModel = RContent(
                    type = RContentType.IMAGE_URL,
                    source = dataProperties.bookingData.backgroundImage,
                    scaleType = ContentScale.Inside
                ),
                modifier = Modifier.matchParentSize(),
                scale = ContentScale.FillBounds
            )
            // Arrangement.spacedBy puts 8dp only between children that are emitted, so a null
            // tagName or buttonText leaves no extra gap.
            Column(
                modifier = Modifier.padding(all = 16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // This inner group has no spacing, so prefix, heading and festive name stack
                // tightly as one block. The outer 8dp spacing treats the whole block as a single
                // child.
                Column(
                    verticalArrangement = Arrangement.Top
                ){
                    // Each optional line below is skipped when its value is null.
                    data.prefix?.let {
                        RText(
                            it,
                            color = RColor.INVERSETEXT.getColor(),
                            style = MaterialTheme.localTypography.footnote_r
                        )
                    }
                    data.heading?.let {
                        RText(
                            it,
                            color = RColor.INVERSETEXT.getColor(),
                            style = MaterialTheme.localTypography.title2_b
                        )
                    }
                    // The festive name uses the same title style as the heading but a yellow
                    // colour, so it stands apart within the block.
                    data.festiveName?.let {
                        RText(
                            it,
                            color = RColor.PRIMOYELLOW.getColor(),
                            style = MaterialTheme.localTypography.title2_b
                        )
                    }
                }
                // tagName goes to RText unchanged. The previews fill it with a CustomStyle build
                // result that carries a bold text style.
                data.tagName?.let {
                    RText(
                        it,
                        color = RColor.INVERSETEXT.getColor(),
                        style = MaterialTheme.localTypography.body_m
                    )
                }

                // The button appears only when buttonText is non-null. The vector icon is loaded
                // only when buttonIcon holds a resource id; otherwise leadingIcon is null.
                dataProperties.buttonText?.let {
                    RTonalButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = it,
                        enabled = dataProperties.isCtaButtonEnable,
                        leadingIcon = dataProperties.buttonIcon?.let { iconRes -> ImageVector.vectorResource(id = iconRes) },
                        colors = RButtonDefaults.buttonDefaultColor(
                            RColor.COMPONENT,
                            RColor.COMPONENT,
                            RColor.PRIMARYTEXT,
                            RColor.ALWAYSGREY
                        )) {
                        // This sends the same action as the card's own click handler.
                        onAction?.invoke(ArpViewActions.TrainBookNowAction)
                    }
                }
            }
        }


    }
}

/**
 * Preview with an enabled button and icon; with no modifier, the card's height follows its
 * content.
 */
@Preview
@Composable
fun RailsTrainStatusPreview1(){
    // The builder takes raw text with tags, and setTextStyleBold chooses the style for the bold
    // parts before build() returns the styled tag value.
    val builder = CustomStyle.Builder().setText("Use <b>BIGRAIL<b> and get \u20B980 off")
    val mTagText = builder
        .setTextStyleBold(MaterialTheme.localTypography.body_b).build()
    RailsFestiveInfoCard(
        dataProperties = ArpDataProperties(
            buttonText = "Book trains now",
            buttonIcon = R.drawable.rubi_ic_train_icon,
            isCtaButtonEnable = true,
            bookingData = ArpBookingDataProperties(
                backgroundImage = "https://static.example/images/cards/main_card.svg",
                prefix = "Hey Alex,",
                heading = "Trains are filling fast for",
                festiveName = "Diwali",
                tagName = mTagText
            )
        ),
        designProperties = ArpDesignProperties(
            cardBackground = Color.parse("#0D2D53"),
            shadow = MaterialTheme.localShadow.level_2
        ),
        onAction = {}
    )

}

/**
 * Preview of a fixed 206dp card with a disabled button and no buttonIcon, which covers the path
 * where leadingIcon is null.
 */
@Preview
@Composable
fun RailsTrainStatusPreview2(){
    val builder = CustomStyle.Builder().setText("Use <b>BIGRAIL<b> and get \u20B980 off")
    val mTagText = builder
        .setTextStyleBold(MaterialTheme.localTypography.body_b).build()
    RailsFestiveInfoCard(
        modifier = Modifier.height(206.dp),
        dataProperties = ArpDataProperties(
            buttonText = "Book trains now",
            isCtaButtonEnable = false,
            bookingData = ArpBookingDataProperties(
                backgroundImage = "https://static.example/images/cards/main_card.svg",
                prefix = "Hey Alex,",
                heading = "Trains are filling fast for",
                festiveName = "Diwali",
                tagName = mTagText
            )
        ),
        designProperties = ArpDesignProperties(
            cardBackground = Color.parse("#0D2D53"),
            shadow = MaterialTheme.localShadow.level_2
        ),
        onAction = {}
    )

}
