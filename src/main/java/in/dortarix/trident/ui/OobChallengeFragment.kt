/*
 * Shows an out-of-band challenge screen with a single styled submit button and shares the
 * activity-scoped ChallengeViewModel. A click logs a CONTINUE action and submits an empty OOB
 * response. Challenge state changes reach SubmitButtonLambda while the view exists. Pause and
 * resume set view-model flags, so that on returning to the screen the challenge can be marked
 * valid.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import `in`.dortarix.trident.R
import `in`.dortarix.trident.core.ChallengeType
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.databinding.SubmitBinding
import org.json.JSONObject

/**
 * This class is created to handle oob challenge.
 * On submit button click submitChallengeResponse is called with an empty response.
 */
class OobChallengeFragment : Fragment() {
    internal val viewModel: ChallengeViewModel by activityViewModels()
    internal val buttonCustomization: ButtonCustomization by lazy { this.viewModel.customization.submitButtonCustomization }
    lateinit var binding: SubmitBinding
    private val screenName: String = "OOBChallengeFragment"

    private fun onSubmitClicked(view: View?) {
        this.viewModel.analyticsTracker.trackAction("user", "info", "button_clicked", JsonUtils.toJsonObject("button_name", "CONTINUE").put("screen_name", this.screenName))
        // The response is always an empty string for this challenge type.
        viewModel.submitChallengeResponse("", ChallengeType.OOB,true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_oob_challenge, container, false)
        // Throws if the inflated layout lacks submit_button, and names the missing resource in the
        // message.
        val submitButton = ViewBindings.findChildViewById<Button>(view, R.id.submit_button) ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.submit_button)))
        this.binding = SubmitBinding(view as ConstraintLayout, submitButton)
        submitButton.applyButtonStyle(buttonCustomization)
        // Tying the observer to viewLifecycleOwner stops updates once the fragment's view is
        // destroyed.
        viewModel.challengeState.observe(viewLifecycleOwner, SubmitButtonLambda(this))

        this.binding.submitButton.setOnClickListener { view -> this.onSubmitClicked(view) }
        return this.binding.root
    }

    override fun onPause() {
        // Set before pausing so that onResume can tell the screen was left during the challenge.
        this.viewModel.mutableIsInProgress.value = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The challenge is marked valid only when a pause was recorded and the current state holds
        // challenge data.
        if (this.viewModel.isInProgress.value == true) {
            this.viewModel.analyticsTracker.trackAction("user", "info", "oob_refresh_ui", JSONObject().put("value", true))
            val challengeResponse = this.viewModel.challengeState.value
            if (challengeResponse?.challengeData != null) {
                this.viewModel.mutableIsValid.value = true
            }
        }
        this.viewModel.mutableIsResumed.value = false
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
