package `in`.redbus.android.busBooking.openTicket

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import `in`.redbus.android.databinding.OpenTktConfirmRedeemDialogBinding

/**
 * Asks the user to confirm redeeming the open ticket for the selected seats. The host activity
 * must implement OnRedeemConfirmClickListener; confirming calls it and closes the dialog.
 */
class OpenTktConfirmRedeemDialogFragment : DialogFragment() {

    interface OnRedeemConfirmClickListener {
        fun onRedeemConfirmClicked()
    }

    private var listener: OnRedeemConfirmClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? OnRedeemConfirmClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OpenTktConfirmRedeemDialogBinding.inflate(inflater, container, false)
        binding.openTicketRedeemDialogButtonClose.setOnClickListener { dismiss() }
        binding.openTicketRedeemDialogButtonConfirm.setOnClickListener {
            listener?.onRedeemConfirmClicked()
            dismiss()
        }
        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }
}
