/*
 * Shows a list of PhoneCode entries in a RecyclerView and narrows it by country text. The adapter
 * keeps a full list and a filtered list, both starting as the list passed in. Rows are bound and
 * clicks are resolved against the filtered list. getFilter's performFiltering builds a new list of
 * matches, and publishResults swaps that list in and redraws the rows. A tapped row's PhoneCode
 * goes to the OnPhoneCodeSelectedListener given at construction.
 */
package `in`.redbus.android.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import com.lorralin.core.entities.common.PhoneCode

import java.util.ArrayList

import my.com.prilaria.databinding.PhoneCodeDropdownBinding

class PhoneCodeSelectorAdapter(private val context: Context?, val listener: OnPhoneCodeSelectedListener, listOfPhnCode: ArrayList<PhoneCode>?) : RecyclerView.Adapter<PhoneCodeSelectorAdapter.CustomPhoneCodeViewHolder>(), Filterable {

    private var phoneCodeListFiltered: ArrayList<PhoneCode>?=null
    private val phoneCodeList: ArrayList<PhoneCode>?
    init {
        this.phoneCodeList = listOfPhnCode
        this.phoneCodeListFiltered = listOfPhnCode
    }
    /**
     * Counts the filtered list, so no rows are shown when the list passed in was null.
     */
    override fun getItemCount() = phoneCodeListFiltered?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomPhoneCodeViewHolder {
        return CustomPhoneCodeViewHolder(LayoutInflater.from(context).inflate(R.layout.phone_code_dropdown, parent, false))
    }

    override fun onBindViewHolder(holder: CustomPhoneCodeViewHolder, position: Int) {
        val phoneCode = phoneCodeListFiltered!![position]
        PhoneCodeDropdownBinding.bind(holder.itemView).countryIsoTv.text = phoneCode.country
        PhoneCodeDropdownBinding.bind(holder.itemView).phnCodeTV.text = phoneCode.phoneCode
    }

    inner class CustomPhoneCodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        init {
            PhoneCodeDropdownBinding.bind(itemView).countryIsoTv
            PhoneCodeDropdownBinding.bind(itemView).phnCodeTV
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION when the holder has no current place in the data,
                // so such clicks are ignored.
                val position = this.adapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onPhoneCodeSelected(phoneCodeListFiltered!![position])
            }
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list. Otherwise a case-insensitive substring
                // test runs on country, e.g. "ind" keeps both "India" and "Indonesia".
                val resultList = if (charString.isEmpty()) phoneCodeList else {
                    val filteredList: ArrayList<PhoneCode> = ArrayList()
                    for (phoneCode in phoneCodeList.orEmpty()) {
                        if (phoneCode.country.lowercase().contains(charString.lowercase())) {
                            filteredList.add(phoneCode)
                        }
                    }
                    filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = resultList
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Only the filtered list is replaced; the full list stays as it was, so clearing
                // the query brings back every entry.
                phoneCodeListFiltered = filterResults.values as ArrayList<PhoneCode>?
                notifyDataSetChanged()
            }
        }


    }
    interface OnPhoneCodeSelectedListener{
        fun onPhoneCodeSelected(phnCode:PhoneCode)
    }
}
