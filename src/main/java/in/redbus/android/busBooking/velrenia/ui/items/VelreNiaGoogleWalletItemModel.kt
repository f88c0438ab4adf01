/*
 * Shows the Google Wallet entry of a list item based on a three-way availability flag. An unknown
 * value dispatches a request to check availability. True shows the badge and reports that it was
 * displayed. False hides the layout. The button's click listener is set on every bind, whatever
 * the state.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaGoogleWalletItemModel(itemView: View): BaseItemModel<VelreNiaItemState.VelreNiaGoogleWalletItemState>(itemView) {

    private val addToGoogleWalletLayout by bind<ConstraintLayout>(R.id.add_to_google_wallet_layout)
    private val googleWalletButton by bind<ImageView>(R.id.google_wallet_button)

    override fun bind() {
        when(state.isGoogleWalletAvailable) {
            // Availability not known yet, ask for a check
            null -> {
                // Nothing is shown or hidden here, so the layout keeps whatever visibility the
                // inflated view or a previous bind gave it until the flag resolves.
                dispatchAction(VelreNiaAction.VelreNiaGoogleWalletAction.CheckGoogleWalletAvailabilityAction)
            }
            true -> {
                googleWalletButton.setImageResource(R.drawable.ic_google_wallet_badge)
                addToGoogleWalletLayout.visible()
                // The displayed action is dispatched on each bind that sees true, so binding the
                // same state again reports it again.
                dispatchAction(VelreNiaAction.VelreNiaGoogleWalletAction.AddToGoogleWalletDisplayedAction)
            }
            false -> {
                addToGoogleWalletLayout.gone()
            }
        }
        googleWalletButton.setOnClickListener(
            VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_G_WALLET)
        )
    }

    override fun unbind() {

    }

    companion object {
        /**
         * Inflating with attachToRoot false returns the view unattached, for the caller to add to
         * the parent.
         */
        fun create(parent: ViewGroup) =
            VelreNiaGoogleWalletItemModel(LayoutInflater.from(parent.context)
                .inflate(R.layout.item_bus_buddy_google_wallet, parent, false))
    }
}
