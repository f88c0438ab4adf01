/*
 * Builds the home-screen cross-sell card for activities in one city and opens that city's
 * activities screen when the card is tapped. TTDCrossSellComponent renders only when the UI state
 * is Success, and then hands the model to TTDCrossSellCardView. That view turns the model's items
 * into carousel entries through getCarouselItems and puts them on a fixed background with
 * auto-scroll on. Button taps and carousel item taps both log one click event and then navigate,
 * using the city and country ids from the model's metaInfo.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.crossSell.CrossSellCardActions
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellCard
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellDataProperties
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellDesignProperties
import com.belvalix.rubi.common.gems.crossSell.carouselComponent.CrossSellCarouselItemData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.home.TTDCrossSellData
import com.lorralin.core.entities.home.TTDCrossSellMetaData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.extensions.getActivity
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.TTDCrossSellCardHomeModel

/**
 * Fetched once when the file is loaded and nullable; when it is null, taps still log the event but
 * nothing opens.
 */
private val coreCommunicator = AppCommunicatorHelper.getCoreCommunicatorInstance()
@Composable
fun TTDCrossSellCardView(data : TTDCrossSellCardHomeModel, eventProvider:BaseEventProvider, position: Int){
    val context = LocalContext.current
    val cardData = CrossSellDataProperties(
        title = data.title,
        subTitle = data.subTitle,
        carouselItems = getCarouselItems(
            context = context,
            crossSellItems = data.crossSellItems,
            metaInfo = data.metaInfo
        ),
        buttonText = data.btnText ?: stringResource(id = R.string.book_now_capitalised)
    )
    val designProperties = CrossSellDesignProperties(
        background = RContent(
            type = RContentType.IMAGE_URL,
            source = "https://cdn.example/Images/Gamification/SGMY/bg_ttd_cross_sell.svg",
            scaleType = ContentScale.FillWidth
        ),
        isAutoScrollEnabled = true
    )
    CrossSellCard(
        dataProperties = cardData,
        designProperties = designProperties,
        onClick = { action ->
            if(action is CrossSellCardActions.CarouselItemClickAction || action == CrossSellCardActions.BtnClickAction){
                // When the context does not resolve to an activity, neither the event nor the
                // navigation happens.
                context.getActivity()?.let {
                    // A null city name is sent as an empty string, both here and to the city
                    // screen below.
                    eventProvider.cardClickedEvent(data.metaInfo.cityName?:"" , position,1,"TTD Cross Sell Tapped")
                    coreCommunicator?.openActivitiesCityScreen(activity = it, cityId = data.metaInfo.cityId, countryId = data.metaInfo.countryId, cityName = data.metaInfo.cityName?:"")
                }
            }
        }
    )
}
@Composable
fun TTDCrossSellComponent(uiState: GenericUIState, eventProvider: BaseEventProvider,position: Int) {
    when (uiState) {
        is GenericUIState.Success<*> -> {
            // The cast assumes a Success state here always carries a TTDCrossSellCardHomeModel.
            TTDCrossSellCardView(uiState.successData as TTDCrossSellCardHomeModel, eventProvider, position)
        }
        // Loading and Error draw nothing, so the slot stays empty until data arrives.
        GenericUIState.Loading -> {

        }
        is GenericUIState.Error<*> ->{

        }
    }
}

/**
 * Maps each cross-sell item to a carousel entry in input order; the image-format check uses
 * metaInfo, which is the same for every item, so either all items are kept or the result is empty.
 */
fun getCarouselItems(
    context: Context,
    crossSellItems: List<TTDCrossSellData>,
    metaInfo: TTDCrossSellMetaData
): List<CrossSellCarouselItemData> {
    val list = mutableListOf<CrossSellCarouselItemData>()
    crossSellItems.forEach { crossSellItem ->
        val title = if (!crossSellItem.discountPercent.isNullOrEmpty())
            context.getString(R.string.discount_off_text_title_case, crossSellItem.discountPercent).trim()
        else null
        // Items are only shown when the image format is known, since it completes the image URL
        if (!metaInfo.imageFormat.isNullOrEmpty())
            list.add(
                CrossSellCarouselItemData(
                    image = RContent(
                        type = RContentType.IMAGE_URL,
                        source = "https://cdn.example/activity-images/Activity/${crossSellItem.id}/TLE/${crossSellItem.image}${metaInfo.imageFormat}",
                    ),
                    offerText = title,
                )
            )
    }
    return list
}
