/*
 * Shows a labelled on/off switch and a divider inside a recycler row whose root hosts Compose
 * content. Each bind rebuilds that content, reads the round-trip flag once, and seeds the switch
 * from the shared booking store. A toggle is forwarded to the listener only when no round trip is
 * selected. During a round trip, the switch snaps back and the listener is asked to show a toast.
 * Call setClickListener before the user can interact, since every callback goes through a nullable
 * reference and is dropped when it is unset.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material3.Switch
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.searchv3.view.SearchResultUiItem
import `in`.redbus.android.busBooking.searchv3.view.adapter.SrpAdapter
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ItemSrpSingleLadyAndReturnTripBinding

class SrpSingleLadyAndReturnTripViewHolder(
    val binding: ItemSrpSingleLadyAndReturnTripBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until setClickListener runs; until then toggles still change the switch locally
     * but notify no one.
     */
    private var clickListener: SrpAdapter.RecyclerItemClickListener? = null

    init {
        // Keeps the composition alive across detach and reattach during recycling, and disposes it
        // only when the view tree's lifecycle is destroyed.
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    fun setClickListener(clickListener: SrpAdapter.RecyclerItemClickListener) {
        this.clickListener = clickListener
    }

    fun bind(item: SearchResultUiItem) {
        // This value is captured by the switch lambda, so a later change to the round-trip
        // selection is only seen after the next bind.
        val isRoundTrip = BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
        binding.root.setContent {
            RedBusAppTheme {
                val mContext = LocalContext.current
                Column(modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White), verticalArrangement = Arrangement.Top) {
                    // remember keeps the toggle across recompositions, while the store supplies
                    // only the value for the first composition.
                    var switchState = remember { mutableStateOf<Boolean>(BookingDataStore.getInstance().isUserOptedForSingleLady) }
                    var isUserOptedForSingleLady = BookingDataStore.getInstance().isUserOptedForSingleLady
                    // The key is a plain store read, not observed state, so this re-syncs only
                    // when something else recomposes and the stored value has changed.
                    LaunchedEffect(isUserOptedForSingleLady) {
                        switchState.value = BookingDataStore.getInstance().isUserOptedForSingleLady
                    }
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically) {
                        Text(
                            text = stringResource(R.string.single_lady_quota_seat),
                            modifier = Modifier.weight(1f)
                        )
                        Switch(
                            checked = switchState.value,
                            onCheckedChange = { isChecked ->
                                if (!isRoundTrip) {
                                    switchState.value = isChecked
                                    clickListener?.onSwitchSingleLady(switchState.value)
                                } else {
                                    // on round trip, revert the switch and show a toast instead
                                    switchState.value = !isChecked
                                    // The toast text is resolved through the context of the
                                    // composition.
                                    clickListener?.showToast(
                                        mContext.getString(
                                            R.string.single_lady_seats_quota_editing
                                        )
                                    )
                                }

                            }
                        )
                    }
                    // Separates this row from the next list item across the full width of the
                    // column.
                    Divider()
                }
            }
        }
    }
}
