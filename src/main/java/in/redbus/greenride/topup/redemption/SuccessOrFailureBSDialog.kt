package `in`.redbus.greenride.topup.redemption

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.greenride.R

/**
 * The outcome of a points redemption: the title given, else pending, success or failure. Closing it closes
 * the redemption screen too, the redemption being over.
 */
class SuccessOrFailureBSDialog(private val isPending: Boolean, private val isSuccess: Boolean, private val title: String) :
    BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            gravity = Gravity.CENTER
            setPadding(48, 96, 48, 96)
            text = title.ifEmpty {
                getString(if (isPending) R.string.transaction_processing else if (isSuccess) R.string.payment_success else R.string.payment_failed)
            }
        }

    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        activity?.finish()
    }
}
