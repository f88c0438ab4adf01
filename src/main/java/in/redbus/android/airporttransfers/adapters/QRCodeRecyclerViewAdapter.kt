/*
 * Lists one QR code card per passenger of a ticket and loads each image from its URL with Picasso.
 * The first row uses an expanded layout whose image can be tapped. Later rows use a collapsed
 * layout with a share label. Both actions pass the row's URL to the supplied listener. Layout
 * choice and click wiring both follow the same position-0 split.
 */
package `in`.redbus.android.airporttransfers.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.squareup.picasso.Picasso
import `in`.redbus.android.R

class QRCodeRecyclerViewAdapter(private val dataList: List<TicketDetailPoko.PassengerDetailPoko>,
                                val context: Context,
                                val listener: QRCodeRecyclerViewAdapterClickListeners) : RecyclerView.Adapter<QRCodeRecyclerViewAdapter.QRCodeVH>() {

    /**
     * The host implements this to react to taps; both callbacks receive an empty string when the
     * passenger has no QR code URL.
     */
    interface QRCodeRecyclerViewAdapterClickListeners {
        fun onQRCodeClickedListener(qrCodeUrl: String)
        fun shareQRCode(qrCodeUrl: String)
    }

    override fun onBindViewHolder(holder: QRCodeVH, position: Int) {

        val data = dataList[position]

        val personText = context.getString(R.string.passengers)
        // The passengers string resource is used as a format with a one-based number, so position
        // 2 is shown as passenger 3.
        holder.personTextView.text = String.format(personText, position + 1)
        Picasso.with(context).load(data.qrCodeUrl).into(holder.qrCodeImgView)

        if (position == 0) {
            holder.shareCodeTV.visibility = View.GONE
            holder.qrCodeImgView.setOnClickListener {
                listener.onQRCodeClickedListener(data.qrCodeUrl ?: "")
            }
        } else {
            holder.shareCodeTV.setOnClickListener {
                listener.shareQRCode(data.qrCodeUrl ?: "")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QRCodeVH {
        val layoutInflater = LayoutInflater.from(parent.context)
        if (viewType == 0) {
            val view = layoutInflater.inflate(R.layout.qr_code_expanded_rv_item, parent, false)
            return QRCodeVH(view)
        } else {
            val view = layoutInflater.inflate(R.layout.qr_code_collapsed_rv_item, parent, false)
            return QRCodeVH(view)
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Only position 0 gets type 0, so a holder inflated from the expanded layout is only ever
     * bound to the first row.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        } else {
            return 1
        }
    }

    class QRCodeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var qrCodeImgView: ImageView = itemView.findViewById(R.id.qrCodeImgView)
        var personTextView: TextView = itemView.findViewById(R.id.personTitleTV)
        var shareCodeTV: TextView = itemView.findViewById(R.id.shareCodeTV)
    }

}
