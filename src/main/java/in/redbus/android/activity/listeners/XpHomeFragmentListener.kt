/*
 * Callback a host implements to hide the home loading view.
 */
package `in`.redbus.android.activity.listeners

interface XpHomeFragmentListener {
    fun hideHomeLoadingView()
}
