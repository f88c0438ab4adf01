/*
 * Renders the return-trip deal nudge in the Rubicon theme on a transparent background. It builds
 * localized title and offer text from the deal state and hands clicks back to the caller's
 * callbacks.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belvalix.rubi.ions.ui.theme.RubiconTheme
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.promo.ui.ReturnPromoNudgeComponent
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

internal class ReturnPromoNudgeContent(
    private val dealState: VelreNiaItemState.VelreNiaReturnTripRedDealItemState,
    private val buttonText: String,
    private val fragment: VelreNiaV3Fragment,
    private val operatorLogo: String,
    private val onNudgeClick: () -> Unit,
    private val onNudgeDismiss: () -> Unit,
) {
    @Composable
    fun Content() {
        RubiconTheme {
            val backgroundModifier = Modifier.background(RColor.TRANSPARENT.color)

            val offerText = AppUtils.getStringResource(
                R.string.get_off_text,
                dealState.discount
            )
            // A missing operator name becomes an empty string, so the title template still
            // receives three arguments.
            val title = AppUtils.getStringResource(
                R.string.return_promo_title_text,
                dealState.sourceName,
                dealState.destinationName,
                (dealState.operatorName ?: "")
            )
            // The fragment formats the expiry text and the logo URL; the details action is wired
            // to onNudgeDismiss rather than to a separate callback.
            ReturnPromoNudgeComponent(
                modifier = backgroundModifier,
                title = title,
                subtitle = offerText,
                couponCode = buttonText,
                expiryText = fragment.getExpiryTime(dealState.expiryDate),
                logoUrl = fragment.getOperatorLogoUrl(operatorLogo),
                onPromoClick = onNudgeClick,
                onDetailsClick = onNudgeDismiss
            )
        }
    }
}
