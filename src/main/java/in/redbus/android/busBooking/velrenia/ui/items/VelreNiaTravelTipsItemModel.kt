/*
 * Shows a horizontally scrolling row of travel tips built from state.travelTips, a pair of an
 * image base path and a map of image name to tip text. The outer item wires a horizontal layout
 * manager and an adapter to its RecyclerView, then dispatches ShowTravelTipToUserAction on every
 * bind. The adapter turns each map entry into one child holder. Each child holder gets its image
 * URL, text and width flag before its own bind() runs, and sizes its card from the screen width.
 */
package `in`.redbus.android.busBooking.velrenia.ui.items

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.base.BaseViewHolder
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class VelreNiaTravelTipsItemModel(view: View) : BaseItemModel<VelreNiaItemState.VelreNiaTravelTipsItemState>(view) {
    companion object {
        fun create(parent: ViewGroup) = VelreNiaTravelTipsItemModel(
            LayoutInflater.from(parent.context).inflate(R.layout.item_bus_buddy_travel_tips,
                parent, false))
    }

    private val recyclerViewTravelTips by bind<RecyclerView>(R.id.recyclerView_travel_tips)

    private val linearLayoutManager by lazy {
        LinearLayoutManager(recyclerViewTravelTips.context, LinearLayoutManager.HORIZONTAL,
            false)
    }

    /**
     * The adapter is built lazily, once per item, from the state present at the first bind; later
     * binds reuse this same adapter and its data.
     */
    private val travelTipsAdapter by lazy {
        TravelTipsAdapter(state.travelTips)
    }

    /**
     * Layout manager and adapter are reassigned on each bind, so a reused view always ends up with
     * this item's list.
     */
    override fun bind() {
        recyclerViewTravelTips.layoutManager = linearLayoutManager
        recyclerViewTravelTips.adapter = travelTipsAdapter
        recyclerViewTravelTips.adapter?.notifyDataSetChanged()
        dispatchAction(VelreNiaAction.ShowTravelTipToUserAction)
    }

    override fun unbind() {
        // No Implementation
    }

    class TravelTipsAdapter(private val travelTips: Pair<String, Map<String, String>>) : RecyclerView.Adapter<VelreNiaTravelTipItemModel>() {

        /**
         * Keys and values come from the same map and are read in the same order, so index i in
         * both lists belongs to one entry.
         */
        private val imageNames = travelTips.second.keys.toList()
        private val travelTipTexts = travelTips.second.values.toList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VelreNiaTravelTipItemModel {
            return VelreNiaTravelTipItemModel.create(parent)
        }

        override fun onBindViewHolder(holder: VelreNiaTravelTipItemModel, position: Int) {
            // For example, base "img/tips" and key "bus" give "img/tips/bus.png".
            holder.imageUrl = travelTips.first + "/" + imageNames[position] + ".png"
            holder.travelTip = travelTipTexts[position]
            // A single tip is drawn almost full width instead of as a partial card.
            holder.isFullWidth = travelTips.second.size == 1
            holder.bind()
        }

        /**
         * Lets the child holder run its own cleanup when RecyclerView recycles it.
         */
        override fun onViewRecycled(holder: VelreNiaTravelTipItemModel) {
            super.onViewRecycled(holder)
            holder.unbind()
        }

        override fun getItemCount() = travelTips.second.size

    }

    class VelreNiaTravelTipItemModel(view: View) : BaseViewHolder(view) {
        companion object {
            fun create(parent: ViewGroup) =
                VelreNiaTravelTipItemModel(LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_bus_buddy_travel_tip_child,
                        parent, false)
                )
        }

        private val constraintLayoutTravelTip by bind<ConstraintLayout>(R.id.constrainLayout_travel_tip)
        private val imageTravelTip by bind<ImageView>(R.id.image_travel_tip)
        private val textTravelTip by bind<TextView>(R.id.text_travel_tip)

        /**
         * Must be set before bind(), or reading it throws UninitializedPropertyAccessException;
         * onBindViewHolder sets it first.
         */
        lateinit var travelTip: String

        lateinit var imageUrl: String

        var isFullWidth = false

        /**
         * Both branches set the width because holders are recycled, so a holder that was full
         * width must be resized when it is reused for a multi-tip list.
         */
        override fun bind() {
            if (isFullWidth) {
                constraintLayoutTravelTip.layoutParams =
                    constraintLayoutTravelTip.layoutParams.apply {
                        // Resources.getSystem() gives the whole display's metrics, not the
                        // parent's width.
                        width = (Resources.getSystem().displayMetrics.widthPixels - (24.toPx()))
                    }
            } else {
                constraintLayoutTravelTip.layoutParams =
                    constraintLayoutTravelTip.layoutParams.apply {
                        // For example, a 1080px wide screen gives 1080 / 1.5 = 720px, so about one
                        // and a half cards are visible at once.
                        width = (Resources.getSystem().displayMetrics.widthPixels / 1.5).toInt()
                    }
            }
            textTravelTip.text = travelTip
            imageTravelTip.loadUrl(imageUrl)
        }

        override fun unbind() {
            // No Implementation
        }
    }
}
