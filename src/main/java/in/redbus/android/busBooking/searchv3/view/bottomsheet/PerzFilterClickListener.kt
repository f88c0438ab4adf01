/*
 * Routes clicks on PerzFilterBottomSheet buttons by an action code fixed at construction, and each
 * branch dismisses the sheet and sends an analytics event.
 */
package `in`.redbus.android.busBooking.searchv3.view.bottomsheet

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

// action 0 closes the sheet, any other value applies the selected filters
class PerzFilterClickListener(val bottomSheet : PerzFilterBottomSheet, val action: Int) : View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                bottomSheet.dismiss()
                RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendBottomFilterClosedEvent()
            }
            else -> {
                // If applyListener is null this block is skipped, so the sheet stays open and no
                // apply event is sent.
                bottomSheet.applyListener?.apply {
                    this.onPerzFilterApplyClicked(bottomSheet.filterMap)
                    RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents.sendBottomFilterApplyClickedEvent()
                    bottomSheet.dismiss()
                }
            }
        }
    }


}
