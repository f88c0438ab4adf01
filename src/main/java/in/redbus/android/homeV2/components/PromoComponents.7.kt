package `in`.redbus.android.homeV2.components

import `in`.redbus.android.R
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.couponView.RCouponTextView
import com.belvalix.rubi.crystals.couponView.RCouponViewType
import com.belvalix.rubi.crystals.extensions.dashedRoundedCorner
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.paymentOffer.ticketShape
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.PromoModel
import com.lorralin.feature.home.events.BusHomeEventProvider

@Composable
fun PromoCodeDisplayComponent(
    code: String? = null,
    onCopyClick: () -> Unit = {}
) {
    // The whole row is the click target, so tapping either the code or the icon calls onCopyClick.
    // Any copying is left to the caller.
    Row(
        modifier = Modifier
            .ticketShape()
            .background(RColor.SUCCESSSURFACE.getColor())
            .height(36.dp)
            .clickable { onCopyClick() },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // Clipping comes before the background so the white fill follows the 8dp corners. The
        // dashed border uses the same 8dp radius.
        Box(
            modifier = Modifier
                .clip(MaterialTheme.localShapes.shape_8dp)
                .background(RColor.ALWAYSWHITE.getColor())
                .dashedRoundedCorner(
                    color = RColor.SUCCESS.getColor(),
                    cornerRadius = 8.dp
                ),
            contentAlignment = Alignment.Center
        ) {
            // A null code renders as an empty string, so the row still shows and can still be
            // tapped.
            RCouponTextView(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
                type = RCouponViewType.LARGE,
                code = code ?: "",
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        RImageView(
            content = RContent(
                type = RContentType.ICON,
                icon = R.drawable.rubi_ic_content_copy_icon,
                tint = RColor.PRIMARYTEXT
            )
        )
    }
}

@Composable
fun PromoMainComponent(
    modifier: Modifier = Modifier,
    promoDetails: PromoModel,
    scrollState: ScrollState = rememberScrollState(),
    onCardClick: (fromCity: CityData, toCity: CityData, boId: Int, promoId: Int) -> Unit,
    onSearchClicked: () -> Unit
) {
    // Keyed on Unit, so launch events are sent once each time this enters composition. A later
    // recomposition with a different promoDetails does not send them again.
    LaunchedEffect(key1 = Unit) {
        // A new provider is built on every launch rather than passed in.
        val busHomeEventProvider = BusHomeEventProvider()
        promoDetails.sendPromoScreenLaunchEvents( busHomeEventProvider)
    }
    // The scroll state defaults to a remembered one. Passing it in lets the caller keep or control
    // the scroll position.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The order of these calls sets the top-to-bottom order of the sections. Every section
        // gets the same click and search callbacks.
        PromoSection(
            type = PromoModel.PromoDataType.RETURN_TRIP_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            type = PromoModel.PromoDataType.EXCLUSIVE_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )

        PromoSection(
            type = PromoModel.PromoDataType.TOP_BUS_ROUTES,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            type = PromoModel.PromoDataType.TOP_SHUTTLE_ROUTES,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            type = PromoModel.PromoDataType.FLASH_DEALS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        PromoSection(
            type = PromoModel.PromoDataType.PERSONALIZED_OFFERS,
            promoDetails = promoDetails,
            onCardClick = onCardClick,
            onSearchClicked = onSearchClicked
        )
        Spacer(
            modifier = Modifier.height(8.dp)
        )
        // The summary appears only when all three counts are present, and the `!!` reads below
        // depend on this check. If any count is null, both lines are left out.
        if(promoDetails.promoCount != null && promoDetails.boCount != null && promoDetails.routeCount != null){
            // This line pads only the top and the next line only the bottom, so the two read as
            // one padded block.
            RText(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(id = R.string.you_experienced),
                color = RColor.TERTIARYTEXT.getColor(),
                style = MaterialTheme.localTypography.title1_m
            )
            RText(
                modifier = Modifier
                    .padding(bottom = 16.dp)
                    .padding(horizontal = 16.dp),
                text = stringResource(
                    id = R.string.promo_count_text,
                    promoDetails.promoCount!!,
                    promoDetails.boCount!!,
                    promoDetails.routeCount!!
                ),
                color = RColor.SECONDARYTEXT.getColor(),
                style = MaterialTheme.localTypography.title1_b
            )
        }
    }
}
