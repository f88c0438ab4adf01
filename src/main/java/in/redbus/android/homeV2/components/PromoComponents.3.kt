package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.FlashCardData



@OptIn(ExperimentalFoundationApi::class)
@Composable
fun FlashDealHeader(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding comes before size, so the slot is 40dp wide and 88dp tall. FillBounds stretches
        // the drawable to exactly 24x56dp, ignoring its aspect ratio.
        RImageView(
            content = RContent(
                type = RContentType.LOCAL_ID,
                contentData = R.drawable.ic_flash_deal
            ),
            modifier = Modifier
                .padding(vertical = 16.dp)
                .padding(start = 16.dp)
                .size(24.dp, 56.dp),
            contentScale = ContentScale.FillBounds
        )
        // Box draws its children in order, so the gradient overlay must stay after the marquee row
        // to paint on top of it.
        Box {
            val startShadowColor = RColor.PRIMARY

            // The marquee animates only when this row is wider than the space it gets. With
            // Int.MAX_VALUE iterations and no delay, it starts at once and keeps scrolling for the
            // life of the composable, with 4.dp between loops.
            androidx.compose.foundation.layout.Row(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .basicMarquee(iterations = Int.MAX_VALUE, delayMillis = 0, spacing = MarqueeSpacing(4.dp)),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Draws the label pair twice, giving four copies in one strip. The first copy has
                // no explicit colour, and the second is PRIMARY. Every copy shares a PRIMARY
                // shadow shifted 2px down.
                repeat(2) {
                    RText(
                        text = stringResource(id = R.string.flash_deals),
                        textStyle = MaterialTheme.localTypography.title1_b.copy(
                            shadow = Shadow(
                                color = startShadowColor.getColor(),
                                offset = Offset(0.0f, 2.0f)
                            )
                        )
                    )
                    RText(
                        text = stringResource(id = R.string.flash_deals),
                        color = RColor.PRIMARY.getColor(),
                        textStyle = MaterialTheme.localTypography.title1_b.copy(
                            shadow = Shadow(
                                color = startShadowColor.getColor(),
                                offset = Offset(0.0f, 2.0f)
                            )
                        )
                    )
                }

            }

            // Fades the scrolling text out towards the left edge
            Box(
                modifier = Modifier
                    .size(14.dp, 56.dp)
                    .align(Alignment.CenterStart)
                    .background(
                        Brush.linearGradient(
                            listOf(
                                RColor.PRIMARYSURFACE.getColor(),
                                RColor.PRIMARYSURFACE.getColor().copy(alpha = 0f)
                            ),
                            Offset.Zero,
                            Offset(Float.POSITIVE_INFINITY, 0f)
                        )
                    )
            )
        }


    }

}


@Composable
fun FlashDealsRow(
    modifier: Modifier=Modifier,
    offerCardList: List<FlashCardData>,
    onCardClick: (source: CityData, destination: CityData, position: Int) -> Unit,
) {
    // An empty offerCardList still shows the header above an empty row.
    Column(
        modifier=modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FlashDealHeader()
        LazyRow(modifier = Modifier
            .fillMaxWidth()) {
            // Position is the zero-based list index. Without keys, cards are tracked by index, so
            // reordering the list recomposes them in place.
            itemsIndexed(offerCardList) { index, data ->
                FlashDealCard(
                    flashCardData = data,
                    onCardClick = onCardClick,
                    position = index
                )
            }
        }
    }

}
