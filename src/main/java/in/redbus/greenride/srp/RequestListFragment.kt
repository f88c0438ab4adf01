package `in`.redbus.greenride.srp

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import `in`.redbus.greenride.R
import `in`.redbus.greenride.flywheel.RpoolFlywheelActivity
import `in`.redbus.greenride.models.Referral

/**
 * One tab of the ride results ("IS_INVITED_OR_REQUESTED_TAB" tells the invites tab from the search
 * results): a banner (referral, or sharing the driver's ride) over the pull-to-refresh list.
 * Clicks go to the hosting activity, which forwards them to the results screen.
 */
class RequestListFragment : Fragment() {

    private val listener: SRPViewsClickListener? get() = activity as? SRPViewsClickListener
    private val adapter by lazy { SRPResultsAdapter(listener) }
    private var items: List<SRPEntity> = emptyList()
    private var isCovidAvailable = false
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var banner: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        banner = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@RequestListFragment.adapter
        }
        swipeRefresh = SwipeRefreshLayout(context).apply {
            addView(list)
            setOnRefreshListener { listener?.refreshSRP(false) }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(banner)
            addView(swipeRefresh, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.setItems(items, isCovidAvailable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        swipeRefresh = null
        banner = null
    }

    fun setCovidAvailable() {
        isCovidAvailable = true
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefresh?.isRefreshing = refreshing
    }

    // Kept until the view exists, as results can arrive before the tab is shown.
    fun updateUI(list: MutableList<SRPEntity>, isInvited: Boolean) {
        items = list
        setRefreshing(false)
        if (view != null) adapter.setItems(items, isCovidAvailable)
    }

    /** Shares the user's referral content; with no referral the banner stays empty. */
    fun setupReferralView(referral: Referral?) {
        referral ?: return
        showBanner(referral.shareContent) {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, referral.shareContent + " " + referral.shareUrl)
            startActivity(Intent.createChooser(shareIntent, "Send Via"))
        }
    }

    /** Offers sharing the driver's ride (the flywheel screen, with its extras) for this ride option. */
    fun setupFlyWheel(rideOptionId: String, source: String, destination: String, rideTime: Long) {
        showBanner("$source - $destination") {
            startActivity(Intent(requireContext(), RpoolFlywheelActivity::class.java)
                .putExtra("SOURCE", source).putExtra("DESTINATION", destination)
                .putExtra("DATE_TIME", rideTime).putExtra("RIDE_OPTION_ID", rideOptionId))
        }
    }

    private fun showBanner(message: String, onShare: () -> Unit) {
        val banner = banner ?: return
        banner.removeAllViews()
        banner.addView(TextView(requireContext()).apply { text = message })
        banner.addView(Button(requireContext()).apply {
            text = getString(R.string.share)
            setOnClickListener { onShare() }
        })
    }
}
