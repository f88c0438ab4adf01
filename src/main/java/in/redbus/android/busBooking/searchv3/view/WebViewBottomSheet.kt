/*
 * Shows a web page inside a bottom sheet dialog, with the URL passed in through fragment arguments
 * under the key "url" by newInstance. When the view is created, the close icon is wired to
 * dismiss. Only when a non-empty URL is present does it reveal the WebView, enable JavaScript and
 * overview mode, load the page and attach a client. That client shows the progress bar while a
 * page loads and hides it once loading finishes. Links ending in ".pdf" are sent to an external
 * viewer through an ACTION_VIEW intent instead of loading in place.
 */
package `in`.redbus.android.busBooking.searchv3.view

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomsheetWebviewBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class WebViewBottomSheet :
    BaseBottomSheetDialogFragmentVB<BottomsheetWebviewBinding>(BottomsheetWebviewBinding::inflate) {

    companion object {
        @JvmStatic
        fun newInstance(url: String): WebViewBottomSheet {
            val webViewBottomSheet = WebViewBottomSheet()
            // Keeping the URL in arguments lets it survive the fragment being recreated through
            // its no-argument constructor, which a constructor parameter would not.
            webViewBottomSheet.arguments = Bundle()
            webViewBottomSheet.arguments?.putString("url", url)
            return webViewBottomSheet
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogThemeV2

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.imgCross.setOnClickListener { dismiss() }

        val url = arguments?.getString("url")

        // With a null or empty URL nothing loads, the WebView keeps the visibility its layout
        // gives it, and only the close icon does anything.
        if (!url.isNullOrEmpty()) {

            binding.webViewBottomSheet.visible()

            binding.webViewBottomSheet.settings.javaScriptEnabled = true
            binding.webViewBottomSheet.settings.loadWithOverviewMode = true
            binding.webViewBottomSheet.settings.builtInZoomControls = false

            binding.webViewBottomSheet.loadUrl(arguments?.getString("url").toString())

            binding.webViewBottomSheet.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    binding.progressBar.gone()
                }

                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    binding.progressBar.visible()
                }

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // The check is case-sensitive, so a link ending in ".PDF" still loads inside
                    // the WebView.
                    if(url.endsWith(".pdf")) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                        }
                        // Returning true stops the WebView from loading the PDF itself, whether or
                        // not an activity was found to open it; every other URL returns false and
                        // loads in place.
                        return true
                    }
                    return false
                }
            }

        }
    }
}
