/*
 * Runs once to clamp the description to three lines and, when the text is longer, attaches one
 * listener to both the text and the button that toggles between three lines and the full length.
 * Otherwise the button is hidden.
 */
package `in`.redbus.android.foodandfun.ui.fragment

import android.view.View
import android.widget.TextView
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone

private class AboutDescriptionToggle(
    private val description: TextView,
    private val fragment: XPDetailsFragment,
    private val text: String,
    private val expandButton: TextView
) : java.lang.Runnable {
    override fun run() {
        // The line count is read before maxLines is clamped so the full height can be restored.
        // For example, 7 lines collapse to 3, and a tap sets maxLines back to 7.
        var lineCount: Int = description.lineCount
        description.maxLines = 3
        if(lineCount > 3) {
            val toggleListener: View.OnClickListener = View.OnClickListener {
                if(description.maxLines == 3){
                    description.maxLines = lineCount
                    expandButton.text = fragment.getString(R.string.xp_details_expand_less)
                }else{
                    description.maxLines = 3
                    expandButton.text = fragment.getString(R.string.xp_details_expand_more)
                }
            }
            description.setOnClickListener(toggleListener)
            expandButton.setOnClickListener(toggleListener)
        }
        else expandButton.gone()
    }
}
