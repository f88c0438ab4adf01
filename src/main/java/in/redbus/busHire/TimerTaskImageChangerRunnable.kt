/*
 * Each run advances the changer's view pager one page, wrapping to page 0 after the last or when
 * no adapter is set.
 */
package `in`.redbus.busHire

internal class TimerTaskImageChangerRunnable(private val changer: BusHireBaseFragment.TimerTaskImageChanger) : Runnable {
    override fun run() {
        if (changer.viewPager.currentItem >= (changer.viewPager.adapter?.count ?: 0) -1) {
            changer.viewPager.currentItem = 0
        } else {
            changer.viewPager.currentItem = changer.viewPager.currentItem + 1
        }
    }
}
