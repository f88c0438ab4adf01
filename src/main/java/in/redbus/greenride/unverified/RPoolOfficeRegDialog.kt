/*
 * Shows a bottom sheet that greets the primary passenger by first name and offers either to open
 * office registration or to put that off. onCreate applies the sheet theme, onCreateView inflates
 * the layout, and onViewCreated fills the texts and wires both buttons. onCreateDialog makes the
 * sheet open fully expanded and unable to be swiped away. The not-now listener is held only in
 * memory, so it must be set again if the fragment is recreated.
 */
package `in`.redbus.greenride.unverified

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

import `in`.redbus.android.root.Model
import `in`.redbus.android.util.Utils
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.utils.navigateToOfficeRegistration

class RPoolOfficeRegDialog : BottomSheetDialogFragment() {

    /**
     * Optional listener for the not-now button; it is always called with true and stays null
     * unless setNotNowClickListener runs.
     */
    private var onNotNowClick: ((Boolean) -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpDialogState()
    }

    private fun setUpDialogState() {
        val primaryPassengerData = Model.getPrimaryPassengerData()
        // Takes the first whitespace-separated word of the trimmed name, e.g. "  Ann Lee " gives
        // "Ann"; a null or empty name leaves the greeting with an empty name.
        val name = if (primaryPassengerData.displayName.isNullOrEmpty()) "" else
            primaryPassengerData.displayName.trim().split("\\s".toRegex())[0]
        requireView().findViewById<TextView>(R.id.txt_hi).text = getString(R.string.hey_name, name)

        requireView().findViewById<TextView>(R.id.verify_msg).text = Utils.getDecodedString(
            getString(R.string.unverified_get_user_label)
        )

        // The sheet is dismissed before the listener runs, so the callback fires while the sheet
        // is already closing.
        requireView().findViewById<TextView>(R.id.btn_not_now).setOnClickListener {
            dismissAllowingStateLoss()
            onNotNowClick?.invoke(true)
        }

        requireView().findViewById<TextView>(R.id.btn_verify_profile).setOnClickListener {
            // Opens office registration with a fresh CreateProfileData, then closes the sheet;
            // dismissAllowingStateLoss lets it close even after state has been saved.
            navigateToOfficeRegistration(requireContext(), CreateProfileData())
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Has to run before onCreateDialog, which builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { it ->
            val d = it as BottomSheetDialog
            // The sheet container is looked up only once the dialog is shown and its views exist;
            // the assertion throws if it is absent.
            val bottomSheet =
                d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // Opens fully expanded and, with isHideable false, cannot be dragged down out of view.
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).isHideable = false
            val params = bottomSheet.layoutParams
            // Height wraps the content, so the sheet is only as tall as its layout.
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Taps outside the sheet no longer dismiss it
            (this@RPoolOfficeRegDialog.dialog?.window?.decorView?.findViewById(com.google.android.material.R.id.touch_outside) as View?)?.setOnClickListener(
                null
            )
        }

        return dialog
    }

    fun setNotNowClickListener(onNotNowClick: ((Boolean) -> Unit)) {
        this.onNotNowClick = onNotNowClick
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.view_unverified_id_bs, container, false)
    }
}
