/*
 * Lists offers in a RecyclerView, with each offer's code as the title and its decoded description
 * as the subtitle, inside a row layout the caller chooses. Each holder listens for taps on its
 * whole row. A tap reports the row's adapter position and the full offer list to the
 * OfferItemClicked callback, so the receiver can open details at that index. getAllOffersList
 * returns a separate ArrayList copy of the offers.
 */
package `in`.redbus.greenride.home.offers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.greenride.R
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.models.RpoolOfferItem

class RpoolOffersAdapter(
    private val offersList: List<RpoolOfferItem>,
    private val offerItemClicked: OfferItemClicked,
    val resource: Int
) :
    RecyclerView.Adapter<RpoolOffersAdapter.OfferHolder>() {

    override fun getItemCount(): Int {
        return offersList.size
    }

    override fun onBindViewHolder(holder: OfferHolder, position: Int) {
        val offersitem: RpoolOfferItem = offersList[position]
        holder.offerTitle.text = offersitem.offerCode
        holder.offerDesc.text = Utils.getDecodedString(offersitem.description)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OfferHolder {
        // resource is the row layout id passed in by the caller. OfferHolder looks up
        // txt_offer_title and txt_offer_subtitle in it, so that layout must contain both.
        val rootview: View = LayoutInflater.from(parent.context).inflate(resource, parent, false)
        return OfferHolder(this, rootview)
    }

    class OfferHolder(private val infoViewModel: RpoolOffersAdapter, rootview: View) :
        RecyclerView.ViewHolder(rootview), View.OnClickListener {
        val offerTitle: AppCompatTextView = rootview.findViewById(R.id.txt_offer_title)
        val offerDesc: AppCompatTextView = rootview.findViewById(R.id.txt_offer_subtitle)
        override fun onClick(v: View?) {
            // adapterPosition is the row's current index, so tapping the third row reports 2 along
            // with the whole list.
            infoViewModel.offerItemClicked.onOfferClicked(
                adapterPosition,
                infoViewModel.offersList
            )
        }

        init {
            rootview.setOnClickListener(this)
        }
    }

    public fun getAllOffersList(): ArrayList<RpoolOfferItem> {
        // Returns a copy, so callers can change the returned list without changing the adapter's
        // data.
        val copyList = ArrayList(offersList)
        return copyList
    }

    public interface OfferItemClicked {
        fun onOfferClicked(position: Int, offersList: List<RpoolOfferItem>)
    }
}
