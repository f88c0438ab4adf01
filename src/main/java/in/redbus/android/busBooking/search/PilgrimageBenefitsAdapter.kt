/*
 * Binds a possibly null list of benefits to rows, each showing the benefit's value text and an
 * icon that Utils.getBenefitDrawable picks by the benefit's key. A null list counts as zero items.
 */
package `in`.redbus.android.busBooking.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.srp.searchV3.SearchResponse
import `in`.redbus.android.databinding.PilgrimageBenefitItemBinding
import `in`.redbus.android.util.Utils

class PilgrimageBenefitsAdapter(
    val context: Context,
    val benifitArray: ArrayList<SearchResponse.Benefit>?,

    ) :
    RecyclerView.Adapter<PilgrimageBenefitsAdapter.ViewHolder>() {


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null list, getItemCount returns 0, so RecyclerView does not ask for a bind; this
        // check is only a guard.
        if (benifitArray == null) return
        val benefit = benifitArray[position]
        holder.binding.benefitText.text = benefit.value
        holder.binding.benefitImg.setImageDrawable(
            Utils.getBenefitDrawable(
                holder.itemView.context,
                benefit.key
            )
        )

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated without a parent, so the inflater does not apply the layout params from the
        // row's root in XML.
        val rowLayout = PilgrimageBenefitItemBinding.inflate(LayoutInflater.from(context))
        return ViewHolder(rowLayout)
    }

    override fun getItemCount(): Int {
        return benifitArray?.size ?: 0
    }

    class ViewHolder(val binding: PilgrimageBenefitItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

    }


}
