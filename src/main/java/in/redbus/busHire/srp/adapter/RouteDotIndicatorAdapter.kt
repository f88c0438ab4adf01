/*
 * Supplies a RecyclerView with a run of identical dot views inflated from circular_dot_layout. The
 * count defaults to MAX_NUM_OF_DIVIDER_DOTS and can be replaced at runtime. Binding does no
 * per-item work, because every dot looks the same.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R

const val MAX_NUM_OF_DIVIDER_DOTS = 20

class RouteDotIndicatorAdapter(private var numberOfDots: Int = MAX_NUM_OF_DIVIDER_DOTS) :
    RecyclerView.Adapter<RouteDotIndicatorAdapter.DotViewHolder>() {

    /**
     * Replaces the item count and redraws the whole list; the new value is used as given and not
     * limited to MAX_NUM_OF_DIVIDER_DOTS.
     */
    fun setNumberOfDots(noOfCompletelyVisibleDots: Int) {
        numberOfDots = noOfCompletelyVisibleDots
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = numberOfDots

    override fun onBindViewHolder(holder: DotViewHolder, position: Int) {
        holder.setModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DotViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.circular_dot_layout, parent, false)
        return DotViewHolder(v)
    }

    class DotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun setModel() {

        }
    }
}
