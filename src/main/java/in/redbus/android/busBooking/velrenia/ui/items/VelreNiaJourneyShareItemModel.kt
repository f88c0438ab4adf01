/*
 * Renders the journey-share row. It inflates a layout that holds a share button. Each bind gives
 * the button a leading share icon and a click listener tagged BUS_BUDDY_JOURNEY_SHARE, and unbind
 * clears that listener.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatButton
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaJourneyShareItemModel(view: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaJourneyShareItemState>(view) {

    /**
     * Looked up by view id and read through value. Both bind and unbind cast it to
     * AppCompatButton, so the view with this id must be of that type or the cast throws.
     */
    private val shareButton = bind<View>(R.id.button_share_journey)

    companion object {
        fun create(parent: ViewGroup): VelreNiaJourneyShareItemModel = VelreNiaJourneyShareItemModel(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_journey_share, parent, false)
        )
    }

    override fun bind() {
        with(shareButton.value as AppCompatButton) {
            setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(context, R.drawable.bus_buddy_share),
                null,
                null,
                null
            )
            setOnClickListener(VelreNiaItemClickListener(this@VelreNiaJourneyShareItemModel, VelreNiaItemClickListener.BUS_BUDDY_JOURNEY_SHARE))
        }
    }

    override fun unbind() {
        with(shareButton.value as AppCompatButton) {
            setOnClickListener(null)
        }
    }
}
