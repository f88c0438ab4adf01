/*
 * Shows dynamic categories as a four-column vertical grid inside an inflated layout and reports
 * taps through a callback. Each constructor inflates the layout and installs an empty adapter, so
 * the grid exists before any data arrives. Later calls to setRecyclerAdapter only swap the items.
 * Register the click callback with setOnItemClickListener before the user can tap an item.
 */
package `in`.redbus.android.foodandfun.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.DynamicCategory
import `in`.redbus.android.foodandfun.adapter.PrimaryCategoryRecyclerAdapter
import `in`.redbus.android.util.PrimaryCategoriesItemDecoration

class PrimaryCategoryView : LinearLayout {

    private var adapter: PrimaryCategoryRecyclerAdapter? = null
    private var categories: ArrayList<DynamicCategory>? = null
    private lateinit var listener: (DynamicCategory) -> Unit

    constructor(context: Context) : super(context) {
        initView()
        // Set empty adapter
        setRecyclerAdapter(arrayListOf())
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
        // Set empty adapter
        setRecyclerAdapter(arrayListOf())
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        // Set empty adapter
        setRecyclerAdapter(arrayListOf())
    }

    @SuppressLint("InflateParams")
    private fun initView() {
        // Passing a null parent means the inflated root gets no layout params, so they are set
        // explicitly before adding.
        val view = View.inflate(context, R.layout.view_primary_category, null)
        view.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(view)
    }

    /**
     * Empties the list passed in most recently, in place, then asks the adapter to redraw.
     */
    fun clearOldData() {
        categories?.clear()
        adapter?.notifyDataSetChanged()
    }

    fun setOnItemClickListener(callback: (DynamicCategory) -> Unit) {
        listener = callback
    }

    fun setRecyclerAdapter(list: List<DynamicCategory>) {

        categories = list as ArrayList<DynamicCategory>

        // The constructors create the adapter, so every call after construction takes this update
        // branch.
        adapter?.let {
            adapter!!.updateItems(list)
        } ?: run {

            val layoutManager = NonScrollingLayoutManager(context, 4, RecyclerView.VERTICAL, false)
            primaryCategoryRecyclerView.layoutManager = layoutManager

            adapter = PrimaryCategoryRecyclerAdapter(list)
            primaryCategoryRecyclerView.adapter = adapter

            // Added only here, on the one-time setup path, so repeated data updates never stack
            // spacing decorations.
            val horizontalSpace = context?.resources?.getDimension(R.dimen.margin_item_primary_categories)?.toInt()
            if (horizontalSpace != null) {
                primaryCategoryRecyclerView.addItemDecoration(PrimaryCategoriesItemDecoration(horizontalSpace))
            }

            adapter?.run {
                // The lambda reads listener at click time, so a callback set after setup still
                // takes effect.
                setOnRecycleItemClick {
                    listener.invoke(it)
                }
            }
        }

    }
}

// Views of view_primary_category, looked up by id in place of the synthetic view properties.
private val PrimaryCategoryView.primaryCategoryRecyclerView get() = findViewById<RecyclerView>(R.id.primaryCategoryRecyclerView)
