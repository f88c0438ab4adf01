package `in`.redbus.android.addonsVariantB

import android.view.View
import androidx.fragment.app.Fragment
import `in`.redbus.android.busBooking.velrenia.ui.screens.bus.VelreNiaV3Fragment

class FragmentScrollListener(private val fragment: Fragment, val kind: Int): View.OnScrollChangeListener{
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

            // 0: addons list, else: bus buddy screen
            when (kind) {
                // Kind 0 requires an AddonsListFragment, and any scroll posts state 1. Other kinds
                // require a VelreNiaV3Fragment, or the cast throws.
                0 -> {
                    (fragment as AddonsListFragment).viewModel.stateChangeListener.postValue(1)
                }
                else -> {
                    // Remember the furthest position scrolled to
                    if ((fragment as VelreNiaV3Fragment).findLastVisibleItemPosition(
                            fragment.binding.recyclerViewVelreNia
                        ) > fragment.lastVisiblePosition
                    ) {
                        // lastVisiblePosition only ever grows, so it keeps the deepest item
                        // reached.
                        fragment.lastVisiblePosition = fragment.findLastVisibleItemPosition(
                            fragment.binding.recyclerViewVelreNia
                        )
                    }
                }
            }
    }
}
