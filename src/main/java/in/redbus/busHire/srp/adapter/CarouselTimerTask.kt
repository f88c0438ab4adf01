/*
 * Each time the timer fires, moves the carousel cell's vehicle image pager forward one page,
 * wrapping to the first page after the last. The change is posted to the pager's thread because
 * TimerTask runs off the UI thread.
 */
package `in`.redbus.busHire.srp.adapter

import `in`.redbus.busHire.R
import `in`.redbus.busHire.bushirehome.util.CustomViewPager
import java.util.TimerTask

class CarouselTimerTask(private val holder: QuoteDetailAdapter.CarouselViewHolder) : TimerTask() {

    override fun run() {
        (holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).post {
            var currentPage = (holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).getCurrentItem()
            // With 3 pages, page 2 wraps to 0 and page 1 moves to 2. A missing adapter counts as 0
            // pages, so the pager is set to 0.
            if (currentPage >= ((holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).getAdapter()?.getCount() ?: 0) - 1) {
                (holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).setCurrentItem(0)
            } else {
                (holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).setCurrentItem(((holder.itemView.findViewById(R.id.vehicle_images_viewpager) as CustomViewPager).getCurrentItem() + 1))
            }
        }
    }
}
