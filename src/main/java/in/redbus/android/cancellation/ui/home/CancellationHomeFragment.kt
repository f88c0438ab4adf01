package `in`.redbus.android.cancellation.ui.home

import `in`.redbus.android.R
import `in`.redbus.android.cancellation.entities.CancellationScreenAction
import `in`.redbus.android.cancellation.entities.CancellationScreenState
import `in`.redbus.android.cancellation.ui.confirmation.CancellationItemsFragment

/**
 * First screen of CancellationV2Activity: the ticket's passengers and add-ons to pick. The pick is sent for review
 * (ReviewSelectedCancellationItemsAction, which the view model validates before opening the confirmation screen).
 */
class CancellationHomeFragment : CancellationItemsFragment(R.string.review_selection, CancellationScreenAction.ReviewSelectedCancellationItemsAction) {

    companion object {
        fun newInstance(): CancellationHomeFragment {
            return CancellationHomeFragment()
        }
    }

    override fun screenItems(state: CancellationScreenState) = state.homeState!!.let { it.items to (it.loading || it.error != null) }
}
