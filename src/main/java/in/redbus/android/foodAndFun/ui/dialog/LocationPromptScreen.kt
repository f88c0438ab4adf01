/*
 * Shows a bottom sheet that asks the user to choose a location and reports the choice to one
 * string callback, using one of the four constants below. Touching outside does not close the
 * sheet. The back key is caught by onKey, reported as DIALOG_BACK_CLICKED, and closes the sheet.
 * setOnItemClickListener must be called before any button or key event arrives, because the
 * callback is lateinit and reading it unset throws UninitializedPropertyAccessException.
 */
package `in`.redbus.android.foodandfun.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R

class LocationPromptScreen : BottomSheetDialogFragment(), View.OnClickListener,
    DialogInterface.OnKeyListener {

    companion object {
        const val TAG = "LocationPromptScreen"
        const val SKIP_LOCATION = "skip location"
        const val SELECT_LOCATION = "select location"
        const val CLOSE_LOCATION = "close location"
        const val DIALOG_BACK_CLICKED = "dialog back clicked"
    }

    /**
     * Set only through setOnItemClickListener and called on every button click and back key.
     */
    private lateinit var listener: (String) -> Unit

    override fun getTheme(): Int {
        return R.style.bottomSheetLocation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        // With the dialog not cancelable, back is not handled by the default path; onKey below
        // handles it instead.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.setOnKeyListener(this)
        return bottomSheetDialog
    }

    override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            listener(DIALOG_BACK_CLICKED)
            dialog?.cancel()
        }
        // Returns true for every key, including keys other than back, so the dialog consumes all
        // of them.
        return true
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView: View = View.inflate(context, R.layout.location_view_bottom_sheet_dialog, null)
        contentView.findViewById<Button>(R.id.promptLocationBtn)
            .setOnClickListener(this)
        contentView.findViewById<TextView>(R.id.promptSkipBtn)
            .setOnClickListener(this)
        contentView.findViewById<ImageView>(R.id.promptClose)
            .setOnClickListener(this)
        dialog.setContentView(contentView)
        // design_bottom_sheet is the Material bottom sheet container; its collapsed peek height is
        // set from the dimension resource.
        val bottomSheet: View = dialog.findViewById(R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = resources.getDimension(R.dimen.min_height_location_prompt).toInt()
    }

    fun setOnItemClickListener(callback: ((String) -> Unit)) {
        this.listener = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onClick(view: View?) {
        // The order differs by button: select dismisses and then notifies, skip notifies and then
        // dismisses, and close cancels and then notifies; clicks from any other view are ignored.
        when(view?.id) {
            R.id.promptLocationBtn -> {
                dialog?.dismiss()
                listener(SELECT_LOCATION)
            }
            R.id.promptSkipBtn -> {
                listener(SKIP_LOCATION)
                dialog?.dismiss()
            }
            R.id.promptClose -> {
                dialog?.cancel()
                listener(CLOSE_LOCATION)
            }
        }
    }
}
