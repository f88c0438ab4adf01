/*
 * Shows a cancelable bottom sheet with a title and one body text, built from constructor
 * arguments. Touching outside, pressing back or tapping the close view all dismiss it. When a
 * description is given, it replaces the styled content in the same text view.
 */
package `in`.redbus.android.foodandfun.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Spanned
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R

class XPDetailsUsefulInfoDialog(
    val title: String,
    val content: Spanned?,
    val description: String?,
) : BottomSheetDialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener {

    companion object {
        const val TAG = "XP_DETAILS_USEFUL_INFO"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.SortPickerBottomSheetDialog)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        bottomSheetDialog.setCancelable(true)
        bottomSheetDialog.setOnKeyListener(this)
        return bottomSheetDialog
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View? =
            View.inflate(context, R.layout.dialog_xp_details_useful_info, null)

        if (contentView != null) {
            // Content is set first and then overwritten when description is non-null; for example,
            // styled content plus description "x" shows only "x".
            contentView.findViewById<TextView>(R.id.title)!!.text = title
            contentView.findViewById<TextView>(R.id.content)!!.text = content
            if (description != null) {
                contentView.findViewById<TextView>(R.id.content)!!.text = description
            }
            // Tapping the close view goes to onClick, which dismisses the sheet.
            contentView.findViewById<View>(R.id.tvClose).setOnClickListener(this)
        }

        dialog.setContentView(contentView)
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        // Back cancels the sheet, and returning true consumes every key, back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK && dialog != null) {
            dialog.cancel()
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dismisses the sheet even if the fragment state has already been saved, where a plain dismiss
     * would throw.
     */
    override fun onClick(v: View?) { dismissAllowingStateLoss() }
}
