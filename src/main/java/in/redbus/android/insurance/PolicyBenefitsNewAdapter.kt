/*
 * RecyclerView adapter with the same list handling as PolicyBenefitsAdapter, but it inflates and
 * binds PolicyNewViewHolder rows through PolicyNewViewHolder.layoutId.
 */
package `in`.redbus.android.insurance

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.custinfo.Benefits

class PolicyBenefitsNewAdapter(policyDataList: ArrayList<Benefits>) : RecyclerView.Adapter<PolicyNewViewHolder>() {
    /**
     * The adapter keeps the caller's list instance, so updateItems clears and refills that same
     * list.
     */
    private val benefits = policyDataList

    override fun onBindViewHolder(holder: PolicyNewViewHolder, position: Int) {
        holder.bindViews(benefits[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PolicyNewViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(PolicyNewViewHolder.layoutId, parent, false)
        return PolicyNewViewHolder(view)
    }

    override fun getItemCount() = benefits.size

    fun updateItems(list: ArrayList<Benefits>) {
        benefits.clear()
        benefits.addAll(list)
        // A full refresh redraws every row, because old and new lists are not compared.
        notifyDataSetChanged()
    }
}
