/*
 * A horizontal promo strip: an activity-scoped view model searches activities for a promo widget,
 * and the results fill a RecyclerView under a title, with a show-all button and a progress bar.
 * Hosts call setOnItemClickListener first, then either performActivitySearch or
 * setRecentRecyclerAdapter. Both paths share one adapter, so whichever runs first fixes the
 * adapter's recent flag and its click routing. Later calls only replace the items. Item and
 * show-all clicks go to the host through OnPromoWidgetClickListener, with the title text read at
 * click time.
 */
package `in`.redbus.android.foodandfun.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import `in`.redbus.android.R
import `in`.redbus.android.data.objects.foodmodel.cityresponse.UserCityData
import `in`.redbus.android.data.objects.foodmodel.homescreenconfig.PromoWidget
import `in`.redbus.android.data.objects.foodmodel.search.response.SearchActivity
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.foodandfun.adapter.PromoWidgetAdapter
import `in`.redbus.android.foodandfun.viewmodel.PromoCategoryViewModel
import `in`.redbus.android.util.RecyclerViewItemDecoration
import android.widget.TextView
import android.widget.ProgressBar

class PromoWidgetView : LinearLayout {
    /**
     * The same instance is shared by every PromoWidgetView hosted in the same activity, because it
     * is obtained from that activity's ViewModel store.
     */
    private lateinit var viewModel: PromoCategoryViewModel
    /**
     * Null until the first list arrives. After that it is reused and only given new items.
     */
    private var adapter: PromoWidgetAdapter? = null
    /**
     * Used by every click callback, so it must be set before any item or show-all click, or Kotlin
     * throws on the uninitialized property.
     */
    private lateinit var listener: OnPromoWidgetClickListener

    /**
     * The first two callbacks also receive the title text shown when the click happened.
     */
    interface OnPromoWidgetClickListener {
        fun onActivitiesClicked(searchActivity: SearchActivity, widgetTitle: String)
        fun promoButtonClicked(promoWidget: PromoWidget, widgetTitle: String)
        fun onRecentActivitiesClicked(searchActivity: SearchActivity)
    }

    init {
        initView()
    }

    private fun initView() {
        // The cast requires the view's context to be an AppCompatActivity, and construction fails
        // otherwise.
        viewModel = ViewModelProviders.of((context as AppCompatActivity),
                BaseViewModelFactory { ViewModelProvider.providesPromoCategoryViewModel() })
                .get(PromoCategoryViewModel::class.java)

        // Inflated without a parent, so the match-parent params are set by hand before adding it.
        val view = View.inflate(context, R.layout.layout_promo_widget, null)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        addView(view)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context) : super(context)

    private fun setRecyclerAdapter(searchActivityList: List<SearchActivity>) {

        // On the first call only, this sets up the layout manager, the adapter, the spacing
        // decoration and the click routing. Doing this once keeps the decoration from being added
        // again on each refresh.
        if (adapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            promoRecyclerView.layoutManager = linearLayoutManager
            adapter = PromoWidgetAdapter(isFromRecent=false,promoWidget=searchActivityList)

            promoRecyclerView.adapter = adapter

            // The dimension is truncated to whole pixels and used for both the left and right item
            // offsets.
            val spacingInPixels = context?.resources?.getDimension(R.dimen._5sdp)?.toInt()

            spacingInPixels?.let {
                promoRecyclerView.addItemDecoration(RecyclerViewItemDecoration(leftOffset = spacingInPixels, rightOffset = spacingInPixels))
            }

            adapter?.setOnRecycleItemClick {

                it?.let {
                    listener.onActivitiesClicked(it, promoTitle.text.toString())
                }

            }

        } else {
            // Items only are swapped. If the recent path created the adapter, it keeps
            // isFromRecent=true and routes clicks to onRecentActivitiesClicked.
            adapter?.updateItems(searchActivityList)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The hosting context must be a LifecycleOwner
        (context as? LifecycleOwner) ?: throw NullPointerException()

    }

    /**
     * Shows the progress bar, then binds results on success. On failure it forwards the error type
     * to the caller and hides the bar.
     */
    fun performActivitySearch(cityData: UserCityData, widget: PromoWidget, failureCallback : (type: NetworkErrorType?) -> Unit) {

        progressBar.visibility = View.VISIBLE

        viewModel.performActivitySearch(widget, cityData, { response ->

            response?.let {
                bindHeader(widget.title, it.data.activities.size)
                setRecyclerAdapter(it.data.activities)

                progressBar.visibility = View.GONE
            }

            // This is re-registered on each response, so show-all always reports the promo widget
            // of the latest response.
            btnShowMore.setOnClickListener {
                response?.let {

                    it.promoWidget?.let {
                        listener.promoButtonClicked(it, promoTitle.text.toString())
                    }
                }
            }

        }) { type: NetworkErrorType? ->
            failureCallback(type)
            // Runs after the caller's failure callback has returned.
            progressBar.visibility = View.GONE
        }

    }

    private fun bindHeader(title: String?, size: Int) {
        promoTitle.text = title

        // The button appears only above five results. For example, six activities show it and five
        // hide it.
        if(size > 5) {
            btnShowMore.visibility = View.VISIBLE
            btnShowMore.text = btnShowMore.context.resources.getString(R.string.text_show_all)
        } else{
            btnShowMore.visibility = View.GONE
        }
    }

    /**
     * Call before any results are shown, since every click path reads this listener.
     */
    fun setOnItemClickListener(callback : OnPromoWidgetClickListener) {
        this.listener = callback
    }

    /**
     * Shows the user's recent activities under a fixed title. Item clicks report only the
     * activity, without a title.
     */
    fun setRecentRecyclerAdapter(searchActivityList: MutableList<SearchActivity>) {
        showRecentHeader()

        // Shares the adapter with setRecyclerAdapter. If that method created it first, only the
        // items change here, and clicks keep their non-recent routing.
        if (adapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            promoRecyclerView.layoutManager = linearLayoutManager
            adapter = PromoWidgetAdapter(isFromRecent=true,promoWidget=searchActivityList)

            promoRecyclerView.adapter = adapter

            val spacingInPixels = context?.resources?.getDimension(R.dimen._5sdp)?.toInt()

            spacingInPixels?.let {
                promoRecyclerView.addItemDecoration(RecyclerViewItemDecoration(leftOffset = spacingInPixels, rightOffset = spacingInPixels))
            }

            adapter?.setOnRecycleItemClick {

                it?.let {
                    listener.onRecentActivitiesClicked(it)
                }

            }

        } else {
            adapter?.updateItems(searchActivityList)
        }

    }

    /**
     * In the end the title shows the recently viewed text and the show-all button stays hidden.
     */
    private fun showRecentHeader() {
        btnShowMore.visibility = View.VISIBLE
        promoTitle.text = context.getText(R.string.recently_viewed)
        btnShowMore.visibility = View.GONE
    }
}

// Views of layout_promo_widget, looked up by id in place of the synthetic view properties.
private val PromoWidgetView.btnShowMore get() = findViewById<TextView>(R.id.btnShowMore)
/**
 * Each access runs a fresh findViewById on this view's hierarchy. Nothing is cached.
 */
private val PromoWidgetView.progressBar get() = findViewById<ProgressBar>(R.id.progressBar)
private val PromoWidgetView.promoRecyclerView get() = findViewById<RecyclerView>(R.id.promoRecyclerView)
private val PromoWidgetView.promoTitle get() = findViewById<TextView>(R.id.promoTitle)
