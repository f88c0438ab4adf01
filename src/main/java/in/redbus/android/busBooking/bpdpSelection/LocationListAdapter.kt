/*
 * Shows a list of boarding or dropping points. After a tap the list collapses to just the chosen
 * point, and it can be expanded again on request. selectedIndex drives both states: at -1 every
 * point is a row, and otherwise the adapter reports one row and binds the point at selectedIndex
 * to it. Picking a point clears every point's isSelected flag, sets it on the chosen point and
 * stores that point in the BookingDataStore singleton as boarding or dropping point, depending on
 * screenType. The listener is told whenever the list switches between showing all points and only
 * the selected one.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.PicassoUtils

class LocationListAdapter(
    val locationPoints: List<BoardingPointData>,
    val screenType: String,
    private val listener: OnListUpdatedListener
)
    : RecyclerView.Adapter<LocationListAdapter.ViewHolder>() {
    /**
     * -1 means the full list is shown; any other value is an index into locationPoints and
     * collapses the list to that single point.
     */
    private var selectedIndex = -1

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // While collapsed, getItemCount returns 1, so the position is 0 and is replaced by
        // selectedIndex; for example, with selectedIndex 3 the single row shows locationPoints[3].
        val index = if (selectedIndex == -1) position else selectedIndex
        holder.bindView(locationPoints.get(index))
    }
    /**
     * With exactly one point there is nothing to choose, so it is selected without a tap and
     * logged as an automatic selection; an empty list also takes the else branch.
     */
    init {
        if(locationPoints.size == 1){
            selectPoint(locationPoints[0],false)
            listener.hideIndicator()
        }
        else
            listener.allItemsDisplay()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationListAdapter.ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_bpdp, parent, false))
    }

   inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        val radioButton: RadioButton = itemView.findViewById(R.id.radioLocationPoint)
        private val timeText: TextView = itemView.findViewById(R.id.time)
        private val locationNameText: TextView = itemView.findViewById(R.id.locationName)
        private val rootLayout: ConstraintLayout = itemView.findViewById(R.id.rootTuple)
        private val exclusiveText: TextView = itemView.findViewById(R.id.textExclusive)
        private val topLeftImage: ImageView = itemView.findViewById(R.id.imgTopLeft)

        override fun onClick(v: View?) {
            // In the full list the tapped position becomes the selection; in the collapsed list
            // the single row already is the selection, so selectedIndex stays. For example,
            // tapping position 2 of 5 rows sets it to 2, and one row remains after the refresh.
            selectedIndex = if (selectedIndex == -1) bindingAdapterPosition else selectedIndex
            // Clearing every flag first leaves one point marked, which expandOrLapseItems relies
            // on when it searches for the selected point.
            locationPoints.forEach { it.setIsSelected(false) }
            selectPoint(locationPoints[selectedIndex], true)
            listener.selectedItemsDisplay()
            notifyDataSetChanged()
        }

        fun bindView(locationPoint: BoardingPointData) {
            timeText.text = locationPoint.timeInString
            // The row click listener is set again on each bind, because recycled holders get
            // rebound to other points.
            rootLayout.setOnClickListener(this)
            radioButton.isChecked = locationPoint.isSelected
            if (locationPoint.isVirtualBp) {
                exclusiveText.visible()
            } else
                exclusiveText.gone()
            if (locationPoint.isPayAtBus){
                // The pay at bus icon URL is read from the cached country server configuration.
                PicassoUtils.loadUrl(topLeftImage, MemCache.getCountryServerConfiguration().urlConfig.payAtBusIconUrl)
                topLeftImage.visible()
            }
            else{
                topLeftImage.gone()
            }
            locationNameText.text = BpDpValidator.getBpDpName(locationPoint)
        }
    }

    override fun getItemCount(): Int {
        return if (selectedIndex == -1) locationPoints.size else 1
    }

    private fun selectPoint(locationPoint: BoardingPointData, manualSelection: Boolean) {
        locationPoint.setIsSelected(true)
        // Only the exact strings "boarding" and "dropping" write to the data store and send
        // analytics; any other screenType only marks the point selected.
        if (screenType == "boarding") {
            BookingDataStore.getInstance().boardingPoint = locationPoint
            if (manualSelection) {
                RBAnalyticsEventDispatcher.getInstance().intermediateBpDpEvents.bpManualSelected()
            } else {
                RBAnalyticsEventDispatcher.getInstance().intermediateBpDpEvents.bpAutoSelected()
            }
        } else if (screenType == "dropping") {
            BookingDataStore.getInstance().droppingPoint = locationPoint
            if (manualSelection) {
                RBAnalyticsEventDispatcher.getInstance().intermediateBpDpEvents.dpManualSelected()
            } else {
                RBAnalyticsEventDispatcher.getInstance().intermediateBpDpEvents.dpAutoSelected()
            }
        }
    }

    interface OnListUpdatedListener {
        fun selectedItemsDisplay()
        fun allItemsDisplay()
        fun hideIndicator()
    }

    /**
     * From the full list it collapses onto the first point marked selected; if none is marked it
     * returns without notifying, so nothing changes. From the collapsed list it resets to -1 and
     * shows all points again.
     */
    fun expandOrLapseItems() {
        if (selectedIndex == -1) {
            selectedIndex = locationPoints.indexOfFirst { it.isSelected }
            if (selectedIndex > -1) {
                listener.selectedItemsDisplay()
            } else {
                return
            }
        } else {
            selectedIndex = -1
            listener.allItemsDisplay()
        }
        notifyDataSetChanged()
    }
}
