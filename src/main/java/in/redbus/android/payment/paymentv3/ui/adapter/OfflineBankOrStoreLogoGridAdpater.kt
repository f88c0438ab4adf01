/*
 * Shows remote logo images in a RecyclerView, with each string in the list used as an image
 * address. One row is inflated from bank_logo_item per list entry, and binding passes the string
 * at that position to PicassoUtils along with the holder's image view.
 */
package `in`.redbus.android.payment.paymentv3.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.util.PicassoUtils

class OfflineBankOrStoreLogoGridAdpater(val bankOrStoreLogoList: List<String>) :
    RecyclerView.Adapter<OfflineBankOrStoreLogoGridAdpater.ImageViewHolder>() {

    override fun getItemCount(): Int = bankOrStoreLogoList.size

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Every row passes the same drawable resource as the third argument, whatever its string
        // holds.
        PicassoUtils.loadUrl(holder.logoImageView, bankOrStoreLogoList[position], R.drawable.ic_pagoefectivo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bank_logo_item, parent, false)
        )
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logoImageView = itemView.findViewById<ImageView>(R.id.img_logo)
    }
}
