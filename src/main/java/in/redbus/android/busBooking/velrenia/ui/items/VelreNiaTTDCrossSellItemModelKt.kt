/*
 * Maps the cross-sell content state onto the shared cross-sell card. Each item becomes a carousel
 * entry with an optional discount label and an image address. The title, subtitle and button text
 * fill the data properties, and a fixed background image fills the design properties. Button taps
 * and carousel-item taps are handled the same way: each sends a navigation action and then an
 * analytics action through onAction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.common.gems.crossSell.CrossSellCardActions
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellCard
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellDataProperties
import com.belvalix.rubi.common.gems.crossSell.cardComponent.CrossSellDesignProperties
import com.belvalix.rubi.common.gems.crossSell.carouselComponent.CrossSellCarouselItemData
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.entities.home.TTDCrossSellData
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState

@Composable
fun TTDCrossSellCard(
    state: VelreNiaScreenState.TTDCrossSellContentState,
    onAction : (VelreNiaAction) -> Unit
) {
    val crossSellCarouselItems = state.crossSellItems.map { item: TTDCrossSellData ->
        val discountLabel = if (item.discountPercent.isNullOrEmpty()) null else {
            App.getContext().resources.getString(R.string.discount_off_text_title_case,item.discountPercent).trim()
        }
        // The image address is built from the item id and image name, with state.imageFormat
        // appended straight after the name and no separator added.
        val imageData = RContent(RContentType.IMAGE_URL,
            "https://cdn.example/activity-images/Activity/${item.id}/TLE/${item.image}${state.imageFormat}"
        )
        CrossSellCarouselItemData(offerText = discountLabel, image = imageData)
    }
    val data = CrossSellDataProperties(
        state.title, state.subTitle, crossSellCarouselItems, state.btnText
    )
    val designProperties = CrossSellDesignProperties(
        RContent(
            RContentType.IMAGE_URL, "https://cdn.example/Images/Gamification/SGMY/bg_ttd_cross_sell.svg", scaleType = ContentScale.FillWidth
        ), true
    )
    CrossSellCard(dataProperties = data, designProperties = designProperties) {
        // Any other card action matches no branch and is ignored.
        when(it){
            CrossSellCardActions.BtnClickAction, is CrossSellCardActions.CarouselItemClickAction -> {
                // Navigation is dispatched first with the city id, country id and name, and the
                // analytics action follows with only the city name.
                onAction(VelreNiaAction.TTDCrossSellAction.TTDCrossSellCardClickAction(
                    state.cityId,
                    state.countryId,
                    state.cityName
                ))
                onAction(VelreNiaAction.TTDCrossSellAction.TTDCrossSellCardClickedAnalyticsAction(state.cityName))
            }
        }
    }
}
