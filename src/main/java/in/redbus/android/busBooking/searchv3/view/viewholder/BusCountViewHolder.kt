/*
 * Binds a bus-count row that shows either an expanded or a collapsed layout from one inflated
 * view, filling the visible one with the count text. The bind call picks the layout from
 * isLayoutExpanded and the wording and colour from filteredBusCount, so each call sets every field
 * it shows and is safe to repeat on a recycled holder.
 */
package `in`.redbus.android.busBooking.searchv3.view.viewholder

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class BusCountViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {

    /**
     * Looks up all four child views on every call. Only the layout chosen by isLayoutExpanded gets
     * new text, so the hidden one keeps whatever text an earlier bind gave it.
     */
    fun bind(busCount: String, filteredBusCount: Boolean, isLayoutExpanded: Boolean) {
        val collapsedViewLayout = rootView.findViewById<ConstraintLayout>(R.id.collapsed_view)
        val expandedViewLayout =
            rootView.findViewById<ConstraintLayout>(R.id.expanded_view)
        val filterCountText =
            rootView.findViewById<TextView>(R.id.text_filter_count)
        val footerCountControl =
            rootView.findViewById<TextView>(R.id.text_collapsed_filter_count)

        // Exactly one of the two layouts is visible after each branch: gone() on one and visible()
        // on the other. Both get the same red-stroke background.
        if (isLayoutExpanded) {
            collapsedViewLayout.gone()
            expandedViewLayout.visible()
            expandedViewLayout.setBackgroundResource(R.drawable.bg_red_stroke_with_white)

            // A filtered count in the expanded layout reads "Filtered", a line break, then
            // busCount; for example busCount "12" gives two lines, "Filtered" and "12", in
            // greenish teal. An unfiltered count shows busCount alone in faded red.
            if (filteredBusCount) {
                filterCountText.text = "Filtered \n" + busCount
                filterCountText.setTextColor(
                    ContextCompat.getColor(
                        filterCountText.context,
                        R.color.greenish_teal
                    )
                )
            } else {
                filterCountText.text = busCount
                filterCountText.setTextColor(
                    ContextCompat.getColor(
                        filterCountText.context,
                        R.color.fadedRed
                    )
                )
            }
        } else {
            expandedViewLayout.gone()
            collapsedViewLayout.visible()
            collapsedViewLayout.setBackgroundResource(R.drawable.bg_red_stroke_with_white)

            // The collapsed filtered text comes from the filtered_buses_collapsed string resource
            // with busCount as its format argument. That result is passed through
            // Utils.getDecodedString before display, rather than being built inline as in the
            // expanded branch.
            if (filteredBusCount) {
                footerCountControl.text =
                    Utils.getDecodedString(
                        filterCountText.context.getString(
                            R.string.filtered_buses_collapsed,
                            busCount
                        )
                    )
                footerCountControl.setTextColor(
                    ContextCompat.getColor(
                        footerCountControl.context,
                        R.color.greenish_teal
                    )
                )
            } else {
                // An unfiltered collapsed count shows the raw busCount in faded red, matching the
                // expanded unfiltered case.
                footerCountControl.text = busCount
                footerCountControl.setTextColor(
                    ContextCompat.getColor(
                        footerCountControl.context,
                        R.color.fadedRed
                    )
                )
            }
        }
    }
}
