/*
 * Shows a single-choice challenge as a radio group and submits the chosen option. onCreateView
 * inflates the binding and then wires the UI. The submit button is styled, RadioOptionsBinder
 * redraws the options from each challengeState value, and the click handler sends the checked
 * button's tag. It goes through the ChallengeViewModel, which is scoped to the activity, so other
 * fragments using activityViewModels there share it.
 */
package `in`.dortarix.trident.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import `in`.dortarix.trident.core.ChallengeType
import `in`.dortarix.trident.core.JsonUtils
import `in`.dortarix.trident.customization.ButtonCustomization
import `in`.dortarix.trident.databinding.FragmentSingleSelectChallengeBinding

class SingleSelectChallengeFragment : Fragment() {

    /**
     * Assigned in onCreateView before the wiring runs; reading it before that throws.
     */
    private lateinit var binding: FragmentSingleSelectChallengeBinding

    internal val viewModel: ChallengeViewModel by activityViewModels()
    /**
     * Lazy, so the ViewModel's customization is first read when the button is styled.
     */
    private val buttonCustomization: ButtonCustomization by lazy {
        viewModel.uiCustomization.challengeButtonCustomization.submit
    }

    /**
     * This is a private helper, not the framework callback; onCreateView calls it once the binding
     * exists.
     */
    private fun onViewCreated() {
        binding.submitButton.applyButtonStyle(buttonCustomization)
        val singleSelection = binding.singleSelection
        val radioOptionsBinder: RadioOptionsBinder =
            RadioOptionsBinder(
                this,
                viewModel.uiCustomization.labelCustomization,
                singleSelection
            )
        // The observer is bound to the view lifecycle, so a recreated view gets a new observer and
        // the old one is dropped.
        viewModel.challengeState.observe(viewLifecycleOwner) { data ->
            radioOptionsBinder(
                data
            )
        }

        binding.submitButton.setOnClickListener { view: View ->
            onSubmitClicked(
                singleSelection,
                this,
                view
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSingleSelectChallengeBinding.inflate(inflater, container, false)
        onViewCreated()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The ViewModel starts isResumed as true, and every resume of this fragment sets it to
        // false.
        viewModel.mutableIsResumed.value = false
    }

    private val screenName: String = "SingleSelectChallengeFragment"

    companion object {
        @JvmStatic
        private fun onSubmitClicked(radioGroup: RadioGroup, fragment: SingleSelectChallengeFragment, view: View?) {
            // Needs a checked option whose tag is a String. With none checked the id is -1,
            // findViewById returns null and the click is ignored.
            val selectedOption: String = radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)?.tag as String? ?: return
            // The click is logged with the button and screen names before the answer is sent.
            val eventData = JsonUtils.jsonObjectOf("button_name", "SUBMIT")
            eventData.put("screen_name", fragment.screenName)
            fragment.viewModel.analyticsTracker.trackAction(
                "user",
                "info",
                "button_clicked",
                eventData
            )
            // oobContinue stays null and resend takes its default of true.
            fragment.viewModel.submitChallengeResponse(selectedOption, ChallengeType.SINGLE_SELECT)
        }
    }
}
