/*
 * Looks up a ticket by PNR through AddonRepository and reports it to the callback as a
 * TicketDetailState. The request runs on the io scheduler and the result arrives on the main
 * scheduler. A null body and missing connectivity both fail with the ticket-not-found message,
 * while a network error carries its own message.
 */
package `in`.redbus.android.addons.domain

import com.lorralin.core.entities.velrenia.TicketDetailPoko
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.addons.data.network.AddonRepository
import `in`.redbus.android.addons.entities.AddonScreenState.ScreenState
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.network.RBNetworkCallSingleObserver
import io.reactivex.Scheduler

class GetTicketDetails(
    val addonRepository: AddonRepository,
    val ioScheduler: Scheduler,
    computationScheduler: Scheduler,
    val mainScheduler: Scheduler,
) : BaseProcessor<ScreenState>() {

    override fun execute(vararg params: Any?, callback: (Result<ScreenState>) -> Unit) {
        // params[0] must be a String PNR; anything else throws ClassCastException before the
        // request starts.
        val pnr = params[0] as String
        addDisposable(
            addonRepository.getTicketDetails(pnr).subscribeOn(ioScheduler)
                .observeOn(mainScheduler)
                .subscribeWith(object : RBNetworkCallSingleObserver<TicketDetailPoko?>() {
                    override fun onCallSuccess(t: TicketDetailPoko?) {
                        t?.let {
                            callback(
                                Result.success(
                                    ScreenState.TicketDetailState(
                                        t
                                    )
                                )
                            )
                        } ?: kotlin.run {
                            callback(Result.failure(Exception(App.context.resources.getString(R.string.ticket_not_found))))
                        }
                    }

                    override fun onNetworkError(networkErrorType: NetworkErrorType?) {
                        // The message comes from networkErrorType; if that is null, the safe call
                        // yields null and the Exception carries no message.
                        callback(Result.failure(Exception(networkErrorType?.getErrorMessageOrDeafult(App.context))))
                    }

                    override fun onNoInternet() {
                        callback(Result.failure(Exception(App.context.resources.getString(R.string.ticket_not_found))))
                    }
                })
        )
    }
}
