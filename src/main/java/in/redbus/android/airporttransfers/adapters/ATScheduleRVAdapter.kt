/*
 * Shows one card per ATScheduleModel in a RecyclerView. onCreateViewHolder inflates the item
 * layout, and ATScheduleVH looks up its seven text views once. After that, onBindViewHolder only
 * fills those views from the model at the given position.
 */
package `in`.redbus.android.airporttransfers.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.airport_transfers.ATScheduleModel

class ATScheduleRVAdapter(val data: List<ATScheduleModel>) : RecyclerView.Adapter<ATScheduleRVAdapter.ATScheduleVH>() {

    override fun onBindViewHolder(holder: ATScheduleVH, position: Int) {
        // Indexes data directly; RecyclerView supplies a position between 0 and getItemCount() -
        // 1.
        val scheduleModel = data[position]

        holder.startTime.text = scheduleModel.startTime
        holder.endTime.text = scheduleModel.endTime
        // The title joins source and destination, so src "A" and dst "B" give "From A to B". The
        // start and end times feed both the plain time views and the sentence views below.
        holder.title.text = "From ${scheduleModel.src} to ${scheduleModel.dst}"
        holder.firstDetail.text = "First Train"
        holder.secondDetail.text = "Last Train"

        holder.firstSubDetail.text = "Train starts at ${scheduleModel.startTime} AM"
        holder.secondSubDetail.text = "Train ends at ${scheduleModel.endTime} AM"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ATScheduleVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.at_schedule_rv_item, parent, false)
        return ATScheduleVH(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class ATScheduleVH(view: View) : RecyclerView.ViewHolder(view) {

        var startTime: TextView = view.findViewById(R.id.startTime)
        var endTime: TextView = view.findViewById(R.id.endTime)
        var title: TextView = view.findViewById(R.id.title)
        var firstDetail: TextView = view.findViewById(R.id.firstDetail)
        var secondDetail: TextView = view.findViewById(R.id.secondDetail)
        var firstSubDetail: TextView = view.findViewById(R.id.firstSubDetail)
        var secondSubDetail: TextView = view.findViewById(R.id.secondSubDetail)
    }
}
