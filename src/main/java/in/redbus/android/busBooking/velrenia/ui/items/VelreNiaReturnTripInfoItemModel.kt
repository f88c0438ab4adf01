/*
 * Shows a return-trip info card whose Compose content is built from the state's src and dest, with
 * a book-return-trip call-to-action routed to VelreNiaItemClickListener. create inflates the
 * shared return-trip info layout, and bind fills it for whatever state is currently bound.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaReturnTripInfoItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaReturnTripInfoState>(view) {

    private val returnTripInfoView by bind<ComposeView>(R.id.returnTripInfoView)
    private val bookReturnTripCta by bind<TextView>(R.id.bookReturnTripCTA)
    private val returnTripRootLayout by bind<ConstraintLayout>(R.id.returnTripRootLayout)

    override fun bind() {
        // setContent replaces any earlier composition, so a recycled item shows the src and dest
        // of its newly bound state rather than the previous one.
        returnTripInfoView.setContent {
            RedBusTheme {
                ReturnTripInfoView(state.src, state.dest)
            }
        }
        // 17 is the code this CTA passes to VelreNiaItemClickListener. The red deal card passes 18
        // to the same listener.
        bookReturnTripCta.setOnClickListener(VelreNiaItemClickListener(this@VelreNiaReturnTripInfoItemModel, 17))
    }

    /**
     * Nothing is released here; the CTA keeps its click listener until the next bind replaces it.
     */
    override fun unbind() {
        // no op
    }


    companion object{

        fun create(parent: ViewGroup): VelreNiaReturnTripInfoItemModel {
            return VelreNiaReturnTripInfoItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.bus_buddy_return_trip_info_item_layout,
                        parent, false
                    )
            )
        }

    }

}
