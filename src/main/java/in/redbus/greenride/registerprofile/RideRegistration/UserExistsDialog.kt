/*
 * A bottom-sheet dialog that tells the user a mobile number or email is already in use and offers
 * a positive and a negative choice. Both choices are reported through IMergeAccDialogCallback. The
 * layout is inflated in onCreateView. The texts and click listeners are filled in from
 * onViewCreated, because setUpViews reads every widget through requireView(), which needs the
 * inflated view. onCreateDialog makes the sheet open fully expanded.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.greenride.R

class UserExistsDialog(private val userExistsCallback: IMergeAccDialogCallback, private val type: Int, private val heading: String,
                       private val subHeading: String, private val infoText: String, private val isUserExistsWithPhoneAndEmail: Boolean) : BottomSheetDialogFragment() {

    private fun setUpViews() {

        // TYPE_PHONE (1) selects the mobile heading; any other value, including TYPE_EMAIL (2),
        // gets the email heading.
        if (type == 1) {
            requireView().findViewById<TextView>(R.id.tv_heading).text = "Mobile number already in use!"
            requireView().findViewById<TextView>(R.id.tv_sub_heading).text = subHeading
        } else {
            requireView().findViewById<TextView>(R.id.tv_heading).text = "Email already in use!"
            requireView().findViewById<TextView>(R.id.tv_sub_heading).text = subHeading
        }
        requireView().findViewById<TextView>(R.id.tv_info).text = infoText
        // The positive click passes both type and isUserExistsWithPhoneAndEmail. The negative
        // click passes only type. Each reports first and then dismisses the dialog.
        requireView().findViewById<TextView>(R.id.tv_positive).setOnClickListener {
            userExistsCallback.onPositiverClick(type, isUserExistsWithPhoneAndEmail)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_negative).setOnClickListener {
            userExistsCallback.onNegativeClick(type)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_sub_heading).text = subHeading
        requireView().findViewById<TextView>(R.id.tv_info).text = infoText
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The expanded state is set in the show listener because the design_bottom_sheet container
        // is looked up from the shown dialog.
        dialog.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet: FrameLayout? = d.findViewById(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_user_exists_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * These values are the ones setUpViews compares type against.
     */
    companion object {

        const val TYPE_EMAIL = 2
        const val TYPE_PHONE = 1

    }
}
