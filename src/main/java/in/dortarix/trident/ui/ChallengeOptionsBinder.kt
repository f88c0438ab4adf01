/*
 * Turns each option pair of a challenge response into a checkbox, appends it to the container and
 * to the fragment's checkBoxes list, then sets the submit button text. Checkboxes are tinted with
 * the submit button's background colour when checked and with the label colour otherwise.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.CheckBox
import android.widget.LinearLayout
import `in`.dortarix.trident.core.ChallengeResponse2
import `in`.dortarix.trident.customization.LabelCustomization

/**
 * Binds the current [ChallengeResponse2] to the multi-select options container by adding styled
 * checkboxes and updating the submit button text.
 */
internal class ChallengeOptionsBinder(
    private val fragment: MultiSelectChallengeFragment,
    private val labelCustomization: LabelCustomization,
    private val container: LinearLayout,
) : (ChallengeResponse2?) -> Unit {
    override fun invoke(response: ChallengeResponse2?) {
        // A null response adds no checkboxes but still reaches the submit-text update below, which
        // then receives a null text.
        if (response != null) {
            response.options?.forEach { option ->
                val checkBox = CheckBox(fragment.requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                    // The pair's second value is the visible label, while its first value is
                    // stored as the view's tag so it travels with the checkbox.
                    text = option.second
                    tag = option.first
                    applyFontStyle(labelCustomization.challengeContent.fontStyle)
                    textSize = labelCustomization.challengeContent.fontSize
                    val labelColor = Color.parseColor(labelCustomization.challengeContent.color)
                    setTextColor(labelColor)
                    // The state list is matched in order: the checked state first, then the empty
                    // state set as the fallback for every other state.
                    buttonTintList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(),
                        ),
                        intArrayOf(
                            Color.parseColor(
                                fragment.viewModel.customization.submitButtonCustomization.backgroundColor,
                            ),
                            labelColor,
                        ),
                    )
                }
                container.addView(checkBox)
                fragment.checkBoxes.add(checkBox)
            }
        }

        fragment.binding.submitButton.setButtonText(
            response?.submitText,
            fragment.customization.value,
        )
    }
}
