/*
 * Shows a bottom sheet built from a rebook status UI state. getInputParams copies the state into
 * InputParams, newInstance flattens those fields into the fragment's argument bundle under string
 * keys, and onViewCreated reads the same keys back into the bound views. onCreateDialog makes the
 * sheet open expanded. Close and rebook only dismiss, while the footer action logs an analytics
 * event, opens the home screen with the "gft_link" extra, finishes the host activity and
 * dismisses. The companion's @JvmStatic handlers repeat these click and show steps with the dialog
 * passed in.
 */
package `in`.redbus.android.payment.paymentv3.ui.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.os.bundleOf

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lorralin.common.entities.states.RebookStatusUiState

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.databinding.BottomDialogRebookBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.navigate.Navigator

import kotlinx.parcelize.Parcelize

class RebookBottomSheetDialog : BaseBottomSheetDialogFragmentVB<BottomDialogRebookBinding> (BottomDialogRebookBinding::inflate) {
    override fun getTheme(): Int {
        return R.style.RoundedBottomSheetDialog
    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
            // Open the sheet fully expanded once it is shown
            dialog.setOnShowListener {
                // The container is looked up inside the show listener, after the dialog's layout
                // exists, and the !! throws a NullPointerException if R.id.design_bottom_sheet is
                // absent.
                val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            return dialog as Dialog
    }
     override fun  onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)
         // Each argument is applied only when its key holds a non-null string. A missing title,
         // content, button or footer keeps the layout's own text.
         arguments?.getString("titleIconUrl")?.let {
             binding.imageTitle.loadUrl(it)
         }
         arguments?.getString("title")?.let {
             binding.textTitle.text = it
         }
         // The lambda returns Unit, so the elvis branch runs only when getString gives null. For
         // example, subTitle = null in InputParams is stored as null by bundleOf, and textSubTitle
         // is then hidden.
         arguments?.getString("subTitle")?.let {
             binding.textSubTitle.text = it
         } ?: binding.textSubTitle.gone()
         arguments?.getString("contentIconUrl")?.let {
             binding.imageContent.loadUrl(it)
         } ?: binding.imageContent.gone()
         arguments?.getString("content")?.let {
             binding.textContent.text = it
         }
         arguments?.getString("buttonText")?.let {
             binding.buttonRebook.text = it
         }
         arguments?.getString("footerText")?.let {
             binding.textFooter.text = it
         }
         binding.buttonClose.setOnClickListener {
             dismiss()
         }
         // Rebook performs no navigation here; it only closes the sheet.
         binding.buttonRebook.setOnClickListener {
             dismiss()
         }
         binding.textFooterAction1.setOnClickListener {
             RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                 .sendEvent(
                     "wft_help_tapped",
                     mapOf("uxEventType" to "OnClick", "page" to "Payment")
                 )
             // When the fragment is detached, activity is null, so only the analytics event and
             // the dismiss happen.
             val activity = activity
             if (activity != null) {
                 activity.also {
                     // Starting the home screen and then finishing the host activity takes the
                     // user off the current screen rather than leaving it under the new one.
                     val intent = Intent(activity, Navigator.getHomeScreenClass())
                     intent.putExtra("gft_link", true)
                     it.startActivity(intent)
                     it.finish()
                 }
             }
             dismiss()
         }
     }

    /**
     * The two nullable fields, subTitle and contentIconUrl, are the ones whose views onViewCreated
     * hides when they are absent.
     */
    @Parcelize
    data class InputParams(
        val titleIconUrl: String,
        val title: String,
        val subTitle: String?,
        val content: String,
        val contentIconUrl: String?,
        val buttonText: String,
        val footerText: String,
    ) : Parcelable


    companion object {

        const val INPUT_PARAMS = "inputParams"

        // The rebook, close and help clicks, for RebookBottomSheetDialogClickListener.
        @JvmStatic
        fun onRebookClick(dialog: RebookBottomSheetDialog, v: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onCloseClick(dialog: RebookBottomSheetDialog, v: View?) {
            dialog.dismiss()
        }

        @JvmStatic
        fun onHelpClick(dialog: RebookBottomSheetDialog, v: View?) {
            RBAnalyticsEventDispatcher.getInstance().getPaymentV3ScreenEvents()
                .sendEvent(
                    "wft_help_tapped",
                    mapOf("uxEventType" to "OnClick", "page" to "Payment")
                )
            // Same null guard as the footer listener, so a detached dialog only logs the event and
            // dismisses.
            val activity = dialog.activity
            if (activity != null) {
                val intent = Intent(activity, Navigator.getHomeScreenClass())
                intent.putExtra("gft_link", true)
                activity.startActivity(intent)
                activity.finish()
            }
            dialog.dismiss()
        }
        // The sheet's show step (its own show listener does the same): the sheet opens expanded.
        @JvmStatic
        fun onDialogShow(dialog: BottomSheetDialog, dialogInterface: DialogInterface) {
            // Like the instance show listener, this throws if the design_bottom_sheet view is not
            // found.
            BottomSheetBehavior.from(dialog.findViewById<View>(R.id.design_bottom_sheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun newInstance(
            params: InputParams
        ) : RebookBottomSheetDialog {
            // These keys must match the getString keys in onViewCreated exactly, because a
            // mismatch silently leaves that view at its layout default.
            return RebookBottomSheetDialog().apply {
                arguments = bundleOf(
                    "titleIconUrl" to params.titleIconUrl,
                    "title" to params.title,
                    "subTitle" to params.subTitle,
                    "content" to params.content,
                    "contentIconUrl" to params.contentIconUrl,
                    "buttonText" to params.buttonText,
                    "footerText" to params.footerText
                )
            }
        }


        fun getInputParams(
            rebookStatusUiState: RebookStatusUiState
        ) : InputParams {
            // Arguments are positional and all Strings, so they must follow the InputParams
            // constructor order. A swap still compiles but puts text in the wrong view.
            return InputParams(
                rebookStatusUiState.titleIconUrl,
                rebookStatusUiState.title,
                rebookStatusUiState.subTitle,
                rebookStatusUiState.content,
                rebookStatusUiState.contentIconUrl,
                rebookStatusUiState.buttonText,
                rebookStatusUiState.footerText
            )
        }
    }
}
