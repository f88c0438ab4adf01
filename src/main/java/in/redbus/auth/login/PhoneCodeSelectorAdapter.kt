/*
 * Shows a list of phone codes, each with its country and code, lets the user narrow it by typed
 * country text, and reports the tapped entry to a listener. The full list passed in is never
 * changed. The filter builds a subset from it, and publishResults swaps that subset into
 * phoneCodeListFiltered. Binding, item count and click handling all read that one field, so a
 * position always refers to the list currently on screen. Filtering goes through Android's Filter,
 * which runs performFiltering off the UI thread and publishResults on it.
 */
package `in`.redbus.auth.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.lorralin.core.entities.common.PhoneCode
import my.com.prilaria.databinding.PhoneCodeDropdownBinding

class PhoneCodeSelectorAdapter(private val context: Context?,
                               val listener: OnPhoneCodeSelectedListener, private val listOfPhnCode: ArrayList<PhoneCode>?) : RecyclerView.Adapter<PhoneCodeSelectorAdapter.CustomPhoneCodeViewHolder>(), Filterable {

    /**
     * Starts as the same reference as the full list and is replaced by each filter result; it is
     * null whenever the full list was null.
     */
    internal var phoneCodeListFiltered = listOfPhnCode

    /**
     * A null list counts as zero rows, so nothing is bound and the non-null assertions below are
     * never reached.
     */
    override fun getItemCount(): Int = if (phoneCodeListFiltered != null) phoneCodeListFiltered!!.size else 0

    override fun onBindViewHolder(holder: CustomPhoneCodeViewHolder, position: Int) {
        // The position indexes the filtered list, not the full one, and getItemCount keeps it
        // within range.
        val phoneCode = phoneCodeListFiltered!![position]
        holder.binding.countryIsoTv.text = phoneCode.country
        holder.binding.phnCodeTV.text = phoneCode.phoneCode
    }

    inner class CustomPhoneCodeViewHolder(val binding: PhoneCodeDropdownBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // One dispatcher is made per holder when it is created; it reads the holder's position
            // at click time, so a recycled holder still reports the right item.
            binding.root.setOnClickListener(ClickDispatcher(this@PhoneCodeSelectorAdapter, this))

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomPhoneCodeViewHolder {
        val binding = PhoneCodeDropdownBinding.inflate(LayoutInflater.from(context), parent, false)

        return CustomPhoneCodeViewHolder(binding)
    }

    private class ClickDispatcher(val adapter: PhoneCodeSelectorAdapter, val holder: CustomPhoneCodeViewHolder) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The holder has no position while its item is being removed or the data is changing,
            // and a click at that moment is ignored.
            val position = holder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return
            val item = adapter.phoneCodeListFiltered!![position]
            adapter.listener.onPhoneCodeSelected(item)
        }

    }


    interface OnPhoneCodeSelectedListener {
        fun onPhoneCodeSelected(phnCode: PhoneCode)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * An empty query restores the full list; any other query keeps countries containing
             * it, ignoring case, so "ind" keeps "India" and "Indonesia".
             */
            override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
                val charString = charSequence.toString()
                val resultList: ArrayList<PhoneCode>?
                if (charString.isEmpty()) {

                    resultList = listOfPhnCode

                } else {
                    val filteredList = ArrayList<PhoneCode>()
                    listOfPhnCode.orEmpty()
                            .filter { it.country.lowercase().contains(charString.lowercase()) }
                            .forEach { filteredList.add(it) }

                    resultList = filteredList
                }

                val filterResults = Filter.FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
                // The whole set of rows can differ after filtering, so every row is rebound.
                phoneCodeListFiltered = filterResults.values as ArrayList<PhoneCode>?
                notifyDataSetChanged()
            }
        }
    }

}
