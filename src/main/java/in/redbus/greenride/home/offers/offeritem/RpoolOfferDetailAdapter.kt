/*
 * Shows a list of description strings in a RecyclerView, one row per string. Each row inflates
 * offer_description_row and places its string in the txt_offer_detail text view. The list is read
 * on every bind, so rows show whatever the list holds at that moment, and an empty list shows no
 * rows.
 */
package `in`.redbus.greenride.home.offers.offeritem

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.greenride.R

class RpoolOfferDetailAdapter(private val descritopionList: List<String>) :
    RecyclerView.Adapter<RpoolOfferDetailAdapter.RpoolOfferDetailHolder>() {

    override fun getItemCount(): Int {
        return descritopionList.size;
    }

    override fun onBindViewHolder(holder: RpoolOfferDetailHolder, position: Int) {
        holder.offerDetailView.text = descritopionList[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RpoolOfferDetailHolder {
        val rootview =
            LayoutInflater.from(parent.context).inflate(R.layout.offer_description_row, parent, false)
        return RpoolOfferDetailHolder(this, rootview)
    }

    class RpoolOfferDetailHolder(private val infoViewModel: RpoolOfferDetailAdapter, rootview: View) :
        RecyclerView.ViewHolder(rootview) {
        val offerDetailView: AppCompatTextView = rootview.findViewById(R.id.txt_offer_detail)
    }
}
