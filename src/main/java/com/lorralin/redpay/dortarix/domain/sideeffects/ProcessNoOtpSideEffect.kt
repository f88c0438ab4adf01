/*
 * Turns a store's stream of action and state pairs into follow-up dispatches for a card payment
 * and starts the card transaction itself. One collector maps each NoOtpAction outcome to
 * dispatches that open or close the web payment screen, report success, failure or cancellation,
 * and toggle the progress overlay. The other waits for a ProvideViewForWebAction, resolves the
 * weakly held activity, and hands the view to dortaRixProcessor according to the auth type. When
 * the state has no in-progress payment collection, the success, abort, failure and view-start
 * paths dispatch AbortStartPaymentCollectionAction.
 */
package com.lorralin.redpay.dortarix.domain.sideeffects

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.lorralin.redpay.foundation.R
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction.CardTransactionCompletedSuccessfullyAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction.CardTransactionFailedAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction.CompleteTransactionActionUsingViesAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction.CompleteTransactionUsingNativeOtpAction
import com.lorralin.redpay.foundation.entities.actions.NoOtpAction.UserAbortedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.AbortAction.AbortStartPaymentCollectionAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionCompletionAction.PaymentCollectionCompletedViaNoNoOtpAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionFailedAction.PaymentCollectionCancelledAction
import com.lorralin.redpay.foundation.entities.actions.RedPayAction.PaymentCollectionFailedAction.PaymentCollectionFailedWhileProcessingAction
import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction.WebPaymentScreenAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPubSubAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.ProvideViewForWebAction
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction.ToggleProgressBarAndMessageAction
import com.lorralin.redpay.foundation.entities.data.PubSubMessageType
import com.lorralin.redpay.foundation.entities.data.dortarix.CardTransactionInputData.AuthType
import com.lorralin.redpay.foundation.entities.states.RedPayState
import com.lorralin.redpay.foundation.utilities.ActionUtilities
import com.lorralin.redpay.dortarix.DortaRixProcessor
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The activity is held weakly and re-read on each emission, so this object never keeps a destroyed
 * activity alive and skips work once it is gone.
 */
internal class ProcessNoOtpSideEffect(
  private val dortaRixProcessor: DortaRixProcessor,
  private val activity: WeakReference<FragmentActivity>,
  private val resourceRepository: ResourceRepository,
  redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {

  override val TAG: String get() = tag
  private val tag = "RED_PAY_SE_JP_PNO"
  init {
    scope.launch {
      actionStates
        .filter {
          it.action is NoOtpAction
        }
        .collect {
          val action = it.action as NoOtpAction
          handle(action, it.state)
        }
    }

    // UNDISPATCHED runs this coroutine at once on the current thread up to its first suspension,
    // so collection of actionStates begins before the constructor returns.
    scope.launch(start = CoroutineStart.UNDISPATCHED) {
      actionStates
        .filter {
          it.action is ProvideViewForWebAction
        }
        .map {
          val action = it.action as ProvideViewForWebAction
          // The reference may already be cleared; a null here makes the next step drop the
          // emission without starting anything.
          val activity = this@ProcessNoOtpSideEffect.activity.get()
          Triple(action.view, activity, it.state)
        }
        .filterNot { it.second == null }
        .map { Triple(it.first, it.second!!, it.third) }
        .filter {
          // Passes only when the activity is CREATED, STARTED or RESUMED, not INITIALIZED or
          // DESTROYED.
          it.second.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
        }
        .collect {
          // The activity held by the reference must still be alive when the transaction starts
          if (this@ProcessNoOtpSideEffect.activity.get()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            startTransaction(it.first, it.second, it.third)
          }
        }
    }
  }

  /**
   * The success, abort and failure branches each launch a new coroutine on scope and dispatch in a
   * fixed order. The two open-screen branches dispatch directly, and any other NoOtpAction is
   * ignored.
   */
  private fun handle(action: NoOtpAction, state: RedPayState) {
    when (action) {
      is CardTransactionCompletedSuccessfullyAction -> {
        scope.launch {
          state.paymentCollectionInProgressState?.let {
            // The screen is closed before the order is subscribed to and completion is reported.
            dispatch(WebPaymentScreenAction.CloseWebPaymentScreenAction)
            // Throws IllegalStateException inside the launched coroutine when the input data or
            // its orderId is null, and then none of the following dispatches run.
            val orderId = checkNotNull(it.paymentCollectionInputData?.orderId)
            // Subscribes to transaction messages for this order with the card token from the
            // action, before completion is reported.
            dispatch(
              RedPayPubSubAction.SubscribeAction(
                orderId = orderId,
                token = action.cardTransactionInputData.token,
                pubSubMessageType = PubSubMessageType.TRANSACTION
              )
            )

            dispatch(
              PaymentCollectionCompletedViaNoNoOtpAction(
                orderId = orderId
              )
            )
            // The overlay stays up with a "verifying payment status" text after completion,
            // because the final status comes from the subscription above.
            dispatch(
              ToggleProgressBarAndMessageAction(
                loading = true,
                text = resourceRepository.getString(R.string.verifying_payment_status)
              )
            )
          } ?: dispatch(AbortStartPaymentCollectionAction)
        }
      }

      is UserAbortedAction -> {
        scope.launch {
          dispatch(WebPaymentScreenAction.CloseWebPaymentScreenAction)
          // Here the overlay is shown with no text, unlike the success branch.
          dispatch(ToggleProgressBarAndMessageAction(loading = true))
          state.paymentCollectionInProgressState?.let {
            // Cancellation carries a bare Exception with no message.
            dispatch(PaymentCollectionCancelledAction(Exception()))
          } ?: dispatch(AbortStartPaymentCollectionAction)
        }
      }

      is CardTransactionFailedAction -> {
        scope.launch {
          dispatch(WebPaymentScreenAction.CloseWebPaymentScreenAction)
          dispatch(ToggleProgressBarAndMessageAction(loading = true))
          state.paymentCollectionInProgressState?.let {
            // The order id comes from orderState here, while the success branch reads it from
            // paymentCollectionInputData.
            val orderId = checkNotNull(state.orderState?.orderId)
            // Reports the failure with a null second argument, a map of the five error fields from
            // the action, and an exception whose message is the bank error message.
            dispatch(
              PaymentCollectionFailedWhileProcessingAction(
                orderId,
                null,
                @Suppress("UNCHECKED_CAST") (mapOf(
                  "errorCode" to action.errorCode,
                  "bankErrorCode" to action.bankErrorCode,
                  "errorMessage" to action.errorMessage,
                  "bankErrorMessage" to action.bankErrorMessage,
                  "status" to action.status
                ) as Map<String, Any>),
                java.lang.Exception(action.bankErrorMessage)
              )
            )
          } ?: dispatch(AbortStartPaymentCollectionAction)
        }
      }

      is CompleteTransactionActionUsingViesAction -> {
        // Only the screen is opened here; the transaction starts in the second collector once a
        // ProvideViewForWebAction supplies a view.
        dispatch(WebPaymentScreenAction.OpenWebPaymentScreenAction)
      }

      is CompleteTransactionUsingNativeOtpAction -> {
        dispatch(WebPaymentScreenAction.OpenWebPaymentScreenAction)
      }
        else -> {}
    }
  }

  /**
   * The view must be a non-null ViewGroup for VIES and OTP, because the casts below throw
   * otherwise. When cardTransactionInputData is null, nothing is dispatched, not even an abort.
   */
  private fun startTransaction(view: View?, activity: FragmentActivity, state: RedPayState) {
    state.paymentCollectionInProgressState?.let {
      val cardTransactionInputData = it.cardTransactionInputData
      if (cardTransactionInputData != null) {
        when (cardTransactionInputData.authType) {
          // VIES and OTP both pass the same activity, view and input data, differing only in the
          // processor method called.
          AuthType.VIES -> dortaRixProcessor.startVisaNoOtpCardTransaction(
            activity = activity,
            viewGroup = view as ViewGroup,
            cardTransactionInputData = cardTransactionInputData
          )

          AuthType.OTP -> dortaRixProcessor.startNativeOtpTransaction(
            activity = activity,
            viewGroup = view as ViewGroup,
            cardTransactionInputData = cardTransactionInputData
          )

          // An unknown auth type does not call the processor. It falls back to a start-web-payment
          // action built from the instrument data, the create-payment response and the required
          // collection input data. The checkNotNull throws if that input data is null.
          AuthType.UNKNOWN -> {
            val paymentInstrumentData = it.paymentInstrumentState.paymentInstrumentData
            val createPaymentResponse = it.createPaymentResponse
            val paymentCollectionInputData = checkNotNull(it.paymentCollectionInputData)
            dispatch(
              ActionUtilities.getStartWebPaymentAction(
                paymentInstrumentData = paymentInstrumentData,
                createPaymentResponse = createPaymentResponse,
                paymentCollectionInputData = paymentCollectionInputData
              )
            )
          }

          else -> {}
        }
      }
    } ?: dispatch(AbortStartPaymentCollectionAction)
  }
}
