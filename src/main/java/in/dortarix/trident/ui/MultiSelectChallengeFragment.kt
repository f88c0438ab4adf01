/*
 * Shows a multi-select challenge: challenge state from the activity-scoped view model is observed
 * and bound into check boxes in the checkbox wrapper. On submit, the click is logged, then the
 * tags of the checked boxes are joined and passed to submitChallengeResponse as a MULTI_SELECT
 * answer.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.dortarix.trident.core.ChallengeType
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.databinding.ChallengeBinding2

internal class MultiSelectChallengeFragment : Fragment() {

    internal val viewModel: ChallengeViewModel by activityViewModels()
    private lateinit var binding: ChallengeBinding2
    internal val customization by lazy { viewModel.uiCustomization.buttonCustomization }
    /**
     * Read at submit time; this class never adds to it, so only boxes added to it elsewhere are
     * submitted.
     */
    val checkBoxes = arrayListOf<CheckBox>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ChallengeBinding2.inflate(inflater, container, false)

        binding.submitButton.applyButtonStyle(customization)

        // Observation is tied to the view lifecycle, so updates stop once the view is destroyed
        // and the binder always writes into the current binding's wrapper.
        viewModel.challengeState.observe(viewLifecycleOwner, ChallengeOptionsObserver(ChallengeOptionsBinder(this, viewModel.uiCustomization.labelCustomization, binding.checkboxWrapper)))

        binding.submitButton.setOnClickListener { onSubmitClicked(it) }
        return binding.root
    }

    private fun onSubmitClicked(view: View) {
        // Each box's tag must be a String; with tags A, B and C and only A and C checked, the
        // answer is "A,C".
        val selected = checkBoxes.filter { it.isChecked }.map { it.tag as String }
        viewModel.analyticsTracker.trackAction(
            `object` = "user",
            action = "info",
            message = "button_clicked",
            params = JsonUtils.jsonObjectOf("button_name", "SUBMIT").apply { put("screen_name", screenName) }
        )
        viewModel.submitChallengeResponse(
            userInput = selected.joinToString(","),
            challengeType = ChallengeType.MULTI_SELECT
        )
    }

    val screenName: String = "MultiSelectChallengeFragment"

    override fun onResume() {
        super.onResume()
        viewModel.mutableIsResumed.value = false
    }

}
