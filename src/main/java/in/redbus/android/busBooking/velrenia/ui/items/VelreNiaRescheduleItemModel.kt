/*
 * Binds the reschedule confirmation row inflated from reschedule_summary_confirmation. Its only
 * behaviour is to send taps on the summary view to VelreNiaItemClickListener with the
 * BUS_BUDDY_RESCHEDULE_FREE tag.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState

class VelreNiaRescheduleItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaPackageRescheduleInfoItemState>(view) {

    private val summaryCongrats: Lazy<ConstraintLayout> = bind(R.id.reschedule_summary_congrats)
    override fun bind() {
        // Each bind sets a new listener in place of the old one, so rebinding does not stack
        // handlers.
        summaryCongrats.value.setOnClickListener(VelreNiaItemClickListener(this, VelreNiaItemClickListener.BUS_BUDDY_RESCHEDULE_FREE))
    }

    override fun unbind() {

    }

    companion object {
        fun create(parent: ViewGroup): VelreNiaRescheduleItemModel {
            return VelreNiaRescheduleItemModel(LayoutInflater.from(parent.context).inflate(R.layout.reschedule_summary_confirmation,
                parent, false))
        }
    }
}
