/*
 * Shows a list of operator measures in a RecyclerView, with rows alternating between a
 * left-aligned and a right-aligned layout. getItemViewType picks the alignment from the row's
 * position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills in the
 * image, title and subtitle through the matching holder. setData replaces the contents of the list
 * passed to the constructor and redraws every row, so that list is shared with the caller.
 */
package `in`.redbus.busHire.safetyplus.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.safetyplus.model.OperatorMeasure

import java.util.ArrayList

class OperatorMeasureAdapter(private val operatorMeasures: ArrayList<OperatorMeasure>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return operatorMeasures.size;
    }

    override fun getItemViewType(position: Int): Int {
        // Rows alternate by position, so positions 0, 1 and 2 get LEFT, RIGHT and LEFT.
        return if (position % 2 == 0) {
            OperatorMeasureAlignment.LEFT
        } else {
            OperatorMeasureAlignment.RIGHT
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the view type, because each holder type has
        // its own setModel.
        if (holder is LeftAlignedOperatorMeasureViewHolder) {
            holder.setModel(operatorMeasures[position])
        } else if (holder is RightAlignedOperatorMeasureViewHolder) {
            holder.setModel(operatorMeasures[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than LEFT gets the right-aligned layout.
        if (viewType == OperatorMeasureAlignment.LEFT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bus_operator_safety_measure_left_aligned_lauout, parent, false)
            return LeftAlignedOperatorMeasureViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bus_operator_safety_measure_right_aligned_lauout, parent, false)
            return RightAlignedOperatorMeasureViewHolder(view)
        }
    }

    /**
     * Clears and refills the same list that getItemCount and onBindViewHolder read, rather than
     * swapping in a new reference. notifyDataSetChanged then rebinds every visible row, with no
     * per-item change animations.
     */
    fun setData(_operatorMeasures: ArrayList<OperatorMeasure>) {
        operatorMeasures.clear()
        operatorMeasures.addAll(_operatorMeasures)
        notifyDataSetChanged()
    }

    class LeftAlignedOperatorMeasureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the views with findViewById on every bind. imageId is resolved as a drawable
         * resource against the row's context.
         */
        fun setModel(operatorMeasure: OperatorMeasure) {
            itemView.findViewById<ImageView>(R.id.safety_measure_image).apply {
                setImageDrawable(ContextCompat.getDrawable(itemView.context,operatorMeasure.imageId))
            }
            itemView.findViewById<TextView>(R.id.safety_measure_title).apply {
                text = operatorMeasure.title
            }
            itemView.findViewById<TextView>(R.id.safety_measure_sub_title).apply {
                text = operatorMeasure.subTitle
            }
        }

    }

    class RightAlignedOperatorMeasureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Same binding as the left-aligned holder, but uses the right-aligned layout's own view
         * ids.
         */
        fun setModel(operatorMeasure: OperatorMeasure) {
            itemView.findViewById<ImageView>(R.id.safety_measure_right_image).apply {
                setImageDrawable(ContextCompat.getDrawable(itemView.context,operatorMeasure.imageId))
            }
            itemView.findViewById<TextView>(R.id.safety_measure_title_tv).apply {
                text = operatorMeasure.title
            }
            itemView.findViewById<TextView>(R.id.safety_measure_sub_title_tv).apply {
                text = operatorMeasure.subTitle
            }
        }

    }

}
