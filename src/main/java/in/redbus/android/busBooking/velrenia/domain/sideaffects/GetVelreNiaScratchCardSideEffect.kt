/*
 * Loads scratch card details on a GetScratchCardDetail action and dispatches either
 * ScratchCardDataLoadedAction or ErrorLoadingScratchCardDataAction to the store. The work runs in
 * a coroutine on the io dispatcher. The repository response is matched over its four
 * NetworkResponse cases, and each case dispatches exactly one action. A successful body only
 * counts when its confirmation is present and marked to show; the companion helper then turns that
 * confirmation into item state. Anything thrown inside the coroutine is caught by its exception
 * handler, printed and reported through the same error action.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.flywheelUtils.CoroutineDispatcherProvider
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseCoroutineSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.data.journey.JourneyRepository
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.data.objects.PromotionDetail
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class GetVelreNiaScratchCardSideEffect(
    private val journeyRepository: JourneyRepository,
    private val resourceRepository: ResourceRepository,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService,
    coroutineDispatcherProvider: CoroutineDispatcherProvider
) : BaseCoroutineSideEffect(store, threadExecutorService, coroutineDispatcherProvider) {
    companion object {
        /**
         * Copies the promotion's first image and its first two messages into scratch card item
         * state. A null promotionDetail gives a state with all three values null.
         */
        @JvmStatic
        fun getVelreNiaScratchCardDetail(
            promotionDetail: PromotionDetail?,
            ctaText: String
        ) = VelreNiaItemState.VelreNiaScratchCardItemState(
            promotionDetail?.imageOne,
            promotionDetail?.messageOne,
            promotionDetail?.messageTwo,
        )
    }

    override fun handle(action: Action) {
        if(action is VelreNiaAction.GetScratchCardDetail) {
            // The handler wraps a non-Exception Throwable in an Exception, so the error action
            // always receives an Exception.
            launch(coroutineDispatcherProvider.io + CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                dispatch(
                    VelreNiaAction.ErrorLoadingScratchCardDataAction(
                        exception as? Exception ?: Exception(
                            exception
                        )
                    )
                )
            }) {
                when (val response = journeyRepository.getScratchCardDetail()) {
                    is NetworkResponse.Success -> {
                        val body = response.body
                        // A missing confirmation falls through to the error branch below, and so
                        // does a show flag that is null or false.
                        if (body.confirmation != null && body.confirmation?.show == true) {
                            // The rewards string is read from resources and passed in as ctaText.
                            val detail = getVelreNiaScratchCardDetail(
                                body.confirmation,
                                resourceRepository.getString(R.string.text_view_rewards)
                            )
                            dispatch(
                                VelreNiaAction.ScratchCardDataLoadedAction(
                                    detail
                                )
                            )
                        } else {
                            dispatch(
                                VelreNiaAction.ErrorLoadingScratchCardDataAction(
                                    Exception(
                                        "Expected properties are not available"
                                    )
                                )
                            )
                        }
                    }

                    is NetworkResponse.ServerError -> {
                        // Uses a fixed message when the server error has no body or its body has
                        // no message.
                        val errorMessage = response.body?.message ?: "Something went wrong"
                        dispatch(
                            VelreNiaAction.ErrorLoadingScratchCardDataAction(
                                Exception(
                                    errorMessage
                                )
                            )
                        )
                    }

                    is NetworkResponse.NetworkError -> {
                        response.error.printStackTrace()
                        dispatch(
                            VelreNiaAction.ErrorLoadingScratchCardDataAction(
                                response.error
                            )
                        )
                    }

                    is NetworkResponse.InternalError -> {
                        // The response's throwable is printed, while the dispatched action carries
                        // the response's exception field.
                        response.throwable.printStackTrace()
                        dispatch(
                            VelreNiaAction.ErrorLoadingScratchCardDataAction(
                                response.exception
                            )
                        )
                    }
                }
            }

        }
    }
}
