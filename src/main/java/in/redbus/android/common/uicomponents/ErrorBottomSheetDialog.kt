/*
 * Shows an error as a bottom sheet with a bold one-line title over a body message, building both
 * views in code instead of inflating a layout. Callers get an instance from newInstance, which
 * stores the two strings in the fragment's arguments bundle under "title" and "message".
 * onCreateView reads them back under the same keys when it builds the two text views. Because the
 * text travels in arguments rather than constructor fields, it is still there when Android
 * re-creates the fragment.
 */
package `in`.redbus.android.common.uicomponents

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.toPx

class ErrorBottomSheetDialog : BaseBottomSheetDialogFragment() {
    override fun getLayoutId(): Int {
        // onCreateView below builds the whole view tree itself, so no layout id is given here.
        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL

            // The !! throws if the fragment has no context, and onCreateView runs only while the
            // fragment is attached.
            addView(TextView(this@ErrorBottomSheetDialog.context!!).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = 16.toPx()
                    topMargin = 16.toPx()
                    rightMargin = 16.toPx()
                }

                // The title stays on one line, and any longer title is cut with an ellipsis at its
                // end.
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
                TextViewCompat.setTextAppearance(
                    this, R.style.TextAppearance_AppCompat_Title
                )
                typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))

                // If the fragment was built without newInstance, arguments is null and the title
                // is left empty instead of crashing.
                text = arguments?.getString("title")
            })
            addView(TextView(this@ErrorBottomSheetDialog.context!!).apply {
                id = View.generateViewId()
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    leftMargin = 16.toPx()
                    topMargin = 16.toPx()
                    rightMargin = 16.toPx()
                    // Only the message, the last view, gets a bottom margin, so the sheet ends
                    // with 16 of space below the text.
                    bottomMargin = 16.toPx()
                }

                TextViewCompat.setTextAppearance(
                    this, R.style.TextAppearance_AppCompat_Body2
                )
                setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                typeface = ResourcesCompat.getFont(context, R.font.montserrat)

                text = arguments?.getString("message")
            })
        }
    }

    companion object {
        /**
         * Both keys written here must match the keys read in onCreateView.
         */
        fun newInstance(
            title: String, message: String
        ): ErrorBottomSheetDialog {
            return ErrorBottomSheetDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("message", message)
                }
            }
        }
    }
}
