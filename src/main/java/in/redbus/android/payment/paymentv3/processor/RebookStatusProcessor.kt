/*
 * Asks the payment repository for the rebook status of an onward item and turns the outcome into
 * actions sent through the dispatch callback. Control flows from execute to getRebookStatus. On
 * success it goes on to processRebookStatusResponse, which uses getInputParams to build dialog
 * content. The network call runs on ioScheduler, and its result is handled on mainScheduler. A
 * successful response is routed by its screen value to a home, dialog, seat-layout or search
 * action and then reported as an analytics event. Every failure path dispatches
 * ErrorLoadingRebookStatusAction carrying the request fields plus an exception.
 */
package `in`.redbus.android.payment.paymentv3.processor

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.R
import `in`.redbus.android.analytics.bus.PaymentV3ScreenEvents
import `in`.redbus.android.base.BaseActionProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState.Journey
import `in`.redbus.android.payment.paymentv3.data.RebookStatusRequestBody
import `in`.redbus.android.payment.paymentv3.data.RebookStatusResponse
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ErrorLoadingRebookStatusAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.GetRebookStatusAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.OpenSearchScreenAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.RebookStatusLoadedAction
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction.ShowRebookDialogAction
import `in`.redbus.android.payment.paymentv3.data.actions.WebPaymentAction.CancelOngoingTransactionAction
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import io.reactivex.Scheduler

@StabilityInferred(parameters = 0)
class RebookStatusProcessor(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val paymentV3ScreenEvents: PaymentV3ScreenEvents,
    private val ioScheduler: Scheduler, private val computationScheduler: Scheduler, private val mainScheduler: Scheduler
) : BaseActionProcessor() {
    private val tag = "RebookStatusProcessor"

    @SuppressLint("CheckResult")
    private fun getRebookStatus(
        orderId: String,
        onwardItemUuid: String,
        rs: Int?,
        status: String,
        errorCode: String?,
        encErrorCode: String?,
        isBusPass: Boolean,
        journey: Journey?,
        dispatch: (Action) -> Unit
    ) {
        // Only onwardItemUuid, rs and status go into the request; orderId, errorCode, encErrorCode
        // and isBusPass are never sent and only travel into the error action. Because this
        // subscribe takes a (response, throwable) pair, exactly one of them is non-null, so a
        // stream error arrives with a null response.
        val disposable = paymentRepository.getRebookStatus(RebookStatusRequestBody(onwardItemUuid, rs, status))
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe { response, throwable ->
                when (response) {
                    is NetworkResponse.Success -> {
                        // The loaded response is dispatched before any routing action, so it is
                        // recorded first even when the screen value matches no branch.
                        dispatch(RebookStatusLoadedAction(response.body))
                        processRebookStatusResponse(response.body, journey, dispatch)
                    }

                    is NetworkResponse.ServerError -> {
                        // The server's detailedMessage is preferred; a null body or null message
                        // falls back to the localized generic error string.
                        val msg = response.body?.detailedMessage
                            ?: resourceRepository.getString(R.string.something_wrong)
                        dispatch(
                            ErrorLoadingRebookStatusAction(
                                orderId,
                                onwardItemUuid,
                                status,
                                errorCode,
                                encErrorCode,
                                isBusPass,
                                java.lang.Exception(
                                    msg
                                )
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> dispatch(
                        ErrorLoadingRebookStatusAction(
                            orderId,
                            onwardItemUuid,
                            status,
                            errorCode,
                            encErrorCode,
                            isBusPass,
                            response.error
                        )
                    )

                    else -> {
                        // Reached when response is null after a stream error, or for any other
                        // NetworkResponse subtype such as InternalError. A Throwable that is not
                        // an Exception is wrapped so the action always receives an Exception. If
                        // there is no throwable either, a message-less Exception is sent.
                        throwable?.let {
                            dispatch(
                                ErrorLoadingRebookStatusAction(
                                    orderId,
                                    onwardItemUuid,
                                    status,
                                    errorCode,
                                    encErrorCode,
                                    isBusPass,
                                    if (throwable is java.lang.Exception) throwable else java.lang.Exception(
                                        it
                                    )
                                )
                            )
                        } ?: dispatch(
                            ErrorLoadingRebookStatusAction(
                                orderId,
                                onwardItemUuid,
                                status,
                                errorCode,
                                encErrorCode,
                                isBusPass,
                                java.lang.Exception()
                            )
                        )
                    }
                }

            }
        // The subscription is registered with the base processor rather than discarded.
        addDisposable(disposable)
    }

    /**
     * A screen value that matches no branch dispatches nothing here, but the analytics event below
     * is still sent.
     */
    private fun processRebookStatusResponse(response: RebookStatusResponse, journey: Journey?, dispatch: (Action) -> Unit) {

        when(response.screen){
            "WFT_0" -> { // go to home screen
                dispatch(PaymentScreenAction.OpenHomeScreenAction)
            }

            "WFT_1" -> { // show a bottom sheet dialog
                // Only this branch cancels the ongoing transaction, and it does so before the
                // rebook dialog is requested.
                dispatch(
                    CancelOngoingTransactionAction
                )
                val inputParams = getInputParams(response)
                dispatch(ShowRebookDialogAction(inputParams))
            }

            "WFT_2" -> { // show seat layout screen with a bottom sheet dialog
                // let on a nullable journey still runs the block; a null journey or any non-Bus
                // journey falls to else, so the seat layout screen receives null bus data.
                val busData = journey.let {
                    when(it){
                        is Journey.Bus -> it.onwardSelectedBusData
                        else -> null
                    }
                }
                val inputParams = getInputParams(response)
                dispatch(PaymentScreenAction.NavigateAction.OpenSeatLayoutScreen(false, busData, inputParams = inputParams))
            }

            "WFT_3" ->{
                val inputParams = getInputParams(response)
                dispatch(OpenSearchScreenAction(inputParams = inputParams))
            }
        }

        // Sent after routing for every response, including unmatched screen values, with the raw
        // screen value as the landing page.
        paymentV3ScreenEvents.sendEvent(
            "wft_redirection",
            mapOf(
                "wftLandingPage" to response.screen,
                "uxEventType" to "OnApiCall",
                "page" to "Payment"
            )
        )
    }

    /**
     * Maps the response fields into dialog parameters. Both icon URLs are built by joining a fixed
     * image base, a value and ".png". The title icon is keyed by the screen value. contentIconUrl
     * stays null when contentImageUrl is null, while titleIconUrl is always built.
     */
    private fun getInputParams(response: RebookStatusResponse): RebookBottomSheetDialog.InputParams {
        return RebookBottomSheetDialog.InputParams(
            titleIconUrl = "https://images.example/Images/FTNew/" + response.screen + ".png",
            title = response.title,
            subTitle = response.subTitle,
            content = response.dt.content,
            contentIconUrl = response.dt.contentImageUrl?.let { "https://images.example/Images/FTNew/" + it + ".png" },
            buttonText = response.dt.buttonText,
            footerText = response.dt.footer
        )
    }


    override fun execute(
        action: Action,
        dispatch: (Action) -> Unit
    ) {
        // Only GetRebookStatusAction is handled; every other action is ignored without dispatching
        // anything.
        when (action) {
            is GetRebookStatusAction -> {
                getRebookStatus(action.orderId, action.onwardItemUuid, action.rs, action.status, action.errorCode, action.encErrorCode, action.isBusPass, action.journey, dispatch)
            }
        }
    }
}
