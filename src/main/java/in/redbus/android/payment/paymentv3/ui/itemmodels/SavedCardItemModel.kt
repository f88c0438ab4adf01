/*
 * Renders one saved-card row from its bound state: the logo, the card number and the card name. It
 * turns taps on the delete button, and on the single-click no-OTP disable button when that button
 * shows, into SavedCardAction dispatches that carry the card token. bind sets the listeners each
 * time a state is bound, and unbind clears both of them. A reused row therefore never keeps a
 * listener from an earlier binding.
 */
package `in`.redbus.android.payment.paymentv3.ui.itemmodels

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton

import `in`.redbus.android.R
import `in`.redbus.android.base.BaseItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.data.actions.SavedCardAction
import `in`.redbus.android.payment.paymentv3.data.itemstates.SavedCardItemState

/**
 * The constructor is private, so instances come from create, which inflates item_saved_card. Each
 * view below is looked up by its id in that layout.
 */
class SavedCardItemModel private constructor(view: View) : BaseItemModel<SavedCardItemState>(view) {
    private val imageViewCardLogo by bind<ImageView>(R.id.image_card_logo)
    private val textViewCardNumber by bind<TextView>(R.id.text_card_number)
    private val textViewCardType by bind<TextView>(R.id.text_card_type)
    private val textViewSingleClickNoOtp by bind<TextView>(R.id.label_single_click_no_otp)
    private val buttonDelete by bind<AppCompatImageButton>(R.id.button_delete)
    private val buttonDisableSingleClickNoOtp by bind<AppCompatButton>(R.id.button_disable)

    override fun bind() {
        imageViewCardLogo.setImageResource(state.cardLogoDrawableResId)
        textViewCardNumber.text = state.cardNumber
        textViewCardType.text = state.cardName
        // The listener reads state when it is clicked, so the token it sends belongs to the card
        // bound at click time. The action asks for confirmation and does not delete the card
        // itself.
        buttonDelete.setOnClickListener {
            dispatchAction(SavedCardAction.ShowConfirmationDeletingSavedCardAction(state.cardToken))
        }
        // Both branches set the visibility and the listener. A recycled row may have shown an
        // enrolled card before, so the else branch hides the label and button and drops the old
        // listener.
        if (state.isEnrolledForVisaNoOtp) {
            textViewSingleClickNoOtp.visible()
            buttonDisableSingleClickNoOtp.visible()
            buttonDisableSingleClickNoOtp.setOnClickListener {
                dispatchAction(SavedCardAction.ShowConfirmationForDisablingVisaNoOtpFlowAction(state.cardToken))
            }
        } else {
            textViewSingleClickNoOtp.gone()
            buttonDisableSingleClickNoOtp.gone()
            buttonDisableSingleClickNoOtp.setOnClickListener(null)
        }
    }

    /**
     * Called when the row is unbound, so neither button fires an action for a card that is no
     * longer shown.
     */
    override fun unbind() {
        buttonDelete.setOnClickListener(null)
        buttonDisableSingleClickNoOtp.setOnClickListener(null)
    }

    companion object {
        fun create(parent: ViewGroup): SavedCardItemModel {
            return SavedCardItemModel(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_saved_card,
                    parent, false
                )
            )
        }
    }
}
