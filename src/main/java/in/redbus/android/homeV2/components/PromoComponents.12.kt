package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Operator
import com.lorralin.core.entities.common.TopBusCardData
import `in`.redbus.android.R

/**
 * Shows a titled horizontal row of top route cards, ending in a search card.
 */
@Composable
internal fun TopBusRoutesRow(
    modifier: Modifier = Modifier,
    offerCardList: List<TopBusCardData>,
    searchText: String?,
    count: Int?,
    onCardClick: (CityData, CityData, Int) -> Unit,
    onSearchClicked: () -> Unit
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Resolved once so the heading and the search card show the same text.
        val title = stringResource(R.string.top_bus_routes)
        RTitle(
            contentProperties = TitleContentProperties(textDesignProperties =
            RTextDesignProperties(
                    typography = RLocalTypography.title2_b
                )
            ), dataProperties =
                RTitleDataProperties(
                    title = title
                )
        )
        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            items(
                count = offerCardList.size,
                contentType = topBusRoutesContentType(offerCardList),
                itemContent = topBusRoutesItemContent(offerCardList, onCardClick)
            )
            // The search card always comes after the route cards, so the row holds
            // offerCardList.size + 1 items; with no routes only it remains.
            item { topBusRoutesSearchItem(searchText, title, count, onSearchClicked) }
        }
    }
}

/**
 * Footer that scrolls operator logos, each with its percent-off label.
 */
@Composable
internal fun TopRoutesMarqueeFooter(operators: List<Operator>?) {
        // An empty list is treated like a missing one
        val operatorsChecked = operators?.takeIf {it.isNotEmpty() }
        Box(
            modifier = Modifier
                .background(RColor.INFOSURFACE.getColor())
        ) {
            Row(
                modifier = Modifier
                    .padding(8.dp)
                    .fillMaxWidth()
                    .height(24.dp)
                    .basicMarquee(
                        iterations = Integer.MAX_VALUE,
                        delayMillis = 0,
                        spacing = MarqueeSpacing(0.dp)
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With no operators the row still takes its padding, 24dp height and background,
                // just without content.
                operatorsChecked?.forEach {
                    RImageView(
                        data = RContent(
                            type = RContentType.IMAGE_URL,
                            data = it.imageUrl,
                            contentScale = ContentScale.FillHeight
                        ),
                        modifier = Modifier
                            .padding(start = 2.dp)
                            .size(width = 90.dp, height = 24.dp),
                        contentScale = ContentScale.Fit
                    )
                    // toInt() drops any fraction, so a discount of 12.9 shows as 12.
                    RText(
                        text = stringResource(
                            `in`.redbus.android.R.string.percent_off, it.discount.toInt()
                        ),
                        modifier = Modifier.padding(end = 2.dp),
                        style = MaterialTheme.getLocalTypography().footnote_b
                    )
                    // Each logo gets a trailing dot, even the last, so when the marquee loops the
                    // last operator stays separated from the repeated first one. A single operator
                    // gets no dot.
                    if (operatorsChecked.size > 1) {
                        RText(
                            text ="  \u00b7",
                            modifier = Modifier.padding(start = 2.dp),
                            style = MaterialTheme.getLocalTypography().footnote_b,
                            color = RColor.SECONDARYTEXT.getColor()
                        )
                    }
                }
        }
    }
}
