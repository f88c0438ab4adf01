/*
 * Shows a bottom sheet asking the user to add a profile photo. It greets the user by first name
 * and offers gallery, camera, Facebook and Gmail sources. onViewCreated wires the buttons through
 * setUpDialogState and logs a shown event. Each source button opens the photo screen with its own
 * code, logs a click event and dismisses the sheet. isDriver picks the analytics event names for
 * both the shown and click events. A caller can register a not-now callback through
 * setNotNowClickListener; it runs only when not now is tapped.
 */
package `in`.redbus.greenride.unverified

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.kotlinExtensionFunctions.ternary
import `in`.redbus.android.root.Model
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.utils.navigateToPhotoActivity

/**
 * isDriver is a public var read at view creation and on every source click, so changing it later
 * changes which event names later clicks send.
 */
class RPoolPhotoVerificationDialog (
    var isDriver: Boolean
) : BottomSheetDialogFragment() {

    /**
     * Null until setNotNowClickListener is called; the safe call then makes not now only dismiss
     * the sheet.
     */
    private var onNotNowClick: ((Boolean) -> Unit)? = null

    private fun addEventForClickPhoto() {
        if (isDriver)
            (RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()).sendOnClickEventWithData("rPoolDriverAddProfilePicBannerClick", false)
        else
            (RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()).sendOnClickEventWithData("rPoolPaxAddProfilePicBannerClick", false)
    }

    private fun setUpDialogState() {
        // When ternary gives null, the elvis branch keeps the first whitespace-separated word of
        // the trimmed display name, so " first second " becomes "first".
        val userData = Model.getPrimaryPassengerData()
        var userName = userData.displayName.isNullOrEmpty().ternary("")
            ?: userData.displayName.trim().split("\\s".toRegex())[0]

        requireView().findViewById<TextView>(R.id.txt_hi).text = getString(R.string.hey_name, userName)
        // Dismisses first, then reports true to the callback; no photo screen is opened on this
        // path.
        requireView().findViewById<TextView>(R.id.text_not_now).setOnClickListener {
            dismissAllowingStateLoss()
            onNotNowClick?.invoke(true)
        }

        // Each source button passes its own code (1, 2, 4 or 3 below) with an empty
        // CreateProfileData to navigateToPhotoActivity, then logs the click and dismisses.
        requireView().findViewById<AppCompatTextView>(R.id.import_gallary).setOnClickListener { view ->
            navigateToPhotoActivity(requireContext(), CreateProfileData(), 1)
            addEventForClickPhoto()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.take_photo).setOnClickListener { view ->
            navigateToPhotoActivity(requireContext(), CreateProfileData(), 2)
            addEventForClickPhoto()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.import_from_facebook).setOnClickListener { view ->
            navigateToPhotoActivity(requireContext(), CreateProfileData(), 4)
            addEventForClickPhoto()
            dismissAllowingStateLoss()
        }
        requireView().findViewById<AppCompatTextView>(R.id.import_from_gmail).setOnClickListener { view ->
            navigateToPhotoActivity(requireContext(), CreateProfileData(), 3)
            addEventForClickPhoto()
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    /**
     * Sheet settings are applied in the show listener, once the dialog's views are in place; the
     * !! throws if design_bottom_sheet is not found.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            (it as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                // Fully expanded and not hideable, so the user cannot drag the sheet away and has
                // to use one of its buttons.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.isHideable = false
                // Wrap content makes the sheet as tall as the inflated layout rather than a fixed
                // peek height.
                bottomSheet.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Outside taps do not dismiss the sheet
            this@RPoolPhotoVerificationDialog.dialog?.window?.decorView?.findViewById<View>(R.id.touch_outside)?.setOnClickListener(null)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        val view = inflater.inflate(R.layout.view_unverified_add_photo_bs, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here because setUpDialogState finds views through requireView, which throws
        // before onCreateView has returned a view.
        setUpDialogState()
        if (isDriver)
            (RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()).sendOnClickEventWithData("rPoolDriverAddProfilePicBannerShown", false)
        else
            (RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()).sendOnClickEventWithData("rPoolPaxAddProfilePicBannerShown", false)
    }

    fun setNotNowClickListener(onNotNowClick: (Boolean) -> Unit) {
        this.onNotNowClick = onNotNowClick
    }

    /**
     * Only calls the superclass; no extra cleanup is done.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
