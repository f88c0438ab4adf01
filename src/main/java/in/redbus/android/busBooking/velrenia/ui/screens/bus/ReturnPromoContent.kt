/*
 * Wraps a ticket's promo animation in the app theme and shows the ticket's discount as a fare
 * formatted with its currency symbol.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import androidx.compose.runtime.Composable
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.currency.CurrencyUtils
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.ui.PromoAnimatedComponent
import `in`.redbus.android.kotlinExtensionFunctions.visible

internal class ReturnPromoContent(
    private val ticketDetail: TicketDetailPoko,
    private val showPromo: Boolean,
    private val showReturnNudge: Boolean,
    private val fragment: VelreNiaV3Fragment,
) {
    @Composable
    fun Content() {
        RedBusTheme {
            val formattedFareWithCurrencySymbol = CurrencyUtils.getFormattedFareWithCurrencySymbol(
                ticketDetail.discount
            )
            // The trailing lambda is handed to PromoAnimatedComponent; when it runs, it reveals
            // the return nudge if requested, then requests this ticket's NPS link status and
            // records that the promo animation was shown, in that order.
            PromoAnimatedComponent(formattedFareWithCurrencySymbol, showPromo) {
                if (showReturnNudge == true) {
                    fragment.binding.returnPromoNudge.visible()
                }
                fragment.dispatchAction(VelreNiaAction.GetNpsLinkStatus(ticketDetail.uuid))
                fragment.dispatchAction(VelreNiaAction.UpdatePromoAnimationShownAction(true))
            }
        }
    }
}
