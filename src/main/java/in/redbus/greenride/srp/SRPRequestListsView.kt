package `in`.redbus.greenride.srp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R

/**
 * Dialog listing the user's own requests (or invites) on the ride results screen, with a button
 * that reminds all of them at once.
 */
class SRPRequestListsView : DialogFragment() {

    private var requests: List<KnownRiderEntity> = emptyList()
    private var listener: SRPViewsClickListener? = null
    private var isCovidAvailable = false

    fun init(requests: MutableList<KnownRiderEntity>, listener: SRPViewsClickListener, isCovidAvailable: Boolean) {
        this.requests = requests
        this.listener = listener
        this.isCovidAvailable = isCovidAvailable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val adapter = SRPResultsAdapter(listener)
        adapter.setItems(requests, isCovidAvailable)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = getString(R.string.your_requests) })
            addView(RecyclerView(context).apply {
                layoutManager = LinearLayoutManager(context)
                this.adapter = adapter
            }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            // The reminder goes to the other side of every request: its ride option id.
            addView(Button(context).apply {
                text = getString(R.string.sms_text_reminder)
                setOnClickListener { listener?.onRemindClick(requests.map { it.data.RideOptionsResponseKey }) }
            })
        }
    }
}
