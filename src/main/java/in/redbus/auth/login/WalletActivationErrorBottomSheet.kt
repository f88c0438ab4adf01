/*
 * Bottom sheet shown when wallet activation fails, with close, cancel and confirm buttons. The
 * binding is created in onCreateView, wired to this sheet as the click listener in onViewCreated
 * and cleared in onDestroy. Close and cancel only dismiss the sheet; confirm first asks the
 * callback to move to the contextual login screen, then dismisses.
 */
package `in`.redbus.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.R
import my.com.prilaria.databinding.LayoutWalletActivationErrorBinding

@StabilityInferred(parameters = 0)
class WalletActivationErrorBottomSheet(val callBack: WalletActivationErrorCallBack) : BottomSheetDialogFragment(), View.OnClickListener {
    var binding: LayoutWalletActivationErrorBinding? = null

    override fun getTheme() = R.style.BottomSheetDialogThemeV2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutWalletActivationErrorBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.buttonClose.setOnClickListener(this)
        binding!!.buttonCancel.setOnClickListener(this)
        binding!!.buttonConfirm.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Buttons are matched by view id through the binding; clicks from any other view fall through
     * to Unit and are ignored.
     */
    override fun onClick(view: View?) = when (view?.id) {
        binding?.buttonClose?.id, binding?.buttonCancel?.id -> dismiss()
        binding?.buttonConfirm?.id -> {
            callBack.moveToContextualLoginScreen()
            dismiss()
        }
        else -> Unit
    }

    /**
     * Implemented by the host to act on the confirm button; it is called before the sheet
     * dismisses itself.
     */
    interface WalletActivationErrorCallBack {
        fun moveToContextualLoginScreen()
    }
}
