/*
 * Renders a wallet card in Compose as a rounded, shadowed column. The column holds a text section
 * and an optional footer strip, with a handle tab overlaid at its top-end corner. TextInfoSection
 * measures its own width into remembered state. It uses that width to size a faint slanted shape
 * behind the title text, then appends any extra content the caller supplies. The caller's single
 * actions callback is passed down to the card click and the CTA button, which report OnCardClick
 * and OnCtaClick respectively.
 */
package com.belvalix.rubi.common.gems.walletCard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**
 * Preview that puts sample balance data inside a padded column and passes an empty actions lambda.
 */
@Preview(showBackground = true)
@Composable
private fun ProfileWalletCardPreview() {
    Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.Top) {
        ProfileWalletCard(
            cardType = WalletCardType.INFO,
            data = WalletCardDataProperties(
                title = "₹200",
                subTitle = "Wallet balance",
                additionalInfoText = arrayListOf(
                    AnnotatedString("Your cash: 200"),
                )
            ),
            design = WalletCardDesignProperties(),
            actions = {
            },
        )
    }
}

/**
 * The Box stacks its children in order, so the handle drawn after the card column paints over it.
 * The column's background is bottomSnippetColor, which shows only in the footer strip because
 * TextInfoSection paints its own COMPONENT background above it. The shadow sits before the clip in
 * the modifier chain, so the rounded clip does not cut it.
 */
@Composable
fun RBaseWalletCard(
    data: WalletCardDataProperties,
    design: WalletCardDesignProperties,
    additionalInfo: @Composable (() -> Unit)? = null,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
) {
    Box {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
                .clip(MaterialTheme.localShapes.shape_16dp)
                .background(design.bottomSnippetColor.getColor()),
            verticalArrangement = Arrangement.Top
        ) {
            TextInfoSection(data, design, additionalInfo, actions)
            // The footer row exists only when bottomSnippetText is non-null; otherwise the card
            // ends at the text section.
            data.bottomSnippetText?.let { snippetText ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment =  Alignment.Top,
                ) {
                    RText(
                        text = snippetText,
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.localColors.inverseText,
                        style = MaterialTheme.localTypography.footnote_b,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
        // The negative y offset lifts the handle 3dp above the card's top edge. A null handleIcon
        // still draws the tab shapes, just without the image.
        WalletHandleView(
            data.handleIcon,
            handleColor = RColor.PRIMARYTEXT,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 0.dp, end = 26.dp)
                .offset(y = (-3).dp),
            showContent = true,
        )
    }
}

/**
 * alpha comes before background, so the tint is drawn at 10% opacity. Cutting the top-start corner
 * by 100% leaves a slanted wedge at the card's end. fillMaxHeight relies on the caller's
 * IntrinsicSize.Min parent for a bounded height.
 */
@Composable
private fun ShapeView(modifier: Modifier) {
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clip(CutCornerShape(topStartPercent = 100))
            .alpha(0.1f)
            .background(RColor.TERTIARYTEXT.getColor())
    )
}

@Composable
private fun TextContentView(
    title: String,
    titleStyle: RLocalTypography,
    subTitle: String?,
    subTitleStyle: RLocalTypography,
    actionText: String? = null,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
    design:WalletCardDesignProperties,
    annotatedTitle: AnnotatedString? = null
) {
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        // With currency points enabled, only annotatedTitle is shown and the plain title is
        // ignored. If annotatedTitle is null in that mode, no title is drawn at all.
        if(design.isCurrencyPointsEnabled) {
            annotatedTitle?.let {
                RText(text = it, style =  titleStyle.textStyle)
            }
        } else {
            RText(text = title, style =  titleStyle.textStyle)
        }

        // A non-null actionText shows a button in place of the subtitle. The let block returns a
        // non-null Unit, so the run branch runs only when actionText is null.
        actionText?.let {
            Spacer(modifier = Modifier.height(2.dp))
            // Clicking reports OnCtaClick; with a null actions callback the click does nothing.
            RTonalButton(
                buttonText = it,
                fullWidth = true,
                onClick = {
                    actions?.invoke(ProfileWalletCardActions.OnCtaClick)
                })
        } ?: run {
            // The subtitle is skipped when null, leaving only the title.
            subTitle?.let {
                RText(
                    text = subTitle,
                    color = RColor.SECONDARYTEXT.getColor(),
                    style = subTitleStyle.textStyle
                )
            }
        }
    }
}

@Composable
private fun TextInfoSection(
    data: WalletCardDataProperties,
    design:WalletCardDesignProperties,
    additionalInfo: @Composable (() -> Unit)? = null,
    actions: ((ProfileWalletCardActions) -> Unit)? = null,
) {
    // The state starts at 0dp, so the shape has no width until the first onSizeChanged pass writes
    // the measured value and triggers recomposition.
    val shapeWidth = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .then(
                if (design.showBorder)
                    Modifier
                        .borderAndClip(
                            width = 1.dp,
                            color = RColor.DIVIDER.getColor(),
                            shape = MaterialTheme.localShapes.shape_16dp
                        )
                        .clickable {
                            actions?.invoke(ProfileWalletCardActions.OnCardClick)
                        }
                else
                    Modifier.clip(MaterialTheme.localShapes.shape_16dp)
            )
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
    ) {
        // Intrinsic minimum height lets ShapeView's fillMaxHeight match the text content's height
        // instead of an unbounded height. Per the existing width comment, a measured width of 460px
        // gives 460 / 4.6 = 100px, converted to dp with the screen density.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                // The decorative shape takes a fixed fraction of the measured card width
                .onSizeChanged { shapeWidth.value = with(density) { (it.width / 4.6).toFloat().toDp() } }
        ) {
            // ShapeView is emitted before TextContentView, so the text draws on top of the wedge
            // at the end edge.
            ShapeView(
                Modifier
                    .align(Alignment.CenterEnd)
                    .width(width = shapeWidth.value)
            )
            TextContentView(
                title = data.title,
                titleStyle = design.titleTextStyle,
                subTitle = data.subTitle,
                subTitleStyle = design.subTitleStyle,
                actionText = data.ctaText,
                actions = actions,
                design = design,
                annotatedTitle = data.annotatedTitle
            )
        }
        // additionalInfo sits below the intrinsic-height Box, so its height does not stretch the
        // decorative shape.
        additionalInfo?.invoke()
    }
}

/**
 * Draws a 40x3dp cap with both top corners cut, above a 36x65dp tab with fully rounded bottom
 * corners, both filled with handleColor.
 */
@Composable
fun WalletHandleView(
    content: RContent?,
    handleColor: RColor,
    modifier: Modifier,
    showContent: Boolean = true
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Box(
            modifier = Modifier
                .width(40.dp)
                .height(3.dp)
                .clip(CutCornerShape(topStartPercent = 100, topEndPercent = 100))
                .background(handleColor.getColor())
        )

        Box(
            modifier = Modifier
                .width(36.dp)
                .height(65.dp)
                .clip(
                    RoundedCornerShape(
                        bottomStartPercent = 100,
                        bottomEndPercent = 100
                    )
                )
                .background(handleColor.getColor())
                .padding(8.dp)
        ) {
            // When showContent is false the tab stays a plain colored shape.
            if (showContent) {
                // With 8dp padding the tab's inner area is 36 - 16 = 20dp wide and 65 - 16 = 49dp
                // tall. The 20x13dp icon fills that width at the top, tinted only if the content
                // carries a tint.
                content?.let {
                    RImageView(
                        imageModel = it,
                        modifier = Modifier
                            .size(width = 20.dp, height = 13.dp),
                        color = it.tint?.getColor()
                    )
                }
                Spacer(
                    modifier = Modifier.height(16.dp)
                )
                // The 20dp half-transparent circle is pinned to the bottom centre. Its top is at
                // 49 - 20 = 29dp, leaving 29 - 13 = 16dp clear below the icon.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .size(20.dp)
                        .clip(MaterialTheme.localShapes.full)
                        .alpha(0.5f)
                        .background(RColor.OUTLINE.getColor())
                )
            }
        }
    }
}
