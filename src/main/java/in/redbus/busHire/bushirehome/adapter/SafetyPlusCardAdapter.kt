/*
 * Shows one card per SafetyPlusInfo entry in a RecyclerView, each with its drawable and title.
 * Every card calls the same no-argument callback, so a click does not tell the caller which card
 * was tapped.
 */
package `in`.redbus.busHire.bushirehome.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.model.SafetyPlusInfo

class SafetyPlusCardAdapter(
        private val safetyMeasures: ArrayList<SafetyPlusInfo>, private val safetyPlusCardClickCallBack: () -> Unit
) : RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        return SafetyCardViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.bus_hire_safety_plus_card_layout, parent, false))
    }

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates SafetyCardViewHolder, so this check always passes;
        // it narrows the type to reach setModel.
        if (holder is SafetyCardViewHolder) {
            holder.setModel(safetyMeasures[position], safetyPlusCardClickCallBack)
        }
    }

    override fun getItemCount() = safetyMeasures.size

    class SafetyCardViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        /**
         * Runs on every bind, so a recycled card has its views looked up again and its click
         * listener replaced rather than added to.
         */
        fun setModel(safetyPlusInfo: SafetyPlusInfo, safetyPlusCardClickCallBack: () -> Unit) {
            itemView.findViewById<ImageView>(R.id.safety_image).setImageDrawable(ContextCompat.getDrawable(itemView.context, safetyPlusInfo.resId))
            itemView.findViewById<TextView>(R.id.safety_text).text = safetyPlusInfo.title
            itemView.setOnClickListener {
                safetyPlusCardClickCallBack()
            }
        }
    }
}
