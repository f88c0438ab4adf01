/*
 * Calls into SrpListV4Fragment's members, so the fragment must expose viewToHide, adapter,
 * primoBusPopup and searchPresenter.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

/**
 * Runs one of several deferred actions on [fragment], selected by [action].
 */
class SrpListActionRunnable(
    private val fragment: SrpListV4Fragment,
    private val action: Int
) : Runnable {

    override fun run() {
        // Codes 0 to 2 pick an action and any other value scrolls by percentage.
        when (action) {
            0 -> {
                if (fragment.isAdded)
                    fragment.hideView(fragment.viewToHide)
            }
            1 -> {
                // The popup is only shown while the fragment is added, the anchor image exists and
                // the popup is not already visible.
                if (fragment.isAdded && fragment.adapter?.rbProgramImg != null &&
                    !fragment.primoBusPopup.value.isShowing) {
                    fragment.primoBusPopup.value.showAlignBottom(fragment.adapter!!.rbProgramImg, yOff = 12)
                }
            }
            2 -> fragment.searchPresenter.sendLogsToCassandra(fragment.activity)
            else -> fragment.getScrolledViewByPercentage(true)
        }
    }
}
