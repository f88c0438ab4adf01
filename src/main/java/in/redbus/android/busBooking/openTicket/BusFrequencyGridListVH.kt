/*
 * Binds one grid cell showing a day-time image, a timing header and a bus count from an
 * OpenTktEducateResponse.Data item.
 */
package `in`.redbus.android.busBooking.openTicket

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caverock.androidsvg.SVGImageView
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatlayout.SeatFlexibilitySelectionDialog
import `in`.redbus.android.data.objects.seat.OpenTktEducateResponse

class BusFrequencyGridListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val dayImage: SVGImageView = itemView.findViewById(R.id.img_day_time)
    private val timing: TextView = itemView.findViewById(R.id.tv_time)
    private val busCount: TextView = itemView.findViewById(R.id.txt_bus_count)

    /**
     * Every field is written on each bind, so a recycled holder never keeps the previous row's
     * values.
     */
    fun bindData(dataList: OpenTktEducateResponse.Data) {
        // With no image URL the drawable is cleared, so the cell is left empty rather than showing
        // the image of the row this holder last bound.
        dataList.image?.let {
            SeatFlexibilitySelectionDialog.loadImage(it, dayImage, 1, false, false)

        } ?: dayImage.setImageDrawable(null)
        timing.text = dataList.header
        busCount.text = dataList.details
    }
}
