/*
 * Callbacks for forwarding a fragment's start, resume, pause and stop events.
 */
package `in`.redbus.android.busBooking.home

interface LifecycleHandler {
	fun onFragmentResume()
	fun onFragmentPause()
	fun onFragmentStop()
	fun onFragmentStart()
}
