/*
 * Single-callback contract invoked when the terms entry is clicked.
 */
package `in`.redbus.android.insurance

interface TermsAndCondListner {
    fun onTermsClicked()
}
