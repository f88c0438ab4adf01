package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.OfferData

// Section: Operator Offer Row ──────────────────────────────────────────────────

@Composable
fun OperatorOfferRow(
    modifier: Modifier = Modifier,
    sectionTitle: String,
    sectionSubtitle: String,
    offerCardList: List<ReturnOfferCard>,
    onCardClick: (index: Int, screen: String) -> Unit
) {
    // The caller's modifier applies only to this outer Column. The LazyRow starts from a fresh
    // Modifier.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // Section header
          RTitle(
                titleData = RTitleDataProperties(primary = sectionTitle, secondary = sectionSubtitle),
                contentProperties = TitleContentProperties(
                    primaryTitleTextDesign = RTextDesignProperties(
                        textStyle = RLocalTypography.title2_b,
                    ),
                    secondaryTitleTextDesign = RTextDesignProperties(
                        textStyle = RLocalTypography.subhead_m,
                    )
                )
            )


        // Horizontal offer cards
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each card has a fixed width of 320dp, so the row scrolls once the cards exceed the
            // screen. The position from itemsIndexed is passed back through onCardClick.
            itemsIndexed(offerCardList) { index, offer ->
                OfferCard(
                    cardItem = offer,
                        modifier = Modifier
                            .width(320.dp),
                    index = index,
                    onCardClick = onCardClick
                )
            }
        }

    }
}

// Section: Other Promos ─────────────────────────────────────────────────────────

@Composable
fun OtherPromosSection(
    modifier: Modifier = Modifier,
    offers: List<OfferData>
) {

    // A plain Column composes every offer at once, unlike the LazyRow above. An empty list leaves
    // only the title.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {

        // This title has no secondary line.
        RTitle(
                    titleData = RTitleDataProperties(primary = stringResource(R.string.other_promos)),
                    contentProperties = TitleContentProperties(
                        primaryTitleTextDesign = RTextDesignProperties(
                            textStyle = RLocalTypography.title2_b,
                        )
                    )
                )
        // Vertical offer cards; each card gets the whole list and its own index
        offers.forEachIndexed { index, _ ->
            if (index > 0) Spacer(modifier = Modifier.height(16.dp))
            // Positional arguments select the overload that takes the whole list plus an index.
            // The 16dp spacer goes only before cards after the first, so three offers give two
            // gaps of 32dp in total.
            OfferCard(
                Modifier.fillMaxWidth(),
                offers,
                index
            )
        }

    }
}
