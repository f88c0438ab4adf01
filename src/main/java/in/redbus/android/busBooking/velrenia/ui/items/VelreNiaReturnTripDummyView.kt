/*
 * Fills a return-trip list slot with empty space: create inflates the same layout that the
 * return-trip info item uses, and bind leaves only the spacer showing.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class VelreNiaReturnTripDummyView(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaReturnTripDummySpacer>(view) {
    private val dummySpacer by bind<Space>(R.id.dummyspacer)
    private val returnTripInfoView by bind<ComposeView>(R.id.returnTripInfoView)
    private val bookReturnTripCta by bind<TextView>(R.id.bookReturnTripCTA)

    /**
     * Hides the call-to-action and the Compose info view so that the shared layout shows only the
     * spacer; this bind never reads the item's state.
     */
    override fun bind() {
        dummySpacer.visible()
        bookReturnTripCta.gone()
        returnTripInfoView.gone()
    }

    override fun unbind() {
        // no op
    }

    companion object{

        fun create(parent: ViewGroup): VelreNiaReturnTripDummyView {
            return VelreNiaReturnTripDummyView(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.bus_buddy_return_trip_info_item_layout,
                        parent, false
                    )
            )
        }

    }
}
