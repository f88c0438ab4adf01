/*
 * Shows a list of selectable callback times and reports taps to a CallBackTimeSelectionListener.
 * Each row's look follows its entry's isSelected flag when bound: black background with white text
 * when selected, light background with grey text otherwise. A tap restyles the tapped row at once,
 * sets its flag to true and calls the listener with that entry, while setData swaps in a new list
 * and redraws every row.
 */
package `in`.redbus.busHire.srp.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.model.tripquotes.CallBackTime

class CallBackTimeRecyclerAdapter(private var callbackTimeList:ArrayList<CallBackTime>,private val listener:CallBackTimeSelectionListener):RecyclerView.Adapter<CallBackTimeRecyclerAdapter.CallBackTimeViewHolder>() {


    override fun getItemCount(): Int {
        return callbackTimeList.size
    }

    fun getListener(): CallBackTimeSelectionListener {
        return listener
    }

    /**
     * Stores the passed list reference rather than a copy, so later edits to that list appear on
     * the next bind.
     */
    fun setData(callbackTimeList:ArrayList<CallBackTime>){
        this.callbackTimeList=callbackTimeList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: CallBackTimeViewHolder, position: Int) {
        // The holder reads adapterPosition rather than the position passed here.
        holder.setModel()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallBackTimeRecyclerAdapter.CallBackTimeViewHolder {
        val view= LayoutInflater.from(parent.context).inflate(R.layout.callback_time_layout,parent,false)
        return CallBackTimeViewHolder(view)
    }


    inner class CallBackTimeViewHolder(val view:View):RecyclerView.ViewHolder(view) {
        fun setModel(){
            view.findViewById<TextView>(R.id.callback_time_tv).text=callbackTimeList[adapterPosition].formattedTime

            if (callbackTimeList[adapterPosition].isSelected){
                view.findViewById<TextView>(R.id.callback_time_tv).background=ContextCompat.getDrawable(view.context,
                    R.drawable.bg_black_rounded_corner_rectangle_with_small_radius_bh
                )

                view.findViewById<TextView>(R.id.callback_time_tv).setTextColor(ContextCompat.getColor(view.context, R.color.white_bh))
            }else{
                view.findViewById<TextView>(R.id.callback_time_tv).background=ContextCompat.getDrawable(view.context,
                    R.drawable.bg_pinkish_white_rounded_corner_rectangle_bh)
                view.findViewById<TextView>(R.id.callback_time_tv).setTextColor(ContextCompat.getColor(view.context, R.color.charcoal_grey_bh))

            }

            // A new click listener is set on every bind and replaces the earlier one, and it reads
            // adapterPosition at tap time, so it acts on whichever entry the holder is bound to
            // then.
            view.findViewById<TextView>(R.id.callback_time_tv).setOnClickListener(object :View.OnClickListener{
                override fun onClick(v: View) {
                    // Ignores taps once the holder has no list position, such as after its row was
                    // removed and before layout ran, since indexing the list with NO_POSITION (-1)
                    // would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    v.background=ContextCompat.getDrawable(v.context,
                        R.drawable.bg_black_rounded_corner_rectangle_with_small_radius_bh
                    )

                    view.findViewById<TextView>(R.id.callback_time_tv).setTextColor(ContextCompat.getColor(v.context, R.color.white_bh))
                    callbackTimeList[adapterPosition].isSelected=true
                    listener.onCallBackTimeClick(callbackTimeList[adapterPosition])
                }

            })

        }
    }

}
