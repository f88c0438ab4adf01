/*
 * Fills a RadioGroup with one styled RadioButton per option of a challenge response, then sets the
 * submit button's text. Each option's second element becomes the visible label and its first
 * element the button's tag, so the tag of a checked button identifies the chosen option. Buttons
 * are appended to the group; existing children are left in place.
 */
package `in`.dortarix.trident.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import `in`.dortarix.trident.core.ChallengeResponse2
import `in`.dortarix.trident.customization.LabelCustomization

internal class RadioOptionsBinder(
    private val fragment: SingleSelectChallengeFragment,
    private val customization: LabelCustomization,
    private val group: RadioGroup
) : (ChallengeResponse2?) -> Unit {
    override fun invoke(p1: ChallengeResponse2?) {
        // A null response or a null options list adds no buttons, but the submit button text is
        // still set below, with null in that case.
        p1?.let {
            it.options?.forEach { option ->
                val flLayout = RadioButton(fragment.requireContext())
                flLayout.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                flLayout.setFontStyle(customization.challengeContent.fontStyle)
                flLayout.text = option.second
                flLayout.tag = option.first
                flLayout.setTextSize(customization.challengeContent.fontSize)
                // Color.parseColor throws IllegalArgumentException if a customization color string
                // cannot be parsed.
                val textColor = Color.parseColor(customization.challengeContent.color)
                val radioColor = Color.parseColor(
                    fragment.viewModel.uiCustomization.submitButtonCustomization.backgroundColor
                )
                // The checked state comes first because a ColorStateList uses the first matching
                // set and the empty set matches every state: a checked button takes the submit
                // button's background color, any other button the label color.
                val colorStateList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(radioColor, textColor)
                )
                flLayout.buttonTintList = colorStateList
                flLayout.setTextColor(textColor)
                group.addView(flLayout)
            }
        }
        fragment.binding.submitButton.setButtonText(p1?.buttonText, fragment.buttonCustomizationLazy.value)
    }
}
