/*
 * Displays one of three lists in a single RecyclerView, chosen by which setter is called: popular
 * cities, recent city searches or recent places. It inflates the view_city_search layout into
 * itself. The first call to each list setter creates that list's adapter and installs it with a
 * vertical layout manager, its own spacing decoration and a click handler. Later calls to the same
 * setter only pass the new items to the existing adapter and do not reattach it. Each click
 * handler calls a lateinit callback, so the matching setOnItem…Listener must be called before any
 * row is clicked. Otherwise the access throws UninitializedPropertyAccessException.
 */
package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.autocompleteSearch.SearchData
import `in`.redbus.android.data.objects.foodmodel.citylist.SingleCityData
import `in`.redbus.android.data.objects.foodmodel.cityresponse.LookUpCityResponse
import `in`.redbus.android.foodandfun.adapter.CityListRecyclerAdapter
import `in`.redbus.android.foodandfun.adapter.RecentCitySearchAdapter
import `in`.redbus.android.foodandfun.adapter.RecentPlaceSearchAdapter
import `in`.redbus.android.util.RecyclerViewItemDecoration

/**
 * presents a city list
 */
class CitiesListView : LinearLayout {

    private var popularCityAdapter: CityListRecyclerAdapter? = null
    private var recentCityAdapter: RecentCitySearchAdapter? = null
    private var recentPlaceAdapter: RecentPlaceSearchAdapter? = null
    private lateinit var listener: (SingleCityData) -> Unit
    private lateinit var recentSearchCallback: (LookUpCityResponse) -> Unit
    private lateinit var recentPlaceListener: (SearchData) -> Unit

    constructor(context: Context) : super(context) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateView()
    }

    private fun inflateView() {
        // Inflating with a null root drops the layout's own root LayoutParams. addView then gives
        // the view this LinearLayout's default params, which is why the cast below works, and the
        // width is then forced to MATCH_PARENT.
        val view = View.inflate(context, R.layout.view_city_search, null)
        this.addView(view)
        val layoutParams: LayoutParams = view.layoutParams as LayoutParams
        layoutParams.width = LayoutParams.MATCH_PARENT
        view.layoutParams = layoutParams
    }

    fun setListTitle(text: String) {
        // Looks up the title TextView in the inflated layout on every call.
        val textView = findViewById<TextView>(R.id.title)
        textView.text = text
    }


    /**
     * Holds the callback used by popular-city rows. It must be set before setPopularCityAdapter's
     * rows can be clicked.
     */
    fun setOnItemClickListener(callback: (SingleCityData) -> Unit) {
        this.listener = callback
    }

    fun setOnItemRecentPlaceClickListener(callback: (SearchData) -> Unit) {
        this.recentPlaceListener = callback
    }

    fun setOnItemRecentSearchClickListener(callback: (LookUpCityResponse) -> Unit) {
        this.recentSearchCallback = callback
    }

    /**
     * The list passed on the first call becomes the adapter's data. After that, the list goes to
     * updateItems, and layout manager, decoration and click handler setup are skipped.
     */
    fun setPopularCityAdapter(list: MutableList<SingleCityData>) {
        if (popularCityAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val recyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            recyclerView.layoutManager = linearLayoutManager


            popularCityAdapter = CityListRecyclerAdapter(list)
            // Stable ids let RecyclerView match rows across updates by id, which depends on the
            // adapter returning a unique id for each item.
            popularCityAdapter!!.setHasStableIds(true)

            // The spacing comes from the city list item top and bottom dimension resources and is
            // converted to whole pixels.
            val margin2dp = context.resources.getDimension(R.dimen.margin_top_city_list_item).toInt()
            val margin16dp = context.resources.getDimension(R.dimen.margin_bottom_city_list_item).toInt()

            val cityRecyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            cityRecyclerView.adapter = popularCityAdapter

            // Replacing rather than adding keeps the spacing from adding up when this view
            // switches between lists.
            cityRecyclerView.replaceItemDecorations(RecyclerViewItemDecoration(null, margin2dp, null, margin16dp))

            // Forwards the clicked city to the callback that is current at click time, not the one
            // set when the adapter was created.
            popularCityAdapter?.setOnRecycleItemClick {
                listener.invoke(it)
            }
        } else {
            popularCityAdapter?.updateItems(list)
        }
    }

    /**
     * Works the same way as setPopularCityAdapter for recent city searches, using the same spacing
     * resources, and reports clicks through recentSearchCallback.
     */
    fun setRecentCityAdapter(list: MutableList<LookUpCityResponse>) {
        if (recentCityAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val recyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            recyclerView.layoutManager = linearLayoutManager


            recentCityAdapter = RecentCitySearchAdapter(list)
            recentCityAdapter!!.setHasStableIds(true)

            val margin2dp = context.resources.getDimension(R.dimen.margin_top_city_list_item).toInt()
            val margin5dp = context.resources.getDimension(R.dimen.margin_bottom_city_list_item).toInt()


            val cityRecyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            cityRecyclerView.adapter = recentCityAdapter

            cityRecyclerView.replaceItemDecorations(RecyclerViewItemDecoration(null, margin2dp, null, margin5dp))

            recentCityAdapter?.setOnRecycleItemClick {
                recentSearchCallback.invoke(it)
            }
        } else {
            recentCityAdapter?.updateItems(list)
        }
    }

    /**
     * Works the same way for recent places, using the place list item spacing resources, and
     * reports clicks through recentPlaceListener.
     */
    fun setRecentPlaceAdapter(list: MutableList<SearchData>) {
        if (recentPlaceAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            val recyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            recyclerView.layoutManager = linearLayoutManager


            recentPlaceAdapter = RecentPlaceSearchAdapter(list)
            recentPlaceAdapter!!.setHasStableIds(true)

            val margin2dp = context.resources.getDimension(R.dimen.margin_top_place_list_item).toInt()
            val margin8dp = context.resources.getDimension(R.dimen.margin_bottom_place_list_item).toInt()


            val cityRecyclerView = findViewById<RecyclerView>(R.id.cityListRecyclerView)
            cityRecyclerView.adapter = recentPlaceAdapter

            cityRecyclerView.replaceItemDecorations(RecyclerViewItemDecoration(null,margin2dp, null, margin8dp))

            recentPlaceAdapter?.setOnRecycleItemClick {
                recentPlaceListener.invoke(it)
            }
        } else {
            recentPlaceAdapter?.updateItems(list)
        }
    }

    // The three lists share one RecyclerView, so the previous list's spacing is dropped first.
    private fun RecyclerView.replaceItemDecorations(decoration: RecyclerView.ItemDecoration) {
        // Always removes the decoration at index 0 until none are left, because indices shift
        // after each removal.
        while (itemDecorationCount > 0) removeItemDecorationAt(0)
        addItemDecoration(decoration)
    }
}
