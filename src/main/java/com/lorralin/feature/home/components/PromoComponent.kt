/*
 * Renders the home screen's promo section from a UI state, and turns clicks into navigation
 * callbacks plus analytics events. PromoComponent draws only on a success state and passes its
 * data to PromoItem. PromoItem maps the model and its promo list into the shared
 * PromoSectionComponent. Card data is built outside composition by getPromoItems, which resolves
 * strings through an Android Context. Each click first calls the optional onItemClick and then
 * reports a label produced by getClickTypeForEvent.
 */
package com.lorralin.feature.home.components

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvalix.rubi.common.gems.promo.promoHomeSection.PromoSectionActions
import com.belvalix.rubi.common.gems.promo.promoHomeSection.PromoSectionCardData
import com.belvalix.rubi.common.gems.promo.promoHomeSection.PromoSectionComponent
import com.belvalix.rubi.common.gems.promo.promoHomeSection.PromoSectionDataProperties
import com.belvalix.rubi.common.gems.promo.promoHomeSection.PromoSectionDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.entities.home.PromoCardType
import com.lorralin.core.entities.home.PromoData
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.R
import com.lorralin.feature.home.events.BaseEventProvider
import com.lorralin.feature.home.uiState.PromoSectionHomeModel

@Composable
fun PromoComponent(
    uiState: GenericUIState,
    eventProvider: BaseEventProvider,
    onItemClick: ((String?) -> Unit)?
) {
    // Any other state, such as loading or error, emits nothing, so the section is simply absent.
    if (uiState is GenericUIState.Success<*>) {
        val item = uiState.successData
        PromoItem(
            item as PromoSectionHomeModel,
            eventProvider,
            onItemClick
        )
    }
}

@Composable
fun PromoItem(
    data: PromoSectionHomeModel,
    eventProvider: BaseEventProvider,
    onItemClick: ((String?) -> Unit)?
) {
    // Read here because getPromoItems is a plain function that cannot call stringResource, so it
    // formats its texts with this Context instead.
    val context = LocalContext.current
    HomeContainerView {
        // A null title falls back to a fixed string resource, while the subtitle is passed through
        // as it is.
        PromoSectionComponent(
            modifier = Modifier.fillMaxWidth(),
            promoSectionDataProperties = PromoSectionDataProperties(
                icon = RContent(RContentType.LOCAL_ID, R.drawable.ic_promo_logo),
                title = data.title ?: stringResource(id = R.string.cheaper_terminal_banner_txt),
                subTitle = data.subTitle,
                cardItems = getPromoItems(context, data.promoItems),
                buttonText = stringResource(id = R.string.show_all_promos),
                backgroundImage = RContent(
                    RContentType.IMAGE_URL,
                    data.imgUrl,
                    ContentScale.FillWidth,
                    Alignment.TopCenter
                ),
                backgroundOverlay = RContent(RContentType.LOCAL_ID, R.drawable.shine, ContentScale.FillBounds),
            ),
            promoSectionDesignProperties = PromoSectionDesignProperties(
                backgroundColor = RColor.ALWAYSRED
            )
        ) { actions ->
            when (actions) {
                is PromoSectionActions.PromoCardClickAction -> {
                    // The card's type string goes to the callback unchanged, while the event gets
                    // the mapped label; for example, the BUS_ROUTES type becomes "Long".
                    onItemClick?.invoke(actions.cardType)
                    eventProvider.newPromoClicked(getClickTypeForEvent(actions.cardType))
                }

                is PromoSectionActions.PromoConfirmButtonClickAction -> {
                    // The show-all button passes null to the callback and an empty type to the
                    // mapper, which yields "All".
                    onItemClick?.invoke(null)
                    eventProvider.newPromoClicked(getClickTypeForEvent(""))
                }

                else -> {}
            }
        }
    }
}

/**
 * Matches the string against the toString form of each PromoCardType; unknown or empty strings
 * fall through to "All".
 */
fun getClickTypeForEvent(promoType: String): String {
    return when (promoType) {
        PromoCardType.BUS_ROUTES.toString() -> "Long"
        PromoCardType.SHUTTLE_ROUTES.toString() -> "Short"
        else -> {
            "All"
        }
    }
}

/**
 * Types other than the two route kinds get an empty subtitle.
 */
fun getPromoItemSubtitle(context: Context, type: PromoCardType): String {
    return when (type) {
        PromoCardType.BUS_ROUTES -> context.getString(R.string.bus_routes)
        PromoCardType.SHUTTLE_ROUTES -> context.getString(R.string.shuttle_routes)
        else -> {
            ""
        }
    }
}

/**
 * Builds one card per promo, in input order, and an empty list yields no cards. The subtitle comes
 * from cardType, while the card's own type comes from the type field. Every card shares the same
 * "up to" small text.
 */
fun getPromoItems(context: Context, promoItems: List<PromoData>): List<PromoSectionCardData> {
    val list = ArrayList<PromoSectionCardData>()
    for (item in promoItems) {
        val discountTitle = context.getString(R.string.percent_off, item.discountPercent.toInt())
        val smallTxt = context.getString(R.string.up_to)
        val bottomTxt = getPromoItemSubtitle(context, item.cardType)
        val promoLogo = RContent(RContentType.IMAGE_URL, item.image)
        val promoCardType = item.type
        list.add(PromoSectionCardData(smallTxt, discountTitle, bottomTxt, promoLogo, promoCardType))
    }
    return list
}
