package `in`.redbus.android.homeV2.components

import android.os.CountDownTimer
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.entities.common.TopShuttleCardData
import com.lorralin.feature.home.events.BaseEventProvider
import `in`.redbus.android.App
import `in`.redbus.android.R

@Composable
fun TopShuttleCard(
    modifier: Modifier = Modifier,
    offerCardData: TopShuttleCardData,
    onClick: (CityData, CityData, Int) -> Unit,
) {
    val cardType = CardType.CARD_TYPE_73
    val upto = stringResource(id = R.string.up_to)
    // The discount is converted with toInt() to fill the integer argument of percent_off.
    val percentOff = stringResource(id = R.string.percent_off, offerCardData.discount.toInt())
    val promoName = "${offerCardData.srcName} → ${offerCardData.destName}"
    val promoOnOperators =
        stringResource(id = R.string.promo_on_operators, offerCardData.operatorCount)
    val fallbackImageId = R.drawable.promo_city_fallback
    val cardDataProperties = CardDataProperties(
        offerName = percentOff,
        offerOf = promoName,
        offerAmount = upto,
        offerOn = promoOnOperators
    )
    // A null imgUrl becomes an empty URL. Because errorImage and placeholder are the same
    // drawable, a missing or failing image shows the city fallback.
    val thumbnailContent = RContent(
        contentType = RContentType.IMAGE_URL,
        content = offerCardData.imgUrl ?: "",
        imageScaleType = ContentScale.Crop,
        errorImage = fallbackImageId,
        placeholder = fallbackImageId,
    )
    val contentProperties = ContentProperties(imageContent = thumbnailContent)
    val cardDesignProperties = CardDesignProperties(
        showShadow = true,
        shadowDp = MaterialTheme.localShadow.level_2,
        contentProperties = contentProperties,
    )
    RCard(
        cardType = cardType,
        cardDataProperties = cardDataProperties,
        cardDesignProperties = cardDesignProperties,
        actionProvider = object : ActionProvider {
            override fun performedAction(action: Action) {
                // Only an item click opens a route. Any other action RCard reports is ignored.
                if (action is TripAction.ItemClicked) {
                    val source = CityData(
                        id = offerCardData.srcId,
                        name = offerCardData.srcName
                    )
                    val destination = CityData(
                        id = offerCardData.destId,
                        name = offerCardData.destName
                    )
                    // The third argument is always the constant 15 for every card. It does not
                    // come from offerCardData, so changing it affects all shuttle cards alike.
                    onClick(source, destination, 15)
                }
            }
        },
    )
}

@Composable
fun TopShuttleRoutesRow(
    modifier: Modifier = Modifier,
    offerCardList: List<TopShuttleCardData>,
    currentVisibleItemsCount: Int?,
    categoryId: String?,
    onCardClick: (CityData, CityData, Int) -> Unit,
    onSearchClicked: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val headerText = stringResource(id = R.string.top_shuttle_routes)
        RTitle(
            titleContentProperties = TitleContentProperties(
                textDesignProperties = RTextDesignProperties(
                    textStyle = RLocalTypography.title2_b
                )
            ),
            titleDataProperties = RTitleDataProperties(
                headerText = headerText
            ),
        )

        LazyRow(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Padding example: the first card gets PadAndSpacingMd at its start and the rest get
            // PadAndSpacingSm, so the Sm value is the gap between cards. Only the last card gets
            // PadAndSpacingMd at its end. With a single card, index 0 is also lastIndex, so it
            // gets Md on both sides.
            itemsIndexed(offerCardList) { index, item ->
                TopShuttleCard(
                    modifier = Modifier
                        .padding(
                            start = if (index == 0) {
                                PadAndSpacingMd
                            } else {
                                PadAndSpacingSm
                            },
                            end = if (index == offerCardList.lastIndex) {
                                PadAndSpacingMd
                            } else {
                                0.dp
                            }
                        ),
                    offerCardData = item,
                    onClick = onCardClick
                )
            }

            // The view-more tile is always appended after the cards, even when offerCardList is
            // empty. currentVisibleItemsCount and categoryId are passed through and may be null.
            item {
                CommonViewMore(
                    modifier = Modifier.padding(end = PadAndSpacingMd),
                    categoryId = categoryId,
                    title = headerText,
                    tagCount = currentVisibleItemsCount,
                    onClick = onSearchClicked
                )
            }
        }
    }
}

// Reports the titles of the promo sections shown on the promo page.
private fun sendPromoScreenLaunchEvents(promoModel: PromoModel, eventProvider: BaseEventProvider) {
    val sectionTitles = ArrayList<String>()
    // Titles are collected in the order of promoModel.details. Duplicate detail types add
    // duplicate titles, and types outside the six listed add nothing.
    for (detail in promoModel.details) {
        when (detail.promoDataType) {
            PromoModel.PromoDataType.RETURN_TRIP_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.return_trip_title))
                // Return-trip and exclusive sections also fire their own display event on top of
                // the section list.
                eventProvider.promoPageRTOffersDisplayed("RevampedPromoPage")
            }
            PromoModel.PromoDataType.EXCLUSIVE_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.exclusive_promo_title))
                eventProvider.promoPageRecentOffersDisplayed("RevampedPromoPage")
            }
            PromoModel.PromoDataType.TOP_BUS_ROUTES -> {
                sectionTitles.add(App.getContext().getString(R.string.top_bus_routes))
            }
            PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES -> {
                sectionTitles.add(App.getContext().getString(R.string.top_shuttle_routes))
            }
            PromoModel.PromoDataType.FLASH_DEALS -> {
                sectionTitles.add(App.getContext().getString(R.string.flash_deals))
            }
            PromoModel.PromoDataType.PERSONALIZED_OFFERS -> {
                sectionTitles.add(App.getContext().getString(R.string.other_promos))
            }
            else -> {}
        }
    }
    // This is sent exactly once after the loop, even when no section matched and the list is
    // empty.
    eventProvider.promoSectionDisplayed(sectionTitles, "RevampedPromoPage")
}

private fun startTimer(timeLeft: MutableState<Long>, durationMillis: Long): CountDownTimer {
    // The timer ticks once every 1000 ms, and timeLeft holds the remaining milliseconds.
    val countDownTimer = object : CountDownTimer(durationMillis, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            timeLeft.value = millisUntilFinished
        }

        override fun onFinish() {
            // The last tick can report a value above zero, so onFinish forces the state to exactly
            // 0.
            timeLeft.value = 0L
        }
    }
    // The timer is already running when it is returned. The caller owns it and must cancel it, or
    // it keeps writing to timeLeft.
    countDownTimer.start()
    return countDownTimer
}
