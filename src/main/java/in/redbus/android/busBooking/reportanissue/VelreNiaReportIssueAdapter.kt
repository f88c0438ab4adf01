/*
 * Shows issue texts as checkable rows and keeps the checked texts in selectedIssues. A click on a
 * row's checkbox adds or removes that row's text and then passes the whole selection to the
 * callback. Binding reads the same selection, so recycled rows show the right tick.
 */
package `in`.redbus.android.busBooking.reportanissue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R

@StabilityInferred(parameters = 0)
class VelreNiaReportIssueAdapter(
    private val messages: List<String>?,
    private val callBack: ReportIssueCallBack
) : RecyclerView.Adapter<VelreNiaReportIssueAdapter.ReportIssueListViewHolder>() {

    private val selectedIssues = ArrayList<String>()

/**
 * Returns the live selectedIssues list itself, not a copy, so the callback and other callers share
 * it and see later changes.
 */
val issueList: ArrayList<String>
get() = selectedIssues

interface ReportIssueCallBack {
        fun sendIssuesSelected(issueList: ArrayList<String>)
    }

    override fun onBindViewHolder(holder: ReportIssueListViewHolder, position: Int) {
        holder.message.text = messages?.get(position)
        // Rows are recycled, so the tick is reset from the selection on every bind rather than
        // left in the reused view.
        holder.itemView.findViewById<AppCompatCheckBox>(R.id.reportAnIssueCheckBox).isChecked =
            messages?.get(position)?.let { selectedIssues.contains(it) } == true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportIssueListViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_report_an_issue_velrenia, parent, false)

        return ReportIssueListViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null message list counts as empty and gives zero rows.
        if (messages.isNullOrEmpty()) {
            return 0
        } else return messages.size
    }

    inner class ReportIssueListViewHolder(view: View) : RecyclerView.ViewHolder(view),
        View.OnClickListener {

        val message: TextView = view.findViewById(R.id.messageTxt)
        private val checkBox: AppCompatCheckBox = view.findViewById<AppCompatCheckBox>(R.id.reportAnIssueCheckBox).also {
            it.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position: Int = adapterPosition
            // A row that is being removed or is not yet laid out reports NO_POSITION, so the click
            // is ignored.
            if (position == RecyclerView.NO_POSITION) return
            messages?.let {
                // The checkbox has already toggled when its click listener runs, so isChecked is
                // the new state; matching is by text, and remove drops the first equal string.
                if (checkBox.isChecked) {
                    issueList.add(it[position])
                } else issueList.remove(it[position])
                callBack.sendIssuesSelected(issueList)
            }
        }
    }
}
