/*
 * Shows an on-time guarantee card whose detail section starts collapsed on each bind and opens or
 * closes when the show-more button is tapped. unbind() removes the button listener.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.lorralin.core.utils.flywheelUtils.ViewState

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel

class VelreNiaOnTimeGuaranteeItemModel(
    view: View
) : BaseItemModel<ViewState>(view) {

    private val imageButtonShowMore: ImageButton by bind(R.id.button_otg_show_more)
    private val constraintOtg: ConstraintLayout by bind(R.id.constraint_otg)
    internal val linearOtgDetail: LinearLayout by bind(R.id.linear_otg_detail)

    override fun bind() {
        // Forcing GONE on every bind means a reused view never keeps the expanded state from the
        // item it showed before.
        with(linearOtgDetail) {
            visibility = View.GONE
        }
        // Toggles the detail section.
        imageButtonShowMore.setOnClickListener {
            linearOtgDetail.visibility =
                if (linearOtgDetail.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
    }

    override fun unbind() {
        imageButtonShowMore.setOnClickListener(null)
    }

    companion object {
        /**
         * Inflates item_bus_buddy_otg without attaching it, using the parent only for layout
         * parameters.
         */
        fun create(parent: ViewGroup) : VelreNiaOnTimeGuaranteeItemModel = VelreNiaOnTimeGuaranteeItemModel(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_otg,
                parent, false)
        )
    }
}
