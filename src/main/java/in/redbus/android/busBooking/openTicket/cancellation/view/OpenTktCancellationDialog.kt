/*
 * Shows a bottom sheet for cancelling an open ticket: it displays the refund amount, can offer
 * cancellation reasons as chips with a free-text field for the "other" reason, and passes the
 * chosen reasons to the callback given at construction. onActivityCreated makes the sheet open
 * expanded, attaches click listeners and then fills in the content. Chip clicks and text edits
 * rebuild selectedReasons from the chip group and enable or disable the confirm button. Confirming
 * rebuilds the selection once more, calls the callback only while the button is enabled, and then
 * dismisses the sheet.
 */
package `in`.redbus.android.busBooking.openTicket.cancellation.view

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.view.children

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils

class OpenTktCancellationDialog(
        private var refundAmount: String?,
        private var isCancelReasonEnable: Boolean,
        private var cancelReasons: List<String>?,
        private val eventListener: (List<String>) -> Unit
) : BottomSheetDialogFragment(), View.OnClickListener {

    /**
     * Holds a lazy filter/map over the chip group's children, so count() and contains() check the
     * chips' current checked state each time they run. updateSelectedReason must assign it before
     * any read, and every method that reads it calls that first.
     */
    private lateinit var selectedReasons: Sequence<String>

    private val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Only text longer than two characters triggers a recheck. For example, typing "abc"
            // rechecks the button, but "ab" does not.
            if (s.toString().length > 2) {
                enableProceedButton()
            }
        }
    }

    private fun enableProceedButton() {
        updateSelectedReason()
        // Any selection without the "other" chip enables the button. With "other" selected, the
        // typed text must be longer than two characters, and an empty selection disables it. For
        // example, ["Plan changed"] enables the button, while ["Other"] with "ab" typed disables
        // it.
        if (selectedReasons.count() > 0 && !selectedReasons.contains(getString(R.string.other_cancel_reason))) {
            requireView().findViewById<Button>(R.id.btn_confirm_cancel).isEnabled = true
        } else {
            requireView().findViewById<Button>(R.id.btn_confirm_cancel).isEnabled =
                    selectedReasons.contains(getString(R.string.other_cancel_reason)) && requireView().findViewById<EditText>(R.id.reason_edittext).text.length > 2
        }

    }

    private fun handleCancellationReason(cancelReasonTagList: List<String>) {
        for ((index, title) in cancelReasonTagList.withIndex()) {
            val chipView = View.inflate(context, R.layout.open_tkt_cancel_reason_chip_view, null) as Chip
            chipView.text = title
            // The chip id is its position in the list, so ids run from 0 to n-1.
            chipView.id = index
            chipView.setTextAppearanceResource(R.style.OTChipText)
            chipView.setOnClickListener { onChipSelected() }
            requireView().findViewById<ChipGroup>(R.id.reason_filter_view).addView(chipView)
        }

        // The watcher is attached only here, so the text field responds only when reasons are
        // shown.
        requireView().findViewById<EditText>(R.id.reason_edittext).addTextChangedListener(watcher)
        // Clearing the group means no chip starts out checked.
        requireView().findViewById<ChipGroup>(R.id.reason_filter_view).clearCheck()
    }

    private fun initEventListeners() {
        requireView().findViewById<Button>(R.id.btn_confirm_cancel).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.img_close_button).setOnClickListener(this)
    }

    private fun onChipSelected() {
        updateSelectedReason()
        // The text field is visible only while the "other" chip is checked.
        if (selectedReasons.contains(getString(R.string.other_cancel_reason))) {
            requireView().findViewById<EditText>(R.id.reason_edittext).visible()
        } else {
            requireView().findViewById<EditText>(R.id.reason_edittext).gone()
        }

        enableProceedButton()
    }

    private fun proceedToCancel() {
        updateSelectedReason()
        if (requireView().findViewById<Button>(R.id.btn_confirm_cancel).isEnabled) {
            // The typed text goes first, then the checked chip labels in chip order, and finally
            // the first "other" label is removed. For example, checking "Price" and "Other" with
            // "found cheaper" typed gives ["found cheaper", "Price"].
            if (selectedReasons.contains(getString(R.string.other_cancel_reason))) {
                val listOfReasons = mutableListOf<String>()
                listOfReasons.add(requireView().findViewById<EditText>(R.id.reason_edittext).text.toString())
                listOfReasons.addAll(selectedReasons)
                listOfReasons.remove(getString(R.string.other_cancel_reason))
                eventListener.invoke(listOfReasons.toList())
            } else {
                eventListener.invoke(selectedReasons.toList())
            }
        }
        // The sheet is dismissed even when the button is disabled and the callback is not called.
        dismiss()
    }

    private fun setBehaviour() {
        if (dialog != null) {
            // When the sheet is shown, it is forced into the expanded state instead of its peek
            // height.
            dialog?.setOnShowListener {
                val dialog = it as BottomSheetDialog
                val parentLayout = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
                val behaviour = BottomSheetBehavior.from(parentLayout as FrameLayout)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        setStatusBarColorIfPossible(resources.getColor(R.color.fadedRed))
    }

    private fun setStatusBarColorIfPossible(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialog?.window?.statusBarColor = color
        }
    }

    private fun updateContent() {
        // The refund line is formatted with the app currency symbol and refundAmount, then passed
        // through Utils.getDecodedString.
        requireView().findViewById<TextView>(R.id.txt_amount_to_pay).text =
                Utils.getDecodedString(
                        getString(R.string.credit_to_source,
                                App.getAppCurrencyUnicode(),
                                refundAmount))


        // If reasons are turned off or the list is null or empty, confirming needs no selection.
        // Otherwise the button's state is left to the chip and text checks.
        if (isCancelReasonEnable) {
            if (!cancelReasons.isNullOrEmpty()) {
                handleCancellationReason(cancelReasons!!)
                requireView().findViewById<Group>(R.id.cancel_reason_grp).visible()
            } else {
                requireView().findViewById<Button>(R.id.btn_confirm_cancel).isEnabled = true
            }
        } else {
            requireView().findViewById<Button>(R.id.btn_confirm_cancel).isEnabled = true
        }
    }

    private fun updateSelectedReason() {
        // Each child is treated as a Chip, and only checked chips pass, mapped to their label
        // text.
        val selectedTags = requireView().findViewById<ChipGroup>(R.id.reason_filter_view).children.filter { it as Chip
            it.isChecked
        }.map { (it as Chip).text.toString() }
        selectedReasons = selectedTags
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // setBehaviour uses the dialog, and the other two steps use the inflated view from
        // onCreateView, which must already exist here.
        setBehaviour()
        initEventListeners()
        updateContent()
    }


    override fun onClick(view: View?) {
        // Both the close icon and the confirm button share this listener, and clicks are routed by
        // view id.
        when (view?.id) {
            R.id.img_close_button -> {
                dismiss()
            }
            R.id.btn_confirm_cancel -> {
                proceedToCancel()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.open_tkt_cancellation_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The screen is reported under this class's simple name each time the sheet starts.
        BusEvents.gaOpenScreen(this::class.java.simpleName)
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
