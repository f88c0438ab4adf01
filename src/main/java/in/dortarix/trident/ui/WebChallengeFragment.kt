/*
 * Hosts a web-view challenge backed by the activity-scoped ChallengeViewModel. Pausing marks the
 * challenge as in progress. Resuming with that flag set reloads the stored HTML into the web view
 * and logs the refresh. Every resume then sets the resumed flag to false.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.dortarix.trident.databinding.WebChallengeBinding
import org.json.JSONObject

internal class WebChallengeFragment : Fragment() {
    internal val viewModel: ChallengeViewModel by activityViewModels()
    private lateinit var binding: WebChallengeBinding
    private lateinit var browser: WebView
    private val tag = "WebChallengeFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WebChallengeBinding.inflate(inflater, container, false)
        browser = binding.webview
        // Observes errorMessage for the view's lifetime only, through WebContentObserver wrapping
        // WebContentLoader.
        viewModel.errorMessage.observe(viewLifecycleOwner, WebContentObserver(WebContentLoader(this)))
        return binding.root
    }

    override fun onPause() {
        viewModel.mutableIsInProgress.value = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reload the stored HTML when returning to a challenge that is still in progress
        if (viewModel.isInProgress.value ?: false) {
            // The HTML is read from otpInput; a null or blank value leaves the current page
            // untouched. A null in-progress value counts as false.
            val html = viewModel.otpInput.value
            if (!html.isNullOrBlank()) {
                viewModel.analyticsTracker.trackLifecycle(
                    "user", "info", "html_refresh_ui",
                    JSONObject().apply { put("value", true) }
                )

                // Null base and history URLs load the markup as-is, decoded as UTF-8.
                browser.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
            }
        }

        viewModel.mutableIsResumed.value = false
    }

    private companion object {
        private const val ZERO = 0
    }
}
