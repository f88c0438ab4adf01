/*
 * Host callbacks for page scroll direction, onPerzCallSuccess, and ad view visibility.
 */
package `in`.redbus.android.root

interface GarvevoCommunicator {
    fun onPageScrollUp()
    fun onPageScrollDown()
    fun onPerzCallSuccess()
    fun hideAdview()
    fun showAdview()
}
