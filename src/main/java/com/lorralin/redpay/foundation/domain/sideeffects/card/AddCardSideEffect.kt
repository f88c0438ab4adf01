/*
 * Subscribes to a stream of action and state pairs and routes each card-related action to a
 * handler, mostly by launching a new coroutine that receives the state paired with that action
 * and, for many handlers, this instance. A few actions are handled inline by dispatching actions
 * that hide progress indicators. The class also offers module-internal helpers. Two suspend checks
 * dispatch a query and wait for a Boolean reply. Three pure validators cover the holder name,
 * expiry date and card number, and one rule decides whether the holder name is optional.
 * Collection starts in init, so routing is live as soon as the object is constructed.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.card

import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.RedPayAction
import com.lorralin.redpay.foundation.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundation.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundation.entities.states.SelectedPaymentInstrumentState
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * scope, actionStates, dispatch and dispatchAndWaitForData are not declared here and are used as
 * members inherited from RedPaySideEffect.
 */
class AddCardSideEffect(
    val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG = "RED_PAY_SE_ADD_CARD"

    init {
        // UNDISPATCHED runs the body on the constructing thread up to its first suspension, so
        // collect starts before init returns rather than after a dispatcher hop.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // The cast on the next line relies on this filter having already passed only
            // RedPayAction values.
            actionStates.filter { it.action is RedPayAction }.collect {
                val action = it.action as RedPayAction
                val state = it.state
                // Branches that call scope.launch start a separate coroutine per action, so a slow
                // handler does not hold up the collector and handlers for successive actions may
                // overlap.
                when (action) {
                    is RedPayCardAction.SetCardErrorMessageAction -> scope.launch {
                        handleSetCardErrorMessageAction(state, action)
                    }

                    is RedPayCardAction.UpdateCardNumberStateAction -> scope.launch {
                        handleUpdateCardNumberStateAction(state, action, this@AddCardSideEffect)
                    }

                    is RedPayCardAction.UpdateCardTokenizationConsentStatusAction -> scope.launch {
                        handleUpdateCardTokenizationConsentStatusAction(
                            state,
                            action,
                            this@AddCardSideEffect
                        )
                    }

                    is RedPayCardAction.RbiNudgeDialogDismissedAction -> {
                        // Handled inline in the collector: the dismissal only clears the
                        // initial-progress flag and hides the progress bar and message.
                        dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                    }
                    /** add / Update  card details **/

                    is RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction -> scope.launch {
                        // Handler objects are built per action and run at once through their
                        // invoke operator, which is what the trailing parentheses call.
                        OnCardInstrumentIdChangeHandler(action, this@AddCardSideEffect)()
                    }

                    is RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction -> scope.launch {
                        handleOnCardNumberChangeAction(state, action)
                    }

                    is RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction -> scope.launch {
                        OnCardExpiryDateChangeHandler(state, this@AddCardSideEffect, action)()
                    }

                    is RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction -> scope.launch {
                        OnCardCvvChangeHandler(state, this@AddCardSideEffect, action)()
                    }

                    is RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction -> scope.launch {
                        OnCardHolderNameChangeHandler(state, this@AddCardSideEffect, action)()
                    }

                    is RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction -> scope.launch {
                        handleToggleIsOptedToSaveCardAction(state, this@AddCardSideEffect, action)
                    }

                    is RedPayCardAction.ValidateCardDetailsAction -> scope.launch {
                        validateCardDetails(state)
                    }

                    is RedPayCardAction.CheckForPgOfferAndProceedAction -> scope.launch {
                        CheckForPgOfferHandler(this@AddCardSideEffect, state)()
                    }

                    is RedPayCardAction.ResetCardAction -> {

                        // Progress is cleared synchronously before the reselection coroutine is
                        // launched.
                        dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))
                        dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                        scope.launch {
                            // The second argument is true here, whereas the selection path below
                            // passes the instrument's isDisabled flag.
                            handleSetSelectedPaymentInstrumentAction(
                                state,
                                true
                            )
                        }
                    }

                    is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                        // Selection is only processed when the selected instrument needs card
                        // details. A null selectedPaymentInstrumentData makes the flag false, so
                        // nothing is launched.
                        val selectedPmData = state.selectedPaymentInstrumentData
                        val isCardDetailOrBarePmsRequired =
                            selectedPmData?.isCardDetailsRequired == true
                        val isPmDisabled = selectedPmData?.isDisabled == true

                        if (isCardDetailOrBarePmsRequired) {
                            scope.launch {
                                handleSetSelectedPaymentInstrumentAction(
                                    state,
                                    isPmDisabled
                                )
                            }
                        }
                    }

                    is RedPayCardAction.BinBasedOfferDialogDismissedAction -> scope.launch {
                        BinBasedOfferDialogDismissedHandler(this@AddCardSideEffect)()
                    }

                    is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> scope.launch {
                        handleSetSelectedPaymentSectionAction(action, state, this@AddCardSideEffect)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * A null reply becomes false. A non-null reply that is not a Boolean makes the cast throw.
     */
    internal suspend fun checkIfUserAllowedToSaveCard(): Boolean {
        val isAllowed = dispatchAndWaitForData(
            RedPayCardAction.CheckIfUserAllowedToSaveCardAction()
        ) as Boolean?
        return isAllowed ?: false
    }

    internal suspend fun checkUserSignInStatus(): Boolean {
        val isSignedIn = dispatchAndWaitForData(
            RedPayAction.GetUserSignedInStatusForSavingCardAction()
        ) as Boolean?
        return isSignedIn ?: false
    }

    /**
     * The null-or-blank check already rejects null, empty and whitespace-only input. The regex
     * then allows only ASCII letters and whitespace, so "AB CD" passes and "A.B" fails.
     */
    internal fun isCardHolderNameValid(cardHolderName: String?): Boolean {
        return !cardHolderName.isNullOrBlank() &&
            cardHolderName.isNotEmpty() &&
            cardHolderName.isNotBlank() &&
            Pattern.matches("^[a-zA-Z\\s]*$", cardHolderName)
    }

    /**
     * expiryDate is expected as four characters, two for the month and two for the year (MMYY).
     * binList is compared against the first six characters of cardNumber.
     */
    internal fun isExpiryDateValid(
        cardNumber: String,
        expiryDate: String?,
        binList: List<String>?
    ): Boolean {
        // Cards whose BIN is in the list skip the expiry check
        if (binList.isNullOrEmpty() || !binList.contains(cardNumber.take(6))) {
            if (expiryDate != null && expiryDate.length == 4) {
                return try {
                    val month = expiryDate.take(2)
                    // Month must be 1 to 12, so "00" or "13" returns false. Non-numeric text
                    // throws NumberFormatException, which is caught below and yields false.
                    if (month.toInt() <= 0 || month.toInt() > 12) {
                        return false
                    }
                    val year = expiryDate.takeLast(2)
                    // A year of "00" is rejected outright.
                    if (year.toInt() == 0) {
                        return false
                    }
                    val currentDate = Date()
                    val currentCalendar = Calendar.getInstance()
                    // Builds a date from today's day of month with the expiry month and year. For
                    // example, on the 15th, "0827" becomes "15/08/27". The "yy" pattern resolves
                    // the century so the date falls within 80 years before and 20 years after now.
                    val dateString = "${currentCalendar.get(Calendar.DAY_OF_MONTH)}/$month/$year"
                    val parsedExpiryDate =
                        SimpleDateFormat("dd/MM/yy", Locale.getDefault()).parse(dateString)!!
                    val expiryCalendar = Calendar.getInstance()
                    expiryCalendar.time = parsedExpiryDate
                    // In the current month, the parsed date is today at midnight, which is not
                    // after the current time. Adding a day makes the card valid for the whole
                    // month. For example, at 10:00 on the 15th, midnight of the 16th is after now,
                    // so the result is true.
                    if (expiryCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                        expiryCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                    ) {
                        expiryCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        return expiryCalendar.after(currentCalendar)
                    }
                    // For any other month, the parsed midnight date is after now exactly when the
                    // expiry month is in the future.
                    parsedExpiryDate.after(currentDate)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    false
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    false
                }
            }
            // Reached when expiryDate is null or not exactly four characters long.
            return false
        }
        // Reached only when the card's six-character prefix is in binList.
        return true
    }

    // Luhn checksum
    internal fun isValidCardNumber(cardNumber: String): Boolean {
        // The rightmost digit and every second digit leftward are added as-is. The others are
        // doubled, with 9 subtracted when the result exceeds 9. For "4242424242424242", eight 2s
        // give 16 and eight doubled 4s give 64, so the total of 80 passes. An empty string sums to
        // 0 and returns true.
        var sum = 0
        for (index in cardNumber.length - 1 downTo 0 step 2) {
            sum += cardNumber[index] - '0'
        }
        for (index in cardNumber.length - 2 downTo 0 step 2) {
            var doubled = (cardNumber[index] - '0') * 2
            if (doubled > 9) {
                doubled -= 9
            }
            sum += doubled
        }
        return sum % 10 == 0
    }

    /**
     * Returns a copy with isCardHolderNameOptional set for two specific id combinations.
     * templateId 0 with instrumentId 187 makes the name required, and templateId 300 makes it
     * optional. For a null instrument or any other ids, the draft is returned unchanged.
     */
    internal fun updateOptionalFieldsState(
        paymentInstrumentData: PaymentInstrumentData?,
        cardDraftState: SelectedPaymentInstrumentState.CardDraftState
    ): SelectedPaymentInstrumentState.CardDraftState {
        return if (paymentInstrumentData != null &&
            paymentInstrumentData.templateId == 0 &&
            paymentInstrumentData.instrumentId == 187
        ) {
            cardDraftState.copy(isCardHolderNameOptional = false)
        } else if (paymentInstrumentData != null && paymentInstrumentData.templateId == 300) {
            cardDraftState.copy(isCardHolderNameOptional = true)
        } else {
            cardDraftState
        }
    }

}
