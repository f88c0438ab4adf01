/*
 * Presents a dialog listing section names passed in the arguments under "sectionsMap". Tapping one
 * sends an analytics event, asks the registered SelectedItemListener to scroll to that section,
 * and closes the dialog. onCreate reads the names, and onCreateView inflates a title-less layout
 * on a transparent background. onViewCreated wires the list to AdapterWithSingleItem with this
 * fragment as its click listener, and onStart dims the screen behind. Views are found through
 * findCachedView, whose cache is cleared in onDestroyView.
 */
package `in`.redbus.android.hotel.details

import android.app.DialogFragment
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

import io.evdezo.pebbletracesdk.annotations.EvdezoInclude

 @EvdezoInclude class AllSectionDialogFragment : DialogFragment(), AdapterWithSingleItem.AdapterWithSingleItemListener {
    /**
     * Stays empty when the "sectionsMap" argument is absent, giving a list with no rows.
     */
    private var sectionNames: ArrayList<String> = ArrayList()
    private var listener: SelectedItemListener? = null
    /**
     * Maps view ids to found views; created lazily by findCachedView and emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, android.view.View?>? = null

    fun setSelectedItemListener(listener: SelectedItemListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null && arguments!!.containsKey("sectionsMap")) {
            val sections = arguments!!.getStringArrayList("sectionsMap")
            sectionNames = sections
        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {
        val view = inflater?.inflate(R.layout.dialog_recycler_view_with_cross, container, false)

        // Window features must be requested before the dialog's content is set, so this happens
        // during view creation.
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }

    override fun onStart() {
        super.onStart()
        dialog.window!!.let {
            val wlp = it.attributes
            // A dim amount of 0.9 nearly blackens what lies behind. FLAG_DIM_BEHIND is OR-ed in so
            // existing flags are kept, and reassigning attributes applies the change.
            wlp.dimAmount = 0.9f
            wlp.flags = wlp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
            it.attributes = wlp
        }
    }



    /**
     * The first lookup of the RecyclerView searches the view and later ones hit the cache. The
     * adapter gets this fragment, so row taps arrive in onSectionSelected.
     */
    override fun onViewCreated(view: android.view.View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (findCachedView(R.id.recycler_view_component) as RecyclerView).setHasFixedSize(true)
        (findCachedView(R.id.recycler_view_component) as RecyclerView).layoutManager = LinearLayoutManager(activity)
        (findCachedView(R.id.recycler_view_component) as RecyclerView).addItemDecoration(DividerItemDecoration(activity, LinearLayout.VERTICAL).also {
            // The divider drawable is taken from a color resource.
            it.setDrawable(ContextCompat.getDrawable(activity, R.color.warm_grey))
        })
        (findCachedView(R.id.recycler_view_component) as RecyclerView).adapter = AdapterWithSingleItem(sectionNames, this)

        (findCachedView(R.id.img_btn_cross) as ImageButton).setOnClickListener {
            dialog.dismiss()
        }

    }

    /**
     * The event is sent and the listener told before dismissal; with no listener set, only the
     * event and the dismissal happen.
     */
    override fun onSectionSelected(selectedSectionName: String) {
        val dispatcher = RBAnalyticsEventDispatcher.getInstance()
        dispatcher.getHotelEvents().sendSectionSelectedEvent(selectedSectionName)
        listener?.smoothScrollTo(selectedSectionName)
        dialog.dismiss()
    }



    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The inner it is the window attributes, whose animation style is set; nothing happens if
        // the window or its attributes are null.
        dialog.window?.let {
            it.attributes?.let {
                it.windowAnimations = R.style.DialogAnimation
            }
        }

    }

    /**
     * Dropping the listener here means section taps after detach no longer reach it.
     */
    override fun onDetach() {
        this.listener = null
        super.onDetach()
    }

    /**
     * Returns null before the fragment has a view. A null result is stored but looked up again on
     * the next call, since only non-null entries short-circuit the search.
     */
    fun findCachedView(id: Int) :View? {
        var cacheView = viewCache
        if (cacheView == null) {
            cacheView = HashMap()
            viewCache = cacheView
        }
        // lookup cache
        var result: View? = cacheView[id]
        if (result == null) {
            val contentView = view ?: return null
            result = contentView.findViewById<View>(id)
            cacheView.put(id, result)
        }
        return result
    }

    fun clearViewCache() {
        if(viewCache != null){
            viewCache!!.clear()
        }
    }

    /**
     * Clearing the cache means a later view reads its own views, not stale ones from the destroyed
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    interface SelectedItemListener {
        fun smoothScrollTo(sectionName: String)
    }
}
