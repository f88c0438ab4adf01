/*
 * Shows an exit prompt as a bottom sheet that opens fully expanded. It offers three buttons:
 * close, stay here and go back. Close and stay here both dismiss the sheet, and go back sends the
 * user to the home screen. The view binding comes from the base class, which inflates
 * BottomDialogPagoScreenExitBinding.
 */
package `in`.redbus.android.payment.bus.dbt

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomDialogPagoScreenExitBinding
import `in`.redbus.android.navigate.Navigator
import java.lang.ref.WeakReference

@StabilityInferred(parameters = 0)
class PagoVoucherExitBottomSheet():BaseBottomSheetDialogFragmentVB<BottomDialogPagoScreenExitBinding>(
    BottomDialogPagoScreenExitBinding::inflate
) {
    override fun getTheme(): Int {
        // The base dialog picks up this style when it is built, so a change here affects how every
        // instance of this sheet looks.
        return R.style.BottomSheetDialogThemeV2
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener {
            val sheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // The not-null assertion throws if the dialog's layout has no view with the
            // design_bottom_sheet id.
            BottomSheetBehavior.from(sheet!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonClose.setOnClickListener {
            dismiss()
        }
        binding.buttonGoBack.setOnClickListener{
            // The host activity is passed inside a WeakReference, and it is null if the sheet is
            // not attached. This handler does not call dismiss itself.
            Navigator.navigateToHomeScreen(WeakReference(activity));
        }
        binding.buttonStayHere.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        // The sheet's show step (its own show listener does the same): the sheet opens expanded.
        @JvmStatic
        fun expandSheetOnShow(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            // Finds the sheet view by the same id as the dialog's own show listener, and throws if
            // it is missing. The dialogInterface argument is not read.
            BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
