/*
 * Builds the seat assurance explainer row for the search list. The title, the two detail lines and
 * the icon all come from fixed resources, so the bound state does not change what is shown.
 * Tapping the seat assurance area dispatches code 4 through DispatchingClickListener with this
 * model.
 */
package `in`.redbus.android.busBooking.searchv3.view.itemmodel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.busBooking.ratingAndReview.view.DispatchingClickListener
import `in`.redbus.android.busBooking.searchv3.model.SrpHeaderItemState
import `in`.redbus.android.kotlinExtensionFunctions.visible

class SeatAssuranceItemModel(view: View) : BaseItemModel<SrpHeaderItemState.SeatAssuranceItemState>(view) {

    private val listContainer = bind<RelativeLayout>(R.id.bus_list_container)
    private val seatAssuranceView = bind<RelativeLayout>(R.id.seatAssuranceView)
    private val seatAssuranceDetail = bind<TextView>(R.id.seatAssuranceDetail)
    private val seatAssuranceDetail1 = bind<TextView>(R.id.seatAssuranceDetail1)
    private val seatAssuranceDetail2 = bind<TextView>(R.id.seatAssuranceDetail2)
    private val imageView = bind<ImageView>(R.id.imageView)
    private val dropDownImageView = bind<ImageView>(R.id.dropDownImageView)
    private val titleText = bind<TextView>(R.id.text__title)

    override fun bind() {
        // The container's layout params are replaced on every bind with full width and
        // wrap-content height, which overrides whatever the inflated layout set.
        listContainer.value.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The container is made visible explicitly, so a recycled view is shown even if it was
        // hidden before.
        listContainer.value.visible()
        // These texts and the image do not depend on state, so every instance looks the same.
        titleText.value.setText(R.string.seat_assurance_text)
        seatAssuranceDetail1.value.setText(R.string.how_it_works_detail1)
        seatAssuranceDetail2.value.setText(R.string.how_it_works_detail2)
        imageView.value.setImageResource(R.drawable.ic_seat_assurance)
        // The listener receives this model and the code 4. A new listener is attached on each
        // bind.
        seatAssuranceView.value.setOnClickListener(DispatchingClickListener(this, 4))

    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): SeatAssuranceItemModel {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.seat_assurance_item_view, parent,false)
            return SeatAssuranceItemModel(view)
        }
    }
}
