/*
 * Builds the return-trip promo UI: a modal bottom sheet and an inline card, each showing a coupon
 * component with offer text, a route line and an expiry label. Top-level helpers build the
 * discount headline as a flat fare or a percentage, form the operator logo URL from the configured
 * image base URL and the app country, and turn an epoch expiry into a localized expiry message.
 * The sheet checks the offer before using its coupon text, and otherwise falls back to a computed
 * discount headline.
 */
package com.lorralin.core.promo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.entities.home.ReturnTripData
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.launch

@Composable
fun ReturnTripPromoBottomSheet(
    returnTripOfferData: ReturnTripData, onShown: () -> Unit = {}, close: () -> Unit, onOfferClick: () -> Unit, onCardClick: () -> Unit = {}
) {
    // An offer counts as valid only when itemType is "RTOFFER", both rtoffer and onwardtin are
    // non-null, and rtexpdate is still in the future; rtexpdate is multiplied by 1000 so seconds
    // can be compared with currentTimeMillis milliseconds.
    val isValidOffer = returnTripOfferData.run {
        itemType == "RTOFFER" && (rtexpdate * 1000 > System.currentTimeMillis()) && (rtoffer != null) && (onwardtin != null)
    }
    val returnTripData = if (isValidOffer) returnTripOfferData else null
    val offerAbsolutePrice = returnTripOfferData.offerAbsolute
    // A positive absolute amount wins; otherwise the percent is used. For example, offerAbsolute
    // 0.0 with offerPercent 15.0 gives 15.0, and if both are null the result is 0.0.
    val discount = offerAbsolutePrice.takeIf { (it ?: 0.0) > 0.0 } ?: returnTripOfferData.offerPercent ?: 0.0
    // This agrees with the choice above: a null or zero absolute amount makes the headline
    // percent-based.
    val isFlat = (offerAbsolutePrice ?: -1.0) > 0
    val coroutineScope = rememberCoroutineScope()
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true) { false }
    val context = LocalContext.current
    // The Unit key makes onShown run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(key1 = Unit, block = { onShown() })
    RModalBottomSheetV2(sheetState = bottomSheetState, bottomSheetData = BottomSheetDataPropertiesV2(
        BottomSheetDataPropertiesV2.Header(
            stringResource(id = R.string.exclusive_return_trip_promo),
            null,
            trailingImageModel = RContent(
               RContentType.LOCAL_ID,
               source = R.drawable.rubi_ic_cross_icon
            ),
        ),
        null
    ), design = BottomSheetDesign(), onClick = { event ->
        when (event) {
            is BottomSheetAction.BottomSheetCloseTap, is BottomSheetAction.BottomSheetDismissRequest -> coroutineScope.launch {
                bottomSheetState.hide()
            }.invokeOnCompletion {
                // close runs only after the hide animation ends with the sheet actually hidden, so
                // a hide interrupted while still visible leaves the sheet open without calling
                // close.
                if (!bottomSheetState.isVisible) {
                    close()
                }
            }
            else -> {}
        }
    }, content = {
        ReturnTripBottomSheetContent(
            Modifier
                .padding(top = 16.dp)
                .padding(horizontal = 16.dp),
            if (returnTripData?.onwardtin != null) returnTripOfferData.rtoffer.orEmpty() else getTitleText(discount, isFlat),
            stringResource(
                R.string.return_promo_title_text,
                returnTripOfferData.source,
                returnTripOfferData.destination,
                returnTripOfferData.operatorName.orEmpty()
            ),
            returnTripData?.onwardtin,
            getExpiryTime(returnTripData?.onwardtin?.let { returnTripOfferData.rtexpdate } ?: returnTripOfferData.expiry),
            getOperatorLogoUrl(returnTripOfferData.mRtoOperatorId),
            { onCardClick() },
            onOfferClick
        )
    })
}

@Composable
fun ReturnTripPromoCard(
    modifier: Modifier = Modifier, returnTripOfferData: ReturnTripData, onClick: () -> Unit = {}, onOfferClick: () -> Unit = {}
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        // Unlike the sheet, the card uses rtoffer and onwardtin without the validity check,
        // turning nulls into empty strings.
        ReturnTripPromoComponent(
            returnTripOfferData.rtoffer.orEmpty(), stringResource(
                R.string.return_promo_title_text,
                returnTripOfferData.source,
                returnTripOfferData.destination,
                returnTripOfferData.operatorName.orEmpty()
            ), returnTripOfferData.onwardtin.orEmpty(), ticketCornerRadius = 1.dp, onRowClick = onClick, onCouponClick = onOfferClick
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The expiry comes from rtexpdate, and the label is blank when rtexpdate is 0.
        RText(
            text = getExpiryTime(returnTripOfferData.rtexpdate),
            style = MaterialTheme.localTypography.subhead_r,
        )
    }
}

fun getTitleText(
    discount: Double, isFlatOffer: Boolean
): String {
    // A flat offer is formatted through the currency utility; a percent offer becomes, for
    // example, 12.5 to "12.5%" or 10.0 to "10%".
    val desc = if (isFlatOffer) {
        CurrencyUtils.getFormattedFare(discount, false)
    } else {
        "${decimalFormatted(discount)}%"
    }
    return AppUtils.getStringResource(R.string.get_off_text, desc)
}

fun decimalFormatted(num: Double): String {
    // DecimalFormat uses the default locale, so grouping and decimal separators follow the device
    // settings.
    val df = DecimalFormat()
    df.maximumFractionDigits = 2
    df.minimumFractionDigits = 0
    return df.format(num)
}

/**
 * The currency text is lowercased and then its first character is capitalized, so "ABC" becomes
 * "Abc"; a null value gives an empty string.
 */
fun getCurrency(): String = AppUtils.getAppCurrencyUnicode().orEmpty().lowercase(Locale.getDefault()).replaceFirstChar {
    if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
}

/**
 * The country code is lowercased with Locale.ROOT, so country "IN" with operator 42 gives base URL
 * + "in/logo/42.png".
 */
fun getOperatorLogoUrl(operatorId: Int) = AppUtils.getAppCountryISO().lowercase(Locale.ROOT).let {
    "${MemCache.getURLConfig()?.busImageBaseUrl}$it/logo/${operatorId}.png"
}

fun getExpiryTime(expiryInEpoch: Long): String {
    // A value of 0 means no expiry, and it also produces an empty label when the formatted
    // difference is empty, so callers can show blank text.
    if (expiryInEpoch == 0L) return ""
    val time = DateUtils.getFormattedTimeDifference(expiryInEpoch)
    if (time.isEmpty()) return ""
    return AppUtils.getStringResource(R.string.promo_expires_text, time)
}
