/*
 * Hosts a web payment page in a WebView and turns its outcome into actions for the activity-scoped
 * payment view model. The payment data comes from that view model's web state, and the page is
 * loaded once the activity is created. Every page start is checked against the end URL patterns: a
 * match reports success, and a main-frame load error reports failure. Both outcomes clear
 * shouldHandleBackPress and trigger a back press, so the callback registered in onAttach lets
 * navigation through. While the flag is still set, a back press asks the user to confirm before
 * aborting.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.alrovex.flywheel.Action
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseFragmentVB
import `in`.redbus.android.databinding.FragmentPaymentWebBinding
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.di.providers.ViewModelProvider
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction
import `in`.redbus.android.payment.paymentv3.viewmodel.PaymentScreenViewModel

@Suppress("DEPRECATION")
class WebPaymentFragment : BaseFragmentVB<FragmentPaymentWebBinding>(FragmentPaymentWebBinding::inflate) {

    private val webView by lazyAndroid { binding.webViewPayment }

    // Watches page loads for the end URLs and reports load errors
    private val webViewClient by lazyAndroid {
        object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                url?.let { processUrl(it) }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                isFirstPageLoaded = true
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // Only main-frame failures end the payment, so a broken image or script inside the
                // page does not fail it.
                if (error != null && request?.isForMainFrame == true) {
                    processError(request, error)
                }
            }
        }
    }

    private val paymentScreenViewModel by activityViewModels<PaymentScreenViewModel> {
        BaseViewModelFactory { ViewModelProvider.providePaymentScreenViewModel(requireContext()) }
    }

    private val dispatch by lazyAndroid<(Action) -> Unit> {
        { action -> paymentScreenViewModel.processAction(action) }
    }

    /**
     * The !! throws if the view model has no web state or payment data, so that state must be set
     * before the fragment is used.
     */
    private val webPaymentData by lazyAndroid { paymentScreenViewModel.paymentScreenState.value?.webState?.webPaymentData!! }

    private val endUrlRegexList by lazyAndroid {
        webPaymentData.endUrls.map {
            Regex(it, setOf(RegexOption.IGNORE_CASE))
        }
    }

    private fun finish(url: String?) {
        dispatch(WebPaymentAction.PaymentProcessedSuccessfullyAction(webPaymentData, url.orEmpty()))
        // The flag is cleared before the back press so the callback in onAttach lets it through
        // instead of showing the abort dialog.
        shouldHandleBackPress = false
        activity?.onBackPressed()
    }

    private fun processError(request: WebResourceRequest?, error: WebResourceError) {
        dispatch(
            WebPaymentAction.PaymentProcessingFailedAction(
                webPaymentData,
                Exception(error.description.toString())
            )
        )
        shouldHandleBackPress = false
        activity?.onBackPressed()
    }

    // Ends the payment once the page reaches one of the end URLs
    private fun processUrl(url: String) {
        for (reg in endUrlRegexList) {
            if (reg.containsMatchIn(url)) {
                finish(url)
                // Loading of the matched end page is stopped, and break dispatches finish only
                // once even if several patterns match.
                webView.stopLoading()
                break
            }
        }
    }

    private fun showAbortConfirmationDialog() {
        val msgTitle: String
        val msgBody: String
        // The feature flag picks between "go back" wording and "cancel transaction" wording for
        // the same abort flow.
        if (MemCache.getFeatureConfig().isCheckPaymentStatusEnabled) {
            msgTitle = getString(R.string.go_backto)
            msgBody = getString(R.string.back_to_home)
        } else {
            msgTitle = getString(R.string.cancel_transaction)
            msgBody = getString(R.string.cancel_ongoing)
        }
        val builder =
            AlertDialog.Builder(requireContext()).setTitle(msgTitle).setMessage(msgBody)
                .setPositiveButton(R.string.ok_text) { dialog, _ ->
                    shouldHandleBackPress = false
                    dispatch(WebPaymentAction.UserPressedBackAction(webPaymentData, null, null))
                    activity?.onBackPressed()
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel_text) { dialog, _ ->
                    dialog.dismiss()
                }
        // Showing waits until the fragment is resumed, so a back press while paused does not show
        // the dialog then.
        lifecycleScope.launchWhenResumed {
            builder.show()
        }
    }

    private var shouldHandleBackPress = true

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With post data, the URL is requested by POST with that string's UTF-8 bytes as the body;
        // otherwise it is a plain GET.
        webPaymentData.postData?.let {
            webView.postUrl(
                webPaymentData.url,
                /* postData = */ it.toByteArray()
            )
        } ?: webView.loadUrl(webPaymentData.url)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The callback is tied to this fragment's lifecycle and is removed along with it.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            if (shouldHandleBackPress) {
                showAbortConfirmationDialog()
            } else {
                // Disabling the callback before calling onBackPressed hands the press to the next
                // handler instead of re-entering this one.
                isEnabled = false
                activity?.onBackPressed()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The client is set here, before onActivityCreated loads the URL, so the first page start
        // is already checked against the end URLs.
        webView.webViewClient = webViewClient
        webView.settings.javaScriptEnabled = true
        // HTTPS pages are blocked from loading HTTP resources.
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }

    var isFirstPageLoaded = false
}
