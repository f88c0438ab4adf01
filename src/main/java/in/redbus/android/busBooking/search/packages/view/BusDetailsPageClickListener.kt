/*
 * Click handler that moves the activity's bugPager to the page index stored in the clicked view's
 * tag, and leaves the pager alone when that page is already showing.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.view.View

class BusDetailsPageClickListener(val activity: BusDetailsActivity, val pageIndex: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(pageIndex) {
            0 -> {
                // The tag must hold an Int, and a null or non-Int tag makes this cast throw. Every
                // pageIndex branch, including the else branch, performs this same page switch.
                val index = view.tag as Int
                if (activity.binding.bugPager.currentItem != index) {
                    activity.binding.bugPager.currentItem = index
                }
            }
            1 -> {
                val index = view.tag as Int
                if (activity.binding.bugPager.currentItem != index) {
                    activity.binding.bugPager.currentItem = index
                }
            }
            2 -> {
                val index = view.tag as Int
                if (activity.binding.bugPager.currentItem != index) {
                    activity.binding.bugPager.currentItem = index
                }
            }
            else ->{
                val index = view.tag as Int
                if (activity.binding.bugPager.currentItem != index) {
                    activity.binding.bugPager.currentItem = index
                }
            }
        }
    }
}
