/*
 * Shows one logo image per URL string in the given list. Each item inflates bank_logo_item and
 * loads its URL through PicassoUtils.
 */
package `in`.redbus.android.payment.paymentv3.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.util.PicassoUtils

class OfflineBankOrStoreLogoGridAdapter(private val bankOrStoreLogoList: List<String>) :
    RecyclerView.Adapter<OfflineBankOrStoreLogoGridAdapter.ImageViewHolder>() {
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The URL at this position goes into the holder's image view, with ic_pagoefectivo passed
        // as the drawable argument.
        PicassoUtils.loadUrl(
            holder.logoImageView,
            bankOrStoreLogoList[position],
            R.drawable.ic_pagoefectivo
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.bank_logo_item, parent,false)
        )
    }

    override fun getItemCount(): Int {
        return bankOrStoreLogoList.size
    }

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once when the holder is created, so binding a recycled row does not search the
         * view tree again.
         */
        val logoImageView: ImageView = itemView.findViewById(R.id.img_logo)
    }
}
