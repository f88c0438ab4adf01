/*
 * Turns text changes in the add-card form into actions on the fragment's card view model. A
 * formatter text watcher calls onCardFieldChange with the new text. The listener then compares its
 * own EditText against each of the fragment's field views to choose the action. The when branches
 * are checked in order and the first match wins, and text from a field that matches none is
 * ignored.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.widget.EditText
import `in`.redbus.android.R
import `in`.redbus.android.customviews.PaymentV3TextInput
import `in`.redbus.android.payment.paymentv3.data.actions.AddCardAction
import `in`.redbus.android.payment.paymentv3.ui.textwatcher.CardFormatterTextWatcher

internal class AddCardFragmentCardFieldListener constructor(
    private val edtText: EditText,
    private val addCardFragment: AddCardFragment
) :
    CardFormatterTextWatcher.CardFieldChange {
    override fun onCardFieldChange(str: String) {
        when (edtText) {
            // After a card number change, the new number is stored first, then validated, and then
            // an UpdatePgChargesAction(true) is sent.
            addCardFragment.binding.etCardNumber -> {
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdateCardNumberAction(str))
                addCardFragment.cardViewModel.validateCardNumber()
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdatePgChargesAction(true))
            }

            addCardFragment.binding.etExpiry -> {
                addCardFragment.apply {
                    // Any visible expiry error is hidden before the new expiry is stored.
                    hideView(binding.txtErrorExpiryLabel)
                }
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdateCardExpiryAction(str))
            }

            // These inputs wrap an inner EditText with id edtText, so the match is made against
            // that child view.
            addCardFragment.binding.textInputCvvOrTuyaKey.findViewById<EditText>(R.id.edtText) -> {
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdateCardCvvOrTuyaKeyAction(str))
            }

            // The DNI input is looked up null-safely, so this branch cannot match when
            // additionalField holds no textInputDNI.
            addCardFragment.binding.additionalField.findViewById<PaymentV3TextInput>(
                R.id.textInputDNI
            )?.findViewById<EditText>(R.id.edtText) -> {
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdateDNIAction(str))
            }

            addCardFragment.binding.textInputCardHolderName.findViewById<EditText>(R.id.edtText) -> {
                addCardFragment.cardViewModel.processAction(AddCardAction.UpdateCardHolderNameAction(str))
            }
        }
    }

}
