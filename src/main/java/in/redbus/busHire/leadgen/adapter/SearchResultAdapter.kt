/*
 * Shows a list of search results in a RecyclerView, inflating one row layout per item and filling
 * its icon, name and address according to a search type string fixed at construction. The adapter
 * keeps its own list, which setData replaces in place before redrawing every row. Each bound row
 * passes taps on its item to the callback given at construction.
 */
package `in`.redbus.busHire.leadgen.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.busHire.R
import `in`.redbus.busHire.leadgen.model.SearchResult

class SearchResultAdapter (
    private val searchResults: ArrayList<SearchResult>,
    private val searchType: String,
    val searchResultTapCallback: (SearchResult) -> Unit,
): RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder>(){

    override fun getItemCount() = searchResults.size

    fun setData(searchResults: ArrayList<SearchResult>) {
        this.searchResults.clear()
        this.searchResults.addAll(searchResults)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) {
        holder.setModel(searchResults[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder
    {
        // Inflates with attachToRoot false, because RecyclerView adds the row view to the parent
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.lead_gen_search_result_row_layout,
            parent,
            false
        )
        return SearchResultViewHolder(view)
    }

    inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * For a searchType other than "airport" or "all_locations", no branch runs, so the row
         * keeps the icon and texts from its previous binding.
         */
        fun setModel(searchResult: SearchResult) {
            // Airport rows show the icon and swap name and address
            when(searchType) {
                "airport" -> {
                    itemView.findViewById<ImageView>(R.id.search_result_image).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.place_name_tv).text = searchResult.address
                    itemView.findViewById<TextView>(R.id.place_address_tv).text = searchResult.placeName
                }
                "all_locations" -> {
                    itemView.findViewById<ImageView>(R.id.search_result_image).visibility = View.GONE
                    itemView.findViewById<TextView>(R.id.place_name_tv).text = searchResult.placeName
                    itemView.findViewById<TextView>(R.id.place_address_tv).text = searchResult.address
                }
            }

            // The listener is set again on every bind because views are recycled across positions,
            // and the closure must capture this row's result.
            itemView.setOnClickListener {
                searchResultTapCallback(searchResult)
            }
        }
    }
}
