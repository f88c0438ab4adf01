/*
 * Reacts to card-entry actions in a payment flow and keeps the card draft state and related UI
 * flags up to date. On construction it subscribes to the shared action-state stream and passes
 * each action, with the state that came with it, to a single router. Most branches launch a
 * coroutine that hands the work to a helper function or helper class, passing this side effect so
 * that helper can reach its scope, dispatch methods and the internal checks below. Those checks
 * cover holder-name format, expiry dates, the Luhn checksum and which draft fields are optional,
 * plus two suspend queries that dispatch an action and await a Boolean answer.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.card

import com.alrovex.flywheel.Action
import com.alrovex.flywheel.ActionState
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.entities.actions.RedPayAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayCardAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction
import com.lorralin.redpay.foundationv2.entities.data.PaymentInstrumentData
import com.lorralin.redpay.foundationv2.entities.states.RedPayState
import com.lorralin.redpay.foundationv2.entities.states.SelectedPaymentInstrumentState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterIsInstance

class AddCardSideEffect(
    internal val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

    override val TAG: String = "RED_PAY_SE_ADD_CARD"

    init {

        // UNDISPATCHED runs the coroutine at once, up to its first suspension, so collection
        // starts during construction and actions emitted right after creation are seen.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Only ActionState.Always entries are handled, and their action is cast to
            // RedPayAction before routing.
            actionStates.filterIsInstance<ActionState.Always<out Action, RedPayState>>().collect {
                handle(it.action as RedPayAction, it.state)
            }
        }
    }

    internal suspend fun checkIfUserAllowedToSaveCard(): Boolean {
        // Dispatches the query and suspends until data comes back; a null reply counts as not
        // allowed.
        val isAllowed =
            (dispatchAndWaitForData(RedPayCardAction.CheckIfUserAllowedToSaveCardAction()) as Boolean?)
        return isAllowed ?: false
    }

    internal suspend fun checkUserSignInStatus(): Boolean {
        // Same pattern as the save-permission check: a null reply is treated as not signed in.
        val isSignedIn =
            dispatchAndWaitForData(action = RedPayAction.GetUserSignedInStatusForSavingCardAction()) as Boolean?
        return isSignedIn ?: false
    }

    /**
     * Routes one action by its type. Most branches launch a new coroutine so the collector in init
     * is not held up while a handler suspends. Each branch receives the state captured with the
     * action, not a later one. Action types not listed fall through to the empty else branch.
     */
    private fun handle(action: RedPayAction, state: RedPayState) {
        when (action) {
            is RedPayCardAction.OnCardDataChangeAction.OnCardInstrumentIdChangeAction -> {
                scope.launch {
                    handleOnCardInstrumentIdChangeAction(action, this@AddCardSideEffect)
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardNumberChangeAction -> {
                scope.launch {
                    handleOnCardNumberChangeAction(state, action, this@AddCardSideEffect)
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardExpiryDateChangeAction -> {
                scope.launch {
                    HandleOnCardExpiryDateChangeAction(state, this@AddCardSideEffect, action)()
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardCvvChangeAction -> {
                scope.launch {
                    HandleOnCardCvvChangeAction(state, this@AddCardSideEffect, action)()
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.OnCardHolderNameChangeAction -> {
                scope.launch {
                    handleOnCardHolderNameChangeAction(state, this@AddCardSideEffect, action)
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.ToggleIsOptedToSaveCardAction -> {
                scope.launch {
                    handleToggleIsOptedToSaveCardAction(state, action)
                }
            }

            is RedPayCardAction.ValidateCardDetailsAction -> {
                scope.launch {
                    AddCardSideEffectValidateCardDetails(this@AddCardSideEffect, state)()
                }
            }

            is RedPayCardAction.CheckForPgOfferAndProceedAction -> {
                scope.launch {
                    HandleCheckForPgOfferAction(this@AddCardSideEffect, state)()
                }
            }

            is RedPayCardAction.OnCardDataChangeAction.UpdateCardIdentifierIDAction -> {
                scope.launch{UpdateCardIdentifierIdCoroutine(state, action, this@AddCardSideEffect).update()
                }
            }

            is RedPayCardAction.ResetCardAction -> {
                // The progress flags are cleared synchronously, before the coroutine re-applies
                // the selected instrument with card details masked.
                dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
                scope.launch {
                    handleSetSelectedPaymentInstrument(state = state, maskCardDetails = true)
                }
            }

            is RedPayCardAction.SetCardErrorMessageAction -> {
                scope.launch {
                    handleSetCardErrorMessageAction(
                        state, this@AddCardSideEffect, action
                    )
                }
            }

            is RedPayCardAction.UpdateCardNumberStateAction -> {
                scope.launch {
                    AddCardSideEffectUpdateCardNumberState(
                        state, action, this@AddCardSideEffect
                    )()
                }
            }

            is RedPayCardAction.UpdateCardTokenizationConsentStatusAction -> {
                scope.launch {
                    AddCardSideEffectUpdateCardTokenizationConsentStatus(
                        state, action, this@AddCardSideEffect
                    )()
                }
            }

            is RedPayCardAction.RbiNudgeDialogDismissedAction -> {
                // Dismissing this dialog only clears the two progress flags and launches nothing.
                dispatch(RedPayAction.UpdatePaymentCollectionInitialStateProgressAction(false))
                dispatch(RedPayUiAction.ToggleProgressBarAndMessageAction(false))
            }

            is RedPayPaymentInstrumentAction.SetSelectedPaymentSectionAction -> {
                scope.launch {
                    handleSetSelectedPaymentSectionAction(action, state)
                }
            }

            is RedPayPaymentInstrumentAction.SetSelectedPaymentInstrumentAction -> {
                // Whether to redo the card setup is read from the selected instrument in the
                // incoming state; a missing selection counts as false for both flags.
                val isCardDataRequired =
                    state.selectedPaymentInstrumentData?.isCardDetailsRequired ?: false
                var isPGDisabled =
                    state.selectedPaymentInstrumentData?.isDisabled ?: false

                // Search mode means the selected instrumentId is a key in the instrument map of
                // the first payment item.
                val isSearchMode = state.paymentInstrumentsState.paymentItems?.get(0)
                    ?.paymentInstrumentStates?.get(
                        state.selectedPaymentInstrumentData?.instrumentId
                    ) != null

                if (isSearchMode) {
                    // In search mode the disabled flag is taken from that map entry, and it
                    // replaces the value read from the selection.
                    val selectedPi = state.paymentInstrumentsState.paymentItems?.get(0)
                        ?.paymentInstrumentStates?.get(
                            state.selectedPaymentInstrumentData?.instrumentId
                        )
                    isPGDisabled = selectedPi?.paymentInstrumentData?.isDisabled ?: false
                }

                // The instrument is re-applied only for instruments that need card details, and
                // masking follows the disabled flag.
                if (isCardDataRequired) {
                    scope.launch {
                        handleSetSelectedPaymentInstrument(
                            state = state, maskCardDetails = isPGDisabled
                        )
                    }
                }
            }
            is RedPayCardAction.BinBasedOfferDialogDismissedAction -> {
                scope.launch {
                    HandleBinBasedOfferDialogDismissedAction(
                        this@AddCardSideEffect
                    )()
                }
            }
            else -> {

            }
        }
    }

    /**
     * A name passes only if it is non-null, not blank and made only of ASCII letters and
     * whitespace, so "Ann Lee" passes and "Ann-Lee" fails.
     */
    internal fun isCardHolderNameValid(cardHolderName: String?): Boolean {
        cardHolderName?.let { name ->
            if (name.isBlank() || name.isEmpty() || name.isBlank()) return false

            val regex = "^[a-zA-Z\\s]*$"
            return Pattern.matches(regex, name)
        } ?: return false
    }

    /**
     * Expects expiryDate as MMYY. Example: "0728" gives month "07" and year "28". It is parsed as
     * today's day-of-month in that month and year, then compared with the current time.
     */
    internal fun isExpiryDateValid(
        cardNumber: String,
        expiryDate: String?,
        excludedBins: List<String>?
    ): Boolean {
        // Cards whose first six digits are in the excluded list skip expiry validation
        if (excludedBins.isNullOrEmpty().not() && excludedBins?.contains(cardNumber.take(6)) == true) {
            // For example, with "411111" in the list, any number starting 411111 is accepted
            // whatever the expiry value is.
            return true
        }

        try {
            return expiryDate?.let {
                // Any length other than four characters fails, and a null expiryDate also yields
                // false.
                if (it.length != 4) return false
                val month = expiryDate.take(2)
                if (month.toInt() <= 0 || month.toInt() > 12) return false

                val year = (expiryDate.takeLast(2))
                // A two-digit year of "00" is rejected. A non-numeric month or year throws
                // NumberFormatException, which is caught below and gives false.
                if (year.toInt() == 0) return false

                val currentDateTime = Date()

                val now = Calendar.getInstance()
                // The current day-of-month is used as the day, so the parsed date falls in the
                // expiry month at today's day.
                val date = now.get(Calendar.DATE).toString() + "/" + month + "/" + year

                val dateSpecified: Date = SimpleDateFormat("dd/MM/yy", Locale.getDefault()).parse(date)!!

                val expCal = Calendar.getInstance()
                expCal.time = dateSpecified
                // When the expiry is the current month and year, one day is added and the result
                // is compared with now, so the current month counts as valid.
                if (expCal[Calendar.MONTH] == now[Calendar.MONTH] &&
                    expCal[Calendar.YEAR] == now[Calendar.YEAR]
                ) {
                    expCal.add(Calendar.DATE, 1)
                    return expCal.after(now)
                }

                // Any other month is valid only if the parsed date is later than the current time.
                dateSpecified.after(currentDateTime)

            } ?: false
        } catch (ex: ParseException) {
            // Parse and number failures are logged and fall through to the false result below.
            ex.printStackTrace()
        } catch (ex: NumberFormatException) {
            ex.printStackTrace()
        }
        return false
    }

    // Luhn checksum over the card number digits
    internal fun isValidCardNumber(cardNo: String): Boolean {
        var nDigits = cardNo.length

        var nSum = 0
        // The first pass starts at the last digit, the check digit, and moves left two places at a
        // time without doubling.
        var i = nDigits - 1

        while (i >= 0) {

            val str = (cardNo[i] - '0').toLong()
            val d = (str)

            nSum += d.toInt()

            i -= 2
        }

        // The second pass starts one place left of the check digit and takes every other digit.
        i = nDigits - 2

        while (i >= 0) {


            val str = (cardNo[i] - '0').toLong()
            var d = (str * 2.toLong())

            // Subtracting 9 adds the two digits of the doubled value: 8 doubles to 16, and 16 - 9
            // = 7 = 1 + 6.
            if (d > 9) d -= 9

            nSum += d.toInt()
            i -= 2
        }

        return nSum % 10 == 0
    }

    /**
     * Returns either the given draft or a copy of it made with copy(). A null
     * paymentInstrumentData matches neither condition, so the draft comes back unchanged.
     */
    internal fun updateOptionalFieldsState(
        paymentInstrumentData: PaymentInstrumentData?,
        state: SelectedPaymentInstrumentState.CardDraftState
    ): SelectedPaymentInstrumentState.CardDraftState {
        return when {
            // Template 0 with instrument 187 makes the card holder name optional. Template 300
            // makes it required, and any other template leaves the draft unchanged.
            paymentInstrumentData?.templateId == 0 && paymentInstrumentData.instrumentId == 187 -> {
                state.copy(isCardHolderNameOptional = true)
            }

            paymentInstrumentData?.templateId == 300 -> {
                state.copy(isCardHolderNameOptional = false)
            }

            else -> state
        }
    }

}
