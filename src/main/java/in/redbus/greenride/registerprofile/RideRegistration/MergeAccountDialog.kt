/*
 * Shows the two profiles in the user-exists sheet and turns each way of closing it into one call
 * on the registration view, tagged with the dialog's type so the view can tell which check raised
 * it. The button taps call onConfirmClick or onCancelClick and then dismiss the sheet, while a
 * back press or outside tap reaches the view through onCancel instead.
 */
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
 * Merging the two profiles the registration found (profileRB and profileGR: their e-mail and phone):
 * confirm merges, negative or leaving the sheet cancels.
 */
class MergeAccountDialog(
    private val view: RideRegistrationContract.View,
    private val type: Int,
    private val profileRB: ProfileDetails,
    private val profileGR: ProfileDetails,
    private val msg: String?
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.layout_user_exists_dialog, container, false)

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        rootView.findViewById<TextView>(R.id.tv_heading).text = msg
        // The sub-heading holds profileRB and the info line holds profileGR, each shown as its
        // e-mail over its phone.
        rootView.findViewById<TextView>(R.id.tv_sub_heading).text = profileRB.email + "\n" + profileRB.phone
        rootView.findViewById<TextView>(R.id.tv_info).text = profileGR.email + "\n" + profileGR.phone
        rootView.findViewById<TextView>(R.id.tv_positive).setOnClickListener {
            view.onConfirmClick(type)
            dismiss()
        }
        rootView.findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            view.onCancelClick(type)
            dismiss()
        }
    }

    /**
     * Runs only when the sheet is cancelled by back or an outside tap; dismiss() from the buttons
     * does not come here, so a cancel is reported once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        view.onCancelClick(type)
    }
}
