/*
 * Shows a web page in a dialog that is sized to a share of the screen and dims what lies behind
 * it. newInstance puts the URL into the fragment arguments, onCreateView reads it back and loads
 * it, and onStart sets the window dim and size each time the dialog starts.
 */
package `in`.redbus.android.busBooking.custInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.R

class BoardingPassDetailsDialog : DialogFragment() {

    companion object {

        const val BOARDING_PASS_URL = "BOARDING_PASS_URL"

        @JvmStatic
        fun newInstance(
            boardingPassUrl: String?
        ) = BoardingPassDetailsDialog().apply {
            arguments = bundleOf(
                BOARDING_PASS_URL to boardingPassUrl
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.bp_dialog, container, false)
        val bpLandingPage = view.findViewById<WebView>(R.id.boarding_pass_conditions)
        // A null or empty URL leaves the WebView blank and loads nothing.
        val boardingPassUrl: String? = arguments?.getString(BOARDING_PASS_URL)

        boardingPassUrl?.let {
            if (boardingPassUrl.isNotEmpty()){
                bpLandingPage.loadUrl(boardingPassUrl);
            }
        }

        return view
    }
    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // Both !! assume onStart runs while a dialog with a window exists; if either is null, this
        // throws.
        val window = dialog!!.window!!
        val windowParams = window.attributes
        // The dim amount takes effect only with FLAG_DIM_BEHIND set, hence the flag on the next
        // line.
        windowParams.dimAmount = 0.6f
        windowParams.flags = windowParams.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = windowParams
        // change dialog size relative to the screen
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = (resources.displayMetrics.heightPixels * 0.50).toInt()
        dialog?.window?.setLayout(width, height)
    }

}
