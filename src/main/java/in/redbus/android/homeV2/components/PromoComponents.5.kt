package `in`.redbus.android.homeV2.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.card.CardType
import com.belvalix.rubi.common.gems.card.RCard
import com.belvalix.rubi.crystals.cards.CARD_DEFAULT_FILL_MAX_SIZE
import com.belvalix.rubi.crystals.cards.CardActionProperties
import com.belvalix.rubi.crystals.cards.CardDataProperties
import com.belvalix.rubi.crystals.cards.CardDesignProperties
import com.belvalix.rubi.crystals.cards.ContentProperties
import com.belvalix.rubi.crystals.cards.RCard51
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.ImageViewActions
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.tripcards.TripAction
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.home.OfferData
import com.lorralin.core.utils.DateUtils
import com.lorralin.feature.home.components.getOfferCardActionClick
import com.lorralin.feature.home.events.BusHomeEventProvider
import `in`.redbus.android.R

/**
 * Reads offers[index] throughout, so index must be a valid position in offers or this throws. The
 * whole list is kept so the click handler receives it together with the position.
 */
@Composable
internal fun OfferCard(modifier: Modifier = Modifier, offers:List<OfferData>, index : Int) {
    // The date is reformatted once and used for both the spoken description and the visible
    // subtitle, so the two always show the same date.
    val validityEndDate = DateUtils.formatDate(
        offers[index].validityEndDateLocal,
        DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
        DateUtils.SDF_DD_MMM
    )
    val context = LocalContext.current
    Box(modifier = modifier.padding(horizontal = 16.dp)) {
        RCard51(
            modifier = modifier.clearAndSetSemantics {
                    contentDescription = context.getString(
                        R.string.offer_card_description,
                        offers[index].businessUnit,
                        offers[index].title,
                        validityEndDate,
                        offers[index].offerCode
                    )
                },
            cardData = CardDataProperties(
                title = offers[index].title,
                subTitle = stringResource(R.string.offer_valid_till, validityEndDate.toString()),
                description = offers[index].offerCode,
                position = index
            ), cardDesignProperties = CardDesignProperties(
                width = 184.dp,
                height = CARD_DEFAULT_FILL_MAX_SIZE,
                shadowLevel = MaterialTheme.getLocalShadow().level_2,
                contentProperties = ContentProperties(
                    content = RContent(
                        rContentType = RContentType.IMAGE_URL,
                        imageUrl = offers[index].thumbnailUrl
                    )
                ),
                cardActionProperties = CardActionProperties(actionOnClick = true)
            ), actionProvider = getOfferCardActionClick(
                context, offers, BusHomeEventProvider(), index, null, true
            )
        )
    }
}

@Composable
internal fun OperatorOfferCard(modifier: Modifier = Modifier, offerCardData: ReturnOfferCard, onClick : (Int?, String?) -> Unit) {
    // Starts true. An image load error turns it false, and the next recomposition leaves
    // leadingContent null so no logo slot is shown. The remember has no key, so the flag is not
    // reset when offerCardData changes.
    val logoVisible = remember { mutableStateOf(true) }
    // off.toInt() truncates, so an off of 12.9 shows as "12" in the subtitle.
    RCard(
        modifier = modifier,
        cardType = CardType.CARD_TYPE_71,
        cardData = CardDataProperties(title = offerCardData.operatorName, subTitle = stringResource(id = R.string.up_to_off, offerCardData.off.toInt())),
        cardDesignProperties = CardDesignProperties(
            width = 168.dp,
            height = 144.dp,
            shadowLevel = MaterialTheme.getLocalShadow().level_2,
            leadingContent = offerCardData.operatorImgUrl?.takeIf { logoVisible.value }?.let { url ->
                RContent(
                    rContentType = RContentType.IMAGE_URL,
                    imageUrl = url,
                    imageScaleType = ContentScale.FillBounds,
                    imageViewActions = { imageViewCallBack ->
                        if (imageViewCallBack is ImageViewActions.OnError) logoVisible.value = false
                    }
                )
            },
            contentProperties = ContentProperties(
                contentHeight = 168.dp,
                content = RContent(
                    rContentType = RContentType.IMAGE_URL,
                    imageUrl = offerCardData.imgUrl.orEmpty(),
                    imageScaleType = ContentScale.Crop,
                    imageFallback = R.drawable.promo_bus_fallback,
                    imageError = R.drawable.promo_bus_fallback
                )
            )
        ),
        actionProvider = ActionProvider {
            // Only ItemClicked is handled and other actions are ignored. operatorId and
            // operatorName are forwarded as they are, even if null.
            when(it) {
                is TripAction.ItemClicked -> { onClick(offerCardData.operatorId, offerCardData.operatorName) }
            }
        }
    )
}
