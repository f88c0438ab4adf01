/*
 * Binds a discount-fare row that shows either a Compose best-price view or a plain TextView,
 * depending on `state.isBPG`. Because rows are recycled, each branch sets both views' visibility
 * on every bind.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.bestPriceComponents.VelreNiaBestPriceView
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaDiscountFareInfoModel private constructor(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaDiscountFareInfoItemState>(view) {

    private val textDiscountFareInfo by bind<TextView>(R.id.text_discount_fare_info)
    private val bpgView by bind<ComposeView>(R.id.bpgView)

    override fun bind() {
        // In the best-price branch the root background is left unchanged, so it keeps whatever
        // colour an earlier bind set on this view.
        if (state.isBPG) {
            bpgView.visible()
            textDiscountFareInfo.gone()
            // The content is recomposed on every bind with the current text and amount.
            bpgView.setContent {
                RedBusTheme {
                    VelreNiaBestPriceView(
                        text = state.discountFareInfo,
                        fare = state.discountAmount,
                    )
                }
            }
        } else {
            bpgView.gone()
            textDiscountFareInfo.visible()
            // Only the text branch chooses between a white and a transparent root background.
            if (state.showBackground) {
                getRootViewGroup().setBackgroundColor(
                    ContextCompat.getColor(
                        getRootViewGroup().context,
                        R.color.white
                    )
                )
            } else {
                getRootViewGroup().setBackgroundColor(Color.TRANSPARENT)
            }
            textDiscountFareInfo.text = state.discountFareInfo.toString()
        }
    }

    override fun unbind() {
    }

    companion object {
        fun create(parent: ViewGroup) = VelreNiaDiscountFareInfoModel(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_discount_info, parent, false)
        )
    }
}
