package `in`.redbus.greenride.registerprofile.RideRegistration

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.greenride.R

/**
 * The phone (type 1) or e-mail (type 2) is already on another account: log in with it, or link that
 * profile. GUESS: in the user-exists sheet's layout, positive = log in (the info text says so), negative =
 * link profile; leaving the sheet is the cancel.
 */
class LoginOrLinkProfileDialog(
    private val view: RideRegistrationContract.View,
    private val type: Int,
    private val infoText: String,
    private val msg: String
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_user_exists_dialog, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        rootView.findViewById<TextView>(R.id.tv_heading).text = msg
        rootView.findViewById<TextView>(R.id.tv_info).text = infoText
        rootView.findViewById<TextView>(R.id.tv_positive).setOnClickListener {
            view.onLoginClick(type)
            dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            view.onLinkProfileClick(type, msg)
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        view.onCancelClick(type)
    }
}
