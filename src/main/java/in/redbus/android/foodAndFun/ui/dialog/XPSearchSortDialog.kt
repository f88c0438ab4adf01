/*
 * Shows a bottom sheet that lists sort choices read from a string array and reports the picked
 * choice through a callback. It marks the current sort in bold red with a check mark. The host
 * sets the listener, the current sort and the location flag before showing the sheet.
 * onCreateDialog loads the option names, and setupDialog then turns them into rows. Each row's
 * view id carries its array index back to onClick.
 */
package `in`.redbus.android.foodandfun.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.foodandfun.helper.SearchHelper
import `in`.redbus.android.util.SpannableUtils

class XPSearchSortDialog : BottomSheetDialogFragment(), View.OnClickListener, DialogInterface.OnKeyListener {

    companion object {

        const val TAG = "XP_SORT_MODAL_SHEET"
    }

    /**
     * Hides the option at index 1 when false; it stays false unless setUserLocationAvailable is
     * called.
     */
    private var userLocationAvailable: Boolean = false
    private lateinit var optList: Array<String>
    /**
     * Lateinit, so setOnInteractionListener must run before any click or dismissal, or reading it
     * throws.
     */
    private lateinit var listener: (String) -> Unit
    /**
     * Compared against SearchHelper.getSortValue(index) to pick the highlighted row; it defaults
     * to "popularity" when setCurrSort is never called.
     */
    private var currentSort: String = "popularity"

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentVw = View.inflate(context, R.layout.dialog_xp_search_sort_sheet, null)

        if (contentVw != null) {
            // optList is filled in onCreateDialog, which the dialog fragment runs before
            // setupDialog.
            for ((idx, sort) in optList.withIndex()) {
                //skip the second option if user location is unavailable
                if (idx == 1 && !userLocationAvailable)
                    continue

                val menuItem = View.inflate(context, R.layout.layout_xp_sort_option, null)
                // The id is the array index, not a position among the added rows. With index 1
                // skipped, the ids stay 0, 2, 3…, so onClick still maps each row to the right sort
                // value.
                menuItem.id = idx
                val textItem = menuItem.findViewById<TextView>(R.id.text)
                textItem.text = sort

                if (SearchHelper.getSortValue(idx) == currentSort) {
                    val spnbl = SpannableUtils.boldText(textItem.text.toString(), 0, textItem.text.length)
                    val txtColor = SpannableUtils.changeColor(spnbl, 0, spnbl.length, R.color.otg_red_bold_text)
                    textItem.text = txtColor
                    val checkBox = menuItem.findViewById<View>(R.id.selected)
                    checkBox.visibility = View.VISIBLE
                }

                menuItem.setOnClickListener(this)
                contentVw.findViewById<LinearLayout>(R.id.sort_options).addView(menuItem)
            }
        }

        dialog.setContentView(contentVw)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.SortPickerBottomSheetDialog )
        optList = requireContext().resources.getStringArray(R.array.xp_srp_sort_names)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.setOnKeyListener(this)
        return dialog
    }

    /**
     * Runs on every dismissal, including cancel by back key or outside touch, and reports
     * currentSort, which onClick never changes.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener(currentSort)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    interface OnSortModalInteractionListener {
        fun onSortModalInteracted(selected: String)
    }



    override fun onClick(v: View?) {
        if (v != null) {
            val selectedSort = SearchHelper.getSortValue(v.id)

            // The callback fires only for a different sort; dismissing afterwards also triggers
            // onDismiss, which calls the listener again.
            if (selectedSort!=currentSort) {
                listener(selectedSort)
            }

            dialog?.dismiss()
        }
    }

    fun setCurrSort(currSort: String) {
        this.currentSort = currSort
    }

    fun setOnInteractionListener(listener: (String) -> Unit) {
        this.listener = listener
    }

    fun setUserLocationAvailable(locAvlable: Boolean) {
        userLocationAvailable = locAvlable
    }

    /**
     * Returns true for every key, so all key events are consumed. Back cancels the dialog, and the
     * cancel leads to onDismiss.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK && dialog!=null)
            dialog.cancel()
        return true
    }
}
