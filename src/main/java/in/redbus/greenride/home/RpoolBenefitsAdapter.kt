/*
 * Shows a list of benefits in a RecyclerView, one row per Pair in the list, with the pair's text
 * as the description and its second value as a drawable resource for the icon. Rows are inflated
 * from view_rpool_benefit_item, and the holder looks up both views once so rebinding only sets
 * their content.
 */
package `in`.redbus.greenride.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.greenride.R

class RpoolBenefitsAdapter(private val mContext: Context, private val benefits :List<Pair<String,Int>>) : RecyclerView.Adapter<RpoolBenefitsAdapter.BenefitsHolder>(){

    override fun getItemCount(): Int {
        return benefits.size
    }

    override fun onBindViewHolder(holder: BenefitsHolder, position: Int) {
        holder.benefitDesc.text = benefits[position].first
        // The Int is used as a drawable resource id, resolved with mContext's resources and no
        // theme.
        holder.benefitIcon.setImageDrawable(ResourcesCompat.getDrawable(mContext.resources,benefits[position].second,null))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitsHolder {
        return BenefitsHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_rpool_benefit_item, parent, false)
        )
    }

    /**
     * Both views are found once when the holder is created and reused each time the row is
     * rebound.
     */
    inner class BenefitsHolder(rootView: View) : RecyclerView.ViewHolder(rootView){
        val benefitIcon = rootView.findViewById<ImageView>(R.id.img_benefit)
        val benefitDesc = rootView.findViewById<TextView>(R.id.tv_benefit_description)
    }
}
