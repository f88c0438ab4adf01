/*
 * Fills one grid row of the open-ticket educate details from a Data item. The image, timing and
 * bus-count views are looked up once, when the holder is built. bindData then loads the item's
 * image, writes its header into the timing text and writes its details into the bus-count text.
 */
package `in`.redbus.android.busBooking.openTicket.educate.view

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.caverock.androidsvg.SVGImageView

import `in`.redbus.android.R
import `in`.redbus.android.busBooking.openTicket.educate.model.OpenTktEducateDetailsResponse

class BusFrequencyGridListVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val dayImage: SVGImageView = itemView.findViewById(R.id.img_day_time)
    private val timing: TextView = itemView.findViewById(R.id.tv_time)
    private val busCount: TextView = itemView.findViewById(R.id.txt_bus_count)

    fun bindData(dataList: OpenTktEducateDetailsResponse.Data) {
        // With a null image the image view is cleared, so a recycled row does not keep its previous
        // image.
        dataList.image?.let {
            OpenTktIntroActivity.loadImage(it, dayImage, 1, false, false);
        } ?: dayImage.setImageDrawable(null)
        timing.text = dataList.header
        busCount.text = dataList.details
    }
}
