/*
 * Binds one search-results row that shows wallet details through a Compose card hosted in the
 * binding's root view. The adapter calls setClickListener to pass in its listener, and bind then
 * draws the card from the item's walletData. Taps on the card's view-details action are forwarded
 * to that listener.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.SrpWalletDetailsCardComponent
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.databinding.IncludeWalletDetailsCardBinding

class SrpWalletDetailsViewHolder(val binding: IncludeWalletDetailsCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    init {
        // The composition is kept until the view tree's lifecycle owner is destroyed, so it is not
        // disposed each time the recycled row is detached and reattached.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    /**
     * Stays null until setClickListener runs, and taps made before that are dropped.
     */
    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }

    fun bind(item: SearchResultUiItem) {
        item.toString()
        // Each bind replaces whatever content the previous item set on this recycled view.
        binding.root.setContent {
            RedBusAppTheme {
                // When walletData is null, only the theme wrapper is composed and the row shows no
                // card.
                item.walletData?.let {
                    // The lambda reads clickListener at tap time, so a listener set after bind
                    // still receives the click.
                    SrpWalletDetailsCardComponent(it) { wallet ->
                        clickListener?.onWalletViewDetailsClicked(wallet)
                    }
                }
            }
        }
    }
}
