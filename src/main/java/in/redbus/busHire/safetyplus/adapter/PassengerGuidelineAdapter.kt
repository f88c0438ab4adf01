/*
 * Shows passenger guidelines in a RecyclerView with a single row layout, where each row has an
 * image, a title and a subtitle. onCreateViewHolder inflates the row, and onBindViewHolder passes
 * the guideline at that position to the holder. setData replaces the contents of the constructor's
 * list in place, so the caller's list changes too, and then refreshes all rows.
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
import `in`.redbus.busHire.safetyplus.model.PassengerGuideLine

import java.util.ArrayList

class PassengerGuidelineAdapter(private val passengerGuideLines: ArrayList<PassengerGuideLine>) : RecyclerView.Adapter<PassengerGuidelineAdapter.PassengerGuidelineViewHolder>() {

    override fun getItemCount(): Int {
        return passengerGuideLines.size;
    }

    /**
     * Keeps the same list instance that getItemCount reads, so the count and the bound rows always
     * come from one list. notifyDataSetChanged redraws every row at once.
     */
    fun setData(_passengerGuideLines: ArrayList<PassengerGuideLine>) {
        passengerGuideLines.clear()
        passengerGuideLines.addAll(_passengerGuideLines)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PassengerGuidelineViewHolder, position: Int) {
        holder.setModel(passengerGuideLines[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerGuidelineViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.safety_guideline_row_layout, parent, false)
        return PassengerGuidelineViewHolder(view)
    }

    class PassengerGuidelineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Finds each view again on every bind. imageId is used as a drawable resource id and
         * loaded through ContextCompat with the row's context.
         */
        fun setModel(passengerGuideLine: PassengerGuideLine) {
            itemView.findViewById<ImageView>(R.id.safety_guideline_image).apply {
                setImageDrawable(ContextCompat.getDrawable(itemView.context, passengerGuideLine.imageId))
            }
            itemView.findViewById<TextView>(R.id.safety_guideline_title).apply {
                text = passengerGuideLine.title
            }
            itemView.findViewById<TextView>(R.id.safety_guideline_sub_title).apply {
                text = passengerGuideLine.subTitle
            }
        }

    }
}
