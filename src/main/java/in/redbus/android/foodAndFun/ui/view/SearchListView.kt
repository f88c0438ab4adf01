/*
 * A vertical list of place predictions inflated from item_search_list. The host registers a click
 * callback and then pushes lists through setRecyclerAdapter. The first push builds the adapter
 * with stable ids and spacing, and later pushes only update its items. clearItems empties the most
 * recently pushed list and asks the adapter to redraw.
 */
package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.placesearch.PlaceCityPrediction
import `in`.redbus.android.foodandfun.adapter.SearchListRecyclerAdapter
import `in`.redbus.android.util.RecyclerViewItemDecoration

class SearchListView : LinearLayout {

    /**
     * Created on the first list and reused for every later one.
     */
    private var adapter: SearchListRecyclerAdapter? = null
    /**
     * Holds the last list passed in, which is the one clearItems empties.
     */
    private var items: ArrayList<PlaceCityPrediction> = arrayListOf()
    /**
     * Must be set through setOnItemClickListener before any row is clicked.
     */
    private lateinit var listener: (placeCityPrediction: PlaceCityPrediction) -> Unit

    init {
        inflateItemLayout()
    }

    private fun inflateItemLayout() {
        val view = View.inflate(context, R.layout.item_search_list, null)
        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    fun setOnItemClickListener(callback: (placeCityPrediction: PlaceCityPrediction) -> Unit) {
        this.listener = callback
    }

    fun setRecyclerAdapter(list: MutableList<PlaceCityPrediction>?) {
        // The cast requires a non-null ArrayList. A null or other list type fails here before any
        // adapter work.
        items = list as ArrayList<PlaceCityPrediction>


        // The layout manager, stable ids, decoration and click routing are set up only on the
        // first call.
        if (adapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)


            searchListRecyclerView.layoutManager = linearLayoutManager
            adapter = SearchListRecyclerAdapter(list)
            adapter?.setHasStableIds(true)

            list.size

            searchListRecyclerView.adapter = adapter

            // The same _8sdp size, truncated to pixels, is passed positionally as the first two
            // offsets of the decoration.
            val top = context?.resources?.getDimension(R.dimen._8sdp)?.toInt()
            val bottom = context?.resources?.getDimension(R.dimen._8sdp)?.toInt()



            if (top != null) {
                if (bottom != null) {
                    searchListRecyclerView.addItemDecoration(RecyclerViewItemDecoration(top, bottom))
                }
            }

            // Each clicked prediction is passed to the host's callback unchanged.
            adapter?.setOnRecycleItemClick {

                listener.invoke(it)

            }

        } else {
            adapter?.updateItems(list)
        }
    }

    /**
     * Empties the stored list and notifies a full data change. The adapter's own items are
     * whatever it was last given.
     */
    fun clearItems() {
        items.clear()
        adapter?.notifyDataSetChanged()
    }


}

// Views of item_search_list, looked up by id in place of the synthetic view properties.
private val SearchListView.searchListRecyclerView get() = findViewById<RecyclerView>(R.id.searchListRecyclerView)
