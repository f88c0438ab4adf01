/*
 * A RecyclerView adapter that shows one row per triple from a fixed list of flywheel offers. Each
 * triple carries the offer's number text, an encoded description that Utils.getDecodedString turns
 * into display text, and a drawable resource id for the icon. Rows are inflated from
 * view_flywheel_offer_item.
 */
package `in`.redbus.greenride.flywheel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R

class FlywheelOffersAdapter(
    private val mContext: Context,
    private val flywheelOffers: List<Triple<String, String, Int>>
) : RecyclerView.Adapter<FlywheelOffersAdapter.OffersHolder>() {

    override fun getItemCount(): Int {
        return flywheelOffers.size
    }

    /**
     * Example: Triple("1", encodedDesc, R.drawable.x) shows "1", the decoded description and that
     * drawable; the id is passed straight to ResourcesCompat.getDrawable, which throws for an id
     * that is not a drawable resource.
     */
    override fun onBindViewHolder(holder: OffersHolder, position: Int) {
        holder.offerNumber.text = flywheelOffers.get(position).first
        holder.offerDesc.text = Utils.getDecodedString(flywheelOffers.get(position).second)
        holder.offerIcon.setImageDrawable(
            ResourcesCompat.getDrawable(
                mContext.resources,
                flywheelOffers.get(position).third,
                null
            )
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OffersHolder {
        return OffersHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.view_flywheel_offer_item,
                parent,
                false
            )
        )
    }

    /**
     * Caches the three child views once per holder, so onBindViewHolder avoids a findViewById on
     * every bind.
     */
    inner class OffersHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val offerIcon: ImageView
        val offerNumber: TextView
        val offerDesc: TextView

        init {
            offerIcon = rootView.findViewById(R.id.ll_flywheel_offer_image)
            offerNumber = rootView.findViewById(R.id.ll_flywheel_offer_number)
            offerDesc = rootView.findViewById(R.id.tv_flywheelOffer_description)
        }
    }
}
