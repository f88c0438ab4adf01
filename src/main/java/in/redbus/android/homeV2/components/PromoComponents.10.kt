package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.FlashCardData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.core.entities.common.ReturnOfferCard
import com.lorralin.core.entities.common.TopBusCardData
import com.lorralin.core.entities.common.TopShuttleCardData
import com.lorralin.core.entities.home.OfferData
import com.lorralin.feature.home.events.BusHomeEventProvider

// Picks the promo block matching the data type and renders its row; nothing is shown when no block matches.
@Composable
fun PromoSection(
    dataType: PromoModel.PromoDataType,
    promoDetails: PromoModel,
    onCardClick: (source: CityData, destination: CityData, offerPosition: Int?, routePosition: Int?) -> Unit,
    onSearchClicked: () -> Unit
)
 {
    // Only the first detail whose type matches is used, so later duplicates are ignored; with no
    // match the function returns before composing anything.
    val detail = promoDetails.details
        .firstOrNull { it.promoDataType == dataType }
        ?: return

    // Types without a branch here fall through to else and render nothing.
    when(dataType) {
        // metaInfo must be non-null for this type, and promoDataList must hold ReturnOfferCard
        // items, or the cast fails.
        PromoModel.PromoDataType.EXCLUSIVE_OFFERS -> {
            // A click reports the offer position in the third argument and null for the route
            // position.
            OperatorOfferRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                title = detail.metaInfo!!.srcName + " → " + detail.metaInfo!!.destName,
                subTitle = stringResource(R.string.exclusive_promo_title),
                offers = detail.promoDataList as List<ReturnOfferCard>,
                onCardClick = { position, operatorName ->
                    onCardClick(CityData(detail.metaInfo!!.srcId,detail.metaInfo!!.srcName), CityData(detail.metaInfo!!.destId,detail.metaInfo!!.destName), position,
                        null)
                    BusHomeEventProvider().recentlySearchedSectionClicked(operatorName,"RevampedPromoPage")
                }
            )
            // This adds an 8dp gap below the row's background, beyond its own 24dp bottom padding.
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.RETURN_TRIP_OFFERS -> {
            OperatorOfferRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                title = detail.metaInfo!!.srcName + " → " + detail.metaInfo!!.destName,
                subTitle =
                    stringResource(R.string.return_trip_title),
                offers = detail.promoDataList as List<ReturnOfferCard>,
                onCardClick = { position, operatorName ->
                    onCardClick(CityData(detail.metaInfo!!.srcId,detail.metaInfo!!.srcName), CityData(detail.metaInfo!!.destId,detail.metaInfo!!.destName), position,
                        null)
                    BusHomeEventProvider().returnTripSectionClicked(operatorName,"RevampedPromoPage")
                }
            )
            Spacer(Modifier.height(8.dp))
        }

        // Route clicks put the position in the fourth argument and leave the offer position null,
        // the reverse of the offer rows.
        PromoModel.PromoDataType.TOP_BUS_ROUTES -> {
            TopBusRoutesRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                items = detail.promoDataList as List<TopBusCardData>,
                promoCount = promoDetails.promoCount,
                lastCardImageUrl = detail.metaInfo?.lastCardImageUrl,
                onRouteClick = { source, destination, routePosition ->
                    onCardClick(source, destination, null, routePosition)
                    BusHomeEventProvider().topLongRoutesSectionClicked("${source.name} - ${destination.name}","RevampedPromoPage")
                },
                onViewAllClick = onSearchClicked
            )
            Spacer(Modifier.height(8.dp))
        }

        PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES -> {
            // The last-card image comes from promoDetails here, while the bus-routes row reads it
            // from detail.metaInfo.
            TopShuttleRoutesRow(
                modifier = Modifier.background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                items = detail.promoDataList as List<TopShuttleCardData>,
                promoCount = promoDetails.promoCount,
                lastCardImageUrl = promoDetails.lastCardImageUrl,
                onRouteClick = { source, destination, routePosition ->
                    onCardClick(source, destination, null, routePosition)
                    BusHomeEventProvider().topShortRoutesSectionClicked("${source.name} - ${destination.name}","RevampedPromoPage")
                },
                onViewAllClick = onSearchClicked
            )
            Spacer(Modifier.height(8.dp))
        }

        // Flash deals use the primary-surface background and log no click event, unlike the other
        // clickable rows.
        PromoModel.PromoDataType.FLASH_DEALS -> {
            FlashDealsRow(
                modifier = Modifier.background(RColor.PRIMARYSURFACE.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp).fillMaxWidth(),
                items = detail.promoDataList as List<FlashCardData>,
                onFlashDealClick = { source, destination, position ->
                    onCardClick(source, destination, null, position)
                }
            )
            Spacer(Modifier.height(8.dp))
        }

        // Personalized offers get no click callback and no trailing spacer.
        PromoModel.PromoDataType.PERSONALIZED_OFFERS ->
            OtherPromosSection(
                modifier = Modifier.fillMaxWidth().background(RColor.COMPONENT.getColor()).padding(0.dp, 0.dp, 0.dp, 24.dp),
                offers = detail.promoDataList as List<OfferData>
            )

        else -> {}
    }
}
