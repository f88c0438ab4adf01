package `in`.redbus.android.homeV2.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.TopBusCardData
import `in`.redbus.android.R

@Composable
fun PromoTopBar(
    isToolbarVisible: Boolean,
    promosCount: Int?,
    themImg: Int?,
    imageUrl: String?
) {
        // The two AnimatedVisibility blocks have no wrapping layout, so they are placed directly
        // in the caller's layout. Their visibility flags are opposite, so only one is shown at
        // rest, but both can be on screen while one fades out and the other fades in.
        AnimatedVisibility(
            visible = isToolbarVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            ExpandedToolbar(
                promosCount = promosCount,
                themImg = themImg,
                imgUrl = imageUrl
            )
        }
        AnimatedVisibility(
            visible = !isToolbarVisible,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically()
        ) {
            CollapsedToolbar()
        }
}

@Composable
fun SearchPromosCard(
    modifier: Modifier = Modifier,
    promoCount: Int?,
    imageUrl: String?,
    imageSize: Dp = Dp(-1f),
    cardSize: Dp = Dp(-1f),
    onClick: () -> Unit
) {
        // A null promoCount leaves details null, so no count text is passed to the card. A null
        // imageUrl is passed as an empty string, with the fallback drawable set as the background.
        RCard(
            cardType = CardType.CARD_TYPE_72,
            modifier = modifier,
            cardData = CardDataProperties(
                title = stringResource(id = R.string.search_promos),
                details = promoCount?.let { stringResource(id = R.string.promos_on, it) },
            ),
            cardDesignProperties = CardDesignProperties(
                cardSize = cardSize,
                isImageContentSizeFillHeight = true,
                maxElevation = MaterialTheme.localShadow.level_2,
                contentProperties = ContentProperties(
                    contentSize = imageSize,
                    rContent = RContent(
                        contentType = RContentType.IMAGE_URL,
                        value = imageUrl ?: "",
                        contentScale = ContentScale.Crop,
                        contentDescription = R.drawable.promo_city_fallback,
                        backgroundRes = R.drawable.promo_city_fallback,
                    )
                )
            ),
            actionProvider = object : ActionProvider {
                // Only item clicks reach onClick. Every other card action is ignored.
                override fun performedAction(action: Action) {
                    when (action) {
                        is TripAction.ItemClicked -> {
                            onClick()
                        }

                        else -> {}
                    }
                }
            }
        )
}

@Composable
fun TopBusRouteCard(
    modifier: Modifier = Modifier,
    offerCardData: TopBusCardData,
    onClick: (CityData, CityData, Int) -> Unit
) {
    // The discount is truncated by toInt(), so 12.9 shows as 12 in the title. The message is built
    // as "src → dest" from the two city names. A null imgUrl is passed as an empty string, with
    // the same fallback drawable as the promos card.
    RCard(
        cardType = CardType.CARD_TYPE_73,
        modifier = modifier,
        cardData = CardDataProperties(
            title = offerCardData.discount.toInt().let { stringResource(id = R.string.percent_off, it) },
            message = offerCardData.srcName + " " + "→" + " " + offerCardData.destName,
            earnMsg = stringResource(id = R.string.up_to),
            middleElement = {
                TopRoutesMarqueeFooter(offerCardData.operatorImageWithDiscount)
            }
        ),
        cardDesignProperties = CardDesignProperties(
            contentProperties = ContentProperties(
                rContent =
                RContent(
                    contentType = RContentType.IMAGE_URL,
                    value = offerCardData.imgUrl ?: "",
                    contentDescription = R.drawable.promo_city_fallback,
                    backgroundRes = R.drawable.promo_city_fallback,
                    contentScale = ContentScale.Crop
                ),
                cardContainerColor = RColor.COMPONENT
            ),
            maxElevation = MaterialTheme.localShadow.level_2
        ),
        actionProvider = object : ActionProvider {
            override fun performedAction(action: Action) {
                when (action) {
                    is TripAction.ItemClicked -> {
                        // The third argument is always 15, whatever offerCardData holds. Only the
                        // source and destination CityData change from card to card.
                        onClick(
                            CityData(offerCardData.srcId, offerCardData.srcName),
                            CityData(offerCardData.destId, offerCardData.destName),
                            15
                        )
                    }

                    else -> {}
                }
            }
        }
    )
}
