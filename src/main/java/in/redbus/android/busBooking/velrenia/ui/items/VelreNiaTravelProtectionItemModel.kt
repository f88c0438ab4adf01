/*
 * Item model that shows a travel protection card, with a title and a subtitle taken from its
 * VelreNiaTravelProtectionItemState. Views are looked up by id through bind into Lazy holders, and
 * the delegated properties read those holders, so each lookup happens on first access inside
 * bind(). Instances come from create, which inflates the row layout against the parent without
 * attaching it.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import kotlin.Lazy

class VelreNiaTravelProtectionItemModel private constructor(itemView: View) :
    BaseItemModel<VelreNiaItemState.VelreNiaTravelProtectionItemState>(itemView) {

    /**
     * Kept as a Lazy, so the layout lookup waits until the layout property is first read.
     */
    private val layoutLazy =
        bind<ConstraintLayout>(R.id.travelProtectionLayoutForVelreNia)
    private val titleLazy: Lazy<TextView> = bind(R.id.travel_protection_title_for_bus_buddy)
    private val subTitleLazy: Lazy<TextView> =
        bind(R.id.travel_protection_subtitle_for_bus_buddy)

    private val titleView: TextView by titleLazy
    private val subTitleView: TextView by subTitleLazy
    private val layout: ConstraintLayout by layoutLazy


    /**
     * binds the model.
     */
    override fun bind() {
        // Sets the container visible on every bind, whatever visibility the inflated layout gave
        // it.
        layout.visibility = View.VISIBLE
        // A null title or subtitle falls back to an empty string, so both texts are always
        // overwritten.
        titleView.text = state.title ?: ""
        subTitleView.text = state.subTitle ?: ""
    }

    /**
     * Left empty because bind sets no listeners or resources that would need releasing.
     */
    override fun unbind() {
    }

    companion object {
        /**
         * Inflates with attachToRoot false, so the parent's layout params apply but the view is
         * returned unattached for the caller to add.
         */
        fun create(parent: ViewGroup) =
            VelreNiaTravelProtectionItemModel(
                LayoutInflater.from(parent.context)
                    .inflate(
                        R.layout.bus_buddy_travel_protection_item,
                        parent,
                        false
                    )
            )
    }
}
