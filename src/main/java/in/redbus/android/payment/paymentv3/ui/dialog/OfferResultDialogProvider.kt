/*
 * Builds and shows modal dialogs that report whether an offer code applied. Each dialog is
 * inflated from a view binding, filled with formatted text and shown through a Material alert
 * builder. Both show methods set a four-second auto-dismiss on the main looper and cancel it from
 * the dialog's dismiss listener, so closing by button or by timer ends the same way. The success
 * path bolds the saved amount and, when given, the replaced coupon code with a custom typeface
 * span. The two static click handlers only dismiss the dialog they receive.
 */
package `in`.redbus.android.payment.paymentv3.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.redbus.android.R
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import `in`.redbus.android.databinding.DialogOfferFailureBinding
import `in`.redbus.android.databinding.DialogOfferSuccessBinding

object OfferResultDialogProvider {

    /**
     * Shows an offer success dialog with the applied offer code, the saved amount in bold
     * and, if given, a note that the previous coupon was removed.
     * Auto-dismisses after 4 seconds.
     */
    fun showOfferSuccessDialog(
        context: Context,
        offerCode: String,
        amountSaved: String,
        oldOfferCode: String?
    ) {
        val binding = DialogOfferSuccessBinding.inflate(LayoutInflater.from(context))
        binding.textTitle.text = context.resources.getString(R.string.applied_successfully, offerCode)

        // The later !! throws if the bold font cannot be loaded. One typeface is fetched here and
        // shared by both spans.
        val typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)

        val subTitle = SpannableString(context.resources.getString(R.string.saving_amount, amountSaved))
        // The span covers the first occurrence of amountSaved in the formatted text. For example,
        // with "Save 50 now" and "50", start is 5 and the span ends at 7.
        val start = subTitle.indexOf(amountSaved)
        subTitle.setSpan(
            CustomTypefaceSpan("", typeface!!),
            start,
            amountSaved.length + start,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding.textSubTitle.text = subTitle

        if (oldOfferCode != null) {
            val header = SpannableString(
                context.resources.getString(R.string.previous_coupon_removed, oldOfferCode)
            )
            // This bolds the first oldOfferCode.length characters, which matches the code only
            // when the formatted string begins with it.
            header.setSpan(
                CustomTypefaceSpan("", typeface!!),
                0,
                oldOfferCode.length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.textHeader.text = header
        }

        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .show()

        binding.buttonClose.setOnClickListener {
            dialog.dismiss()
        }

        val dismissRunnable = Runnable { dialog.dismiss() }
        val handler = Handler(Looper.getMainLooper())
        // Removing the pending runnable here means a manual close leaves no queued callback that
        // would keep holding the dialog for the rest of the four seconds.
        dialog.setOnDismissListener { handler.removeCallbacks(dismissRunnable) }
        handler.postDelayed(dismissRunnable, 4000)
    }

    /**
     * Shows an offer failure dialog with the offer code and message.
     * Auto-dismisses after 4 seconds.
     */
    fun showOfferFailureDialog(
        context: Context,
        offerCode: String,
        message: String
    ) {
        val binding = DialogOfferFailureBinding.inflate(LayoutInflater.from(context))
        binding.textTitle.text = offerCode
        binding.textSubTitle.text = message

        val dialog = MaterialAlertDialogBuilder(context)
            .setView(binding.root)
            .show()

        binding.buttonDismiss.setOnClickListener {
            dialog.dismiss()
        }

        val dismissRunnable = Runnable { dialog.dismiss() }
        val handler = Handler(Looper.getMainLooper())
        dialog.setOnDismissListener { handler.removeCallbacks(dismissRunnable) }
        handler.postDelayed(dismissRunnable, 4000)
    }

    // The close-button clicks of the two dialogs above, for bpdpSelection's DialogClickHandler (kinds 1 and else).
    @JvmStatic
    fun onSuccessDialogClick(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }

    /**
     * The view argument is unused, as in onSuccessDialogClick.
     */
    @JvmStatic
    fun onFailureDialogClick(dialog: AlertDialog, v: View?) {
        dialog.dismiss()
    }
}
