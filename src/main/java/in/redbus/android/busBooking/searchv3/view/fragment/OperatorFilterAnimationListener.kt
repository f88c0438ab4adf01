/*
 * When a collapse animation ends, tells the fragment to apply or remove its operator filters,
 * passing applyFilter through with fixed false, null and 0 arguments.
 */
package `in`.redbus.android.busBooking.searchv3.view.fragment

import `in`.redbus.android.util.animations.RBAnimationUtils

class OperatorFilterAnimationListener(private val fragment: SrpListV4Fragment, private val applyFilter: Boolean)
    : RBAnimationUtils.RBAnimationCollaspeListner {
    override fun onAnimationEnd() {
        (fragment as BaseSearchFragment).applyOrRemoveOperatorFilters(false, null, 0, applyFilter)
    }

}
