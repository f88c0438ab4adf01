/*
 * Pager adapter that serves fragments from a list of MyBookingTabData in the order they were
 * added, and builds custom tab views whose text color and logo depend on whether a tab is
 * selected. Tabs must be added with addTab before the pager reads the count. getView inflates a
 * fresh view per tab, while updateView restyles an existing one when the selection moves.
 */
package `in`.redbus.android.busBooking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import `in`.redbus.android.R
import `in`.redbus.android.util.DrawableUtils

 /**
  * The manager is force-unwrapped, so passing null throws at construction.
  */
 class CustomViewPagerAdapter(manager: FragmentManager?, private val context: Context?) : FragmentStatePagerAdapter(manager!!) {

    private val tabs: ArrayList<MyBookingTabData> = ArrayList()

    fun addTab(data: MyBookingTabData) {
        tabs.add(data)
    }

    override fun getCount(): Int {
        return tabs.size;
    }

    override fun getItem(position: Int): Fragment {
        // Returns the stored fragment instance itself rather than creating one, so each tab reuses
        // the fragment given to addTab.
        return tabs[position].fragment;
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].title;
    }

    /**
     * Changes only the stored title; views already built by getView keep the old text until they
     * are rebuilt.
     */
    fun setPageTitle(position: Int, title : String) {
        tabs[position].title = title
    }

    fun getOtherItemView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.my_booking_custom_tab, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        val verticalLogo = view.findViewById<View>(R.id.verticalLogo) as ImageView
        title.text = tabs[position].title
        if (null != context) {
            title.setTextColor(context.resources.getColor(R.color.my_booking_tab_bg))
            verticalLogo.setImageDrawable(DrawableUtils.getDrawable(tabs[position].logo, context))
        }
        return view
    }

    fun getSelectedItemView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.my_booking_custom_tab, null)
        val title = view.findViewById<View>(R.id.title) as TextView
        val verticalLogo = view.findViewById<View>(R.id.verticalLogo) as ImageView
        title.text = tabs[position].title
        if (null != context) {
            title.setTextColor(context.resources.getColor(R.color.white))
            verticalLogo.setImageDrawable(DrawableUtils.getDrawable(tabs[position].highlightLogo, context))
        }
        return view
    }

    fun getView(position: Int, selectedPosition: Int): View {
        return if (position == selectedPosition) getSelectedItemView(position) else getOtherItemView(position)
    }

    /**
     * Restyles in place without inflating. The matching position gets white text and
     * highlightLogo, and every other position gets the my_booking_tab_bg color and the plain logo.
     * The title text is not updated here.
     */
    fun updateView(view: View?, position: Int, selectedPosition: Int) {
        val verticalLogo = view?.findViewById<View>(R.id.verticalLogo) as ImageView?
        val title = view?.findViewById<View>(R.id.title) as TextView?

        if (null != context) {
            val drawable = if (selectedPosition == position) tabs[position].highlightLogo else tabs[position].logo
            val color = if (selectedPosition == position) context.resources.getColor(R.color.white) else context.resources.getColor(R.color.my_booking_tab_bg)
            title?.setTextColor(color)
            verticalLogo?.setImageDrawable(DrawableUtils.getDrawable(drawable, context))
        }
    }

}
