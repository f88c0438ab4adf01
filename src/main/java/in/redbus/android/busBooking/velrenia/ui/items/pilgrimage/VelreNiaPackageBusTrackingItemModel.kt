/*
 * Builds a list row that shows either a live-tracking button or a plain info text, chosen by the
 * state's shouldDisplayLiveTrackingAction flag. create inflates the layout without attaching it,
 * bind fills the row from the current state and wires the click, and unbind removes the listener
 * so the view no longer holds the old click lambda.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items.pilgrimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaPackageBusTrackingItemModel(
    itemView: View
) : BaseItemModel<VelreNiaItemState.VelreNiaPackageBusTrackingItemState>(itemView) {

    private val trackBusButton: AppCompatButton by bind(R.id.package_button_trackBus)
    private val trackInfoText: TextView by bind(R.id.package_track_text)

    override fun bind() {
        // Both branches set the text and the button visibility, so a reused view keeps nothing
        // from a previous state.
        if(state.shouldDisplayLiveTrackingAction){
            trackInfoText.text = trackInfoText.resources.getText(R.string.live_track_info_card_text)
            trackBusButton.visibility = View.VISIBLE
            trackBusButton.setOnClickListener {
                // The callback is read from state at click time and is nullable; when it is null
                // the visible button does nothing on tap.
                state.onLiveTrackingClick?.invoke()
            }
        }
        else{
            trackInfoText.text = trackInfoText.resources.getText(R.string.busbuddytrackinfo)
            trackBusButton.visibility = View.GONE
        }
    }

    override fun unbind() {
        trackBusButton.setOnClickListener(null)
    }

    companion object {
        /**
         * Passing false as attachToRoot leaves attaching to the caller, while parent still
         * supplies the context and layout params.
         */
        fun create(parent: ViewGroup): VelreNiaPackageBusTrackingItemModel {
            return VelreNiaPackageBusTrackingItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_bus_buddy_package_tracking,
                    parent,
                    false
                )
            )
        }
    }
}
