/*
 * Lays out four card variants, each by handing a composable body to RBaseCard along with the card
 * data, design properties and an optional ActionProvider. Every variant draws its main visual from
 * designProperties.cardContentProperties.content through CardContent and takes its texts from
 * CardDataProperties. RCard61 puts an info view and the content side by side. RCard63 and RCard64
 * stack content, details, subtitle and pricing. RCard65 lays text over the content under a
 * gradient. In RCard63 to RCard65, each optional text is drawn only when its field is non-null, so
 * missing data removes that row.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.GenericShape
import com.example.composeshapeexample.drawSideArch
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.models.MockCompositeResponse
import com.belvalix.rubi.crystals.offerstrips.OfferBanner
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/*
* Card with an info view and action on the left and content on the right
* */

@Composable
fun RCard61(modifier: Modifier, data: CardDataProperties,
            designProperties: CardDesignProperties,
            provider: ActionProvider? = null) {
    // The column is fixed at 184dp high and takes its width from designProperties.width, so both
    // halves of the row below share that height.
    RBaseCard(modifier, data = data, designProperties, provider = provider ) {
        Column(
            Modifier.cardContainer(height = 184.dp,
                width = designProperties.width),
            verticalArrangement = Arrangement.Top) {
            // The weights 0.7 and 0.5 are relative to their 1.2 total, so the info view gets about
            // 58% of the row width and the content about 42%. Padding is applied after weight, so
            // the 16dp inset comes out of the info share. Clicks are tagged with
            // TripAction.ItemClicked carrying data.position.
            Row(modifier = Modifier
                .fillMaxSize(),horizontalArrangement = Arrangement.Start){
                //Card Info sub component
                CardInfoView(data.title, data.subTitle, null, null,
                    data.actionText, data.actionSubText,
                    showAction = designProperties.cardActionProperties.displayActionIcon,
                    modifier = Modifier
                        .weight(.7f)
                        .padding(16.dp), provider= provider,
                    action = TripAction.ItemClicked(data.position))
                //Card content
                CardContent(modifier = Modifier
                    .fillMaxSize()
                    .weight(.5f)
                    .graphicsLayer {
                        // With clip = true the layer cuts everything after it, including the
                        // background, to the side-arch outline. Without it, the shape would
                        // only be used for shadows and the content would draw as a plain
                        // rectangle.
                        clip = true
                        // The outline is built from drawSideArch for the layer's current size, so
                        // the arch follows whatever size the content half is given.
                        shape = GenericShape { size, _ -> addPath(drawSideArch(size)) }
                    }
                    .background(RColor.INFOCONTAINER.color), content = designProperties.cardContentProperties.content)
            }
        }

    }
}

/*
* Preview for RCard61 Ui
* */

@Preview
@Composable
fun RCard61Preview(){
    // Preview with only a title and the mock composite response as content; the design properties
    // pass through applyCard6Defaults before reaching RCard61.
    RCard61(Modifier,data = CardDataProperties("Title goes here"), provider = null,
        designProperties = CardDesignProperties( cardContentProperties = ContentProperties(
            content = RContent(
                RContentType.COMPOSITE,
                MockCompositeResponse().mockComposeResponse
            ))).applyCard6Defaults())
}


//Crystals card Type 6 3
@Composable
fun RCard63(modifier: Modifier = Modifier,data: CardDataProperties,
            designProperties: CardDesignProperties = CardDesignProperties(),
            provider: ActionProvider?){
    RBaseCard(modifier,  data, designProperties, provider = provider) {
        Box(contentAlignment = Alignment.TopStart) {
            // Stacks, from top to bottom, the content, details, optional subtitle and pricing.
            Column (verticalArrangement = Arrangement.Top) {
                // Content with the offer banner drawn over it
                Box(
                    modifier = Modifier
                        .height(designProperties.cardContentProperties.height)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .align(alignment = Alignment.CenterHorizontally)
                ) {
                    // Both the outer box and CardContent clip to the same 12dp top-rounded shape
                    // at the same height. The outer clip also trims the offer banner, which sits
                    // at the box's default TopStart position.
                    CardContent(
                        modifier = Modifier
                            .height(designProperties.cardContentProperties.height)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        content = designProperties.cardContentProperties.content
                    )

                    // The banner appears only when tuppleText is non-null. Because it comes after
                    // CardContent in the box, it draws on top of the content.
                    data.tuppleText?.let { OfferBanner(offerText = it) }
                }
                // The details and pricing components each receive the whole data object rather
                // than single fields.
                CardDetailsComponent(data = data)
                // The subtitle is one line in footnote_r, ellipsized when too wide; the whole row
                // is left out when subTitle is null.
                data.subTitle?.let {
                    RText(text = it, modifier = Modifier.padding(start = 16.dp),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.footnote_r, maxLines = 1,
                        overflow = TextOverflow.Ellipsis)
                }

                // The weighted spacer takes whatever height the column has left, pushing the
                // pricing to the bottom edge; with no spare height it takes none.
                Spacer(modifier = Modifier.weight(1f))
                CardPricingComponent(data = data)
            }

        }
    }
}

/**
 * Same structure as RCard63, except the card modifier gets fillMaxWidth and the subtitle uses
 * subhead_r instead of footnote_r. A change to one layout is not picked up by the other.
 */
@Composable
fun RCard64(modifier: Modifier = Modifier,data: CardDataProperties,
            designProperties: CardDesignProperties = CardDesignProperties(),
            provider: ActionProvider?){
    // fillMaxWidth is appended after the caller's modifier, so a width the caller already set
    // constrains first and still wins.
    RBaseCard(modifier.fillMaxWidth(),  data, designProperties, provider = provider) {
        Box(contentAlignment = Alignment.TopStart) {
            Column (verticalArrangement = Arrangement.Top) {
                // Content with the offer banner drawn over it
                Box(
                    modifier = Modifier
                        .height(designProperties.cardContentProperties.height)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp))
                        .align(alignment = Alignment.CenterHorizontally)
                ) {
                    CardContent(
                        modifier = Modifier
                            .height(designProperties.cardContentProperties.height)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)),
                        content = designProperties.cardContentProperties.content
                    )

                    data.tuppleText?.let { OfferBanner(offerText = it) }
                }
                CardDetailsComponent(data = data)
                data.subTitle?.let {
                    RText(text = it, modifier = Modifier.padding(start = 16.dp),
                        color = RColor.SECONDARYTEXT.color,
                        style = MaterialTheme.localTypography.subhead_r, maxLines = 1,
                        overflow = TextOverflow.Ellipsis)
                }

                Spacer(modifier = Modifier.weight(1f))
                CardPricingComponent(data = data)
        }
    }
}
}

//Crystals card Type 6 5
@Composable
fun RCard65(modifier: Modifier = Modifier,data: CardDataProperties,
            designProperties: CardDesignProperties = CardDesignProperties(),
            provider: ActionProvider?){
    // Unlike the earlier cards, the text here lies over the content instead of below it.
    RBaseCard(modifier.fillMaxWidth(),  data, designProperties, provider = provider) {
            Column (verticalArrangement = Arrangement.Top) {
                // The two children are aligned independently, content to the top and the overlay
                // to the bottom, so the overlay covers the lower part of the content wherever they
                // meet.
                Box (modifier = Modifier
                    .fillMaxSize()){
                    // The content keeps its configured height with 16dp rounded top corners.
                    CardContent(
                        modifier = Modifier
                            .height(designProperties.cardContentProperties.height)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                            .align(alignment = Alignment.TopCenter),
                        content = designProperties.cardContentProperties.content
                    )
                    // Starting at Offset.Zero and ending at Offset(0, infinity) gives a vertical
                    // gradient over the overlay's full height, since Compose maps infinite
                    // coordinates to the drawn size. It runs from transparent at the top edge to
                    // PRIMARYTEXT at the bottom.
                    Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter)
                        .background(brush = Brush.linearGradient(colors = listOf(
                            Color.Transparent,RColor.PRIMARYTEXT.color),Offset.Zero,Offset(0f,
                            Float.POSITIVE_INFINITY))))
                    {
                        // The 72dp top padding leaves a mostly transparent band above the text, so
                        // the lines sit where the gradient is darker.
                        Column(modifier = Modifier.padding(start = 12.dp, top = 72.dp, end = 12.dp),
                            verticalArrangement = Arrangement.Top)
                        {
                            // The title may wrap to two lines before it is ellipsized; a null
                            // title skips the row.
                            data.title?.let {
                                RText(text = it,
                                    color = RColor.ALWAYSWHITE.color,
                                    style = MaterialTheme.localTypography.title2_b, maxLines = 2,
                                    overflow = TextOverflow.Ellipsis)
                            }

                            // The subtitle is held to one line, 4dp below the title.
                            data.subTitle?.let {
                                RText(text = it,
                                    modifier = Modifier.padding(top = 4.dp),
                                    color = RColor.ALWAYSWHITE.color,
                                    style = MaterialTheme.localTypography.body_m, maxLines = 1,
                                    overflow = TextOverflow.Ellipsis)
                            }

                        // Tags show only when the list is non-null and non-empty; an empty list
                        // adds no row and none of its 16dp bottom padding.
                        data.tagsList?.let { list ->
                            if(list.isNotEmpty()) {
                                RText(
                                    text = buildAnnotatedString {
                                        append(list.first())
                                        // The range 1..size-1 skips the first tag, which is
                                        // already appended. With one tag it is 1..0 and empty, so
                                        // no separator is added; for the list A, B, C the text
                                        // reads "A  •  B  •  C".
                                        for (index in 1..list.size - 1) {
                                            // Each separator is a bullet with two spaces on either
                                            // side, placed before every tag after the first.
                                            append("  \u2022  ")
                                            // The joined text may wrap to three lines before it is
                                            // ellipsized.
                                            append(list.get(index))
                                        }
                                    },
                                    modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
                                    color = RColor.ALWAYSWHITE.color,
                                    style = MaterialTheme.localTypography.subhead_r, maxLines = 3,
                                    overflow = TextOverflow.Ellipsis
                                )
                            }
                        }
                        }
                    }
                }
    }
}
}
