/*
 * A bottom sheet confirming a requested call back. newInstance stores the confirmed time as a
 * long, and initViews shows it through CallBackTimeViewModel's formatter, wires up the close view
 * and expands the sheet. The view model comes from BaseViewModelFactory with
 * CallBackTimeViewModelInitializer.
 */
package `in`.redbus.busHire.srp.ui

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.busHire.R
import `in`.redbus.busHire.srp.viewmodel.CallBackTimeViewModel

class RequestCallBackConfirmationDialog: BaseBottomSheetDialogFragment() {

    companion object {
        fun newInstance(time: Long): RequestCallBackConfirmationDialog {
            return RequestCallBackConfirmationDialog().apply {
                arguments = Bundle().apply {
                    putLong("call_back_confirmation_date", time)
                }
            }
        }
    }

    override fun getTheme():Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }

    override fun getLayoutId(): Int = R.layout.request_callback_confirmation_layout

    private val viewModel:CallBackTimeViewModel by lazy {
        ViewModelProvider(this,
                BaseViewModelFactory(CallBackTimeViewModelInitializer)).get(CallBackTimeViewModel::class.java) }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
    }

    private fun initViews() {
        requireView().findViewById<View>(R.id.close_confirmation_dialog_view).setOnClickListener { dialog?.dismiss() }
        arguments?.let {
            // getLong returns 0 when the key is missing, and 0 is then formatted like any other
            // time.
            val time = it.getLong("call_back_confirmation_date")
            val date = requireView().findViewById<TextView>(R.id.confirmed_time_tv)
            date.text = viewModel.getFormattedConfirmationTime(time)
        }
        expandDialog()
    }


    override fun onResume() {
        super.onResume()

        val window = dialog?.window
        if (window != null) {
            // Added on every resume, and only while the dialog has a window.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
