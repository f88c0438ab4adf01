/*
 * Shows a return-trip red-deal offer in one of two forms: a feature flag picks the form when the
 * row is created, and state.isNewCard picks it when the row is bound. With the flag on, create
 * makes a bare ComposeView and bind draws ReturnTripOfferComponent, whose click dispatches the
 * action that opens the calendar screen. Otherwise, bind fills the inflated layout with text and
 * sends its button taps to VelreNiaItemClickListener with code 18. unbind removes the button
 * listener only for the layout form.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.home.ReturnTripOfferComponent

class VelreNiaReturnTripRedDealItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaReturnTripRedDealItemState>(view) {

    private val titleText by bind<TextView>(R.id.text_title)
    private val subTitleText by bind<TextView>(R.id.text_subTitle)
    private val busOperatorText by bind<TextView>(R.id.text_bus_operator)
    private val offerValidityText by bind<TextView>(R.id.text_bus_offer_validity)
    private val bookReturnTripButton by bind<AppCompatButton>(R.id.button_book_return_trip)

    /**
     * When state.isNewCard is true, bind casts itemView to ComposeView, so such a state must only
     * reach rows that create built while isRtrNewCard was on; the layout branch likewise needs the
     * inflated views to be present.
     */
    override fun bind() {
        // The new card is rendered in Compose; the old card uses the inflated layout
        if (state.isNewCard) {
            (itemView as ComposeView).setContent {
                RedBusTheme {
                    // The Compose card has its own click handler. Taps dispatch the calendar
                    // action directly, with no VelreNiaItemClickListener code.
                    ReturnTripOfferComponent(
                        modifier = Modifier.background(Color.White),
                        source = state.source.orEmpty(),
                        destination = state.destination.orEmpty(),
                        operatorName = state.operatorName.orEmpty(),
                        discount = state.discount,
                        startDate = state.startDate,
                        endDate = state.endDate,
                        onClick = {
                                dispatchAction(VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction(state, true))
                            },
                        endTimeMillis = state.expiryDate,
                    )
                }
            }
        } else {
            titleText.text = state.title
            subTitleText.text = state.subTitle
            busOperatorText.text = state.operatorName
            offerValidityText.text = state.validity
            // 18 is the code VelreNiaItemClickListener receives for this button.
            bookReturnTripButton.setOnClickListener(
                VelreNiaItemClickListener(
                    this,
                    18
                )
            )
        }
    }

    /**
     * Only the layout form sets a button listener in bind, so the Compose form is left untouched
     * here and its bound views are never accessed.
     */
    override fun unbind() {
        if (!state.isNewCard)
            bookReturnTripButton.setOnClickListener(null)
    }

    companion object {

        fun create(parent: ViewGroup): VelreNiaReturnTripRedDealItemModel {
            // The flag is read each time a row is created, so rows made before and after the flag
            // changes can hold different view types.
            val view = if (MemCache.getFeatureConfig().isRtrNewCard()) {
                ComposeView(parent.context)
            } else {
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.item_bus_buddy_return_offer,
                        parent, false
                    )
            }
            return VelreNiaReturnTripRedDealItemModel(view)
        }
    }
}
