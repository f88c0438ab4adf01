/*
 * Shows a dialog for editing review text, filled from the "language", "hint" and "text" arguments.
 * It hands the edited text to dialogCallback when the dialog is dismissed. Views are reached
 * through binding, which is created in onCreateView and cleared in onDestroy. The text field takes
 * focus on creation so the soft keyboard opens.
 */
package `in`.redbus.android.root

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.R
import `in`.redbus.android.databinding.UgcReviewDialogBinding
import `in`.redbus.android.feedback.DialogCallback
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.BottomSheetClickHandler
import `in`.redbus.android.util.Utils

class UgcReviewDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and nulled in onDestroy; each !! use relies on being called between
     * those two.
     */
    internal var binding: UgcReviewDialogBinding? = null

    var dialogCallback: DialogCallback? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = UgcReviewDialogBinding.inflate(inflater, container, false)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        isCancelable = true
        return binding!!.root
    }


    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Any dismissal, including a cancel, passes the current text to the callback if one is set.
     */
    override fun onDismiss(dialog: DialogInterface) {
        if (dialogCallback != null){
            val input = binding!!.ugcReviewEdit.text
            dialogCallback!!.onTextEdited(input)
        }
        super.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then; the window spans the full
        // width and wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        // A missing or empty language argument falls back to "en", which is then used to look up
        // the localized labels.
        val language = if (TextUtils.isEmpty(args.getString("language"))) "en" else args.getString("language")

        binding!!.hintText.hint = args.getString("hint")

        binding!!.ugcReviewEdit.setText(args.getString("text"))

        binding!!.reviewEditDone.setOnClickListener(BottomSheetClickHandler(this, 9))

        binding!!.reviewEditDone.text = Utils.getLocalizedResource(binding!!.reviewEditDone.context, language!!).getString(R.string.done)

        binding!!.ugcReviewEdit.hint = Utils.getLocalizedResource(binding!!.reviewEditDone.context, language).getString(R.string.type_here)

        // Runs on both gaining and losing focus; post defers showing the keyboard until the view
        // is in the window.
        binding!!.ugcReviewEdit.onFocusChangeListener = View.OnFocusChangeListener {
            _, _ ->
            binding!!.ugcReviewEdit.post {
                val inputMethodManager =
                    binding!!.ugcReviewEdit.context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(binding!!.ugcReviewEdit, 1)
            }
        }
        // Requesting focus here fires the listener above, so the keyboard opens when the dialog
        // appears.
        binding!!.ugcReviewEdit.requestFocus()
    }

    fun setCallback(dialogCallback : DialogCallback) {
        this.dialogCallback = dialogCallback
    }
}
