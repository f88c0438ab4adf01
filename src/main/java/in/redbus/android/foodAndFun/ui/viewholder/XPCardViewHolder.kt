/*
 * Defines an abstract RecyclerView holder for search result rows, with layout resource ids and two
 * factory functions in its companion object. Both bindViews overloads do nothing by default, so
 * whoever builds a holder decides which overload does any work. clickable gives a holder whose
 * two-argument bind forwards a tap on one child view to the callback, while default gives a holder
 * that ignores binding entirely.
 */
package `in`.redbus.android.foodandfun.ui.viewholder

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.xpsearch.XPActivityData

abstract class XPCardViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    companion object {

        @JvmField
        val LAYOUT_ID_LOAD:Int = R.layout.loading_row
        @JvmField
        val LAYOUT_ID_SEARCH_CARD:Int = R.layout.item_xp_activity_card
        @JvmField
        val LAYOUT_ID_RATEPLAN_CARD:Int = R.layout.item_xp_details_rateplan_card
        @JvmField
        val LAYOUT_ID_RATEPLAN_LOAD_MORE = R.layout.item_xp_rateplan_load_more
        @JvmField
        val LAYOUT_ID_END:Int = R.layout.layout_xp_end_of_results

        /**
         * The child view is looked up by id on every bind, and the listener captures that bind's
         * item. If the id is missing from the view, the safe call skips wiring. Only the overload
         * without Picasso is overridden, so binding through the Picasso overload stays a no-op.
         */
        fun clickable(view: View, @IdRes clickableId: Int): XPCardViewHolder {

            return object : XPCardViewHolder(view) {

                override fun bindViews(item: XPActivityData, onClickListenerCallback: (XPActivityData) -> Unit) {
                    view.findViewById<View>(clickableId)?.setOnClickListener {
                        onClickListenerCallback(item)
                    }
                }
            }
        }

        fun default(view: View):XPCardViewHolder  {

            return object : XPCardViewHolder(view) {}
        }
    }

    /**
     * The holder from default keeps both no-op bodies, so rows built with it show only their
     * static layout.
     */
    open fun bindViews(item: XPActivityData, picasso: Picasso, onClickListenerCallback: ( XPActivityData ) -> Unit) {}

    open fun bindViews(item: XPActivityData, onClickListenerCallback: ( XPActivityData ) -> Unit) {}
}
